package jalmeFen.graph;

import com.hp.hpl.jena.ontology.OntClass;
import com.hp.hpl.jena.ontology.OntModel;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.semanticweb.owlapi.model.IRI;
import org.semanticweb.owlapi.model.OWLClass;
import org.semanticweb.owlapi.model.OWLDataFactory;
import org.semanticweb.owlapi.model.OWLImportsDeclaration;
import org.semanticweb.owlapi.model.OWLOntology;
import org.semanticweb.owlapi.model.OWLOntologyChange;
import org.semanticweb.owlapi.model.OWLOntologyManager;
import org.semanticweb.owlapi.model.OWLOntologyStorageException;
import org.semanticweb.owlapi.model.RemoveImport;
import org.semanticweb.owlapi.util.OWLEntityRemover;

import jalmeFen.algoritmo.AlgSummary;
import jalmeFen.data.Metrics;
import jalmeFen.data.Parameters;

/**
 * Nodes plus three edge lists: edgesInside has both ends, edgesOut waits for a target (target
 * null), and edgesIn waits for a source (source null).
 */
public class Graph {

	protected NodeSets nodes;
	protected EdgeSets edgesInside;
	protected EdgeSets edgesOut;
	protected EdgeSets edgesIn;
	private Metrics metric;
	private OntModel model;
	private OWLOntology ontology;
	private OWLOntologyManager manager;

	public Graph() {

		nodes = new NodeSets();
		edgesInside = new EdgeSets();
		edgesOut = new EdgeSets();
		edgesIn = new EdgeSets();
		metric = new Metrics();
	}

	public void setOwlOntology(OWLOntologyManager manager, OWLOntology ont) {
		this.ontology = ont;
		this.manager = manager;
	}

	/**
	 * Retirará do grafo as classes solitárias. Tais classes nao possuem
	 * ligações de entrada ou saida.
	 */
	public void removerClassSolitaria() {

		// Solitary nodes are gathered first and removed after the loop, so nodes is not changed
		// while it is being iterated. Their metrics are dropped as they are found.
		NodeSets tempNode = new NodeSets();

		for (Node node : this.nodes) {

			if (node.getEdgeIn().isEmpty() && node.getEdgeOut().isEmpty()) {
				tempNode.add(node);
				this.metric.removeNodeMetric(node.getMetricNode());
			}

		}

		this.nodes.removeAll(tempNode);

	}

	/**
	 * Links owl:Thing to each given class, creating the Thing node on first use, then fills the
	 * null ends of pending edges with it. Those edges stay in edgesIn and edgesOut and are not
	 * added to any node's edge lists.
	 */
	public void relacionarThing(Set<OWLClass> subClass) {

		String thing = "http://www.w3.org/2002/07/owl#Thing";

		for (OWLClass owlClass : subClass) {
			AddEdge(thing, "SubClassOf", owlClass.getIRI().toString());
		}

		for (Edge edgeIn : this.edgesIn) {

			if (edgeIn.getSource() == null)
				edgeIn.setSource(this.nodes.searchNodeURI(thing));

		}

		for (Edge edgeOut : this.edgesOut) {

			if (edgeOut.getTarget() == null)
				edgeOut.setTarget(this.nodes.searchNodeURI(thing));

		}

	}

	public void calculaterMetric(Parameters parameter) {

		// XML_FILE is optional. The merge map is set only when it is given, and before the metrics
		// are computed.
		if (parameter.XML_FILE != null)
			metric.setMapMerger(parameter.XML_FILE);

		metric.setParameters(parameter);
		metric.calculaterMetrics();

	}

	/**
	 * Always adds a new node, even if one with this URI already exists.
	 */
	public void AddNode(URI nodeClass) {
		Node temp = new Node(nodeClass.toString());
		this.nodes.add(temp);
		this.metric.addNodeMetric(temp);

	}

	/**
	 * Faz a leitura dos elentos do grafo de forma que inclui a classe passada
	 * como parâmetro no grafo. Nesse processo é percorrido pelo grafo
	 * verificando todos as ligações que existem através da classe. A classe é
	 * passada como objeto OntClass do modelo no Jena.
	 * 
	 * @param nodeClass
	 *            - classe introduzida no grafo.
	 * @param edgeList
	 *            - Lista de String onde cada String possui a propriedade e o
	 *            valor relacionado aquela propriedade.
	 */
	public void AddElement(OntClass nodeClass, LinkedList<String[]> edgeList) {

		// Reuses a node created earlier under this URI, for example as an edge target, and
		// attaches the OntClass to it instead of adding a duplicate.
		Node temp = null;
		if (this.nodes.hasNode(nodeClass.getURI())) {
			temp = this.nodes.searchNodeURI(nodeClass.getURI());
			temp.setNodeClass(nodeClass);
		} else {
			temp = new Node(nodeClass);
			this.nodes.add(temp);
		}

		if (this.metric != null)
			this.metric.addNodeMetric(temp);

		Node nodeTarget;
		// Each entry is {property, target URI}. Unseen targets become bare nodes that a later
		// AddElement call can fill in.
		for (String[] strings : edgeList) {

			nodeTarget = this.nodes.searchNodeURI(strings[1]);

			if (nodeTarget == null) {
				nodeTarget = new Node(strings[1]);
				this.nodes.add(nodeTarget);
			}

			Edge edge = new Edge(temp, strings[0], nodeTarget);
			temp.addEdgeOut(edge);
			nodeTarget.addEdgeIn(edge);

			this.edgesInside.add(edge);

		}

	}

	/**
	 * Adiciona ligações entre as class Nodes passadas como parâmetro.
	 * 
	 * @param source
	 *            - Nodes de origem
	 * @param property
	 *            - Propriedade
	 * @param target
	 *            - Node Target que estará relacionado com a propriedade.
	 */
	public void AddPropertyEdge(ArrayList<String> source, String property,
			ArrayList<String> target) {

		// With one side null, the missing end is paired with edges left pending by an earlier
		// call. If range {B} comes first, (null, p, B) waits in edgesIn. Domain {A1, A2} later
		// yields A1->B and A2->B and drops the pending edge. If nothing is pending, the known side
		// is stored with a null end.
		if (source == null || target == null) {

			if (source != null) {

				EdgeSets edgeRange = new EdgeSets();

				for (Edge edge : this.edgesIn) {

					if (edge.equalLabelURI(property)) {

						edgeRange.add(edge);

					}

				}

				if (edgeRange.size() > 0) {

					for (Edge edgeR : edgeRange) {

						for (String stringSource : source) {

							Node nodeSource = this.nodes
									.searchNodeURI(stringSource);
							System.out.println(nodeSource + " " + property
									+ " " + edgeR.getTarget());
							Edge edge = new Edge(nodeSource, property,
									edgeR.getTarget());
							if (edge.hasNull())
								System.out.println(edge);

							nodeSource.addEdgeOut(edge);
							edgeR.getTarget().addEdgeIn(edge);
							this.edgesInside.add(edge);
							// Removing the same pending edge once per source is harmless. The loop
							// iterates edgeRange, not edgesIn, so the removal does not disturb it.
							this.edgesIn.remove(edgeR);

						}

					}
				} else {

					for (String stringSource : source) {

						Node nodeSource = this.nodes.searchNodeURI(stringSource);
						System.out.println(nodeSource + " " + property + " "
								+ null);
						this.edgesOut.add(new Edge(nodeSource, property, null));

					}

				}

			} else if (target != null) {

				EdgeSets edgeDomain = new EdgeSets();

				for (Edge edge : this.edgesOut) {

					if (edge.equalLabelURI(property)) {

						edgeDomain.add(edge);

					}

				}

				if (edgeDomain.size() > 0) {

					for (Edge edgeD : edgeDomain) {

						for (String stringTarget : target) {

							Node nodeTarget = this.nodes
									.searchNodeURI(stringTarget);
							System.out.println(edgeD.getSource() + " "
									+ property + " " + nodeTarget);
							Edge edge = new Edge(edgeD.getSource(), property,
									nodeTarget);
							if (edge.hasNull())
								System.out.println(edge);

							edge.getSource().addEdgeOut(edge);
							nodeTarget.addEdgeIn(edge);
							this.edgesInside.add(edge);
							this.edgesOut.remove(edgeD);

						}

					}
				} else {

					for (String stringTarget : target) {

						Node nodeTarget = this.nodes
								.searchNodeURI(stringTarget);
						System.out.println(null + " " + property + " "
								+ nodeTarget);
						this.edgesIn.add(new Edge(null, property, nodeTarget));

					}

				}

			}

			// If both source and target are null, nothing is added.
			return;
		}

		// One edge per source-target pair, so 2 sources and 3 targets give 6 edges. Every URI must
		// already name a node, because no nodes are created here.
		for (String stringSource : source) {
			for (String stringTarget : target) {
				Node nodeSource = this.nodes.searchNodeURI(stringSource);
				Node nodeTarget = this.nodes.searchNodeURI(stringTarget);
				Edge edge = new Edge(nodeSource, property, nodeTarget);
				if (edge.hasNull())
					System.out.println(edge);
				nodeSource.addEdgeOut(edge);
				nodeTarget.addEdgeIn(edge);
				this.edgesInside.add(edge);
			}
		}

	}

	/**
	 * Esse método irá criar uma nova ligação ao grafo. Para essa ligação é
	 * necessário passar os dois Nodes teminais e a propriedade.
	 * 
	 * @param source
	 *            - URI do Node de origem
	 * @param labelURI
	 *            - propriedade que faz a ligação do Node origem com o terminal
	 * @param target
	 *            - URI do Node terminal
	 */
	public void AddEdge(String source, String labelURI, String target) {

		// Missing ends are created from the URI strings, so neither end of the new edge is null.
		Node nodeSource = this.nodes.searchNodeURI(source);
		Node nodeTarget = this.nodes.searchNodeURI(target);

		if (nodeSource == null) {
			nodeSource = new Node(source);
			this.nodes.add(nodeSource);
		}

		if (nodeTarget == null) {
			nodeTarget = new Node(target);
			this.nodes.add(nodeTarget);
		}

		Edge edge = new Edge(nodeSource, labelURI, nodeTarget);
		if (edge.hasNull())
			System.out.println(edge);

		nodeSource.addEdgeOut(edge);
		nodeTarget.addEdgeIn(edge);

		this.edgesInside.add(edge);

	}

	public NodeSets getNodes() {
		return nodes;
	}

	public EdgeSets getEdgesOut() {
		return edgesOut;
	}

	public EdgeSets getEdgesIn() {
		return edgesIn;
	}

	public void setNodes(NodeSets nodes) {
		this.nodes = nodes;
	}

	public EdgeSets getEdges() {
		return this.edgesInside;
	}

	public void setEdges(EdgeSets edges) {
		this.edgesInside = edges;
	}

	/**
	 * Cria um grafo prefuse a partir dos Nodes do grafo, considerando os Nodes
	 * passados como parâmetro que representam o Sumário.
	 * 
	 * @param summaryNode
	 *            - NodeSets que representam os nodes de um Sumário
	 * @param justSummary
	 *            - Se verdadeiro, mantém todos os nodes e marca os do Sumário
	 *            com o tipo "summary"; caso contrário, mantém apenas os nodes
	 *            do Sumário.
	 * @return prefuse.data.Graph - Grafo para representação do Sumário
	 */
	public prefuse.data.Graph graphPrefuse(NodeSets summaryNode, boolean justSummary) {

		// create a new, empty graph
		prefuse.data.Graph prefuseGraph = new prefuse.data.Graph(true);

		// node columns
		prefuseGraph.getNodeTable().addColumn("URI", String.class);
		prefuseGraph.getNodeTable().addColumn("name", String.class);
		prefuseGraph.getNodeTable().addColumn("type", String.class);

		// edge columns
		prefuseGraph.getEdgeTable().addColumn("label", String.class);

		Hashtable<String, prefuse.data.Node> m_nodes = new Hashtable<String, prefuse.data.Node>();

		for (Node node : this.getNodes()) {

			// When justSummary is true, every node is kept and summary nodes are marked.
			// When it is false, only summary nodes are kept. A null summaryNode keeps
			// every node, and with justSummary it marks them all as summary.
			if (justSummary || summaryNode == null || summaryNode.contains(node)) {
				prefuse.data.Node prefuseNode = prefuseGraph.addNode();
				prefuseNode.setString("URI", node.getIRI());
				prefuseNode.setString("name", node.getName());
				if (justSummary && (summaryNode == null || summaryNode.contains(node)))
					prefuseNode.setString("type", "summary");
				else
					prefuseNode.setString("type", node.getType());
				// Keyed by IRI so edges can find their endpoints; a later node with the
				// same IRI replaces the earlier one.
				m_nodes.put(node.getIRI(), prefuseNode);
			}

		}
		prefuse.data.Node n1, n2;
		// Only edgesInside is drawn; pending edges in edgesIn and edgesOut are not.
		for (Edge edge : this.getEdges()) {

			if (justSummary
					|| summaryNode == null
					|| (summaryNode.contains(edge.getSource()) && summaryNode
							.contains(edge.getTarget()))) {

				n1 = m_nodes.get(edge.getSourceIRI());
				n2 = m_nodes.get(edge.getTargetIRI());

				if (n1.isValid() && n2.isValid()) {
					// build edges
					prefuse.data.Edge prefuseEdge = prefuseGraph
							.addEdge(n1, n2);
					prefuseEdge.setString("label", edge.getLabel());
				}

			}

		}
		return prefuseGraph;
	}

	// Retorna a avarege degree relevance do grafo
	public double getDegreeAvgRelevance() {
		return this.metric.getAvgRelevance();
	}

	public double getCoverRelevance() {

		return 0.0;
	}

	// F-measure
	public double getFmeasure() {

		return 0.0;
	}

	public NodeSets getNodesConected() {

		return null;
	}

	@Override
	public String toString() {

		String answer = "";
		
		if(this instanceof AlgSummary){
			
			answer += "<" + "(F-measure " + this.getFmeasure() + ")\n" +
					"(DegreeAvgRelevance " + this.getDegreeAvgRelevance() + ")\n" +
					"(CoverRelevance " + this.getCoverRelevance() + ")\n" +
					" Summary " + this.nodes.toString() + "\n NodesConnection " + this.getNodesConected().toString() + ">";
			
		}
		else{
			answer += "<" + this.metric.toString() + "\n" + this.edgesInside.toString() + ">";
		}

		return answer;

	}

	/**
	 * Removes the non-summary classes from the Jena model itself before writing, so the model no
	 * longer holds them afterwards. Needs setModel first. An IOException is only printed.
	 */
	public void write(String path, NodeSets summaryNode) {

		NodeSets remove = differentNodes(summaryNode);

		for (Node node : remove) {
			node.nodeClass.remove();
		}

		try (FileWriter writer = new FileWriter(path)) {

			this.model.write(writer);

		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Changes the loaded ontology in place: non-summary classes and every import declaration are
	 * removed before saving, and nothing restores them. Needs setOwlOntology first.
	 */
	public void writeOwl(String path, NodeSets summaryNode) {

		NodeSets remove = differentNodes(summaryNode);

		OWLDataFactory factory = this.manager.getOWLDataFactory();

		// The remover collects the changes for every class it visits. They are applied in one
		// batch together with the import removals, then reset.
		OWLEntityRemover removeClass = new OWLEntityRemover(this.manager,
				Collections.singleton(this.ontology));

		for (Node node : remove) {
			OWLClass clazz = factory.getOWLClass(IRI.create(node.getIRI()));
			clazz.accept(removeClass);
		}

		List<OWLOntologyChange> listToRemove = new ArrayList<OWLOntologyChange>();

		listToRemove.addAll(removeClass.getChanges());

		for (OWLImportsDeclaration importedOntology : this.ontology
				.getImportsDeclarations()) {
			RemoveImport removeImport = new RemoveImport(this.ontology,
					importedOntology);
			listToRemove.add(removeImport);
		}

		this.manager.applyChanges(listToRemove);

		removeClass.reset();

		try {

			File file = new File(path);
			file.setWritable(true);

			this.manager.saveOntology(this.ontology, IRI.create(file.toURI()));

		} catch (OWLOntologyStorageException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Graph nodes that are not in summaryNode. For example, nodes {A, B, C} with summary {B} give
	 * {A, C}.
	 */
	private NodeSets differentNodes(NodeSets summaryNode) {

		NodeSets remove = new NodeSets();

		remove.addAll(this.nodes);
		remove.removeAll(summaryNode);

		return remove;

	}

	public void setModel(OntModel mModel) {
		this.model = mModel;

	}

	public void setEdgeIn(EdgeSets edgeIn) {
		this.edgesIn = edgeIn;
	}

	public void setEdgeOut(EdgeSets edgeOut) {
		this.edgesOut = edgeOut;
	}

}
