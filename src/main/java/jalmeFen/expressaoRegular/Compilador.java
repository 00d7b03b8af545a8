/*
 * Picks the expression type for a text by instantiating each listed class in order and returning
 * the first whose validarExpressao accepts it, or null when none does.
 */
package jalmeFen.expressaoRegular;

public class Compilador {

	String[] classes = { "EquivalentClasses", "ObjectIntersectionOf",
			"ObjectUnionOf", "ObjectAllValuesFrom", "ObjectHasValue",
			"ObjectMinCardinality" };

	String endPackage = "jalmeFen.expressaoRegular";

	public Expressao compilar(String strg) throws ClassNotFoundException,
			InstantiationException, IllegalAccessException {

		Expressao resultado = null;

		// testando axiomas.
		for (String nomeClasse : classes) {
			resultado = (Expressao) Class.forName(endPackage + "." + nomeClasse)
					.newInstance();
			if (resultado.validarExpressao(strg))
				return resultado;
		}

		return null;

	}

}
