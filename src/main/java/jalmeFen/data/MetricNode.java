/*
 * Holds one graph node's centrality, frequency, closeness and combined relevance scores, filled in
 * by the measure classes and Metrics, and orders nodes by relevance with the highest first.
 */
package jalmeFen.data;

import jalmeFen.graph.Node;

public class MetricNode implements Comparable<MetricNode>
{
  private double centrality;
  private double frequency;
  private double closeness;
  private double relevance;
  private Node node;
  
  public MetricNode(Node node)
  {
    this.node = node;
  }
  
  /**
   * Leaves node null, so setNode must be called before toString or any measure that reads getNode.
   */
  public MetricNode()
  { }
  
  public Node getNode()
  {
    return node;
  }
  
  public void setNode(Node node)
  {
    this.node = node;
  }
  
  public double getFrequency()
  {
    return frequency;
  }
  
  public void setFrequency(double frequency)
  {
    this.frequency = frequency;
  }
  
  public double getCentrality()
  {
    return centrality;
  }
  
  public void setCentrality(double centrality)
  {
    this.centrality = centrality;
  }
  
  public double getCloseness()
  {
    return closeness;
  }
  
  public void setCloseness(double closeness)
  {
    this.closeness = closeness;
  }

  public double getRelevance()
  {
    return relevance;
  }

  public void setRelevance(double relevance)
  {
    this.relevance = relevance;
  }

  public String toString()
  {
    return "[" + node.toString() + "(" + relevance + ")" + "|" + centrality + "|" + frequency + "]";
  }

  // Higher relevance sorts first
  @Override
  public int compareTo(MetricNode o)
  {
    // Example: relevance 0.8 against 0.3 returns -1, so 0.8 goes first; a NaN relevance fails both
    // tests and compares equal to anything.
    if(getRelevance() > o.getRelevance())
      return -1;
    if(getRelevance() < o.getRelevance())
      return 1;
    return 0;
  }
}
