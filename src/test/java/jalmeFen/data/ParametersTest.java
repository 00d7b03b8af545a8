/*
 * Loads a fixed XML parameters file and checks every field it sets, including the weights that
 * carregarVariaveis derives.
 */
package jalmeFen.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ParametersTest {

	@Test
	public void carregarVariaveisReadsEachElementAndDerivesThePairedWeights() {
		Parameters parameters = new Parameters();
		parameters.carregarVariaveis("src/test/resources/parameters.xml");

		assertEquals(4, parameters.sizeSummary);
		assertEquals("in.owl", parameters.OWL_FILE);
		assertEquals("out.owl", parameters.OUT_OWL_FILE);
		assertEquals(0.7, parameters.weightCentrality, 1e-9);
		// The two degree flags are read separately; the file gives them opposite values.
		assertFalse(parameters.isDegreeIn);
		assertTrue(parameters.isDegreeOut);
		// Each pair sums to one, 0.7 with 0.3 and 0.25 with 0.75, so one weight of each pair is
		// one minus the other.
		assertEquals(0.25, parameters.weightUseDef, 1e-9);
		assertEquals(0.3, parameters.weightCloseness, 1e-9);
		assertEquals(0.75, parameters.weightStand, 1e-9);
		// The concepts keep the order they have in the file.
		assertArrayEquals(new String[] { "Student", "Course" }, parameters.concepts);
	}
}
