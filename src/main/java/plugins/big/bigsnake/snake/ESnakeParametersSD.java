/*
 * Carries one complete, immutable set of snake settings: every field is final and set once by the
 * constructor, so taking new values from the panel means building a new object. Nothing is checked
 * or clamped here, so ranges and the rules tying control points, subdivision levels and basis
 * together belong to whoever builds the object.
 */
package plugins.big.bigsnake.snake;

import plugins.big.bigsnakeutils.process.process1D.BSplineBasis;

/**
 * The parameters of a subdivision snake, as the settings panel reads and sets them.
 */
public class ESnakeParametersSD
{
	private final ESnakeTargetTypeSD detectType_;
	/**
	 * Number of control points, as the panel's getNumControlPoints supplies it.
	 */
	private final int M_;
	private final int subdivisionLevel_;
	private final int mScalingFactor_;
	private final ESnakeEnergyTypeSD energyType_;
	private final double alpha_;
	private final ESnakePriorShapeTypeSD priorShapeType_;
	private final double beta_;
	/**
	 * Takes the panel's maximum-iterations value; the tests expect the panel to disable that
	 * spinner while immortal_ is true.
	 */
	private final int maxLife_;
	private final boolean immortal_;
	private final BSplineBasis.BSplineBasisType basisFunctionType_;
	private final MultiresolutionTypeSD multiresolutionType_;

	/**
	 * Twelve positional arguments in this order, and SubdivSnake and the tests rely on it; several
	 * are ints, so swapping two of them still compiles.
	 */
	public ESnakeParametersSD(ESnakeTargetTypeSD detectType, int M, int subdivisionLevel, int mScalingFactor, ESnakeEnergyTypeSD energyType, double alpha, ESnakePriorShapeTypeSD priorShapeType, double beta, int maxLife, boolean immortal, BSplineBasis.BSplineBasisType basisFunctionType, MultiresolutionTypeSD multiresolutionType)
	{
		detectType_ = detectType;
		M_ = M;
		subdivisionLevel_ = subdivisionLevel;
		mScalingFactor_ = mScalingFactor;
		energyType_ = energyType;
		alpha_ = alpha;
		priorShapeType_ = priorShapeType;
		beta_ = beta;
		maxLife_ = maxLife;
		immortal_ = immortal;
		basisFunctionType_ = basisFunctionType;
		multiresolutionType_ = multiresolutionType;
	}
	public ESnakeTargetTypeSD getDetectType()
	{
		return detectType_;
	}
	public int getM()
	{
		return M_;
	}
	public int getSubdivisionLevel()
	{
		return subdivisionLevel_;
	}
	public int getMScalingFactor()
	{
		return mScalingFactor_;
	}
	public ESnakeEnergyTypeSD getEnergyType()
	{
		return energyType_;
	}
	public double getAlpha()
	{
		return alpha_;
	}
	public ESnakePriorShapeTypeSD getPriorShapeType()
	{
		return priorShapeType_;
	}
	public double getBeta()
	{
		return beta_;
	}
	public int getMaxLife()
	{
		return maxLife_;
	}
	public boolean isImmortal()
	{
		return immortal_;
	}
	public BSplineBasis.BSplineBasisType getBasisFunctionType()
	{
		return basisFunctionType_;
	}
	public MultiresolutionTypeSD getMultiresolutionType()
	{
		return multiresolutionType_;
	}
}
