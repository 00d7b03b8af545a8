/*
 * Loads the shared test ontology through both loaders and checks the node names and the labelled
 * edges. The OWL API load adds Thing, runs subclass edges from superclass to subclass and adds
 * equivalence edges. The Jena load runs subclass edges the other way and keeps edgeless classes
 * until removerClassSolitaria drops them. A two-class summary is written after a Jena load and
 * read back, and the set and names helpers are shared with other tests.
 */
package jalmeFen.load;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.hp.hpl.jena.ontology.OntClass;
import com.hp.hpl.jena.ontology.OntModel;
import com.hp.hpl.jena.ontology.OntModelSpec;
import com.hp.hpl.jena.rdf.model.ModelFactory;

import jalmeFen.graph.Edge;
import jalmeFen.graph.Graph;
import jalmeFen.graph.Node;
import jalmeFen.graph.NodeSets;

public class OWLtoGraphTest {

	/**
	 * The path is relative, so the tests must run from the project root.
	 */
	public static final String ONTOLOGY = "src/test/resources/test.owl";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	public static Set<String> set(String... names) {
		return new HashSet<String>(Arrays.asList(names));
	}

	/**
	 * Names collapse into a set, so two nodes with one name count once.
	 */
	public static Set<String> names(NodeSets nodes) {
		Set<String> names = new HashSet<String>();
		for (Node node : nodes)
			names.add(node.getName());
		return names;
	}

	/**
	 * Each edge becomes "source label target", so both direction and label take part in the
	 * comparison.
	 */
	private static Set<String> edges(Graph graph) {
		Set<String> edges = new HashSet<String>();
		for (Edge edge : graph.getEdges())
			edges.add(edge.getSource().getName() + " " + edge.getLabel() + " " + edge.getTarget().getName());
		return edges;
	}

	@Test
	public void owlApiLoadLinksSubclassesPropertiesEquivalencesAndThing() {
		Graph graph = new OWLtoGraph(ONTOLOGY, OWLtoGraph.OWL_API).getGraph();

		assertEquals(set("Person", "Student", "Professor", "Course", "Department", "Room", "Lab", "Lonely",
				"Member", "Learner", "Thing"), names(graph.getNodes()));
		// Thing is linked to Person, Course, Department, Room and Lonely, but not to Member or
		// Learner, which join only through equivalence edges.
		assertEquals(set("Person SubClassOf Student", "Person SubClassOf Professor", "Room SubClassOf Lab",
				"Student takes Course", "Professor worksFor Department",
				"Member EquivalentClasses Student", "Member EquivalentClasses Professor",
				"Learner EquivalentClasses Student",
				"Thing SubClassOf Person", "Thing SubClassOf Course", "Thing SubClassOf Department",
				"Thing SubClassOf Room", "Thing SubClassOf Lonely"), edges(graph));
	}

	@Test
	public void jenaLoadLinksSubclassesAndPropertiesAndDropsSolitaryClasses() {
		Graph graph = new OWLtoGraph(ONTOLOGY, OWLtoGraph.JENA).getGraph();

		// No Thing or equivalence edge appears, and subclass edges run from subclass to
		// superclass.
		assertEquals(set("Student subClassOf Person", "Professor subClassOf Person", "Lab subClassOf Room",
				"Student takes Course", "Professor worksFor Department"), edges(graph));
		// Lonely, Member and Learner have no edge in this load, so removerClassSolitaria drops
		// them.
		graph.removerClassSolitaria();
		assertEquals(set("Person", "Student", "Professor", "Course", "Department", "Room", "Lab"),
				names(graph.getNodes()));
	}

	@Test
	public void writeAfterJenaLoadLeavesOutTheClassesNotInTheSummary() throws Exception {
		Graph graph = new OWLtoGraph(ONTOLOGY, OWLtoGraph.JENA).getGraph();
		NodeSets summary = new NodeSets();
		summary.add(graph.getNodes().searchNodeName("Student"));
		summary.add(graph.getNodes().searchNodeName("Person"));
		File out = new File(folder.getRoot(), "summary.owl");

		// Only Student and Person are in the summary, so the file must hold just those two named
		// classes.
		graph.write(out.getPath(), summary);
		// The writer is closed: no descriptor of this process is left on the file.
		for (File fd : new File("/proc/self/fd").listFiles())
			assertNotEquals(out.getCanonicalPath(), fd.getCanonicalPath());

		OntModel model = ModelFactory.createOntologyModel(OntModelSpec.OWL_MEM);
		model.read(new FileInputStream(out), "");
		Set<String> classes = new HashSet<String>();
		// listNamedClasses skips anonymous classes, so only the declared names are compared.
		for (OntClass ontClass : model.listNamedClasses().toList())
			classes.add(ontClass.getLocalName());
		assertEquals(set("Student", "Person"), classes);
	}
}
