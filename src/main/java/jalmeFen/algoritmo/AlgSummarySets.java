/*
 * Holds the summaries being grown and routes each new node. A node on no summary's frontier starts
 * a new summary, a node on one frontier joins that summary, and a node on several frontiers merges
 * them. Frontiers come from each summary's cached connected set.
 */
package jalmeFen.algoritmo;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;

import jalmeFen.data.Parameters;
import jalmeFen.graph.Node;
import jalmeFen.graph.NodeSets;

public class AlgSummarySets extends LinkedList<AlgSummary> {
	Parameters parameters;

	/**
	 * Leaves parameters null; used for temporary lists such as the result of getClustersConteins.
	 */
	public AlgSummarySets(){
	}
	
	
	public AlgSummarySets(LinkedList<AlgSummary> list) {
		super(list);
	}
	
	public AlgSummarySets(Parameters parameters) {
		this.parameters = parameters;
	}
	
	public NodeSets addNode(Node node){
		NodeSets nodes =null;
		AlgSummary sumGraph =null;
		AlgSummarySets clusters = null;

	
		if (!isEmpty() && conteinsConectionCluster(node)){
			clusters = getClustersConteins(node);
			if (clusters.size()>1){
				sumGraph = join(clusters, node);
			}
			else{
				sumGraph = clusters.getFirst();
				sumGraph.addNode(node);
			}
		}
		else{
			sumGraph = new AlgSummary(parameters);
			sumGraph.addNode(node);
			add(sumGraph);
		}
		

		
		// Refreshes the cached connected set that conteinsConectionCluster reads, and returns it
		// as the new frontier.
		nodes = sumGraph.getNodesConected();
		// clusters stays null when a new summary was created.
		nodes.setModelAlgSum(sumGraph, clusters);
		
		return nodes;
	}
	
	public AlgSummarySets getClustersConteins(Node node){
		AlgSummarySets clusterConteins = new AlgSummarySets();
		
		for (AlgSummary cluster : this) {
			if(cluster.isNodeConected(node)){
				clusterConteins.add(cluster);
			}
		}
		return clusterConteins;
	}
	
	
	public boolean conteinsConectionCluster(Node node) {
		for (AlgSummary cluster : this) {
			if(cluster.isNodeConected(node)){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Best F-measure first, through AlgSummary.compareTo.
	 */
	public void sortFmeasure(){
		Collections.sort(this);
	}
	
	public void sortSize(){
		Collections.sort(this, 
				new Comparator<AlgSummary>() {
					@Override
					public int compare(AlgSummary o1, AlgSummary o2) {
						if(o1.getSize() > o2.getSize())
							return -1;
						if (o1.getSize() < o2.getSize())
							return 1;
						return 0;		
					} 
				});
	}

	@Override
	public String toString() {
		String stg = "{ \n";
		
		for (AlgSummary clNode : this) {
			stg = stg  + clNode.toString() +"\n";
		}	
		stg = stg + "}";
		return stg;
	}
	
	private AlgSummary join (AlgSummarySets sumAcepts, Node node){
		AlgSummary cluster;
		// With sizes sorted descending, the largest summary absorbs the rest; e.g. sizes 5, 3 and
		// 2 plus the node give one summary of 11, and the two smaller ones leave this list.
		sumAcepts.sortSize();
		cluster = sumAcepts.removeFirst();
		cluster.integrate(sumAcepts, node);
		removeAll(sumAcepts);				
		node.setClusterNode(cluster);
		return cluster;		
	}

	public Parameters getParameters() {
		return parameters;
	}
	
}
