/*
 * Checks the order of precedence in NodeColorAction.getColor over six nodes. Search membership
 * comes first, then focus, then a DOI above -1, then type class or individual, and the default for
 * anything else.
 */
package garnoro.tree;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import garnoro.Constants;
import prefuse.Visualization;
import prefuse.data.Graph;
import prefuse.data.Node;
import prefuse.visual.VisualItem;

public class NodeColorActionTest {

	@Test
	public void colourFollowsSearchFocusDoiThenType() {
		Graph graph = new Graph();
		graph.addColumn("type", String.class);
		// The last type is neither class nor individual, so that node falls through to the default
		// colour.
		String[] types = { "class", "class", "class", "class", "individual", "summary" };
		for (String type : types) {
			Node node = graph.addNode();
			node.setString("type", type);
		}
		Visualization vis = new Visualization();
		vis.add("graph", graph);
		VisualItem[] items = new VisualItem[types.length];
		for (int i = 0; i < types.length; i++) {
			items[i] = vis.getVisualItem("graph.nodes", graph.getNode(i));
			// A DOI of -1 is the baseline for every item; only item 2 is lifted above it.
			items[i].setDOI(-1);
		}
		// Only the search group is added here; the focus group used two lines down needs no such
		// call.
		vis.addFocusGroup(Visualization.SEARCH_ITEMS);
		vis.getGroup(Visualization.SEARCH_ITEMS).addTuple(items[0]);
		vis.getGroup(Visualization.FOCUS_ITEMS).addTuple(items[1]);
		// -0.5 lies between -1 and 0, and item 2 is neither searched nor focused, so it gets the
		// highlighted colour.
		items[2].setDOI(-0.5);
		NodeColorAction action = new NodeColorAction("graph.nodes", vis);

		// Item 0 is of type class, so its search membership outranks its type.
		assertEquals(Constants.NODE_COLOR_SEARCH, action.getColor(items[0]));
		// Item 1 is also a class, so focus outranks type too.
		assertEquals(Constants.NODE_COLOR_SELECTED, action.getColor(items[1]));
		assertEquals(Constants.NODE_COLOR_HIGHLIGHTED, action.getColor(items[2]));
		assertEquals(Constants.NODE_COLOR_CLASS, action.getColor(items[3]));
		assertEquals(Constants.NODE_COLOR_INDIVIDUAL, action.getColor(items[4]));
		assertEquals(Constants.NODE_DEFAULT_COLOR, action.getColor(items[5]));
	}
}
