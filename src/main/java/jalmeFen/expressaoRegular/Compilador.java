package jalmeFen.expressaoRegular;

public class Compilador {

	String[] classes = { "EquivalentClasses", "ObjectIntersectionOf",
			"ObjectUnionOf", "ObjectAllValuesFrom", "ObjectHasValue",
			"ObjectMinCardinality" };

	/**
	 * Package name without the trailing dot that Expressao's endPackage carries.
	 */
	String endPackage = "jalmeFen.expressaoRegular";

	public Expressao compilar(String strg) {

		Expressao resultado = null;

		// testando axiomas.
		resultado.validarExpressao(strg);

		return null;

	}

}
