/*
 * The snake's three energy choices, in the order the panel's energy combo box lists them.
 */
package plugins.big.bigsnake.snake;

public enum ESnakeEnergyTypeSD
{
	CONTOUR, REGION, MIXTURE
}
