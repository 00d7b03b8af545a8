/*
 * Names the ObjectAllValuesFrom operator for Operador's prefix check.
 */
package jalmeFen.expressaoRegular;

public class ObjectAllValuesFrom extends Operador {

	public ObjectAllValuesFrom() {
		super("ObjectAllValuesFrom");
	}

}
