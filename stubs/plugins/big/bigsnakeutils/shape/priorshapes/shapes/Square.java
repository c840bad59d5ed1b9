// Stand-in for the bigsnakeutils Square prior shape (see PriorShape).
package plugins.big.bigsnakeutils.shape.priorshapes.shapes;

public class Square extends PriorShape
{
	public Square()
	{
		super(4);
	}
}
