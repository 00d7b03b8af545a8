/*
 * Grows a connected subgraph one node at a time and scores it by an F-measure of relevance. Edges
 * sit in three sets: boundary-incoming, boundary-outgoing and inside. unionNode, removeNode and
 * joinCluster move edges between them so that an edge lies inside once both its ends are members.
 * getNodesConected caches the frontier that isNodeConected reads, so it must be refreshed after
 * each change.
 */
package jalmeFen.algoritmo;

import jalmeFen.data.Parameters;
import jalmeFen.graph.EdgeSets;
import jalmeFen.graph.Graph;
import jalmeFen.graph.Node;
import jalmeFen.graph.NodeSets;

public class AlgSummary extends Graph implements Comparable<AlgSummary>{
	
	private double avgRelevance;
	private double recallRelevance;
	private Parameters parameters;
	private double thisPlusRelevance;
	private NodeSets nodesConected;
	private int size;
	public AlgSummary(Parameters parameters) {
		this.parameters = parameters;
	}
	
	
	public boolean isEmpty(){
		return nodes.isEmpty();
	}

	@Override
	public double getDegreeAvgRelevance(){
		// Needs at least one node; the value is also cached in avgRelevance.
		avgRelevance = (getPlusRelevance()/ nodes.size())/parameters.maxRelevanceNode;
		return avgRelevance;
	}
	
	public double getPlusRelevance() {
		double plus=0.0;
		for (Node node : nodes) {
			plus = plus + node.getRelevance();
		}
		return plus;
	}
	
	public double getMediaRelevance() {
		return getPlusRelevance()/nodes.size();
	}
	
	@Override
	public double getCoverRelevance() {
		// Share of all relevance that this summary covers; e.g. members summing to 3.0 against a
		// plusRelevance of 15.0 give 0.2.
		recallRelevance = getPlusRelevance()/ parameters.plusRelevance; 
		return recallRelevance;
	}
	
	@Override
	public double getFmeasure() {
		// Weighted harmonic mean of cover and average degree: with cover 0.2, degree 0.5 and
		// fMeasureParameter 0.5 it gives 0.1 / (0.1 + 0.25), about 0.286.
		double dividend = getCoverRelevance() * getDegreeAvgRelevance();
		double divisor = parameters.fMeasureParameter * getCoverRelevance() + ((1 - parameters.fMeasureParameter)* getDegreeAvgRelevance());
		return (dividend/divisor);
	}
	
	public int getSize(){
		return nodes.size();
	}
	
	public boolean hasConnection(Node node){
		if(edgesInside.hasEdgeWithNode(node) || edgesOut.hasEdgeWithNode(node)){
			return true;
		}
		return false;
	}
	
	/**
	 * Returns false for a node already present; otherwise it marks the node, lists this summary on
	 * it and merges its edges.
	 */
	public boolean addNode(Node node){
		if (nodes.contains(node)){
			return false;
		}
		node.setModelAlgSum(true);
		node.sumGraphs.add(this);
		unionNode(node);
		getCoverRelevance();
		return true;
		
	}
	
	private void unionNode(Node node){
		// Taken before the node's own edges are added, so these hold only existing boundary edges
		// from or to this node, and they now become inside edges.
		EdgeSets in = edgesIn.getSourceWithNode(node);
		EdgeSets out= edgesOut.getTargetWithNode(node);
		
		edgesIn.addAll(node.getEdgeIn());
		edgesOut.addAll(node.getEdgeOut());
		nodes.add(node);
		if (!in.isEmpty()){
			edgesIn.removeAll(in);
			edgesOut.removeAll(in);
			edgesInside.addAll(in);
		}

		if (!out.isEmpty()){
			edgesIn.removeAll(out);
			edgesOut.removeAll(out);
			edgesInside.addAll(out);			
		}
	}
	
	public boolean isNodeConected(Node node){
		return nodesConected.contains(node);		
	}
	
	public boolean removeNode(Node node){
		if (!nodes.contains(node)){
			return false;
		}
		// Inside edges leaving the node turn into incoming boundary edges and those entering it
		// into outgoing ones, while boundary edges that touch the node are dropped.
		EdgeSets in = edgesInside.getSourceWithNode(node);
		EdgeSets out= edgesInside.getTargetWithNode(node);
		edgesIn.addAll(in);
		edgesOut.addAll(out);
		edgesIn.removeAll(edgesIn.getTargetWithNode(node));
		edgesOut.removeAll(edgesOut.getSourceWithNode(node));
		edgesInside.removeAll(in);
		edgesInside.removeAll(out);
		nodes.remove(node);
		getDegreeAvgRelevance();
		return true;				
	}
	
	@Override
	public NodeSets getNodesConected() {
		NodeSets answer = edgesIn.getSourceNodes(true);
		NodeSets nodesTemp = edgesOut.getTargetNodes(true);
		
		if (answer.size()<=nodesTemp.size()){				
			for (Node node : answer) {
				if(!nodesTemp.contains(node)){
					nodesTemp.add(node);
				}
			}
			nodesConected = nodesTemp;
		}
		else{
			for (Node node : nodesTemp) {
				if(!answer.contains(node)){
					answer.add(node);
				}
			}
			nodesConected = answer;
		}
		return nodesConected;
	}
	
	@Override
	public int compareTo(AlgSummary o) {
		if(getFmeasure() > o.getFmeasure())
			return -1;
		if (getFmeasure() < o.getFmeasure())
			return 1;
		return 0;		
	}
	
	/**
	 * Boundary edges of this summary that touch o's nodes become inside edges, beside o's own
	 * inside edges.
	 */
	private void joinCluster(AlgSummary o){
		
		EdgeSets in = new EdgeSets();
		EdgeSets out = new EdgeSets();
		
		for (Node node : o.getNodes()) {
			in.addAll(edgesIn.getSourceWithNode(node));
			out.addAll(edgesOut.getTargetWithNode(node));
			node.setClusterNode(this);	
			nodes.add(node);
		}
		// Once o's edges carry over, the edges collected above, which link the two summaries, move
		// inside.
		edgesIn.addAll(o.getEdgesIn());
		edgesOut.addAll(o.getEdgesOut());
		edgesInside.addAll(o.getEdges());
		if (!in.isEmpty()){
			edgesIn.removeAll(in);
			edgesOut.removeAll(in);
			edgesInside.addAll(in);
		}
	
		if (!out.isEmpty()){
			edgesIn.removeAll(out);
			edgesOut.removeAll(out);
			edgesInside.addAll(out);			
		}	
	}
	
	public void integrate(AlgSummarySets sumAcepts, Node node){
		
		// The node goes in first, so its edges to this summary are already inside before each
		// other summary is folded in.
		unionNode(node);
		
		for (AlgSummary clusterAlgNode : sumAcepts) {
			joinCluster(clusterAlgNode);
		}	
	}
}
