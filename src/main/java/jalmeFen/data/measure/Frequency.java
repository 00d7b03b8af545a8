/*
 * Sets each node's frequency to the merger's value for its name divided by getNumberLo, in double
 * arithmetic, so a zero count gives infinity or NaN.
 */
package jalmeFen.data.measure;

import java.util.LinkedList;

import jalmeFen.data.MetricNode;
import jalmeFen.load.MergerXML;

public class Frequency
{
  protected int numOntMergir;
  
  public static void calculater(LinkedList<MetricNode> metricNodes, MergerXML infoMerger)
  {
    double numOntMerging = infoMerger.getNumberLo();
    
    for(MetricNode metricNode : metricNodes)
      metricNode.setFrequency(infoMerger.getValue(metricNode.getNode().getName()) / numOntMerging);
  }
}
