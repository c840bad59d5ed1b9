/*
 * Manual or automatic multiresolution; the panel's combo box index 1 gives AUTOMATIC.
 */
package plugins.big.bigsnake.snake;

public enum MultiresolutionTypeSD
{
	MANUAL, AUTOMATIC
}
