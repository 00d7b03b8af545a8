package jalmeFen.graph;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jalmeFen.data.MetricNode;
import jalmeFen.data.Parameters;
import jalmeFen.load.OWLtoGraph;
import jalmeFen.load.OWLtoGraphTest;

public class GraphMetricTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Loaded, pruned and scored as Summarizer joins them. */
	private static Graph scored(Parameters parameters, int api) {
		Graph graph = new OWLtoGraph(OWLtoGraphTest.ONTOLOGY, api).getGraph();
		graph.removerClassSolitaria();
		graph.calculaterMetric(parameters);
		return graph;
	}

	private static MetricNode metric(Graph graph, String name) {
		return graph.getNodes().searchNodeName(name).getMetricNode();
	}

	@Test
	public void scoresAreDegreeClosenessAndTheirWeightedSum() {
		Parameters parameters = new Parameters();
		Graph graph = scored(parameters, OWLtoGraph.OWL_API);

		// Ten classes (owl:Thing is no metric node): degree over 8.
		assertEquals(4 / 8.0, metric(graph, "Student").getCentrality(), 1e-9);
		MetricNode lab = metric(graph, "Lab");
		assertEquals(1 / 8.0, lab.getCentrality(), 1e-9);
		// From Lab: Room at 1; Person, Lonely, Course and Department at 3 (through owl:Thing);
		// Student and Professor at 4; Member and Learner at 5.
		double closeness = (2 + (3 + 1 + 2 + 2) / 3.0 + (4 + 3) / 4.0 + (2 + 1) / 5.0) / 8
				/ (1 + 4 / 3.0 + 2 / 4.0 + 2 / 5.0);
		assertEquals(closeness, lab.getCloseness(), 1e-9);
		assertEquals(0.5 * lab.getCentrality() + 0.5 * closeness, lab.getRelevance(), 1e-9);
	}

	@Test
	public void mandatoryConceptTakesFullCentralityAndMergerCountsGiveFrequency() {
		Parameters parameters = new Parameters();
		parameters.concepts = new String[] { "Lonely" };
		parameters.XML_FILE = "src/test/resources/merger.xml";
		parameters.weightFrequency = 0.2;
		Graph graph = scored(parameters, OWLtoGraph.OWL_API);

		assertEquals(1.0, metric(graph, "Lonely").getCentrality(), 1e-9);
		// Student: three LOCLASS less one LODATATYPEPROPERTY, over NUMBER_LO 4.
		MetricNode student = metric(graph, "Student");
		assertEquals(0.5, student.getFrequency(), 1e-9);
		assertEquals(0.0, metric(graph, "Room").getFrequency(), 1e-9);
		assertEquals(0.5 * student.getCentrality() + 0.5 * student.getCloseness() + 0.2 * 0.5,
				student.getRelevance(), 1e-9);
	}

	private static Parameters weighted() {
		Parameters parameters = new Parameters();
		parameters.isCentralityWeight = true;
		return parameters;
	}

	@Test
	public void weightedCentralityCountsTheOwlApiSubClassOfAsStandard() {
		Graph graph = scored(weighted(), OWLtoGraph.OWL_API);

		// Student: degree 4, one standard edge of Person's 3, three user-defined of its own 3.
		assertEquals(4 * (1 * 0.6 / 3 + 3 * 0.4 / 3) / 8, metric(graph, "Student").getCentrality(), 1e-9);
	}

	@Test
	public void weightedCentralityTakesTheMaximaOfTheGraphItScores() {
		scored(weighted(), OWLtoGraph.OWL_API);
		Graph graph = scored(weighted(), OWLtoGraph.JENA);

		// Student: degree 2, one standard edge of Person's 2, one user-defined of at most 1; 7 classes.
		assertEquals(2 * (1 * 0.6 / 2 + 1 * 0.4 / 1) / 5, metric(graph, "Student").getCentrality(), 1e-9);
	}

	@Test
	public void closenessLeavesOutTheClassesOfAnotherPart() {
		Graph graph = scored(new Parameters(), OWLtoGraph.JENA);

		// Room and Lab are apart from the rest: Lab's closeness is Room's centrality alone.
		assertEquals(metric(graph, "Room").getCentrality(), metric(graph, "Lab").getCloseness(), 1e-9);
		// Person: Student and Professor at 1, Course and Department at 2.
		double person = (2 / 5.0 + 2 / 5.0 + (1 / 5.0 + 1 / 5.0) / 2) / (2 + 2 / 2.0);
		assertEquals(person, metric(graph, "Person").getCloseness(), 1e-9);
	}

	@Test
	public void weightedCentralityOfAGraphWithoutSubClassOfEdges() throws Exception {
		File owl = folder.newFile("properties.owl");
		Files.write(owl.toPath(), ("<rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\""
				+ " xmlns:rdfs=\"http://www.w3.org/2000/01/rdf-schema#\" xmlns:owl=\"http://www.w3.org/2002/07/owl#\""
				+ " xml:base=\"http://example.org/p\"><owl:Class rdf:about=\"#A\"/><owl:Class rdf:about=\"#B\"/>"
				+ "<owl:Class rdf:about=\"#C\"/><owl:ObjectProperty rdf:about=\"#p\"><rdfs:domain rdf:resource=\"#A\"/>"
				+ "<rdfs:range rdf:resource=\"#B\"/></owl:ObjectProperty><owl:ObjectProperty rdf:about=\"#q\">"
				+ "<rdfs:domain rdf:resource=\"#B\"/><rdfs:range rdf:resource=\"#C\"/></owl:ObjectProperty></rdf:RDF>")
				.getBytes("UTF-8"));
		Graph graph = new OWLtoGraph(owl.getPath(), OWLtoGraph.JENA).getGraph();
		graph.calculaterMetric(weighted());

		// No standard edge anywhere: A's degree 1 times one user-defined edge of B's 2, over 3 - 2.
		assertEquals(1 * (1 * 0.4 / 2) / 1, metric(graph, "A").getCentrality(), 1e-9);
	}
}
