/*
 * Shared pixel size of one board cell for every drawer.
 */
package edu.fentevio.snake.drawers;

public abstract class Drawer {
	
	public static int UI_MULTIPLIER = 15;

}
