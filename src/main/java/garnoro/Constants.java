/*
 * Packed colour ints, each built once by ColorLib.rgb. NodeColorActionTest fixes which one wins:
 * search first, then selected, then highlighted, then class or individual, and otherwise the
 * default.
 */
package garnoro;

import prefuse.util.ColorLib;

/**
 * Fill colours of the graph's nodes, as NodeColorAction picks them.
 */
public class Constants {

	/**
	 * Grey, the colour given to a node whose type is neither class nor individual, such as a
	 * summary node.
	 */
	public static final int NODE_DEFAULT_COLOR = ColorLib.rgb(200, 200, 200);
	public static final int NODE_COLOR_SEARCH = ColorLib.rgb(255, 190, 60);
	public static final int NODE_COLOR_SELECTED = ColorLib.rgb(255, 100, 100);
	public static final int NODE_COLOR_HIGHLIGHTED = ColorLib.rgb(255, 230, 130);
	public static final int NODE_COLOR_CLASS = ColorLib.rgb(150, 200, 255);
	public static final int NODE_COLOR_INDIVIDUAL = ColorLib.rgb(190, 240, 160);

}
