/*
 * A linked list of metric nodes whose sort orders them by descending relevance.
 */
package jalmeFen.data;

import java.util.Collections;
import java.util.LinkedList;

public class MetricNodeSets extends LinkedList<MetricNode>
{
  public MetricNodeSets()
  {
    super();
  }
  
  public void sort()
  {
    Collections.sort(this);
  }
}
