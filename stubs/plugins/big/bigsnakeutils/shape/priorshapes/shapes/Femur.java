// Stand-in for the bigsnakeutils Femur prior shape (see PriorShape).
package plugins.big.bigsnakeutils.shape.priorshapes.shapes;

public class Femur extends PriorShape
{
	public Femur()
	{
		super(8);
	}
}
