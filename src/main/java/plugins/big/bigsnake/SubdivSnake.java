package plugins.big.bigsnake;

import javax.swing.JFrame;

import plugins.big.bigsnake.gui.SnakeSettingsPaneSD;
import plugins.big.bigsnake.snake.ESnakeEnergyTypeSD;
import plugins.big.bigsnake.snake.ESnakeParametersSD;
import plugins.big.bigsnake.snake.ESnakePriorShapeTypeSD;
import plugins.big.bigsnake.snake.ESnakeTargetTypeSD;
import plugins.big.bigsnake.snake.MultiresolutionTypeSD;
import plugins.big.bigsnakeutils.process.process1D.BSplineBasis;

/**
 * The subdivision snake plug-in that Icy runs. It shows its settings panel and takes the snake's
 * parameters from it on every change.
 */
public class SubdivSnake
{
	private SnakeSettingsPaneSD settingsPane_ = null;
	/** Starts at the panel's own initial values, with beta 0. */
	private ESnakeParametersSD snakeParameters_ = new ESnakeParametersSD(ESnakeTargetTypeSD.DARK, 3, 3, 2, ESnakeEnergyTypeSD.REGION, 0, ESnakePriorShapeTypeSD.NONE, 0, 500, false, BSplineBasis.BSplineBasisType.ESPLINE3, MultiresolutionTypeSD.MANUAL);

	/**
	 * Builds the settings panel, pushes the snake's parameters into it and shows it in a window.
	 */
	public void run()
	{
		settingsPane_ = new SnakeSettingsPaneSD("Subdivision snake", this);
		settingsPane_.setSnakeParameters(snakeParameters_);
		JFrame frame = new JFrame("SubdivSnake");
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.add(settingsPane_);
		frame.pack();
		frame.setVisible(true);
	}

	public void loadSnakeParametersFromInterface()
	{
		snakeParameters_ = new ESnakeParametersSD(settingsPane_.getTargetBrightness(), settingsPane_.getNumControlPoints(), settingsPane_.getNumSubdivLevel(), settingsPane_.getMScalingFactor(), settingsPane_.getEnergyType(), settingsPane_.getAlpha(), settingsPane_.getPriorShapeType(), settingsPane_.getBeta(), settingsPane_.getMaxIterations(), settingsPane_.isImmortal(), settingsPane_.getBasisFunctionType(), settingsPane_.getMultiresolutionType());
	}
}
