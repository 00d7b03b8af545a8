/*
 * Runs Main.display end to end on the example parameters. It checks that the written ontology
 * holds sizeSummary classes and that summary nodes get fill colours no other node gets.
 */
package garnoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.junit.Test;
import org.semanticweb.owlapi.apibinding.OWLManager;

import jalmeFen.data.Parameters;
import prefuse.Display;
import prefuse.Visualization;
import prefuse.visual.VisualItem;

public class MainTest {

	@Test
	public void displayWritesTheSummaryAndColoursItApartFromTheOtherClasses() throws Exception {
		Parameters parameters = new Parameters();
		parameters.carregarVariaveis("example/parameters.xml");
		File out = new File(parameters.OUT_OWL_FILE);
		// The old output is deleted first, so the load below reads the file this run wrote.
		out.delete();

		Display display = Main.display(parameters);

		assertEquals(parameters.sizeSummary, OWLManager.createOWLOntologyManager()
				.loadOntologyFromOntologyDocument(out).getClassesInSignature().size());
		Visualization vis = display.getVisualization();
		// Runs the draw list at once with frac 0, so the fill colours are set before the loop
		// reads them.
		vis.getAction("draw").run(0);
		Set<Integer> summary = new HashSet<Integer>();
		Set<Integer> classes = new HashSet<Integer>();
		for (Iterator<?> items = vis.items("graph.nodes"); items.hasNext();) {
			VisualItem item = (VisualItem) items.next();
			(item.getString("type").equals("summary") ? summary : classes).add(item.getFillColor());
		}
		assertFalse(summary.isEmpty());
		assertFalse(classes.isEmpty());
		// Disjoint sets mean no colour is shared between a summary node and any other node.
		assertTrue(Collections.disjoint(summary, classes));
	}
}
