/*
 * Names the ObjectComplementOf operator for Operador's prefix check.
 */
package jalmeFen.expressaoRegular;

public class ObjectComplementOf extends Operador {

	public ObjectComplementOf() {
		super("ObjectComplementOf");
	}

}
