/*
 * Reads a merger file and checks getNumberLo, getNameLo and the per-class values, which are zero
 * for an absent class.
 */
package jalmeFen.load;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MergerXMLTest {

	@Test
	public void countsAreLoClassLessLoDatatypePropertyAndUnknownClassesGiveZero() {
		MergerXML merger = new MergerXML("src/test/resources/merger.xml");

		assertEquals(4, merger.getNumberLo());
		assertEquals("Education", merger.getNameLo());
		// Student's 2 is its three LOCLASS less one LODATATYPEPROPERTY.
		assertEquals(2, merger.getValue("Student"));
		assertEquals(1, merger.getValue("Course"));
		assertTrue(merger.hasValue("Course"));
		// A class missing from the file gets 0 and hasValue false, with no exception.
		assertEquals(0, merger.getValue("Room"));
		assertFalse(merger.hasValue("Room"));
	}
}
