/*
 * Names the ObjectMinCardinality operator for Operador's prefix check.
 */
package jalmeFen.expressaoRegular;

public class ObjectMinCardinality extends Operador {

	public ObjectMinCardinality() {
		super("ObjectMinCardinality");
	}

}
