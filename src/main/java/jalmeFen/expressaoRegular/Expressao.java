/*
 * Base for expression types that each judge whether they accept a text and then compile it.
 * compilarExpressao loads every operator class by reflection. For each class whose fresh instance
 * accepts the text, it hands the text to another fresh instance's compilarExpressaoEspecifica, so
 * several operators can act on one text.
 */
package jalmeFen.expressaoRegular;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class Expressao {
	
	String[] axioma = {"EquivalentClasses"};
	
	String[] operators = { "ObjectIntersectionOf", "ObjectSomeValuesFrom",
			"ObjectComplementOf", "ObjectUnionOf", "ObjectAllValuesFrom",
			"ObjectHasValue", "ObjectMinCardinality" };

	String[] endTree = {"owl:Thing"};
	
	String endPackage = "jalmeFen.expressaoRegular.";

	public abstract String tipoExpressao();
	
	public abstract boolean validarExpressao(String strg);
	
	public abstract void compilarExpressaoEspecifica(String strg);
	
	public Expressao compilarExpressao(String strg)
			throws ClassNotFoundException, SecurityException,
			NoSuchMethodException, IllegalArgumentException,
			IllegalAccessException, InvocationTargetException,
			InstantiationException {

		// testando expressoes.

		for (String nomeClasse : operators) {

			// Each operator must be a class in this package with a public no-argument constructor
			// and public String-taking methods of these names, or reflection throws.
			Class cls = Class.forName(endPackage + nomeClasse);
			Class[] partypes = new Class[] { String.class };

			Method meth = cls.getMethod("validarExpressao", partypes);
			Boolean retobj = (Boolean) meth.invoke(cls.newInstance(), strg);

			if (retobj) {

				cls.getMethod("compilarExpressaoEspecifica", partypes).invoke(
						cls.newInstance(), strg);

			}

		}

		return null;

	}

	/**
	 * Prints the operator's arguments: the text between the first '(' and the last ')', split on
	 * spaces.
	 */
	public void compilarDeterminadaExpressao(String strg) {
		// With no '(' the start index becomes 0; with no ')' lastIndexOf gives -1 and substring
		// throws.
		String into = strg.substring(strg.indexOf("(") + 1, strg.lastIndexOf(")"));
		for (String string : into.split(" ")) {
			System.out.println(string);
		}
	}
	
}
