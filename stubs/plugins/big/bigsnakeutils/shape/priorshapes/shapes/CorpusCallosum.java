// Stand-in for the bigsnakeutils CorpusCallosum prior shape (see PriorShape).
package plugins.big.bigsnakeutils.shape.priorshapes.shapes;

public class CorpusCallosum extends PriorShape
{
	public CorpusCallosum()
	{
		super(9);
	}
}
