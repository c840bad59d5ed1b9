// Stand-in for the bigsnakeutils MouseOrgan prior shape (see PriorShape).
package plugins.big.bigsnakeutils.shape.priorshapes.shapes;

public class MouseOrgan extends PriorShape
{
	public MouseOrgan()
	{
		super(13);
	}
}
