/*
 * Builds a collapsible Swing panel of snake settings and connects it to a SubdivSnake. The
 * settings are target brightness, control points, energy and alpha, prior shape, iteration limit,
 * subdivision mask, levels, refinement and multiresolution. The constructor lays out label and
 * control pairs on a GridBagLayout, gives each control its range and default, and registers this
 * object as ItemListener and ChangeListener only at the very end. After that, every relevant edit
 * calls bigSnake_.loadSnakeParametersFromInterface(), and the typed getters turn combo indices and
 * spinner values into enums and numbers for callers. setSnakeParameters writes a stored parameter
 * set back into the controls; since the listeners are live by then, each control that changes
 * fires its own handler and reload. Some controls gate others: energy type enables alpha, the
 * Immortal box disables max iterations, and the mask choice enables or pins the control-point,
 * level and refinement spinners.
 */
package plugins.big.bigsnake.gui;

import icy.gui.frame.progress.AnnounceFrame;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import plugins.big.bigsnake.SubdivSnake;
import plugins.big.bigsnake.io.IOXMLSD;
import plugins.big.bigsnake.snake.ESnakeEnergyTypeSD;
import plugins.big.bigsnake.snake.ESnakeParametersSD;
import plugins.big.bigsnake.snake.ESnakePriorShapeTypeSD;
import plugins.big.bigsnake.snake.ESnakeTargetTypeSD;
import plugins.big.bigsnake.snake.MultiresolutionTypeSD;
import plugins.big.bigsnake.snake.ShapeSpaceTypeSD;
import plugins.big.bigsnakeutils.icy.gui.CollapsiblePanel;
import plugins.big.bigsnakeutils.icy.gui.DetailPanelMode;
import plugins.big.bigsnakeutils.process.process1D.BSplineBasis;
import plugins.big.bigsnakeutils.shape.priorshapes.shapes.Banana;
import plugins.big.bigsnakeutils.shape.priorshapes.shapes.Boomerang;
import plugins.big.bigsnakeutils.shape.priorshapes.shapes.BrainWhite;
import plugins.big.bigsnakeutils.shape.priorshapes.shapes.CorpusCallosum;
import plugins.big.bigsnakeutils.shape.priorshapes.shapes.Cross;
import plugins.big.bigsnakeutils.shape.priorshapes.shapes.Custom;
import plugins.big.bigsnakeutils.shape.priorshapes.shapes.ElectricGuitar;
import plugins.big.bigsnakeutils.shape.priorshapes.shapes.Femur;
import plugins.big.bigsnakeutils.shape.priorshapes.shapes.Fly;
import plugins.big.bigsnakeutils.shape.priorshapes.shapes.MouseOrgan;
import plugins.big.bigsnakeutils.shape.priorshapes.shapes.Rod;
import plugins.big.bigsnakeutils.shape.priorshapes.shapes.Semicircle;
import plugins.big.bigsnakeutils.shape.priorshapes.shapes.Square;
import plugins.big.bigsnakeutils.shape.priorshapes.shapes.UpperLip;

/**
 * Listens to its own controls: ChangeListener for the six spinners and ItemListener for the six
 * combo boxes and the checkbox. Each handler picks its branch by comparing the event source with
 * the fields by identity.
 */
public class SnakeSettingsPaneSD extends CollapsiblePanel implements ChangeListener, ItemListener {
	private static final long serialVersionUID = -2078162621447160540L;
	private final JComboBox targetBrightnessComboBox_ = new JComboBox();
	private final JSpinner numControlPointsSpinner_ = new JSpinner();
	private final JSpinner numSubdivLevelSpinner_ = new JSpinner();
	private final JSpinner mScalingSpinner_ = new JSpinner();
	private final JComboBox energyTypeComboBox_ = new JComboBox();
	private final JSpinner alphaSpinner_ = new JSpinner();
	private final JComboBox priorShapeComboBox_ = new JComboBox();
	/**
	 * Gets no model and no layout cell in the constructor, so it starts with no items and a
	 * selected index of -1, which getShapeSpaceType maps to null.
	 */
	private final JComboBox shapeSpaceComboBox_ = new JComboBox();
	/**
	 * Its enabled state follows the prior-shape selection in itemStateChanged: it is enabled for
	 * any shape except None.
	 */
	private final JSpinner betaSpinner_ = new JSpinner();
	private final JSpinner maxIterationsSpinner_ = new JSpinner();
	/**
	 * When checked, the max-iterations spinner is disabled; isImmortal reports this state
	 * directly.
	 */
	private final JCheckBox immortalCheckbox_ = new JCheckBox("Immortal");
	private final JComboBox basisFunctionComboBox_ = new JComboBox();
	private final JComboBox multiresolutionComboBox_ = new JComboBox();
	private final JLabel targetBrightnessLabel_ = new JLabel("Target brightness");
	private final JLabel numControlPointsLabel_ = new JLabel("Control points");
	private final JLabel numSubdivLevelLabel_ = new JLabel("Iterations");
	private final JLabel mScalingLabel_ = new JLabel("Refinement factor");
	private final JLabel energyTypeLabel_ = new JLabel("Energy type");
	private final JLabel alphaLabel_ = new JLabel("Alpha");
	private final JLabel priorShapeLabel_ = new JLabel("Prior shape");
	private final JLabel shapeSpaceLabel_ = new JLabel("Shape space");
	private final JLabel betaLabel_ = new JLabel("Beta");
	private final JLabel maxIterationsLabel_ = new JLabel("Max iterations");
	private final JLabel basisFunctionLabel_ = new JLabel("Mask");
	private final JLabel snakeParametersTitleLabel_ = new JLabel("Snake parameters");
	private final JLabel subdivisionParametersTitleLabel_ = new JLabel("Subdivision parameters");
	private final JLabel multiresolutionTitleLabel_ = new JLabel("Multiresolution");
	/**
	 * The order of each label array fixes what a selected index means. The index switches in the
	 * getters and in setSnakeParameters assume exactly this order, so adding or reordering entries
	 * means changing those switches in step.
	 */
	private final String[] energyTypeStrings_ = { "Contour", "Region", "Mixture" };
	private final String[] detectTypeStrings_ = { "Dark", "Bright"};
	/**
	 * Index 0 (None) disables beta and leaves the control-point count unchanged. Index 15 (Custom)
	 * is checked by number in itemStateChanged and starts the XML prior-shape load.
	 */
	private final String[] priorShapeStrings_ = { "None", "Rod", "Banana", "Boomerang", "Brain white", "Circle", "Corpus callosum", "Cross", "Electric guitar", "Femur", "Fly", "Mouse organ", "Semicircle", "Square", "Upper lip", "Custom"};
	private final String[] shapeSpaceStrings_ = { "Similarity", "Affine"};
	/**
	 * Indices 0 and 1 enable the refinement factor; indices 0 to 3 enable control points and
	 * subdivision iterations; indices 4 and 5 disable both and pin them to 4 and 6. For example,
	 * the default index 2 leaves refinement disabled but keeps control points and iterations
	 * enabled.
	 */
	private final String[] basisFunctionStrings_ = {  "Quadratic polynomial B-Spline", "Cubic polynomial B-Spline", "Ellipse-reproducing exponential B-Spline", "Deslauriers-Dubuc function", "Ellipse-reproducing Deslauriers-Dubuc function gamma=[0,0,2jPi/N0,2jPi/N0,-2jPi/N0,-2jPi/N0]", "Ellipse-reproducing Deslauriers-Dubuc function gamma=[0,0,2jPi/N0,-2jPi/N0]"};
	private final String[] multiresolutionStrings_ = { "Manual", "Automatic" };
	/**
	 * Receives every reload request from the handlers, so it must be non-null once any listener
	 * can fire; the constructor itself only stores it.
	 */
	private SubdivSnake bigSnake_ = null;
	/**
	 * Holds the last custom prior shape returned by a load; stays null until the Custom entry
	 * loads one, and becomes null if a load returns null. A load that throws leaves the previous
	 * value in place.
	 */
	private Custom customPriorShape_ = null;
	
	/**
	 * Builds the rows top to bottom. Column 0 holds right-aligned labels or left-aligned bold
	 * section titles, and column 1 holds the control, each wrapped in a one-column GridLayout
	 * panel so it fills its cell. All defaults are set before any listener is attached, so none of
	 * the setSelectedIndex or setValue calls here reach bigSnake_.
	 */
	public SnakeSettingsPaneSD(String title, SubdivSnake bigSnake) 
	{
		super(title);
		bigSnake_ = bigSnake;
		GridBagLayout gridBagLayout = new GridBagLayout();
		gridBagLayout.columnWidths = new int[] { 120, 150, 0};
		gridBagLayout.rowHeights = new int[] { 27, 28, 27, 28, 28, 28, 28, 23, 0};
		// Only column 1 has a nonzero weight, so widening the panel widens the controls rather
		// than the labels.
		gridBagLayout.columnWeights = new double[] { 0.0, 1.0, Double.MIN_VALUE };
		gridBagLayout.rowWeights = new double[] { 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE };
		setLayout(gridBagLayout);
		JPanel snakeParametersTitleLabelPanel = new JPanel();
		GridBagConstraints gbc_snakeParametersTitleLabelPanel = new GridBagConstraints();
		gbc_snakeParametersTitleLabelPanel.anchor = GridBagConstraints.WEST;
		gbc_snakeParametersTitleLabelPanel.insets = new Insets(0, 0, 5, 5);
		gbc_snakeParametersTitleLabelPanel.fill = GridBagConstraints.VERTICAL;
		gbc_snakeParametersTitleLabelPanel.gridx = 0;
		gbc_snakeParametersTitleLabelPanel.gridy = 0;
		// Added through the CollapsiblePanel overload that also takes a DetailPanelMode; every row
		// in this panel uses BASICS.
		this.add(snakeParametersTitleLabelPanel, gbc_snakeParametersTitleLabelPanel, DetailPanelMode.BASICS);
		snakeParametersTitleLabelPanel.setLayout(new GridLayout(0, 1, 0, 0));
		snakeParametersTitleLabelPanel.add(snakeParametersTitleLabel_);
		snakeParametersTitleLabel_.setFont(new Font("", Font.BOLD, 13));
		JPanel targetBrightnessLabelPanel = new JPanel();
		GridBagConstraints gbc_targetBrightnessLabelPanel = new GridBagConstraints();
		gbc_targetBrightnessLabelPanel.anchor = GridBagConstraints.EAST;
		gbc_targetBrightnessLabelPanel.insets = new Insets(0, 0, 5, 5);
		gbc_targetBrightnessLabelPanel.fill = GridBagConstraints.VERTICAL;
		gbc_targetBrightnessLabelPanel.gridx = 0;
		gbc_targetBrightnessLabelPanel.gridy = 1;
		this.add(targetBrightnessLabelPanel, gbc_targetBrightnessLabelPanel, DetailPanelMode.BASICS);
		targetBrightnessLabelPanel.setLayout(new GridLayout(0, 1, 0, 0));
		targetBrightnessLabelPanel.add(targetBrightnessLabel_);
		JPanel targetBrightnessComboBoxPanel = new JPanel();
		GridBagConstraints gbc_targetBrightnessComboBoxPanel = new GridBagConstraints();
		gbc_targetBrightnessComboBoxPanel.insets = new Insets(0, 0, 5, 0);
		gbc_targetBrightnessComboBoxPanel.fill = GridBagConstraints.BOTH;
		gbc_targetBrightnessComboBoxPanel.gridx = 1;
		gbc_targetBrightnessComboBoxPanel.gridy = 1;
		this.add(targetBrightnessComboBoxPanel, gbc_targetBrightnessComboBoxPanel, DetailPanelMode.BASICS);
		targetBrightnessComboBoxPanel.setLayout(new GridLayout(0, 1, 0, 0));
		targetBrightnessComboBoxPanel.add(targetBrightnessComboBox_);
		// Index 0 makes Dark the default target, matching DARK in getTargetBrightness.
		targetBrightnessComboBox_.setModel(new DefaultComboBoxModel(detectTypeStrings_));
		targetBrightnessComboBox_.setSelectedIndex(0);
		JPanel numControlPointsLabelPanel = new JPanel();
		GridBagConstraints gbc_numControlPointsLabelPanel = new GridBagConstraints();
		gbc_numControlPointsLabelPanel.anchor = GridBagConstraints.EAST;
		gbc_numControlPointsLabelPanel.insets = new Insets(0, 0, 5, 5);
		gbc_numControlPointsLabelPanel.fill = GridBagConstraints.VERTICAL;
		gbc_numControlPointsLabelPanel.gridx = 0;
		gbc_numControlPointsLabelPanel.gridy = 2;
		this.add(numControlPointsLabelPanel, gbc_numControlPointsLabelPanel, DetailPanelMode.BASICS);
		numControlPointsLabelPanel.setLayout(new GridLayout(0, 1, 0, 0));
		numControlPointsLabelPanel.add(numControlPointsLabel_);
		JPanel numControlPointsSpinnerPanel = new JPanel();
		GridBagConstraints gbc_numControlPointsSpinnerPanel = new GridBagConstraints();
		gbc_numControlPointsSpinnerPanel.insets = new Insets(0, 0, 5, 0);
		gbc_numControlPointsSpinnerPanel.fill = GridBagConstraints.BOTH;
		gbc_numControlPointsSpinnerPanel.gridx = 1;
		gbc_numControlPointsSpinnerPanel.gridy = 2;
		this.add(numControlPointsSpinnerPanel, gbc_numControlPointsSpinnerPanel, DetailPanelMode.BASICS);
		numControlPointsSpinnerPanel.setLayout(new GridLayout(0, 1, 0, 0));
		numControlPointsSpinnerPanel.add(numControlPointsSpinner_);
		// Control points range from 3 to 20 and start at 3; updateNumControlPointsSpinner and the
		// mask handler may later set other values from code.
		numControlPointsSpinner_.setModel(new SpinnerNumberModel(new Integer(3),
				new Integer(3), new Integer(20), new Integer(1)));
		JPanel energyTypeLabelPanel = new JPanel();
		GridBagConstraints gbc_energyTypeLabelPanel = new GridBagConstraints();
		gbc_energyTypeLabelPanel.anchor = GridBagConstraints.EAST;
		gbc_energyTypeLabelPanel.insets = new Insets(0, 0, 5, 5);
		gbc_energyTypeLabelPanel.fill = GridBagConstraints.VERTICAL;
		gbc_energyTypeLabelPanel.gridx = 0;
		gbc_energyTypeLabelPanel.gridy = 3;
		this.add(energyTypeLabelPanel, gbc_energyTypeLabelPanel, DetailPanelMode.BASICS);
		energyTypeLabelPanel.setLayout(new GridLayout(0, 1, 0, 0));
		energyTypeLabelPanel.add(energyTypeLabel_);
		JPanel energyTypeComboBoxPanel = new JPanel();
		GridBagConstraints gbc_energyTypeComboBoxPanel = new GridBagConstraints();
		gbc_energyTypeComboBoxPanel.insets = new Insets(0, 0, 5, 0);
		gbc_energyTypeComboBoxPanel.fill = GridBagConstraints.BOTH;
		gbc_energyTypeComboBoxPanel.gridx = 1;
		gbc_energyTypeComboBoxPanel.gridy = 3;
		this.add(energyTypeComboBoxPanel, gbc_energyTypeComboBoxPanel, DetailPanelMode.BASICS);
		energyTypeComboBoxPanel.setLayout(new GridLayout(0, 1, 0, 0));
		energyTypeComboBoxPanel.add(energyTypeComboBox_);
		energyTypeComboBox_.setModel(new DefaultComboBoxModel(energyTypeStrings_));
		// Index 1 makes Region the default energy, so the alpha check just below starts with alpha
		// disabled.
		energyTypeComboBox_.setSelectedIndex(1);
		JPanel alphaLabelPanel = new JPanel();
		GridBagConstraints gbc_alphaLabelPanel = new GridBagConstraints();
		gbc_alphaLabelPanel.anchor = GridBagConstraints.EAST;
		gbc_alphaLabelPanel.insets = new Insets(0, 0, 5, 5);
		gbc_alphaLabelPanel.fill = GridBagConstraints.VERTICAL;
		gbc_alphaLabelPanel.gridx = 0;
		gbc_alphaLabelPanel.gridy = 4;
		this.add(alphaLabelPanel, gbc_alphaLabelPanel, DetailPanelMode.BASICS);
		alphaLabelPanel.setLayout(new GridLayout(0, 1, 0, 0));
		alphaLabelPanel.add(alphaLabel_);
		JPanel alphaSpinnerPanel = new JPanel();
		GridBagConstraints gbc_alphaSpinnerPanel = new GridBagConstraints();
		gbc_alphaSpinnerPanel.insets = new Insets(0, 0, 5, 0);
		gbc_alphaSpinnerPanel.fill = GridBagConstraints.BOTH;
		gbc_alphaSpinnerPanel.gridx = 1;
		gbc_alphaSpinnerPanel.gridy = 4;
		this.add(alphaSpinnerPanel, gbc_alphaSpinnerPanel, DetailPanelMode.BASICS);
		alphaSpinnerPanel.setLayout(new GridLayout(0, 1, 0, 0));
		alphaSpinnerPanel.add(alphaSpinner_);
		alphaSpinner_.setModel(new SpinnerNumberModel(new Double(0), new Double(0),
				new Double(1), new Double(0.01)));
		// Alpha is enabled only for the Mixture energy (index 2); the energy-type handler repeats
		// this test so the enabled state follows the selection.
		alphaSpinner_.setEnabled(energyTypeComboBox_.getSelectedItem().toString().compareTo(energyTypeStrings_[2]) == 0);
		JPanel priorShapeLabelPanel = new JPanel();
		GridBagConstraints gbc_priorShapeLabelPanel = new GridBagConstraints();
		gbc_priorShapeLabelPanel.anchor = GridBagConstraints.EAST;
		gbc_priorShapeLabelPanel.insets = new Insets(0, 0, 5, 5);
		gbc_priorShapeLabelPanel.fill = GridBagConstraints.VERTICAL;
		gbc_priorShapeLabelPanel.gridx = 0;
		gbc_priorShapeLabelPanel.gridy = 5;
		this.add(priorShapeLabelPanel, gbc_priorShapeLabelPanel, DetailPanelMode.BASICS);
		priorShapeLabelPanel.setLayout(new GridLayout(0, 1, 0, 0));
		priorShapeLabelPanel.add(priorShapeLabel_);
		JPanel priorShapeComboBoxPanel = new JPanel();
		GridBagConstraints gbc_priorShapeComboBoxPanel = new GridBagConstraints();
		gbc_priorShapeComboBoxPanel.insets = new Insets(0, 0, 5, 0);
		gbc_priorShapeComboBoxPanel.fill = GridBagConstraints.BOTH;
		gbc_priorShapeComboBoxPanel.gridx = 1;
		gbc_priorShapeComboBoxPanel.gridy = 5;
		this.add(priorShapeComboBoxPanel, gbc_priorShapeComboBoxPanel, DetailPanelMode.BASICS);
		priorShapeComboBoxPanel.setLayout(new GridLayout(0, 1, 0, 0));
		priorShapeComboBoxPanel.add(priorShapeComboBox_);
		priorShapeComboBox_.setModel(new DefaultComboBoxModel(priorShapeStrings_));
		priorShapeComboBox_.setSelectedIndex(0);
		// Beta is not laid out, but its model holds Doubles from 0 up, as getBeta reads them.
		betaSpinner_.setModel(new SpinnerNumberModel(new Double(0), new Double(0),
				null, new Double(0.01)));
		JPanel maxIterationsLabelPanel = new JPanel();
		GridBagConstraints gbc_maxIterationsLabelPanel = new GridBagConstraints();
		gbc_maxIterationsLabelPanel.anchor = GridBagConstraints.EAST;
		gbc_maxIterationsLabelPanel.insets = new Insets(0, 0, 5, 5);
		gbc_maxIterationsLabelPanel.fill = GridBagConstraints.VERTICAL;
		gbc_maxIterationsLabelPanel.gridx = 0;
		gbc_maxIterationsLabelPanel.gridy = 6;
		this.add(maxIterationsLabelPanel, gbc_maxIterationsLabelPanel, DetailPanelMode.BASICS);
		maxIterationsLabelPanel.setLayout(new GridLayout(0, 1, 0, 0));
		maxIterationsLabelPanel.add(maxIterationsLabel_);
		JPanel maxIterationsSpinnerPanel = new JPanel();
		GridBagConstraints gbc_maxIterationsSpinnerPanel = new GridBagConstraints();
		gbc_maxIterationsSpinnerPanel.insets = new Insets(0, 0, 5, 0);
		gbc_maxIterationsSpinnerPanel.fill = GridBagConstraints.BOTH;
		gbc_maxIterationsSpinnerPanel.gridx = 1;
		gbc_maxIterationsSpinnerPanel.gridy = 6;
		this.add(maxIterationsSpinnerPanel, gbc_maxIterationsSpinnerPanel, DetailPanelMode.BASICS);
		maxIterationsSpinnerPanel.setLayout(new GridLayout(0, 1, 0, 0));
		maxIterationsSpinnerPanel.add(maxIterationsSpinner_);
		// Max iterations defaults to 500, with a lower bound of 0 and no upper bound (null
		// maximum).
		maxIterationsSpinner_.setModel(new SpinnerNumberModel(new Integer(500),
				new Integer(0), null, new Integer(1)));
		JPanel immortalCheckboxPanel = new JPanel();
		immortalCheckboxPanel.setBorder(null);
		GridBagConstraints gbc_immortalCheckboxPanel = new GridBagConstraints();
		gbc_immortalCheckboxPanel.fill = GridBagConstraints.BOTH;
		gbc_immortalCheckboxPanel.gridx = 1;
		gbc_immortalCheckboxPanel.gridy = 7;
		this.add(immortalCheckboxPanel, gbc_immortalCheckboxPanel, DetailPanelMode.BASICS);
		immortalCheckboxPanel.setLayout(new GridLayout(0, 1, 0, 0));
		immortalCheckbox_.setSelected(false);
		// Matches the enabled state to the unchecked Immortal box at start; the checkbox handler
		// repeats this on every toggle.
		maxIterationsSpinner_.setEnabled(!immortalCheckbox_.isSelected());
		immortalCheckboxPanel.add(immortalCheckbox_);
		JPanel subdivisionParametersTitleLabelPanel = new JPanel();
		GridBagConstraints gbc_subdivisionParametersTitleLabelPanel = new GridBagConstraints();
		gbc_subdivisionParametersTitleLabelPanel.anchor = GridBagConstraints.WEST;
		gbc_subdivisionParametersTitleLabelPanel.insets = new Insets(0, 0, 5, 5);
		gbc_subdivisionParametersTitleLabelPanel.fill = GridBagConstraints.VERTICAL;
		gbc_subdivisionParametersTitleLabelPanel.gridx = 0;
		gbc_subdivisionParametersTitleLabelPanel.gridy = 8;
		this.add(subdivisionParametersTitleLabelPanel, gbc_subdivisionParametersTitleLabelPanel, DetailPanelMode.BASICS);
		subdivisionParametersTitleLabelPanel.setLayout(new GridLayout(0, 1, 0, 0));
		subdivisionParametersTitleLabelPanel.add(subdivisionParametersTitleLabel_);	
		subdivisionParametersTitleLabel_.setFont(new Font("", Font.BOLD, 13));
		JPanel numSubdivLevelLabelPanel = new JPanel();
		GridBagConstraints gbc_numSubdivLevelLabelPanel = new GridBagConstraints();
		gbc_numSubdivLevelLabelPanel.anchor = GridBagConstraints.EAST;
		gbc_numSubdivLevelLabelPanel.insets = new Insets(0, 0, 5, 5);
		gbc_numSubdivLevelLabelPanel.fill = GridBagConstraints.VERTICAL;
		gbc_numSubdivLevelLabelPanel.gridx = 0;
		gbc_numSubdivLevelLabelPanel.gridy = 9;
		this.add(numSubdivLevelLabelPanel, gbc_numSubdivLevelLabelPanel, DetailPanelMode.BASICS);
		numSubdivLevelLabelPanel.setLayout(new GridLayout(0, 1, 0, 0));
		numSubdivLevelLabelPanel.add(numSubdivLevelLabel_);
		JPanel numSubdivLevelSpinnerPanel = new JPanel();
		GridBagConstraints gbc_numSubdivLevelSpinnerPanel = new GridBagConstraints();
		gbc_numSubdivLevelSpinnerPanel.insets = new Insets(0, 0, 5, 0);
		gbc_numSubdivLevelSpinnerPanel.fill = GridBagConstraints.BOTH;
		gbc_numSubdivLevelSpinnerPanel.gridx = 1;
		gbc_numSubdivLevelSpinnerPanel.gridy = 9;
		this.add(numSubdivLevelSpinnerPanel, gbc_numSubdivLevelSpinnerPanel, DetailPanelMode.BASICS);
		numSubdivLevelSpinnerPanel.setLayout(new GridLayout(0, 1, 0, 0));
		numSubdivLevelSpinnerPanel.add(numSubdivLevelSpinner_);
		// Subdivision iterations range from 0 to 10 and start at 3.
		numSubdivLevelSpinner_.setModel(new SpinnerNumberModel(new Integer(3),
				new Integer(0), new Integer(10), new Integer(1)));
		JPanel mScalingLabelPanel = new JPanel();
		GridBagConstraints gbc_mScalingLabelPanel = new GridBagConstraints();
		gbc_mScalingLabelPanel.anchor = GridBagConstraints.EAST;
		gbc_mScalingLabelPanel.insets = new Insets(0, 0, 5, 5);
		gbc_mScalingLabelPanel.fill = GridBagConstraints.VERTICAL;
		gbc_mScalingLabelPanel.gridx = 0;
		gbc_mScalingLabelPanel.gridy = 10;
		this.add(mScalingLabelPanel, gbc_mScalingLabelPanel, DetailPanelMode.BASICS);
		mScalingLabelPanel.setLayout(new GridLayout(0, 1, 0, 0));
		mScalingLabelPanel.add(mScalingLabel_);
		JPanel mScalingSpinnerPanel = new JPanel();
		GridBagConstraints gbc_mScalingSpinnerPanel = new GridBagConstraints();
		gbc_mScalingSpinnerPanel.insets = new Insets(0, 0, 5, 0);
		gbc_mScalingSpinnerPanel.fill = GridBagConstraints.BOTH;
		gbc_mScalingSpinnerPanel.gridx = 1;
		gbc_mScalingSpinnerPanel.gridy = 10;
		this.add(mScalingSpinnerPanel, gbc_mScalingSpinnerPanel, DetailPanelMode.BASICS);
		mScalingSpinnerPanel.setLayout(new GridLayout(0, 1, 0, 0));
		mScalingSpinnerPanel.add(mScalingSpinner_);
		// Refinement factor ranges from 2 to 10 and starts at 2.
		mScalingSpinner_.setModel(new SpinnerNumberModel(new Integer(2),
				new Integer(2), new Integer(10), new Integer(1)));
		JPanel basisFunctionLabelPanel = new JPanel();
		GridBagConstraints gbc_basisFunctionLabelPanel = new GridBagConstraints();
		gbc_basisFunctionLabelPanel.anchor = GridBagConstraints.EAST;
		gbc_basisFunctionLabelPanel.insets = new Insets(0, 0, 5, 5);
		gbc_basisFunctionLabelPanel.fill = GridBagConstraints.VERTICAL;
		gbc_basisFunctionLabelPanel.gridx = 0;
		gbc_basisFunctionLabelPanel.gridy = 11;
		this.add(basisFunctionLabelPanel, gbc_basisFunctionLabelPanel, DetailPanelMode.BASICS);
		basisFunctionLabelPanel.setLayout(new GridLayout(0, 1, 0, 0));
		basisFunctionLabelPanel.add(basisFunctionLabel_);
		JPanel basisFunctionComboBoxPanel = new JPanel();
		GridBagConstraints gbc_basisFunctionComboBoxPanel = new GridBagConstraints();
		gbc_basisFunctionComboBoxPanel.insets = new Insets(0, 0, 5, 0);
		gbc_basisFunctionComboBoxPanel.fill = GridBagConstraints.BOTH;
		gbc_basisFunctionComboBoxPanel.gridx = 1;
		gbc_basisFunctionComboBoxPanel.gridy = 11;
		this.add(basisFunctionComboBoxPanel, gbc_basisFunctionComboBoxPanel, DetailPanelMode.BASICS);
		basisFunctionComboBoxPanel.setLayout(new GridLayout(0, 1, 0, 0));
		basisFunctionComboBoxPanel.add(basisFunctionComboBox_);
		basisFunctionComboBox_.setModel(new DefaultComboBoxModel(basisFunctionStrings_));
		// The default mask is index 2, so the three enable checks below leave the refinement
		// factor disabled and the control-point and iteration spinners enabled.
		basisFunctionComboBox_.setSelectedIndex(2);
		// Comparing the selected label with the array entries works like comparing indices,
		// because the labels are all distinct. Refinement is enabled only for the two polynomial
		// B-splines.
		mScalingSpinner_.setEnabled(basisFunctionComboBox_.getSelectedItem().toString().compareTo(basisFunctionStrings_[0]) == 0 || basisFunctionComboBox_.getSelectedItem().toString().compareTo(basisFunctionStrings_[1]) == 0);
		numControlPointsSpinner_.setEnabled(basisFunctionComboBox_.getSelectedItem().toString().compareTo(basisFunctionStrings_[0]) == 0 || basisFunctionComboBox_.getSelectedItem().toString().compareTo(basisFunctionStrings_[1]) == 0 ||basisFunctionComboBox_.getSelectedItem().toString().compareTo(basisFunctionStrings_[2]) == 0 || basisFunctionComboBox_.getSelectedItem().toString().compareTo(basisFunctionStrings_[3]) == 0);
		numSubdivLevelSpinner_.setEnabled(basisFunctionComboBox_.getSelectedItem().toString().compareTo(basisFunctionStrings_[0]) == 0 || basisFunctionComboBox_.getSelectedItem().toString().compareTo(basisFunctionStrings_[1]) == 0 ||basisFunctionComboBox_.getSelectedItem().toString().compareTo(basisFunctionStrings_[2]) == 0 || basisFunctionComboBox_.getSelectedItem().toString().compareTo(basisFunctionStrings_[3]) == 0);
		// For the two ellipse-reproducing Deslauriers-Dubuc masks, both spinners are disabled and
		// pinned to 4 control points and 6 iterations; the mask handler runs the same block.
		if (basisFunctionComboBox_.getSelectedItem().toString().compareTo(basisFunctionStrings_[4]) == 0 || basisFunctionComboBox_.getSelectedItem().toString().compareTo(basisFunctionStrings_[5]) == 0 )
		{
			numControlPointsSpinner_.setValue(4);
			numSubdivLevelSpinner_.setValue(6);
		}
		JPanel multiresolutionTitleLabelPanel = new JPanel();
		GridBagConstraints gbc_multiresolutionTitleLabelPanel = new GridBagConstraints();
		gbc_multiresolutionTitleLabelPanel.anchor = GridBagConstraints.WEST;
		gbc_multiresolutionTitleLabelPanel.insets = new Insets(0, 0, 5, 5);
		gbc_multiresolutionTitleLabelPanel.fill = GridBagConstraints.VERTICAL;
		gbc_multiresolutionTitleLabelPanel.gridx = 0;
		gbc_multiresolutionTitleLabelPanel.gridy = 12;
		this.add(multiresolutionTitleLabelPanel, gbc_multiresolutionTitleLabelPanel, DetailPanelMode.BASICS);
		multiresolutionTitleLabelPanel.setLayout(new GridLayout(0, 1, 0, 0));
		multiresolutionTitleLabelPanel.add(multiresolutionTitleLabel_);	
		multiresolutionTitleLabel_.setFont(new Font("", Font.BOLD, 13));
		JPanel multiresolutionComboBoxPanel = new JPanel();
		GridBagConstraints gbc_multiresolutionComboBoxPanel = new GridBagConstraints();
		gbc_multiresolutionComboBoxPanel.insets = new Insets(0, 0, 5, 0);
		gbc_multiresolutionComboBoxPanel.fill = GridBagConstraints.BOTH;
		gbc_multiresolutionComboBoxPanel.gridx = 1;
		gbc_multiresolutionComboBoxPanel.gridy = 13;
		this.add(multiresolutionComboBoxPanel, gbc_multiresolutionComboBoxPanel, DetailPanelMode.BASICS);
		multiresolutionComboBoxPanel.setLayout(new GridLayout(0, 1, 0, 0));
		multiresolutionComboBoxPanel.add(multiresolutionComboBox_);
		multiresolutionComboBox_.setModel(new DefaultComboBoxModel(multiresolutionStrings_));
		// Multiresolution starts on Manual, which getMultiresolutionType maps to MANUAL.
		multiresolutionComboBox_.setSelectedIndex(0);
		// Runs after every row has been added, so the visibility pass for activeMode_ covers all
		// of them.
		setVisibility(activeMode_);
		// Listeners are attached last, so the defaults above send no events to this object, and
		// every control a handler touches already exists when it first runs.
		targetBrightnessComboBox_.addItemListener(this);
		numControlPointsSpinner_.addChangeListener(this);
		numSubdivLevelSpinner_.addChangeListener(this);
		mScalingSpinner_.addChangeListener(this);
		energyTypeComboBox_.addItemListener(this);
		alphaSpinner_.addChangeListener(this);
		priorShapeComboBox_.addItemListener(this);
		shapeSpaceComboBox_.addItemListener(this);
		betaSpinner_.addChangeListener(this);
		maxIterationsSpinner_.addChangeListener(this);
		immortalCheckbox_.addItemListener(this);
		basisFunctionComboBox_.addItemListener(this);
		multiresolutionComboBox_.addItemListener(this);
	}
	/**
	 * The cast holds because the alpha model was built from Double values.
	 */
	public Double getAlpha()
	{
		return (Double)alphaSpinner_.getValue();
	}
	public Double getBeta()
	{
		return (Double)betaSpinner_.getValue();
	}
	/**
	 * Returns null until a custom shape has been loaded, and also after a load that returned null.
	 */
	public Custom getCustomPriorShape()
	{
		return customPriorShape_;
	}
	/**
	 * Maps selected index 0, 1 or 2 to CONTOUR, REGION or MIXTURE, following energyTypeStrings_;
	 * any other index, such as -1 with nothing selected, gives null.
	 */
	public ESnakeEnergyTypeSD getEnergyType()
	{
		switch(energyTypeComboBox_.getSelectedIndex())
		{
		case 0:
			return ESnakeEnergyTypeSD.CONTOUR;
		case 1:
			return ESnakeEnergyTypeSD.REGION;
		case 2:
			return ESnakeEnergyTypeSD.MIXTURE;
		default:
			return null;
		}
	}
	/**
	 * The value is returned whether or not the Immortal box has disabled the spinner.
	 */
	public Integer getMaxIterations()
	{
		return (Integer)maxIterationsSpinner_.getValue();
	}
	/**
	 * The cast holds because the model and the code-set values (3, 4 and shape minimums) are
	 * Integers.
	 */
	public Integer getNumControlPoints()
	{
		return (Integer)numControlPointsSpinner_.getValue();
	}
	public Integer getNumSubdivLevel()
	{
		return (Integer)numSubdivLevelSpinner_.getValue();
	}
	/**
	 * The int is boxed to an Integer, matching the cast in getNumSubdivLevel. A different value
	 * fires stateChanged and a reload; an equal value fires nothing.
	 */
	public void setNumSubdivLevelSpinner(int level)
	{
		numSubdivLevelSpinner_.setValue(level);
	}
	public Integer getMScalingFactor()
	{
		return (Integer)mScalingSpinner_.getValue();
	}
	/**
	 * Index i corresponds to priorShapeStrings_[i]; for example, 5 (Circle) gives CIRCLE and 15
	 * (Custom) gives CUSTOM, and any index outside 0 to 15 gives null.
	 */
	public ESnakePriorShapeTypeSD getPriorShapeType()
	{
		switch(priorShapeComboBox_.getSelectedIndex())
		{
		case 0:
			return ESnakePriorShapeTypeSD.NONE;
		case 1:
			return ESnakePriorShapeTypeSD.ROD;
		case 2:
			return ESnakePriorShapeTypeSD.BANANA;
		case 3:
			return ESnakePriorShapeTypeSD.BOOMERANG;
		case 4:
			return ESnakePriorShapeTypeSD.BRAINWHITE;
		case 5:
			return ESnakePriorShapeTypeSD.CIRCLE;
		case 6:
			return ESnakePriorShapeTypeSD.CORPUSCALLOSUM;
		case 7:
			return ESnakePriorShapeTypeSD.CROSS;
		case 8:
			return ESnakePriorShapeTypeSD.ELECTRICGUITAR;
		case 9:
			return ESnakePriorShapeTypeSD.FEMUR;
		case 10:
			return ESnakePriorShapeTypeSD.FLY;
		case 11:
			return ESnakePriorShapeTypeSD.MOUSEORGAN;
		case 12:
			return ESnakePriorShapeTypeSD.SEMICIRCLE;
		case 13:
			return ESnakePriorShapeTypeSD.SQUARE;
		case 14:
			return ESnakePriorShapeTypeSD.UPPERLIP;
		case 15:
			return ESnakePriorShapeTypeSD.CUSTOM;
		default:
			return null;
		}
	}
	/**
	 * Only indices 0 and 1 map to a type; the index -1 of an empty box gives null.
	 */
	public ShapeSpaceTypeSD getShapeSpaceType()
	{
		switch(shapeSpaceComboBox_.getSelectedIndex())
		{
		case 0:
			return ShapeSpaceTypeSD.SIMILARITY;
		case 1:
			return ShapeSpaceTypeSD.AFFINE;
		default:
			return null;
		}
	}
	/**
	 * Follows basisFunctionStrings_ order; for example, the default index 2 gives ESPLINE3, and
	 * the two ellipse-reproducing Deslauriers-Dubuc entries give GDESLAURIERSDUBUC and
	 * GDESLAURIERSDUBUC2.
	 */
	public BSplineBasis.BSplineBasisType getBasisFunctionType()
	{
		switch(basisFunctionComboBox_.getSelectedIndex())
		{
		case 0:
			return BSplineBasis.BSplineBasisType.QUADRATICBSPLINE;
		case 1:
			return BSplineBasis.BSplineBasisType.CUBICBSPLINE;
		case 2:
			return BSplineBasis.BSplineBasisType.ESPLINE3;
		case 3:
			return BSplineBasis.BSplineBasisType.DESLAURIERSDUBUC;
	    case 4:
			return BSplineBasis.BSplineBasisType.GDESLAURIERSDUBUC;
	    case 5:
			return BSplineBasis.BSplineBasisType.GDESLAURIERSDUBUC2;
		default:
			return null;
		}
	}
	public MultiresolutionTypeSD getMultiresolutionType()
	{
		switch(multiresolutionComboBox_.getSelectedIndex())
		{
		case 0:
			return MultiresolutionTypeSD.MANUAL;
		case 1:
			return MultiresolutionTypeSD.AUTOMATIC;
		default:
			return null;
		}
	}
	/**
	 * Index 0 gives DARK and 1 gives BRIGHT, following detectTypeStrings_.
	 */
	public ESnakeTargetTypeSD getTargetBrightness()
	{
		switch(targetBrightnessComboBox_.getSelectedIndex())
		{
		case 0:
			return ESnakeTargetTypeSD.DARK;
		case 1:
			return ESnakeTargetTypeSD.BRIGHT;
		default:
			return null;
		}
	}
	public boolean isImmortal()
	{
		return immortalCheckbox_.isSelected();
	}
	/**
	 * Writes a stored parameter set into the controls. The listeners are already attached, so each
	 * value or selection that actually changes fires its handler and a reload; equal values and
	 * unchanged selections fire nothing. The numeric spinners are written first, so later combo
	 * changes can overwrite them.
	 */
	public void setSnakeParameters(ESnakeParametersSD snakeParameters)
	{
		numControlPointsSpinner_.setValue(snakeParameters.getM());
		numSubdivLevelSpinner_.setValue(snakeParameters.getSubdivisionLevel());
		mScalingSpinner_.setValue(snakeParameters.getMScalingFactor());
		alphaSpinner_.setValue(snakeParameters.getAlpha());
		// Beta is written even though its spinner is not shown, so getBeta returns the stored
		// value.
		betaSpinner_.setValue(snakeParameters.getBeta());
		maxIterationsSpinner_.setValue(snakeParameters.getMaxLife());
		// A change here also re-enables or disables the max-iterations spinner through the
		// checkbox handler.
		immortalCheckbox_.setSelected(snakeParameters.isImmortal());
		switch(snakeParameters.getEnergyType())
		{
		case CONTOUR:
			energyTypeComboBox_.setSelectedIndex(0);
			break;
		case REGION:
			energyTypeComboBox_.setSelectedIndex(1);
			break;
		case MIXTURE:
			energyTypeComboBox_.setSelectedIndex(2);
			break;
		}
		switch(snakeParameters.getDetectType())
		{
		case BRIGHT:
			targetBrightnessComboBox_.setSelectedIndex(1);
			break;
		case DARK:
			targetBrightnessComboBox_.setSelectedIndex(0);
			break;
		}
		// Choosing a different prior shape runs the prior-shape handler, which replaces the
		// control-point count written above with that shape's minimum. Choosing CUSTOM starts the
		// same XML load as a user choice, and the box falls back to None if that load fails.
		switch(snakeParameters.getPriorShapeType())
		{
		case NONE:
			priorShapeComboBox_.setSelectedIndex(0);
			break;
		case ROD:
			priorShapeComboBox_.setSelectedIndex(1);
			break;
		case BANANA:
			priorShapeComboBox_.setSelectedIndex(2);
			break;
		case BOOMERANG:
			priorShapeComboBox_.setSelectedIndex(3);
			break;
		case BRAINWHITE:
			priorShapeComboBox_.setSelectedIndex(4);
			break;
		case CIRCLE:
			priorShapeComboBox_.setSelectedIndex(5);
			break;
		case CORPUSCALLOSUM:
			priorShapeComboBox_.setSelectedIndex(6);
			break;
		case CROSS:
			priorShapeComboBox_.setSelectedIndex(7);
			break;
		case ELECTRICGUITAR:
			priorShapeComboBox_.setSelectedIndex(8);
			break;
		case FEMUR:
			priorShapeComboBox_.setSelectedIndex(9);
			break;
		case FLY:
			priorShapeComboBox_.setSelectedIndex(10);
			break;
		case MOUSEORGAN:
			priorShapeComboBox_.setSelectedIndex(11);
			break;
		case SEMICIRCLE:
			priorShapeComboBox_.setSelectedIndex(12);
			break;
		case SQUARE:
			priorShapeComboBox_.setSelectedIndex(13);
			break;
		case UPPERLIP:
			priorShapeComboBox_.setSelectedIndex(14);
			break;
		case CUSTOM:
			priorShapeComboBox_.setSelectedIndex(15);
			break;
		}
		switch(snakeParameters.getMultiresolutionType())
		{
		case MANUAL:
			multiresolutionComboBox_.setSelectedIndex(0);
			break;
		case AUTOMATIC:
			multiresolutionComboBox_.setSelectedIndex(1);
			break;
		}
	    // The mask is set last, so its handler's enable rules apply after the numbers above were
	    // written. A change to index 4 or 5 therefore replaces the loaded control-point count and
	    // level with 4 and 6.
	    switch(snakeParameters.getBasisFunctionType())
	    {
	    case ESPLINE3:
		    basisFunctionComboBox_.setSelectedIndex(2);
		break;
	    case QUADRATICBSPLINE:
		    basisFunctionComboBox_.setSelectedIndex(0);
		break;
	    case CUBICBSPLINE:
		    basisFunctionComboBox_.setSelectedIndex(1);
		break;
	    case DESLAURIERSDUBUC:
		    basisFunctionComboBox_.setSelectedIndex(3);
		break;
	    case GDESLAURIERSDUBUC:
		    basisFunctionComboBox_.setSelectedIndex(4);
		break;
	    case GDESLAURIERSDUBUC2:
		    basisFunctionComboBox_.setSelectedIndex(5);
		break;
	    }
	}
	/**
	 * Sets the control-point spinner to the minimum node count of the selected prior shape,
	 * building a new instance for each built-in shape. NONE and CIRCLE have no case, so the
	 * spinner keeps its value. Only the prior-shape handler calls this, and it returns early if
	 * customPriorShape_ is null, so the CUSTOM case can dereference it.
	 */
	private void updateNumControlPointsSpinner() {
		// getPriorShapeType reads the current combo index, so this uses the selection that
		// triggered the handler.
		switch (getPriorShapeType())
		{
		case ROD:
			numControlPointsSpinner_.setValue(new Rod().getMinNumberNodes());
			break;
		case BANANA:
			numControlPointsSpinner_.setValue(new Banana().getMinNumberNodes());
			break;
		case BOOMERANG:
			numControlPointsSpinner_.setValue(new Boomerang().getMinNumberNodes());
			break;
		case BRAINWHITE:
			numControlPointsSpinner_.setValue(new BrainWhite().getMinNumberNodes());
			break;
		case CORPUSCALLOSUM:
			numControlPointsSpinner_.setValue(new CorpusCallosum().getMinNumberNodes());
			break;
		case CROSS:
			numControlPointsSpinner_.setValue(new Cross().getMinNumberNodes());
			break;
		case ELECTRICGUITAR:
			numControlPointsSpinner_.setValue(new ElectricGuitar().getMinNumberNodes());
			break;
		case FEMUR:
			numControlPointsSpinner_.setValue(new Femur().getMinNumberNodes());
			break;
		case FLY:
			numControlPointsSpinner_.setValue(new Fly().getMinNumberNodes());
			break;
		case MOUSEORGAN:
			numControlPointsSpinner_.setValue(new MouseOrgan().getMinNumberNodes());
			break;
		case SEMICIRCLE:
			numControlPointsSpinner_.setValue(new Semicircle().getMinNumberNodes());
			break;
		case SQUARE:
			numControlPointsSpinner_.setValue(new Square().getMinNumberNodes());
			break;
		case UPPERLIP:
			numControlPointsSpinner_.setValue(new UpperLip().getMinNumberNodes());
			break;
		case CUSTOM:
			numControlPointsSpinner_.setValue(customPriorShape_.getMinNumberNodes());
			break;
		}
	}
	/**
	 * Every spinner change, including values set from code, asks the snake to reload. No state
	 * filter is needed, because a spinner model fires one ChangeEvent only when its value actually
	 * changes.
	 */
	@Override
	public void stateChanged(ChangeEvent e) 
	{
		Object source = e.getSource();
		if (source == numControlPointsSpinner_ || source == alphaSpinner_ || source == betaSpinner_ || source == maxIterationsSpinner_ || source == numSubdivLevelSpinner_ || source == mScalingSpinner_)
			bigSnake_.loadSnakeParametersFromInterface();
	}
	/**
	 * Combo boxes fire DESELECTED for the old item and SELECTED for the new one, so their branches
	 * act only on SELECTED and reload once per change. The checkbox branch has no such test,
	 * because each toggle fires a single event whose state is either SELECTED or DESELECTED, and
	 * both need handling.
	 */
	@Override
	public void itemStateChanged(ItemEvent e) 
	{
		if (e.getSource() == targetBrightnessComboBox_)
		{
			if (e.getStateChange() == ItemEvent.SELECTED)
				bigSnake_.loadSnakeParametersFromInterface();
		}
		else if (e.getSource() == energyTypeComboBox_)
		{
			if (e.getStateChange() == ItemEvent.SELECTED) 
			{
				// Alpha is enabled only for Mixture, and this is set before the reload so the
				// control matches the new energy.
				alphaSpinner_.setEnabled(energyTypeComboBox_.getSelectedItem().toString().compareTo(energyTypeStrings_[2]) == 0);
				bigSnake_.loadSnakeParametersFromInterface();
			}
		}
		else if (e.getSource() == priorShapeComboBox_) 
		{
			if (e.getStateChange() == ItemEvent.SELECTED)
			{
				// Beta is enabled for any shape except None (index 0).
				betaSpinner_.setEnabled(priorShapeComboBox_.getSelectedIndex() != 0);
				// Index 15 is Custom. Choosing it again while it is already selected fires no
				// SELECTED event, so no new file is requested.
				if (priorShapeComboBox_.getSelectedIndex() == 15)
				{
					try
					{
						// If this throws, the assignment never completes and customPriorShape_
						// keeps its previous value.
						customPriorShape_ = IOXMLSD.loadPriorShapeFromXML();
					}
					catch (Exception exception)
					{
						// Resetting to None fires a nested SELECTED event for index 0 before this
						// returns. That nested call disables beta, leaves the control points
						// unchanged and reloads the snake.
						priorShapeComboBox_.setSelectedIndex(0);
						betaSpinner_.setEnabled(false);
						new AnnounceFrame("File not loaded.");
						return;
					}
					// A null result is handled like a failed load, except that customPriorShape_
					// is now null.
					if (customPriorShape_ == null)
					{
						priorShapeComboBox_.setSelectedIndex(0);
						betaSpinner_.setEnabled(false);
						new AnnounceFrame("File not loaded.");
						return;
					}
					// Reached only with a non-null customPriorShape_, which the CUSTOM case of
					// updateNumControlPointsSpinner dereferences.
					this.updateNumControlPointsSpinner();
					bigSnake_.loadSnakeParametersFromInterface();
				}
				else
				{
					// If the control-point count changes, the spinner's own stateChanged already
					// reloads the snake, so this reload may run a second time. It is still needed
					// for NONE, CIRCLE or an unchanged count, where the spinner fires nothing.
					updateNumControlPointsSpinner();
					bigSnake_.loadSnakeParametersFromInterface();
				}
			}	
		}
		else if (e.getSource() == shapeSpaceComboBox_) 
		{
			if (e.getStateChange() == ItemEvent.SELECTED)
				bigSnake_.loadSnakeParametersFromInterface();
		}
		else if (e.getSource() == multiresolutionComboBox_) 
		{
			if (e.getStateChange() == ItemEvent.SELECTED)
				bigSnake_.loadSnakeParametersFromInterface();
		}
		else if (e.getSource() == immortalCheckbox_) 
		{
			// Max iterations is disabled while Immortal is checked; since this branch handles both
			// states, unchecking re-enables it.
			maxIterationsSpinner_.setEnabled(!immortalCheckbox_.isSelected());
			bigSnake_.loadSnakeParametersFromInterface();
		}	
		else if (e.getSource() == basisFunctionComboBox_)
		{
			if (e.getStateChange() == ItemEvent.SELECTED) 
			{
				// Uses the same enable rules as the constructor: refinement for masks 0 and 1, and
				// control points and iterations for masks 0 to 3.
				mScalingSpinner_.setEnabled(basisFunctionComboBox_.getSelectedItem().toString().compareTo(basisFunctionStrings_[0]) == 0 || basisFunctionComboBox_.getSelectedItem().toString().compareTo(basisFunctionStrings_[1]) == 0);
				numControlPointsSpinner_.setEnabled(basisFunctionComboBox_.getSelectedItem().toString().compareTo(basisFunctionStrings_[0]) == 0 || basisFunctionComboBox_.getSelectedItem().toString().compareTo(basisFunctionStrings_[1]) == 0 || basisFunctionComboBox_.getSelectedItem().toString().compareTo(basisFunctionStrings_[2]) == 0 || basisFunctionComboBox_.getSelectedItem().toString().compareTo(basisFunctionStrings_[3]) == 0);
				numSubdivLevelSpinner_.setEnabled(basisFunctionComboBox_.getSelectedItem().toString().compareTo(basisFunctionStrings_[0]) == 0 || basisFunctionComboBox_.getSelectedItem().toString().compareTo(basisFunctionStrings_[1]) == 0 || basisFunctionComboBox_.getSelectedItem().toString().compareTo(basisFunctionStrings_[2]) == 0 || basisFunctionComboBox_.getSelectedItem().toString().compareTo(basisFunctionStrings_[3]) == 0);
				// Masks 4 and 5 pin the now disabled spinners to 4 and 6. Each setValue that
				// changes a value also fires stateChanged and a reload before the reload below.
				if (basisFunctionComboBox_.getSelectedItem().toString().compareTo(basisFunctionStrings_[4]) == 0 || basisFunctionComboBox_.getSelectedItem().toString().compareTo(basisFunctionStrings_[5]) == 0 )
				{
					numControlPointsSpinner_.setValue(4);
					numSubdivLevelSpinner_.setValue(6);
				}
				// This final reload passes the new mask to the snake even when no spinner value
				// changed.
				bigSnake_.loadSnakeParametersFromInterface();
			}
		}
	}
}
