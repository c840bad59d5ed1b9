package plugins.big.bigsnake.io;

import java.awt.geom.Point2D;

import javax.swing.JFileChooser;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import plugins.big.bigsnakeutils.shape.priorshapes.shapes.Custom;

/**
 * Reads snake data from XML files.
 */
public class IOXMLSD
{
	/**
	 * Asks for a prior shape file, a prior_shape element holding node elements with x and y
	 * attributes. Returns null when the user cancels; throws when the file can't be read or
	 * parsed, or holds no node.
	 */
	public static Custom loadPriorShapeFromXML() throws Exception
	{
		JFileChooser fileChooser = new JFileChooser();
		if (fileChooser.showOpenDialog(null) != JFileChooser.APPROVE_OPTION)
			return null;
		NodeList nodeList = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(fileChooser.getSelectedFile()).getElementsByTagName("node");
		if (nodeList.getLength() == 0)
			throw new Exception("No node in " + fileChooser.getSelectedFile());
		Point2D.Double[] nodes = new Point2D.Double[nodeList.getLength()];
		for (int i = 0; i < nodes.length; i++)
		{
			Element node = (Element)nodeList.item(i);
			nodes[i] = new Point2D.Double(Double.parseDouble(node.getAttribute("x")), Double.parseDouble(node.getAttribute("y")));
		}
		return new Custom(nodes);
	}
}
