/*
 * A directed, labelled link between two graph nodes. The constructor shortens a URI label to its
 * fragment and keeps the full URI, and setLabel classifies the label as standard or user-define.
 * The comparison helpers match edges by endpoints, label or type.
 */
package jalmeFen.graph;

public class Edge {

	private Node source;
	private Node target;
	private String label;
	private String labelURI;
	private String type;

	private final String[] standardList = { "subClassOf", "SubClassOf" };
	private String typeStandard = "standard";
	private String typeUserDefine = "user-define";

	public Edge(Node source, String labelURI, Node target) {

		setSource(source);
		setTarget(target);

		// A label holding '/' or "http" is treated as a URI, so "ns/onto#hasTopping" becomes label
		// "hasTopping". Without a '#', index 1 does not exist and the split throws. On the else
		// path labelURI stays null, so equalLabelURI then throws.
		if (labelURI.contains("/")
				|| labelURI.contains("http")){
			setLabel(labelURI.split("#")[1]);
			this.labelURI = labelURI;
		}
		else
			setLabel(labelURI);

	}

	public Node getSource() {
		return source;
	}

	public void setSource(Node source) {
		this.source = source;
	}

	public Node getTarget() {
		return target;
	}

	public void setTarget(Node target) {
		this.target = target;
	}

	public String getLabel() {
		return label;
	}

	/**
	 * Type is recomputed on every call, so it always matches the current label. Jena's
	 * "subClassOf" and the OWL API's "SubClassOf" are standard; any other label is user-define.
	 */
	public void setLabel(String label) {

		this.type = typeUserDefine;

		for (String lab : standardList) {

			if (label.equals(lab)) {
				this.type = typeStandard;
				break;
			}
		}

		this.label = label;

	}

	public String getType() {
		return type;
	}

	public boolean isTypeStandard() {
		return type.equals(typeStandard);
	}

	/**
	 * True only for a self-loop; an edge with a missing endpoint never counts as one.
	 */
	public boolean isEqualsNodes() {

		if (this.source == null || this.target == null) {
			return false;
		}
		return this.source.equals(this.target);
	}

	public boolean hasNull() {

		if (this.source == null || this.target == null) {
			return true;
		}

		return false;

	}

	/**
	 * Ignores the label, so two differently named links between the same nodes in the same
	 * direction match; this edge's endpoints must not be null.
	 */
	public boolean sameNodes(Edge edge) {

		if (this.source.equals(edge.getSource())
				&& this.target.equals(edge.getTarget()))
			return true;

		return false;
	}

	@Override
	public String toString() {
		return ("[" + source + " - " + label + " - " + target + "]");
	}

	/**
	 * This overloads rather than overrides Object.equals, so list operations such as contains and
	 * remove still compare Edge objects by identity.
	 */
	public boolean equals(Edge edge) {

		if (this.equalSource(edge.getSource())
				&& this.equalLabel(edge.getLabel())
				&& this.equalTarget(edge.getTarget())) {
			return true;
		}

		return false;
	}

	public boolean equalSource(Node source) {
		return this.source.equals(source);
	}

	public boolean equalTarget(Node target) {
		return this.target.equals(target);
	}

	public boolean equalLabel(String label) {
		return this.label.equals(label);
	}

	public boolean equalLabelURI(String labelURI) {
		return this.labelURI.equals(labelURI);
	}

	public boolean equalType(Edge edge) {
		return this.type.equals(edge.getType());
	}

	public String getSourceIRI() {
		return this.source.getIRI();
	}

	public String getTargetIRI() {
		return this.target.getIRI();
	}

}
