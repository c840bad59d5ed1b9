// Stand-in for the bigsnakeutils custom prior shape: the nodes read from a file.
package plugins.big.bigsnakeutils.shape.priorshapes.shapes;

import java.awt.geom.Point2D;

public class Custom
{
	private final Point2D.Double[] nodes_;

	public Custom(Point2D.Double[] nodes)
	{
		nodes_ = nodes;
	}

	public int getMinNumberNodes()
	{
		return nodes_.length;
	}
}
