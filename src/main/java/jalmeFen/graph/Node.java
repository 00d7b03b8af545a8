/*
 * Represents one ontology class as a graph vertex. It holds the IRI and local name, the incoming,
 * outgoing and self-referencing edges, a MetricNode that supplies its relevance, and optionally
 * the set of AlgSummary clusters it belongs to. Edges arrive through addEdgeIn/addEdgeOut, which
 * send edges whose isEqualsNodes() is true into edgeEqual. Degree counts and neighbour lists are
 * read from the edge sets, and relevance comparisons drive sorting in NodeSets. Cluster membership
 * exists only after setModelAlgSum(true): setClusterNode, putClusterNode, containsGraph,
 * containsAllGraph and setGraphs use sumGraphs directly and need it non-null.
 */
package jalmeFen.graph;

import com.hp.hpl.jena.ontology.OntClass;

import jalmeFen.algoritmo.AlgSummary;
import jalmeFen.algoritmo.AlgSummarySets;
import jalmeFen.data.MetricNode;

public class Node implements Comparable<Node> {
	
	protected String					IRI;
	protected String 					Name;
	protected String 					type;
	protected int 						numberInstance;
	protected EdgeSets	 				edgeOut;
	protected EdgeSets	 				edgeIn;
	protected EdgeSets 					edgeEqual;
	protected OntClass 					nodeClass;
	protected MetricNode 				metricNode;
	
	/**
	 * Both counts start at -1, meaning not yet computed; the getters fill them on the first call
	 * and return the cached value afterwards.
	 */
	private int 						numUseDef = -1,		// numero de edges que o nó apresenta USEDEF
										numStand = -1,		// numero de edges que o nó apresenta do tipo Standard
										maxNumberRelation;
	
	private boolean 					isModelAlgSum;
	public AlgSummarySets 				sumGraphs;	// indica a quais AlgSummary o nó apresenta relevância para ser representado
	
	public Node(OntClass nodeClass){
		this.nodeClass = nodeClass;
		this.Name = nodeClass.getLocalName();
		this.IRI = nodeClass.getURI();
		this.type = "class";
		this.edgeOut = new EdgeSets();
		this.edgeIn = new EdgeSets();
		this.edgeEqual = new EdgeSets();
		this.metricNode = new MetricNode(this);
	}
	
	/**
	 * The local name is the text after the first '#', e.g. "a#Person" gives "Person"; without a
	 * '#' the whole URI becomes the name.
	 */
	public Node(String nodeURI){
		this.IRI = nodeURI;
		if(nodeURI.contains("#"))
			this.Name = nodeURI.substring(nodeURI.indexOf("#") + 1);
		else this.Name = nodeURI;
		this.type = "class";
		this.edgeOut = new EdgeSets();
		this.edgeIn = new EdgeSets();
		this.edgeEqual = new EdgeSets();
		this.metricNode = new MetricNode(this);
	}
	
	/**
	 * Shares, rather than copies, the source's edge sets and MetricNode, so edges added through
	 * either node show up in both; the source must have nodeClass set, since the names are read
	 * from it.
	 */
	public Node(Node node){
		this.nodeClass = node.nodeClass;
		this.Name = node.nodeClass.getLocalName();
		this.IRI = node.nodeClass.getURI();
		this.type = "class";
		this.edgeOut = node.edgeOut;
		this.edgeIn = node.edgeIn;
		this.edgeEqual = node.edgeEqual;
		this.metricNode = node.metricNode;
	}

	public boolean isComplete(){
		if(this.IRI==null||this.IRI.equals("")||this.Name==null||this.Name.equals(""))
			return false;
		return true;
	}
	
	public boolean isEqualsIRI(String IRI){
		return this.IRI!=null?(this.IRI.equals(IRI)):false;
	}
	
	public boolean isEqualsName(String Name){
		return this.Name!=null?(this.Name.equals(Name)):false;
	}
	
	public void addEdgeOut(Edge edge){

		// Edges for which isEqualsNodes() holds go into edgeEqual only once, checked with
		// contains; other edges are appended to edgeOut with no contains check here.
		if(!edge.isEqualsNodes())
			this.edgeOut.add(edge);
		else if(!this.edgeEqual.contains(edge))
			this.edgeEqual.add(edge);
	}
	
	public void addEdgeIn(Edge edge){
		if(!edge.isEqualsNodes())
			this.edgeIn.add(edge);	
		else if(!this.edgeEqual.contains(edge))
			this.edgeEqual.add(edge);
	}
	
	public void setNodeClass(OntClass nodeClass){
		this.nodeClass = nodeClass;
		this.Name = nodeClass.getLocalName();
		this.IRI = nodeClass.getURI();
	}
	
	public String getIRI() {
		return IRI;
	}
	
	public void setIRI(String IRI) {
		this.IRI = IRI;
	}
	
	public String getName() {
		return Name;
	}
	
	public void setName(String name) {
		Name = name;
	}
	
	public String getType() {
		return type;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
	public String toString(){
		String stg = this.Name+"("+this.getRelevance();
		if (isModelAlgSum)
			stg+=", "+this.sumGraphs.size()+","+this.getRelevanceRelation();
		stg += ")";
		return stg;
	}

	public MetricNode getMetricNode() {
		return metricNode;
	}
	
	public void setMetricNode(MetricNode metricNode) {
		this.metricNode = metricNode;
	}

	
	public int getNumStand(){
		// Computed only once, so edges added after the first call are not counted; the first
		// increment turns the -1 marker into 0 before standard edges on both sides are counted.
		if(this.numStand<0){
			this.numStand++;
			for(Edge edge:edgeIn){
				if(edge.isTypeStandard())
					this.numStand++;
			}
			for(Edge edge:edgeOut)
				if(edge.isTypeStandard())
					this.numStand++;
		}
		return numStand;
	} 
	 
	/**
	 * Conta as arestas USEDEF, sem repetir arestas entre os mesmos nós.
	 */
	public int getNumUseDef(){
		// Edges already counted are kept here so that a further non-standard edge between the same
		// nodes is skipped; like getNumStand, the result is cached after the first call.
		EdgeSets edges = new EdgeSets();
		if(this.numUseDef<0){
			this.numUseDef++;
			for(Edge edge:edgeIn){
				if(!edge.isTypeStandard()&&!edges.hasSameNodes(edge)){
					this.numUseDef++;
					edges.add(edge);
				}						
			}
			for(Edge edge:edgeOut)
				if(!edge.isTypeStandard()&&!edges.hasSameNodes(edge)){
					this.numUseDef++;
					edges.add(edge);
				}
		}
		return numUseDef;
	}

	public EdgeSets getEdgeOut() {
		return edgeOut;
	}

	public void setEdgeOut(EdgeSets edgeOut) {
		this.edgeOut = edgeOut;
	}

	public EdgeSets getEdgeIn() {
		return edgeIn;
	}

	public void setEdgeIn(EdgeSets edgeIn) {
		this.edgeIn = edgeIn;
	}

	public int getNumAll(){
		return (this.getNumIn() + this.getNumOut());
	}
	
	public int getNumIn(){
		return this.edgeIn.getNumConectionNode();
	}
	
	public int getNumOut(){
		return this.edgeOut.getNumConectionNode();
	}

	public double getRelevance() {
		return metricNode.getRelevance();
	}
	
	public void setRelevance(double relevance){
		this.metricNode.setRelevance(relevance);
	}

	public boolean isModelAlgSum() {
		return isModelAlgSum;
	}

	public void setModelAlgSum(boolean condition) {
		// Turning the model on always starts from a new empty cluster set and drops earlier
		// memberships; turning it off sets sumGraphs to null.
		if(condition){
			this.isModelAlgSum = true;
			sumGraphs = new AlgSummarySets();
		}	
		else{
			this.isModelAlgSum = false;
			this.sumGraphs = null;
		}
	}
	
	public boolean setClusterNode(AlgSummary cluster){
		// Replaces all memberships with the single given cluster and always returns true.
		this.sumGraphs.clear();
		this.sumGraphs.add(cluster);
		return true;
	}
	
	public boolean putClusterNode(AlgSummary cluster){
		// Returns false and changes nothing when the cluster is already present.
		if (this.sumGraphs.contains(cluster))
			return false;
		this.sumGraphs.add(cluster);
		return true;
	}
	
	public double getRelevanceRelation(){
		double mediaPlus = 0;
		if (sumGraphs!=null){
			for (AlgSummary cluster:sumGraphs){
				mediaPlus += cluster.getMediaRelevance();
			}
			// Score = number of clusters + 0.6 * own relevance + 0.4 * average getMediaRelevance
			// of the clusters. Example: two clusters with media 0.3 and 0.5 and a relevance of 0.5
			// give 2 + 0.30 + 0.16 = 2.46. A node without cluster membership scores 0.
			double Peso = 0.60, value;
			value = sumGraphs.size()+(Peso*this.getRelevance() )
					+ ((1-Peso)*(mediaPlus/sumGraphs.size()) );
			return value;
		}
		else return mediaPlus;
	}
	
	public NodeSets getConectNodes(){
		// Neighbours are the sources of incoming edges and the targets of outgoing edges; Node
		// does not override equals, so duplicates are removed by identity.
		NodeSets answer = new NodeSets();
		for(Edge edge: edgeIn){
			Node node = edge.getSource();
			if(!answer.contains(node))
				answer.add(node);
		}
		for(Edge edge: edgeOut){
			Node node = edge.getTarget();
			if(!answer.contains(node))
				answer.add(node);
		}
		return answer;
	}
	
//	representa a noção de ordem
	@Override
	public int compareTo(Node o) {
		// Higher relevance sorts first, so Collections.sort orders nodes by descending relevance;
		// equal relevance returns 0.
		if (this.getRelevance()>o.getRelevance())
			return -1;
		else if (this.getRelevance()<o.getRelevance())
			return 1;
		return 0;
	}

	

	
	public boolean containsGraph(Node node){
		// Returns true as soon as the two nodes share at least one cluster.
		for(AlgSummary cluster:sumGraphs){
			if(node.sumGraphs.contains(cluster))
				return true;
		}
		return false;
	}
	
	public boolean containsAllGraph(Node node){
		// True when this node belongs to every cluster of the given node.
		return this.sumGraphs.containsAll(node.sumGraphs);
	}
	
	public void setMaxNumberRelation(int maxNumberRelation){
		this.maxNumberRelation = maxNumberRelation;
	}
	
	public void setGraphs(Node node){
		// Copies this node's clusters into the given node's set and skips those it already has;
		// both nodes need sumGraphs set.
		for(AlgSummary cluster:this.sumGraphs){
			if(!node.sumGraphs.contains(cluster))
				node.sumGraphs.add(cluster);
		}
	}
	
//	método intuitivo de contagem de nós conectados direto
	public int numberConnection(NodeSets nodes){
		int value = 0;	
		NodeSets connected = this.getConectNodes();
		// Each entry of nodes that is a neighbour is counted, with this node itself excluded; an
		// entry that appears more than once is counted each time.
		for(Node node:nodes){
			if(!node.equals(this))
				if(connected.contains(node))
					value++;
		}		
		return value;
	}
	
}
