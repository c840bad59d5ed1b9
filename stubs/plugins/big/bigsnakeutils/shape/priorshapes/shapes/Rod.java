// Stand-in for the bigsnakeutils Rod prior shape (see PriorShape).
package plugins.big.bigsnakeutils.shape.priorshapes.shapes;

public class Rod extends PriorShape
{
	public Rod()
	{
		super(4);
	}
}
