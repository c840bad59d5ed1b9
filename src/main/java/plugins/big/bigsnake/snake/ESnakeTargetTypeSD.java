/*
 * Dark or bright target; the panel's brightness combo box index 1 gives BRIGHT.
 */
package plugins.big.bigsnake.snake;

public enum ESnakeTargetTypeSD
{
	DARK, BRIGHT
}
