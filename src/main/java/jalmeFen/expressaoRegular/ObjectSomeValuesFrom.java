/*
 * Names the ObjectSomeValuesFrom operator for Operador's prefix check.
 */
package jalmeFen.expressaoRegular;

public class ObjectSomeValuesFrom extends Operador {

	public ObjectSomeValuesFrom() {
		super("ObjectSomeValuesFrom");
	}

}
