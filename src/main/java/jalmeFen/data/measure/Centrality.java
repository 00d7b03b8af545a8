/*
 * Computes each node's degree centrality, counting in- and out-edges as the flags allow, divided
 * by the node count minus two. With isCentralityWeight set, both degrees always count and are
 * scaled by the node's stand and use-def edge counts relative to the largest of each; mandatory
 * concepts are then forced to 1.0.
 */
package jalmeFen.data.measure;

import java.util.LinkedList;

import jalmeFen.data.MetricNode;
import jalmeFen.data.Parameters;

public class Centrality
{
  /**
   * Static and shared by all calls; calculater resets them to 1 each time.
   */
  private static int maxNumEdgeStand = 0;
  private static int maxNumEdgeUseDef = 0;
  
  public static void calculater(LinkedList<MetricNode> metricNodes, Parameters parameter)
  {
    double dividend = 0.0;
    // Each graph is weighted against its own maxima, at least 1, so a kind of edge that no node
    // has weighs 0 rather than 0/0.
    maxNumEdgeStand = 1;
    maxNumEdgeUseDef = 1;
    
    if(parameter.isCentralityWeight)
      maxValueOfEdge(metricNodes);
    
    // Example: 7 nodes give divisor 5, so 3 in-edges and 2 out-edges give 1.0; with two nodes the
    // divisor is 0 and the result infinite or NaN.
    int divisor = metricNodes.size() - 2;

    for(MetricNode metricNode : metricNodes)
    {
      dividend = 0.0;
      if(parameter.isDegreeIn || parameter.isCentralityWeight)
        dividend += metricNode.getNode().getNumIn();
      
      if(parameter.isDegreeOut || parameter.isCentralityWeight)
        dividend += metricNode.getNode().getNumOut();
      
      // Example: 2 stand edges of a maximum 4 and 1 use-def edge of a maximum 1, with weights 0.6
      // and 0.4, give a factor 0.3 + 0.4 = 0.7.
      if(parameter.isCentralityWeight)
        dividend *= (metricNode.getNode().getNumStand() * parameter.weightStand / maxNumEdgeStand)
        			+ (metricNode.getNode().getNumUseDef() * parameter.weightUseDef / maxNumEdgeUseDef);
      
      metricNode.setCentrality(dividend / divisor);
      
      if(parameter.concepts != null && parameter.concepts.length > 0)
        insertUserRelevance(metricNode, parameter);
    }
  }
  
  // Mandatory concepts get the maximum centrality
  private static void insertUserRelevance(MetricNode metricNode, Parameters parameter)
  {
    for(String conceptName : parameter.concepts)
      if(metricNode.getNode().isEqualsName(conceptName))
        metricNode.setCentrality(1.0);
  }

  private static void maxValueOfEdge(LinkedList<MetricNode> metricNodes)
  {
    int numStand, numUseDef;
    
    for(MetricNode metricNode : metricNodes)
    {
      numStand = metricNode.getNode().getNumStand();
      numUseDef = metricNode.getNode().getNumUseDef();
      
      if(numStand > maxNumEdgeStand)
        maxNumEdgeStand = numStand;

      if(numUseDef > maxNumEdgeUseDef)
        maxNumEdgeUseDef = numUseDef;      
    }
  }
}
