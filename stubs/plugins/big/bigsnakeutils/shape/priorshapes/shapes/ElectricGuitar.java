// Stand-in for the bigsnakeutils ElectricGuitar prior shape (see PriorShape).
package plugins.big.bigsnakeutils.shape.priorshapes.shapes;

public class ElectricGuitar extends PriorShape
{
	public ElectricGuitar()
	{
		super(14);
	}
}
