// Stand-in for the bigsnakeutils detail level of a collapsible panel.
package plugins.big.bigsnakeutils.icy.gui;

public enum DetailPanelMode
{
	BASICS, ADVANCED
}
