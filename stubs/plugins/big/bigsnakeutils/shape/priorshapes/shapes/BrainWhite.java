// Stand-in for the bigsnakeutils BrainWhite prior shape (see PriorShape).
package plugins.big.bigsnakeutils.shape.priorshapes.shapes;

public class BrainWhite extends PriorShape
{
	public BrainWhite()
	{
		super(10);
	}
}
