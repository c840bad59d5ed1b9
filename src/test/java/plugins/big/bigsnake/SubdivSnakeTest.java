/*
 * Each test gets a fresh snake and window from start, then reaches private fields by reflection,
 * so the string names must match the declared fields exactly. Changes go through invokeAndWait, so
 * every assertion sees Swing after it has handled the change. Most checks compare panel() with
 * snake(), two strings built in the same order. Selecting Custom is the exception: its file dialog
 * keeps the event thread's call busy until answered, so chooseCustom posts the choice and polls
 * for the dialog.
 */
package plugins.big.bigsnake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JSpinner;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import plugins.big.bigsnake.gui.SnakeSettingsPaneSD;
import plugins.big.bigsnake.snake.ESnakeEnergyTypeSD;
import plugins.big.bigsnake.snake.ESnakeParametersSD;
import plugins.big.bigsnake.snake.ESnakePriorShapeTypeSD;
import plugins.big.bigsnake.snake.ESnakeTargetTypeSD;
import plugins.big.bigsnake.snake.MultiresolutionTypeSD;
import plugins.big.bigsnakeutils.process.process1D.BSplineBasis.BSplineBasisType;

/**
 * Starts the plug-in as the Icy stand-in does, drives the panel's own widgets on the event
 * dispatch thread and checks the widgets and the snake's parameters.
 */
public class SubdivSnakeTest
{
	/**
	 * Like Runnable but allowed to throw, so the helpers, which declare Exception, fit in one
	 * array of changes.
	 */
	private interface Action
	{
		void run() throws Exception;
	}

	/** The panel's initial choices, with beta 0, as the snake holds them. */
	private static final String INITIAL = "DARK 3 3 2 REGION 0.0 NONE 0.0 500 false ESPLINE3 MANUAL";
	/**
	 * A fresh temporary directory per test for the XML files that file() writes; JUnit deletes it
	 * after each test.
	 */
	@Rule
	public TemporaryFolder folder_ = new TemporaryFolder();
	private SubdivSnake snake_;
	/**
	 * Read from the snake's own settingsPane_, so it is the very panel the snake reloads from.
	 */
	private SnakeSettingsPaneSD pane_;

	/**
	 * run() builds and shows Swing components, so it goes through the event thread, and
	 * settingsPane_ is read only after invokeAndWait returns, once run() has set it.
	 */
	@Before
	public void start() throws Exception
	{
		snake_ = new SubdivSnake();
		onEdt(() -> snake_.run());
		pane_ = (SnakeSettingsPaneSD)field(snake_, "settingsPane_");
	}

	@After
	public void close() throws Exception
	{
		onEdt(() -> SwingUtilities.getWindowAncestor(pane_).dispose());
	}

	private static Object field(Object owner, String name) throws Exception
	{
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	private JComponent widget(String name) throws Exception
	{
		return (JComponent)field(pane_, name);
	}

	/**
	 * invokeAndWait blocks until the action has run and rethrows its failure wrapped in
	 * InvocationTargetException, so an assertion inside it still fails the test.
	 */
	private static void onEdt(Runnable action) throws Exception
	{
		SwingUtilities.invokeAndWait(action);
	}

	private void select(String comboBox, int index) throws Exception
	{
		JComboBox<?> widget = (JComboBox<?>)widget(comboBox);
		onEdt(() -> widget.setSelectedIndex(index));
	}

	private void spin(String spinner, Object value) throws Exception
	{
		JSpinner widget = (JSpinner)widget(spinner);
		onEdt(() -> widget.setValue(value));
	}

	/**
	 * doClick toggles the box and fires its listeners like a real click, so two calls restore the
	 * first state.
	 */
	private void click(String checkBox) throws Exception
	{
		JCheckBox widget = (JCheckBox)widget(checkBox);
		onEdt(() -> widget.doClick());
	}

	private boolean enabled(String name) throws Exception
	{
		return widget(name).isEnabled();
	}

	/**
	 * Joins the twelve values in constructor order with single spaces, so one string comparison
	 * checks a whole set; doubles print with a decimal point, as 0.0.
	 */
	private static String describe(ESnakeParametersSD p)
	{
		return p.getDetectType() + " " + p.getM() + " " + p.getSubdivisionLevel() + " " + p.getMScalingFactor() + " " + p.getEnergyType() + " " + p.getAlpha() + " " + p.getPriorShapeType() + " " + p.getBeta() + " " + p.getMaxLife() + " " + p.isImmortal() + " " + p.getBasisFunctionType() + " " + p.getMultiresolutionType();
	}

	private String snake() throws Exception
	{
		// Reads the private snakeParameters_ each time, since every reload replaces that object
		// rather than changing it.
		return describe((ESnakeParametersSD)field(snake_, "snakeParameters_"));
	}

	/**
	 * Same order as describe, with the panel's max iterations where the snake holds maxLife, so
	 * equal strings mean the snake took every value the panel shows.
	 */
	private String panel()
	{
		return pane_.getTargetBrightness() + " " + pane_.getNumControlPoints() + " " + pane_.getNumSubdivLevel() + " " + pane_.getMScalingFactor() + " " + pane_.getEnergyType() + " " + pane_.getAlpha() + " " + pane_.getPriorShapeType() + " " + pane_.getBeta() + " " + pane_.getMaxIterations() + " " + pane_.isImmortal() + " " + pane_.getBasisFunctionType() + " " + pane_.getMultiresolutionType();
	}

	/**
	 * Selects Custom, answers the file dialog with the file, or cancels it when the file is null,
	 * and returns what was announced meanwhile.
	 */
	private String chooseCustom(File file) throws Exception
	{
		PrintStream standardError = System.err;
		ByteArrayOutputStream announced = new ByteArrayOutputStream();
		// Standard error is swapped for a buffer because AnnounceFrame prints its message there;
		// autoflush puts each line in the buffer at once.
		System.setErr(new PrintStream(announced, true));
		try
		{
			JComboBox<?> priorShapeComboBox = (JComboBox<?>)widget("priorShapeComboBox_");
			// Index 15 selects CUSTOM; invokeLater, not invokeAndWait, because the file dialog
			// that follows keeps this call busy until answered.
			SwingUtilities.invokeLater(() -> priorShapeComboBox.setSelectedIndex(15));
			AtomicReference<JFileChooser> chooser = new AtomicReference<JFileChooser>();
			// Polls up to 200 times at 50 ms, about ten seconds, for a showing dialog whose first
			// content component is a JFileChooser, searching on the event thread.
			for (int i = 0; i < 200 && chooser.get() == null; i++)
			{
				Thread.sleep(50);
				onEdt(() -> {
					for (Window window : Window.getWindows())
						if (window.isShowing() && window instanceof JDialog && ((JDialog)window).getContentPane().getComponent(0) instanceof JFileChooser)
							chooser.set((JFileChooser)((JDialog)window).getContentPane().getComponent(0));
				});
			}
			assertNotNull("no file dialog", chooser.get());
			onEdt(() -> {
				if (file == null)
					chooser.get().cancelSelection();
				else
				{
					chooser.get().setSelectedFile(file);
					chooser.get().approveSelection();
				}
			});
			// An empty invokeAndWait returns only after the events queued before it, so the panel
			// has reacted to the closed dialog before standard error is restored.
			onEdt(() -> {});
		}
		finally
		{
			System.setErr(standardError);
		}
		return announced.toString();
	}

	private File file(String name, String content) throws Exception
	{
		File file = folder_.newFile(name);
		Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	@Test
	public void startShowsInitialChoicesAndTheSnakeHoldsThem() throws Exception
	{
		assertTrue(widget("targetBrightnessComboBox_").isShowing());
		assertEquals(INITIAL, panel());
		assertEquals(panel(), snake());
		// REGION is not MIXTURE, so alpha starts disabled; ESPLINE3, index 2, is past the two
		// bases that enable mScaling.
		assertFalse(enabled("alphaSpinner_"));
		assertTrue(enabled("maxIterationsSpinner_"));
		assertFalse(enabled("mScalingSpinner_"));
		assertTrue(enabled("numControlPointsSpinner_") && enabled("numSubdivLevelSpinner_"));
		// Beta reads as 0 before any parameters are pushed into a panel.
		onEdt(() -> assertEquals(0.0, new SnakeSettingsPaneSD("Subdivision snake", snake_).getBeta(), 0));
	}

	@Test
	public void everyWidgetChangeReloadsTheSnake() throws Exception
	{
		// Order matters: alpha is spun after MIXTURE and mScaling after QUADRATICBSPLINE, while
		// each spinner is enabled, and the 7 control points are later overridden by ROD.
		Action[] changes = {
			() -> select("targetBrightnessComboBox_", 1),
			() -> spin("numControlPointsSpinner_", 7),
			() -> select("energyTypeComboBox_", 2),
			() -> spin("alphaSpinner_", 0.4),
			() -> select("priorShapeComboBox_", 1),
			() -> spin("maxIterationsSpinner_", 200),
			() -> click("immortalCheckbox_"),
			() -> spin("numSubdivLevelSpinner_", 5),
			() -> select("basisFunctionComboBox_", 0),
			() -> spin("mScalingSpinner_", 3),
			() -> select("multiresolutionComboBox_", 1) };
		for (Action change : changes)
		{
			change.run();
			assertEquals(panel(), snake());
		}
		// Traced: ROD sets 4 points over the 7, QUADRATICBSPLINE (mask 0) keeps level 5, and beta
		// stays 0.0 because its spinner is never touched.
		assertEquals("BRIGHT 4 5 3 MIXTURE 0.4 ROD 0.0 200 true QUADRATICBSPLINE AUTOMATIC", snake());
	}

	@Test
	public void alphaIsEnabledForMixtureOnly() throws Exception
	{
		boolean[] expected = { false, true, false };
		// CONTOUR, MIXTURE, REGION, so alpha is seen switching both on and off.
		int[] energies = { 0, 2, 1 };
		for (int i = 0; i < energies.length; i++)
		{
			select("energyTypeComboBox_", energies[i]);
			assertEquals(expected[i], enabled("alphaSpinner_"));
			assertEquals(ESnakeEnergyTypeSD.values()[energies[i]], pane_.getEnergyType());
		}
	}

	@Test
	public void priorShapeEnablesBetaAndSetsItsNodeCount() throws Exception
	{
		// The control points after each choice: Circle (5) leaves Brain white's 10.
		int[] counts = { 3, 4, 6, 7, 10, 10, 9, 12, 14, 8, 11, 13, 5, 4, 6 };
		for (int index = 1; index < counts.length; index++)
		{
			select("priorShapeComboBox_", index);
			assertTrue(enabled("betaSpinner_"));
			assertEquals(counts[index], (int)pane_.getNumControlPoints());
			assertEquals(ESnakePriorShapeTypeSD.values()[index], pane_.getPriorShapeType());
			assertEquals(panel(), snake());
		}
		select("priorShapeComboBox_", 0);
		assertFalse(enabled("betaSpinner_"));
		// 6 is the count index 14 left, so choosing NONE keeps the current count.
		assertEquals(6, (int)pane_.getNumControlPoints());
		assertEquals(panel(), snake());
	}

	@Test
	public void customPriorShapeTakesTheNodesOfTheFile() throws Exception
	{
		// Five nodes, one with a decimal y, so both the control points and getMinNumberNodes
		// should read 5.
		chooseCustom(file("shape.xml", "<prior_shape><node x=\"1\" y=\"2\"/><node x=\"5\" y=\"2\"/><node x=\"5\" y=\"7.5\"/><node x=\"3\" y=\"9\"/><node x=\"1\" y=\"7\"/></prior_shape>"));
		assertEquals(ESnakePriorShapeTypeSD.CUSTOM, pane_.getPriorShapeType());
		assertTrue(enabled("betaSpinner_"));
		assertEquals(5, (int)pane_.getNumControlPoints());
		assertEquals(5, pane_.getCustomPriorShape().getMinNumberNodes());
		assertEquals(panel(), snake());
	}

	@Test
	public void cancelledOrUnreadableCustomFileFallsBackToNone() throws Exception
	{
		// Cancel, a file that fails to parse and a prior_shape with no node element;
		// IOXMLSD.loadPriorShapeFromXML returns null for the first and throws for the other two.
		File[] answers = { null, file("text.xml", "not xml"), file("empty.xml", "<prior_shape/>") };
		for (File answer : answers)
		{
			assertTrue(chooseCustom(answer).contains("File not loaded."));
			assertEquals(ESnakePriorShapeTypeSD.NONE, pane_.getPriorShapeType());
			assertFalse(enabled("betaSpinner_"));
			assertEquals(panel(), snake());
		}
	}

	@Test
	public void immortalTogglesMaxIterations() throws Exception
	{
		click("immortalCheckbox_");
		assertFalse(enabled("maxIterationsSpinner_"));
		assertTrue(pane_.isImmortal());
		assertEquals(panel(), snake());
		click("immortalCheckbox_");
		assertTrue(enabled("maxIterationsSpinner_"));
		assertEquals(INITIAL, snake());
	}

	@Test
	public void maskEnablesSpinnersAndFixesPointsAndLevels() throws Exception
	{
		for (int mask = 0; mask < 6; mask++)
		{
			// Reset before each choice so the 4 and 6 forced by masks 4 and 5 cannot carry over
			// into the next check.
			spin("numControlPointsSpinner_", 8);
			spin("numSubdivLevelSpinner_", 2);
			select("basisFunctionComboBox_", mask);
			assertEquals(mask < 2, enabled("mScalingSpinner_"));
			assertEquals(mask < 4, enabled("numControlPointsSpinner_"));
			assertEquals(mask < 4, enabled("numSubdivLevelSpinner_"));
			// GDESLAURIERSDUBUC and GDESLAURIERSDUBUC2 lock points and levels at 4 and 6; only the
			// first two bases enable mScaling.
			assertEquals(mask < 4 ? "8 2" : "4 6", pane_.getNumControlPoints() + " " + pane_.getNumSubdivLevel());
			assertEquals(BSplineBasisType.values()[mask], pane_.getBasisFunctionType());
			assertEquals(panel(), snake());
		}
	}

	@Test
	public void setSnakeParametersFillsTheWidgetsAndItsRulesWin() throws Exception
	{
		// M 10 ends as 6, BANANA's node count; immortal true disables max iterations while MIXTURE
		// and CUBICBSPLINE enable alpha and mScaling.
		onEdt(() -> pane_.setSnakeParameters(new ESnakeParametersSD(ESnakeTargetTypeSD.BRIGHT, 10, 5, 4, ESnakeEnergyTypeSD.MIXTURE, 0.5, ESnakePriorShapeTypeSD.BANANA, 0.3, 100, true, BSplineBasisType.CUBICBSPLINE, MultiresolutionTypeSD.AUTOMATIC)));
		assertEquals("BRIGHT 6 5 4 MIXTURE 0.5 BANANA 0.3 100 true CUBICBSPLINE AUTOMATIC", snake());
		assertEquals(panel(), snake());
		assertTrue(enabled("alphaSpinner_") && enabled("betaSpinner_") && enabled("mScalingSpinner_"));
		assertFalse(enabled("maxIterationsSpinner_"));
		// GDESLAURIERSDUBUC2 forces 4 points and 6 levels over 10 and 5; alpha and beta keep 0.5
		// and 0.3 although CONTOUR and NONE disable their spinners.
		onEdt(() -> pane_.setSnakeParameters(new ESnakeParametersSD(ESnakeTargetTypeSD.DARK, 10, 5, 4, ESnakeEnergyTypeSD.CONTOUR, 0.5, ESnakePriorShapeTypeSD.NONE, 0.3, 100, false, BSplineBasisType.GDESLAURIERSDUBUC2, MultiresolutionTypeSD.MANUAL)));
		assertEquals("DARK 4 6 4 CONTOUR 0.5 NONE 0.3 100 false GDESLAURIERSDUBUC2 MANUAL", snake());
		assertEquals(panel(), snake());
		assertFalse(enabled("alphaSpinner_") || enabled("betaSpinner_") || enabled("mScalingSpinner_") || enabled("numControlPointsSpinner_"));
	}

	@Test
	public void setNumSubdivLevelSpinnerReloadsTheSnake() throws Exception
	{
		onEdt(() -> pane_.setNumSubdivLevelSpinner(7));
		assertEquals(7, (int)pane_.getNumSubdivLevel());
		assertEquals(panel(), snake());
	}
}
