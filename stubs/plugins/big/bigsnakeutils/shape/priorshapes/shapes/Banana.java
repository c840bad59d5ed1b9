// Stand-in for the bigsnakeutils Banana prior shape (see PriorShape).
package plugins.big.bigsnakeutils.shape.priorshapes.shapes;

public class Banana extends PriorShape
{
	public Banana()
	{
		super(6);
	}
}
