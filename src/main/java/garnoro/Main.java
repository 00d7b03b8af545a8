package garnoro;

import javax.swing.JFrame;

import garnoro.tree.NodeColorAction;
import jalmeFen.algoritmo.Summarizer;
import jalmeFen.data.Parameters;
import jalmeFen.graph.NodeSets;
import prefuse.Display;
import prefuse.Visualization;
import prefuse.action.ActionList;
import prefuse.action.RepaintAction;
import prefuse.action.assignment.ColorAction;
import prefuse.action.filter.GraphDistanceFilter;
import prefuse.action.layout.graph.ForceDirectedLayout;
import prefuse.activity.Activity;
import prefuse.controls.DragControl;
import prefuse.controls.FocusControl;
import prefuse.controls.PanControl;
import prefuse.controls.ZoomControl;
import prefuse.render.DefaultRendererFactory;
import prefuse.render.LabelRenderer;
import prefuse.util.ColorLib;
import prefuse.visual.VisualItem;

/**
 * Summarizes the ontology that the parameters file names, writes the summary and shows it.
 */
public class Main {

	public static void main(String[] args) {
		Parameters parameters = new Parameters();
		if (args.length > 0)
			parameters.carregarVariaveis(args[0]);

		JFrame frame = new JFrame("Summary");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().add(display(parameters));
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * The graph of the summary in a Display, with the focus on a summary node; needs no screen.
	 * The action "draw" colours the nodes by their distance from the focus, "layout" moves them.
	 */
	public static Display display(Parameters parameters) {
		Summarizer summarizer = new Summarizer(parameters);
		NodeSets summary = summarizer.summarizerNivelRelevance();
		prefuse.data.Graph graph = summarizer.graphPrefuse(summary);

		Visualization vis = new Visualization();
		vis.add("graph", graph);
		vis.setRendererFactory(new DefaultRendererFactory(new LabelRenderer("name")));

		// At a distance of the node count every node is reached: the focus gets a DOI of 0 and
		// the others -1 or lower, so NodeColorAction colours them by their type.
		ActionList draw = new ActionList();
		draw.add(new GraphDistanceFilter("graph", graph.getNodeCount()));
		draw.add(new NodeColorAction("graph.nodes", vis));
		draw.add(new ColorAction("graph.nodes", VisualItem.TEXTCOLOR, ColorLib.gray(0)));
		draw.add(new ColorAction("graph.edges", VisualItem.STROKECOLOR, ColorLib.gray(150)));
		vis.putAction("draw", draw);

		ActionList layout = new ActionList(Activity.INFINITY);
		layout.add(new ForceDirectedLayout("graph"));
		layout.add(new RepaintAction());
		vis.putAction("layout", layout);

		for (int i = 0; i < graph.getNodeCount(); i++) {
			if (graph.getNode(i).getString("URI").equals(summary.getFirst().getIRI()))
				vis.getGroup(Visualization.FOCUS_ITEMS).setTuple(
						vis.getVisualItem("graph.nodes", graph.getNode(i)));
		}

		Display display = new Display(vis);
		display.setSize(800, 600);
		// The layout gathers the nodes around the origin: put it in the middle.
		display.pan(400, 300);
		display.addControlListener(new DragControl());
		display.addControlListener(new PanControl());
		display.addControlListener(new ZoomControl());
		display.addControlListener(new FocusControl(1, "draw"));

		vis.run("draw");
		vis.run("layout");
		return display;
	}

}
