// Stand-in for the bigsnakeutils Fly prior shape (see PriorShape).
package plugins.big.bigsnakeutils.shape.priorshapes.shapes;

public class Fly extends PriorShape
{
	public Fly()
	{
		super(11);
	}
}
