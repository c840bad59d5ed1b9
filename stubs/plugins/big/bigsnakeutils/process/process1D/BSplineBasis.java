// Stand-in for the bigsnakeutils B-spline basis: only the basis types that the panel names.
package plugins.big.bigsnakeutils.process.process1D;

public class BSplineBasis
{
	public enum BSplineBasisType
	{
		QUADRATICBSPLINE, CUBICBSPLINE, ESPLINE3, DESLAURIERSDUBUC, GDESLAURIERSDUBUC, GDESLAURIERSDUBUC2
	}
}
