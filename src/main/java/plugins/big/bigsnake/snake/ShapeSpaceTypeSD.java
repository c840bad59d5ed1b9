/*
 * Names two shape-space kinds, similarity and affine, in that ordinal order.
 */
package plugins.big.bigsnake.snake;

public enum ShapeSpaceTypeSD
{
	SIMILARITY, AFFINE
}
