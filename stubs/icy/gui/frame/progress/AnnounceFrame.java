// Stand-in for Icy's announcement frame: the message goes to standard error.
package icy.gui.frame.progress;

public class AnnounceFrame
{
	public AnnounceFrame(String message)
	{
		System.err.println(message);
	}
}
