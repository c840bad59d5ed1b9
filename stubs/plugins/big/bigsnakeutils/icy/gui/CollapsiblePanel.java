// Stand-in for the bigsnakeutils collapsible panel: a titled panel whose components each belong
// to a detail level.
package plugins.big.bigsnakeutils.icy.gui;

import java.awt.Component;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class CollapsiblePanel extends JPanel
{
	private static final long serialVersionUID = 1L;
	protected DetailPanelMode activeMode_ = DetailPanelMode.BASICS;
	private final Map<Component, DetailPanelMode> modes_ = new LinkedHashMap<Component, DetailPanelMode>();

	public CollapsiblePanel(String title)
	{
		setBorder(BorderFactory.createTitledBorder(title));
	}

	public void add(Component component, Object constraints, DetailPanelMode mode)
	{
		add(component, constraints);
		modes_.put(component, mode);
	}

	/**
	 * Shows the BASICS components always and the ADVANCED ones only in ADVANCED mode.
	 */
	public void setVisibility(DetailPanelMode mode)
	{
		activeMode_ = mode;
		for (Map.Entry<Component, DetailPanelMode> entry : modes_.entrySet())
			entry.getKey().setVisible(entry.getValue() == DetailPanelMode.BASICS || mode == DetailPanelMode.ADVANCED);
	}
}
