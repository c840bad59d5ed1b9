// Stand-in for the bigsnakeutils Semicircle prior shape (see PriorShape).
package plugins.big.bigsnakeutils.shape.priorshapes.shapes;

public class Semicircle extends PriorShape
{
	public Semicircle()
	{
		super(5);
	}
}
