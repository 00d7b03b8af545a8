/*
 * A linked list of edges with queries by endpoint: it filters the edges touching a node, collects
 * their source or target nodes, and counts distinct directed node pairs.
 */
package jalmeFen.graph;

import java.util.LinkedList;

public class EdgeSets extends LinkedList<Edge> {

	public EdgeSets() {
		super();
	}

	/**
	 * Copies the list of references; the Edge objects themselves are shared with edgeSet.
	 */
	public EdgeSets(EdgeSets edgeSet) {
		super(edgeSet);
	}

	@Override
	public String toString() {

		String stg = "{ ";

		for (Edge edge : this) {
			stg += edge.toString() + " ";
		}
		stg += "}";

		return stg;
	}

	/**
	 * Scans every edge without stopping early; true if any edge shares both source and target with
	 * e, whatever its label.
	 */
	public boolean hasSameNodes(Edge e) {

		boolean answer = false;

		for (Edge edge : this) {

			if (edge.sameNodes(e))
				answer = true;

		}

		return answer;
	}

	/**
	 * Counts distinct directed pairs and skips self-loops. Edges A to B, A to B with another
	 * label, B to B and B to A give 2, since A to B and B to A count separately.
	 */
	public int getNumConectionNode() {

		EdgeSets edges = new EdgeSets();

		int conection = 0;

		for (Edge edge : this) {

			if (!edge.isEqualsNodes()) {

				if (!edges.hasSameNodes(edge)) {
					conection++;
					edges.add(edge);
				}

			}

		}

		return conection;

	}

	public boolean hasEdgeWithNode(Node node) {

		for (Edge edge : this) {

			if (edge.equalSource(node) || edge.equalTarget(node))
				return true;

		}

		return false;

	}

	public EdgeSets getEdgeWithNode(Node node) {

		EdgeSets edges = new EdgeSets();

		for (Edge edge : this) {

			// A self-loop on node is added once, not twice.
			if (edge.equalSource(node) || edge.equalTarget(node))
				edges.add(edge);

		}

		return edges;

	}

	public EdgeSets getTargetWithNode(Node node) {

		EdgeSets edges = new EdgeSets();

		for (Edge edge : this) {

			if (edge.equalTarget(node))
				edges.add(edge);

		}

		return edges;

	}

	public EdgeSets getSourceWithNode(Node node) {

		EdgeSets edges = new EdgeSets();

		for (Edge edge : this) {

			if (edge.equalSource(node))
				edges.add(edge);

		}

		return edges;

	}

	/**
	 * When distinctNode is false, a source is added once per edge, so repeats remain. When it is
	 * true, only first occurrences are kept, in edge order.
	 */
	public NodeSets getSourceNodes(boolean distinctNode) {

		NodeSets nodes = new NodeSets();

		for (Edge edge : this) {
			if (!distinctNode || !nodes.contains(edge.getSource()))
				nodes.add(edge.getSource());
		}

		return nodes;

	}

	/**
	 * Same rule as getSourceNodes, applied to targets.
	 */
	public NodeSets getTargetNodes(boolean distinctNode) {

		NodeSets nodes = new NodeSets();

		for (Edge edge : this) {
			if (!distinctNode || !nodes.contains(edge.getTarget()))
				nodes.add(edge.getTarget());
		}

		return nodes;

	}

}
