// Stand-in for the bigsnakeutils prior shapes: each named shape gives only its node count.
package plugins.big.bigsnakeutils.shape.priorshapes.shapes;

public abstract class PriorShape
{
	private final int minNumberNodes_;

	protected PriorShape(int minNumberNodes)
	{
		minNumberNodes_ = minNumberNodes;
	}

	public int getMinNumberNodes()
	{
		return minNumberNodes_;
	}
}
