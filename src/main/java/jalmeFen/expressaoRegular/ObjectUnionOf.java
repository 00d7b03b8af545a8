/*
 * Names the ObjectUnionOf operator for Operador's prefix check.
 */
package jalmeFen.expressaoRegular;

public class ObjectUnionOf extends Operador {

	public ObjectUnionOf() {
		super("ObjectUnionOf");
	}

}
