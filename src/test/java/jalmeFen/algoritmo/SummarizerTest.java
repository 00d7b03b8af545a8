/*
 * Runs Summarizer on the shared test ontology, writing a three-class summary into a temporary
 * folder. It checks which classes are chosen and that the written file holds exactly them. It also
 * checks how graphPrefuse builds either the full graph or the summary alone, and how an oversized
 * sizeSummary or a mandatory concept changes the result.
 */
package jalmeFen.algoritmo;

import static jalmeFen.load.OWLtoGraphTest.names;
import static jalmeFen.load.OWLtoGraphTest.set;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.semanticweb.owlapi.apibinding.OWLManager;
import org.semanticweb.owlapi.model.OWLClass;

import jalmeFen.data.Parameters;
import jalmeFen.graph.NodeSets;
import jalmeFen.load.OWLtoGraphTest;

public class SummarizerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Each call builds fresh parameters, so a test can change them without touching another test.
	 * The output goes under the rule's folder, which is removed after each test.
	 */
	private Parameters parameters() {
		Parameters parameters = new Parameters();
		parameters.OWL_FILE = OWLtoGraphTest.ONTOLOGY;
		parameters.OUT_OWL_FILE = new File(folder.getRoot(), "summary.owl").getPath();
		parameters.sizeSummary = 3;
		return parameters;
	}

	@Test
	public void summaryHoldsSizeSummaryConnectedClassesAndIsWrittenAlone() throws Exception {
		Parameters parameters = parameters();
		NodeSets summary = new Summarizer(parameters).summarizerNivelRelevance();

		// Person is the superclass of the other two.
		assertEquals(set("Student", "Person", "Professor"), names(summary));
		Set<String> written = new HashSet<String>();
		for (OWLClass owlClass : OWLManager.createOWLOntologyManager()
				.loadOntologyFromOntologyDocument(new File(parameters.OUT_OWL_FILE)).getClassesInSignature())
			written.add(owlClass.getIRI().getFragment());
		assertEquals(names(summary), written);
	}

	@Test
	public void graphPrefuseMarksTheSummaryOrKeepsItAlone() {
		Parameters parameters = parameters();
		Summarizer summarizer = new Summarizer(parameters);
		NodeSets summary = summarizer.summarizerNivelRelevance();

		prefuse.data.Graph all = summarizer.graphPrefuse(summary);
		// Before summaryType is set false, the whole graph is built: the 11 nodes and 13 edges of
		// the OWL API load in OWLtoGraphTest.
		assertEquals(11, all.getNodeCount());
		assertEquals(13, all.getEdgeCount());
		Set<String> marked = new HashSet<String>();
		for (int i = 0; i < all.getNodeCount(); i++)
			if (all.getNode(i).getString("type").equals("summary"))
				marked.add(all.getNode(i).getString("name"));
		assertEquals(names(summary), marked);

		parameters.summaryType = false;
		prefuse.data.Graph alone = summarizer.graphPrefuse(summary);
		// With summaryType false, only the three summary classes and the two edges between them
		// remain, Person to Student and Person to Professor.
		assertEquals(3, alone.getNodeCount());
		assertEquals(2, alone.getEdgeCount());
	}

	@Test
	public void summaryStopsWhenTheClassesRunOutAndTrimsAMergedSummaryToAConnectedPart() {
		Parameters parameters = parameters();
		parameters.sizeSummary = 20;
		// Asking for 20 classes stops at 11, the node count of the full graph.
		assertEquals(11, new Summarizer(parameters).summarizerNivelRelevance().size());

		// Lab's summary joins Person's through owl:Thing: five classes. Student, then Person, each
		// down to one connection, are trimmed; Thing and Room, which join the rest, stay.
		parameters.sizeSummary = 3;
		// Lab is a mandatory concept, and it stays in the trimmed result.
		parameters.concepts = new String[] { "Lab" };
		assertEquals(set("Thing", "Room", "Lab"), names(new Summarizer(parameters).summarizerNivelRelevance()));
	}
}
