/*
 * Loads an OWL file into a graph, calls removerClassSolitaria on it, computes metrics, then runs
 * the relevance summarizer and writes the chosen nodes back as OWL. With the file-only
 * constructor, calculaterMetrics must be called before summarizing or building the prefuse graph,
 * since both read parameter.
 */
package jalmeFen.algoritmo;

import jalmeFen.data.Parameters;
import jalmeFen.graph.Graph;
import jalmeFen.graph.NodeSets;
import jalmeFen.load.OWLtoGraph;

public class Summarizer {

	private Graph m_graph;
	private Parameters parameter;
	private String OWL_FILE;

	public Summarizer(String OWL_FILE){
		this.OWL_FILE = OWL_FILE;
		OWLtoGraph graph = new OWLtoGraph(this.OWL_FILE,OWLtoGraph.OWL_API);
		m_graph = graph.getGraph();
		m_graph.removerClassSolitaria();
	}
	
	public Summarizer(Parameters parameter){
		this(parameter.OWL_FILE);
		this.parameter = parameter;
		calculaterMetrics(parameter);	
	}
	
	public void calculaterMetrics(Parameters parameter){
		this.parameter = parameter;
		m_graph.calculaterMetric(parameter);
	}
	
	public NodeSets summarizerNivelRelevance(){
		AlgRelevanceBFS summary  = new AlgRelevanceBFS(m_graph.getNodes(),parameter);
		NodeSets summaryNode =summary.summarizer();
		// Writes to OUT_OWL_FILE as a side effect before returning.
		writeSummary(parameter.OUT_OWL_FILE,summaryNode);
		
		return summaryNode;
		
	}
	
	public void writeSummary(String path, NodeSets summaryNode){
			m_graph.writeOwl(path,summaryNode);
	}
	
	public prefuse.data.Graph graphPrefuse(NodeSets summaryNode){
		return m_graph.graphPrefuse(summaryNode,parameter.summaryType);	
	}
}
