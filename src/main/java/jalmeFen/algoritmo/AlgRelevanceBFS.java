package jalmeFen.algoritmo;

import jalmeFen.data.Parameters;
import jalmeFen.graph.Node;
import jalmeFen.graph.NodeSets;

public class AlgRelevanceBFS {
	NodeSets nodes;
	Parameters parameters;

	public AlgRelevanceBFS(NodeSets nodes, Parameters parameters) {
		this.nodes = new NodeSets(nodes);
		this.parameters = parameters;
		// Taken from the full node set, so it is the denominator for every summary's cover
		// relevance.
		this.parameters.plusRelevance = nodes.getPlusRelevance();
		setMaxNumberRelation();
		this.nodes.sortRelevance();
		for (Node node : this.nodes) {
			System.out.println(node.toString());
		}
	}

	private boolean condition(AlgSummarySets summaryList){
		if (summaryList.getFirst().getSize()< parameters.sizeSummary){
			return true;
		}
		return false;
	}
	
	/**
	 * Gives every node the same maximum: the largest getNumAll in the set, or 0 when the set is
	 * empty.
	 */
	private void setMaxNumberRelation(){
		
		int relation = 0;
		for (Node node : nodes) {
			if (node.getNumAll()>relation){
				relation = node.getNumAll();
			}
		}
		
		for (Node node : nodes) {
				node.setMaxNumberRelation(relation);
		}

	}
	
	/**
	 * Expects at least one node, since the first node is read before the loop.
	 */
	public NodeSets summarizer(){
		nodes.sortRelevance();
		// The highest relevance normalises each summary's average relevance.
		parameters.maxRelevanceNode = nodes.getFirst().getRelevance(); 
		AlgSummarySets summaryList = new AlgSummarySets(parameters);
		
		Node temp;
		NodeSets nodesTemp;
		NodeSets interNode = new NodeSets(); 
		NodeSets nodesMoment;
		do{
			nodesMoment = interNode.getNodeWithRelevance(nodes.getFirst().getRelevance()); 
			// If no frontier node ties the best remaining node, the global best is taken, which
			// may start a new summary. Otherwise the summary grows from the frontier.
			if (interNode.isEmpty() || nodesMoment == null){
				temp = nodes.getFirst();
				nodesTemp = summaryList.addNode(temp);
				nodes.removeFirst();
				interNode.addAllNodeConected(nodesTemp);
			}
			else{
				interNode.sortRelevanceRelation();
				temp = interNode.getFirst();
				nodesTemp = summaryList.addNode(temp);
				interNode.remove(temp);
				nodes.remove(temp);
				interNode.addAllNodeConected(nodesTemp);			
			}
			// Keeps the summary with the best F-measure first. The loop stops once it reaches
			// sizeSummary, or once every node is taken.
			summaryList.sortFmeasure();
		}while(condition(summaryList) && !nodes.isEmpty());
		
		NodeSets summary = summaryList.getFirst().getNodes();
		// A merge can push the best summary past sizeSummary.
		if (summary.size() > parameters.sizeSummary){
			summary = removeNode(parameters.sizeSummary, summary);
		}
		System.out.println(summaryList.toString());
		return summaryList.getFirst().getNodes();
	}
	
	/**
	 * Removes nodes from the front until size is reached. A node with more than one connection
	 * into the rest is put back in its place and skipped. After a removal the walk starts again
	 * from the front, and it stops at the end of the list when every node left has more than one
	 * connection.
	 */
	private NodeSets removeNode(int size, NodeSets summary) {
		summary.sortRelevanceACD();
		int index = 0;
		Node node;
		while (!(summary.size() == size) && index < summary.size()){
			node = summary.remove(index);
			if (node.numberConnection(summary)>1){
				summary.add(index, node);
				index++;
			}
			else{
				index = 0;
			}
		}		
		return summary;
	}

}
