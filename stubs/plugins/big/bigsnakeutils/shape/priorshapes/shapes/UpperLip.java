// Stand-in for the bigsnakeutils UpperLip prior shape (see PriorShape).
package plugins.big.bigsnakeutils.shape.priorshapes.shapes;

public class UpperLip extends PriorShape
{
	public UpperLip()
	{
		super(6);
	}
}
