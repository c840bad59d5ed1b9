// Stand-in for the bigsnakeutils Cross prior shape (see PriorShape).
package plugins.big.bigsnakeutils.shape.priorshapes.shapes;

public class Cross extends PriorShape
{
	public Cross()
	{
		super(12);
	}
}
