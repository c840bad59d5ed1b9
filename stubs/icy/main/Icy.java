// Stand-in for the Icy host program: it does only the host's part in starting the plug-in.
package icy.main;

import javax.swing.SwingUtilities;

import plugins.big.bigsnake.SubdivSnake;

public class Icy
{
	public static void main(String[] args)
	{
		SwingUtilities.invokeLater(() -> new SubdivSnake().run());
	}
}
