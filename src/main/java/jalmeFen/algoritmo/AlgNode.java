/*
 * Node wrapper ranked by a relevance that blends its own value with the summaries it belongs to.
 */
package jalmeFen.algoritmo;

import jalmeFen.graph.Node;

public class AlgNode extends Node{
	AlgSummarySets sumGraphs;
	
	public AlgNode(Node node){
		super(node);
	}

	public double getAvgRelevance(){
		double plus = 0.0;
		double value =0;
		if (sumGraphs != null && !sumGraphs.isEmpty()){
			for (AlgSummary cluster : sumGraphs) {
				plus += cluster.getPlusRelevance();
			}
			// The more summaries hold this node, relative to maxNumberRelation, the more their
			// mean relevance outweighs the node's own. With null or empty sumGraphs the method
			// returns 0.0.
			double weight = sumGraphs.size()/sumGraphs.getParameters().maxNumberRelation;
			value = (1-weight)*getRelevance() + weight*plus/sumGraphs.size();
			return value; 
		}
		return plus;
	}
	
	/**
	 * Higher average relevance sorts first.
	 */
	public int compareTo(AlgNode o) {
		if(getAvgRelevance() > o.getAvgRelevance())
			return -1;
		if (getAvgRelevance() < o.getAvgRelevance())
			return 1;
		return 0;
	}

}
