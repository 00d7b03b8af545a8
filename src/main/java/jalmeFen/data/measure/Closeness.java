/*
 * Gives each node a closeness equal to the other nodes' centralities averaged with weights
 * 1/distance, so Centrality must have run first. Distances come from a breadth-first search that
 * treats edges as undirected, following incoming sources and outgoing targets; nodes that search
 * misses get a separate search in getDistanceNode.
 */
package jalmeFen.data.measure;

import java.util.Hashtable;
import java.util.LinkedList;

import jalmeFen.data.MetricNode;
import jalmeFen.data.Parameters;
import jalmeFen.graph.Edge;
import jalmeFen.graph.Node;


public class Closeness
{
  public static void calculater(LinkedList<MetricNode> metricNodes, Parameters parameter)
  {
    double divisor, dividend;
    Hashtable<Node, Integer> distanceNode;
    
    // Example: two other nodes at distances 1 and 2 with centralities 0.6 and 0.3 give (0.6 +
    // 0.15) / (1 + 0.5) = 0.5; if every other node is at infinite distance, or there is none, this
    // is 0/0 and gives NaN.
    for(MetricNode metricNode : metricNodes)
    {
      divisor = 0.0;
      distanceNode = Closeness.closenessDistance(metricNode.getNode());
      dividend = 0.0;
      
      for(MetricNode metricNode2 : metricNodes)
      {
        if(!metricNode.equals(metricNode2))
        {
          System.out.println(distanceNode.toString() + "  " + metricNode2.toString());
          double div = getDistanceNode(distanceNode, metricNode2.getNode());
          dividend += (metricNode2.getCentrality() / div);
          divisor += (1 / div);
        }
      }
      
      metricNode.setCloseness( dividend / divisor );      
    }
  }
  
  private static double getDistanceNode(Hashtable<Node,Integer> distanceNode, Node node)
  {
    double value;
    int distance = 0, interDist = 0;
    int count = 0;
    LinkedList<Node> nextNode = new LinkedList<Node>();
    LinkedList<Node> passNode = new LinkedList<Node>();
    
    value = 0.0;
    
    // A node absent from the table is searched outward until one in the table is met, whose
    // distance plus the hop counter becomes the value; a getConectNodes neighbor in the table then
    // overrides it with its distance plus one, the last such neighbor winning.
    if(!distanceNode.containsKey(node))
    {
      nextNode.add(node);
    
      while(!nextNode.isEmpty() && value == 0.0)
      {
        // Walks a copy and takes each node out, so the list can grow and still empties.
        for(Node no : new LinkedList<Node>(nextNode))
        {
          nextNode.remove(no);
          if(distanceNode.containsKey(no))
          {
            value = distanceNode.get(no) + distance;
          }
          else if(!passNode.contains(no))
          {
            passNode.add(no);
            nextNode.addAll(getNodesConected(no));
            
            // The hop counter rises when count reaches interDist, which is then reset to the
            // neighbor count of the node that raised it.
            if(count == interDist)
            {
              interDist = getNodesConected(no).size();
              count = 0;
              distance += 1;
            } 
            else 
            {
              count += 1;
            }
          }  
        }
      }
      
      for(Node no : node.getConectNodes())
        if(distanceNode.containsKey(no))
          value = distanceNode.get(no) + 1;
      
      // A node that can't be reached weighs 1/infinity = 0 in the closeness.
      if(value == 0.0)
        value = Double.POSITIVE_INFINITY;
    }
    else
      value = distanceNode.get(node);
    
    return value;
  }

  // Breadth-first distances from node to every node reachable from it
  private static Hashtable<Node, Integer> closenessDistance(Node node)
  {
    int distance = 0;
    Hashtable<Node, Integer> nodes = new Hashtable<Node, Integer>();
    LinkedList<Node> nextNode = new LinkedList<Node>();
    nextNode.add(node);

    while (!nextNode.isEmpty())
    {
      LinkedList<Node> tempNode = new LinkedList<Node>();
      for (Node no : nextNode)
      {
        // A node keeps the layer it is first met in, its shortest hop count; duplicates from
        // getNodesConected are skipped here.
        if(!nodes.containsKey(no))
        {
          nodes.put(no, distance);
          tempNode.addAll(getNodesConected(no));
        }
      }
      nextNode = tempNode;
      distance++;
    }
    // The start node is dropped so it is never looked up at distance 0.
    nodes.remove(node);
    return nodes;
  }

  private static LinkedList<Node> getNodesConected(Node no)
  {
    LinkedList<Node> temp = new LinkedList<Node>();

    for (Edge edge : no.getEdgeIn())
      temp.add(edge.getSource());

    for (Edge edge : no.getEdgeOut())
      temp.add(edge.getTarget());

    return temp;
  }
}
