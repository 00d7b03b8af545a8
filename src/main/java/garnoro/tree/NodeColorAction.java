/*
 * Prefuse color action that picks each item's fill color by priority: search hits, then focused
 * items, then items whose degree of interest is above -1, then the item's "type" field, else the
 * default.
 */
package garnoro.tree;

import garnoro.Constants;

import prefuse.Visualization;
import prefuse.action.assignment.ColorAction;
import prefuse.visual.VisualItem;


@SuppressWarnings("serial")
public class NodeColorAction extends ColorAction {

	public NodeColorAction(String p_group, Visualization p_vis) {
		super(p_group, VisualItem.FILLCOLOR);
		m_vis = p_vis;
	}

	@Override
	public int getColor(VisualItem p_item) {
		int retval = Constants.NODE_DEFAULT_COLOR;
		if (m_vis.isInGroup(p_item, Visualization.SEARCH_ITEMS)) {
			retval = Constants.NODE_COLOR_SEARCH;
		} else if (m_vis.isInGroup(p_item, Visualization.FOCUS_ITEMS)) {
			retval = Constants.NODE_COLOR_SELECTED;
		} else if (p_item.getDOI() > -1) {
			retval = Constants.NODE_COLOR_HIGHLIGHTED;
		} else {
			// The column is checked before it is read, so items with no "type" field, a null value
			// or any other value keep the default color.
			if ((p_item.canGetString("type")) && (p_item.getString("type") != null)) {
				if (p_item.getString("type").equals("class"))
					retval = Constants.NODE_COLOR_CLASS;
				else if (p_item.getString("type").equals("individual"))
					retval = Constants.NODE_COLOR_INDIVIDUAL;
			}
		}
		return retval;
	}

}
