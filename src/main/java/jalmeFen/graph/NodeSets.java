/*
 * A linked list of Node with lookups by IRI or name, relevance sums and filters, three sort
 * orders, and helpers that place nodes into AlgSummary clusters. Lookups scan the list in order
 * and return the first match; membership checks use Node identity.
 */
package jalmeFen.graph;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;

import jalmeFen.algoritmo.AlgSummary;
import jalmeFen.algoritmo.AlgSummarySets;

public class NodeSets extends LinkedList<Node>{
		
	public NodeSets(){}
	
	public NodeSets(NodeSets nodeSets){
		super(nodeSets);
	}
	
	public double getPlusRelevance(){
		double plus = 0;
		for(Node node:this)
			plus += node.getRelevance();
		return plus;
	}
	
	/**
	 * Define o modelo de sumarização para cada nó e retira dos nós o modelo de representação anteriormente associado.
	 */
	public void setModelAlgSum(AlgSummary cluster, AlgSummarySets clusters){
		// Nodes already in the model keep their clusters minus those in clusters, and the others
		// get a new empty set; the given cluster is then added unless it is already present.
		for(Node node:this){
			if(!node.isModelAlgSum())
				node.setModelAlgSum(true);
			if(clusters != null)
				node.sumGraphs.removeAll(clusters);
			node.putClusterNode(cluster);
		}
	}
	
	public void addAllNodeConected(NodeSets nodes){
		// Adds only nodes not already present, compared by identity, then re-sorts the whole list
		// by descending relation score.
		for(Node node:nodes)
			if(!this.contains(node))
				this.add(node);
		sortRelevanceRelation();
	}
	
	public void addNodeModelAlgSum(Node node){
		node.setModelAlgSum(true);
		this.add(node);
	}
	
	public Node getFirstNodeModelAlgSum(){
		// The node stays in the list and only its cluster membership is cleared; on an empty list
		// getFirst throws NoSuchElementException.
		Node node = this.getFirst();
		node.setModelAlgSum(false);
		return node;
	}
	
	public boolean hasNode(String nodeURI){
		if(searchNodeURI(nodeURI)!=null)
			return true;
		return false;
	}
	
	public Node searchNodeURI(String nodeURI){
		Node temp = null;
		for(Node node:this)
			if(node.isEqualsIRI(nodeURI)){
				temp = node;
				break;	
			}
		return temp;
	}
	
	public Node searchNodeName(String nodeName){
		Node temp = null;
		for(Node node:this){
			if(node.isEqualsName(nodeName)){
				temp = node;
				break;	
			}
		}
		return temp;
	}
	
	public String toString(){
		String stg = "{ ";
		for (Node node:this)
			stg += node.toString() + " ";
		stg += "}";
		return stg;
	}

	public NodeSets getNodeWithRelevance(double nodeRelevance) {
		NodeSets nodes = new NodeSets();
		for (Node node:this){
			if(node.getRelevance()>=nodeRelevance)
				nodes.add(node);
		}
		// Returns null rather than an empty list when no node reaches the threshold, which is
		// inclusive, so callers must check for null.
		if(nodes.size()<=0)
			nodes=null;
		return nodes;
	}

	
	public void sortRelevanceRelation(){
		Collections.sort(this, new Comparator<Node> () {
			public int compare(Node o1, Node o2) {
				if (o1.getRelevanceRelation() > o2.getRelevanceRelation())
		               return -1;
		           if (o1.getRelevanceRelation() < o2.getRelevanceRelation())
		               return 1;
		        return 0;
			}
		});
	}
	
	public void sortRelevance(){
		Collections.sort(this);
	}
	
	public void sortRelevanceACD(){
		// Sorts by ascending relevance, the reverse of sortRelevance.
		Collections.sort(this, new Comparator<Node> () {
			public int compare(Node o1, Node o2) {
				if (o1.getRelevance() > o2.getRelevance())
		               return 1;
		           if (o1.getRelevance() < o2.getRelevance())
		               return -1;
		        return 0;
			}
		});
	}
}
