/*
 * Names the ObjectIntersectionOf operator for Operador's prefix check.
 */
package jalmeFen.expressaoRegular;

public class ObjectIntersectionOf extends Operador {

	public ObjectIntersectionOf() {
		super("ObjectIntersectionOf");
	}

}
