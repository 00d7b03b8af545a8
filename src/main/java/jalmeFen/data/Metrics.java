/*
 * Gathers a graph's metric nodes, runs the centrality, frequency and closeness measures on them,
 * then combines these into each node's relevance and their average. setParameters must come first,
 * as centrality, closeness and relevance all read the parameters.
 */
package jalmeFen.data;

import jalmeFen.data.measure.Centrality;
import jalmeFen.data.measure.Closeness;
import jalmeFen.data.measure.Frequency;
import jalmeFen.graph.Node;
import jalmeFen.load.MergerXML;

public class Metrics
{
  protected MergerXML infoMerger;
  protected MetricNodeSets metricNodes = new MetricNodeSets();
  private Parameters parameter;
  protected double avgRelevance;

  public void setMapMerger(String p_XMLFile)
  {
    this.infoMerger = new MergerXML(p_XMLFile);
  }
  
  public void setParameters(Parameters parameter)
  {
    this.parameter = parameter;
  }
  
  /**
   * Centrality runs before closeness because closeness averages the other nodes' centralities;
   * without a merger file frequency is not computed and keeps its prior value, 0 on a new node.
   */
  public void calculaterMetrics()
  {
    Centrality.calculater(metricNodes, parameter);
    
    if(infoMerger != null)
      Frequency.calculater(metricNodes, infoMerger);
      
    Closeness.calculater(metricNodes, parameter);
    
    calculaterRelevance();
  }

  private void calculaterRelevance()
  {
    double sumRelevance = 0.0;
    double relevance;

    for(MetricNode metricNode : metricNodes)
    {
      // Example: centrality 0.4, closeness 0.6 and the default weights 0.5, 0.5 and 0.0 give 0.2 +
      // 0.3 + 0 = 0.5.
      relevance = metricNode.getCentrality() * parameter.weightCentrality
          + metricNode.getCloseness() * parameter.weightCloseness
          + metricNode.getFrequency() * parameter.weightFrequency;

      metricNode.setRelevance(relevance);
      sumRelevance += relevance;
    }

    // With no nodes this is 0.0 / 0 and gives NaN.
    avgRelevance = sumRelevance / metricNodes.size();
  }
  
  public void addNodeMetric(Node temp)
  {
    metricNodes.add(temp.getMetricNode());
  }

  public void removeNodeMetric(MetricNode temp)
  {
    if(metricNodes.contains(temp))
      metricNodes.remove(temp);
  }
  
  public String toString()
  {
    String stg = "(AvgRelevance " + avgRelevance + ")\n{ ";
    
    for(MetricNode metricNode : metricNodes)
      stg += metricNode.toString() + " ";
    
    stg += "}";
    return stg;
  }

  public double getAvgRelevance()
  {
    return avgRelevance;
  }

  public void setAvgRelevance(double avgRelevance)
  {
    this.avgRelevance = avgRelevance;
  }
}
