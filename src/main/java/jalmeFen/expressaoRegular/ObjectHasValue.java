/*
 * Names the ObjectHasValue operator for Operador's prefix check.
 */
package jalmeFen.expressaoRegular;

public class ObjectHasValue extends Operador {

	public ObjectHasValue() {
		super("ObjectHasValue");
	}

}
