// Stand-in for the bigsnakeutils Boomerang prior shape (see PriorShape).
package plugins.big.bigsnakeutils.shape.priorshapes.shapes;

public class Boomerang extends PriorShape
{
	public Boomerang()
	{
		super(7);
	}
}
