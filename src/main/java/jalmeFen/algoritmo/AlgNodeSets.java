/*
 * Linked list of AlgNode whose sort uses the elements' natural ordering via Collections.sort.
 */
package jalmeFen.algoritmo;

import java.util.Collections;
import java.util.LinkedList;

public class AlgNodeSets extends LinkedList<AlgNode> {

	public AlgNodeSets(){
	}
	
	public AlgNodeSets(AlgNodeSets nodeSets) {
		super(nodeSets);
	}

	public void sort(){
		Collections.sort(this);
	}
}
