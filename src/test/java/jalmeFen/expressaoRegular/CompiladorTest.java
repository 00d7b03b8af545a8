/*
 * Checks that Compilador returns the expression class whose prefix the text starts with, or null
 * when none matches. It also checks that compiling inside EquivalentClasses prints each argument
 * of the inner operator on its own line.
 */
package jalmeFen.expressaoRegular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class CompiladorTest {

	private static final String AXIOMA = "EquivalentClasses(<#A> ObjectUnionOf(<#B> <#C>))";

	@Test
	public void compilarGivesTheFirstClassThatAcceptsTheString() throws Exception {
		Compilador compilador = new Compilador();

		assertEquals(EquivalentClasses.class, compilador.compilar(AXIOMA).getClass());
		// Without the EquivalentClasses prefix, the union operator is the first class to accept
		// the text.
		assertEquals(ObjectUnionOf.class, compilador.compilar("ObjectUnionOf(<#B> <#C>)").getClass());
		// No class accepts this text, so compilar returns null rather than throwing.
		assertNull(compilador.compilar("Nada"));
	}

	@Test
	public void compilarExpressaoRunsTheAcceptingOperatorsCompilation() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush, plus restoring the stream in finally, keeps System.out usable for later tests
		// even if compilation throws.
		System.setOut(new PrintStream(printed, true));
		try {
			new EquivalentClasses().compilarExpressao("ObjectUnionOf(<#B> <#C>)");
		} finally {
			System.setOut(out);
		}
		// Line separators are normalised so the check holds on any platform.
		assertEquals("<#B>\n<#C>\n", printed.toString().replace(System.lineSeparator(), "\n"));
	}

	@Test
	public void equivalentClassesCompilesAnAxiom() {
		// Only checks that a full axiom compiles without throwing.
		new EquivalentClasses().compilarExpressaoEspecifica(AXIOMA);
	}
}
