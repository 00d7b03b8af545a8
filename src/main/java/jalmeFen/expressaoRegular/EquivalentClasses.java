/*
 * Recognises text that begins with the EquivalentClasses keyword and holds exploratory parsing: a
 * regex pass that prints its matches, and a main that splits a sample axiom into its operands.
 */
package jalmeFen.expressaoRegular;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EquivalentClasses extends Expressao {

	private static final String expressao = "EquivalentClasses";

	@Override
	public boolean validarExpressao(String strg) {
		// Prefix test only: leading spaces make it fail, and a null argument throws
		// NullPointerException.
		return strg.startsWith(expressao);
	}

	@Override
	public String tipoExpressao() {
		return null;
	}

	@Override
	public void compilarExpressaoEspecifica(String strg) {

		String comHtml = "retirando <a href=zzz>código html</a>";
		Pattern p = Pattern.compile("<.*?>");
		Matcher t = p.matcher(comHtml);
		String semHtml = t.replaceAll("");
		System.out.println(semHtml);

		// Because the leading .* is greedy, group 1 ends up as just the last space on a line, and
		// group 0 as everything up to and including that space.
		String regex = ".*(.* )";
		Pattern r = Pattern.compile(regex);

		Matcher m = r.matcher(strg);

		// While in the string and there's a match to the expression,
		// show and continue.
		while (m.find()) {

			System.out.println(m.groupCount());
			System.out.println("Found value: " + m.group(0));
			System.out.println("Found value: " + m.group(1));

		}

	}

	public static void main(String[] args) {
		String teste = "EquivalentClasses(<http://www.co-ode.org/ontologies/pizza/2005/05/16/pizza.owl#VegetarianPizzaEquivalent1> ObjectIntersectionOf(<http://www.co-ode.org/ontologies/pizza/2005/05/16/pizza.owl#Pizza> ObjectAllValuesFrom(<http://www.co-ode.org/ontologies/pizza/2005/05/16/pizza.owl#hasTopping> <http://www.co-ode.org/ontologies/pizza/2005/05/16/pizza.owl#VegetarianTopping>)) )";
		String teste2 = "EquivalentClasses(<http://www.co-ode.org/ontologies/pizza/2005/05/16/pizza.owl#Spiciness> ObjectUnionOf(<http://www.co-ode.org/ontologies/pizza/2005/05/16/pizza.owl#Hot> <http://www.co-ode.org/ontologies/pizza/2005/05/16/pizza.owl#Medium> <http://www.co-ode.org/ontologies/pizza/2005/05/16/pizza.owl#Mild>) )";

		int val1 = teste2.indexOf("(") + 1;
		int val2 = teste2.lastIndexOf(")");

		System.out.println(teste2);

		String into = teste2.substring(val1, val2);

		System.out.println(into);

		// Limit 2 splits off only the first operand. For "EquivalentClasses(A ObjectUnionOf(B C D)
		// )", into is "A ObjectUnionOf(B C D) ", frag is ["A", "ObjectUnionOf(B C D) "], and into2
		// below becomes "B C D", which prints as B, C, D.
		String[] frag = into.split(" ", 2);

		String into2 = frag[1].substring(frag[1].indexOf("(") + 1,
				frag[1].lastIndexOf(")"));

		String[] frag2 = into2.split(" ");

		for (String string : frag2) {
			System.out.println(string);
		}

	}

}
