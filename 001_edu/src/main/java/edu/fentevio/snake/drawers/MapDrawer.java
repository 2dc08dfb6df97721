/*
 * Paints the gray board background and sizes the window to fit it.
 */
package edu.fentevio.snake.drawers;

import edu.fentevio.snake.engine.Map;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

public class MapDrawer extends Drawer {

	private Map map;

	public MapDrawer(Map map) {
		this.map = map;
	}

	public void draw(Graphics g) {
		g.setColor(Color.GRAY);
		g.fillRect(0, 0, map.getBoardWidth() * UI_MULTIPLIER, map.getBoardHeight() * UI_MULTIPLIER);
	}

	public Dimension getDimension(int players) {
		// Adds 300 pixels of width and uses at least players+2 rows; a 40x30 board with 5 players
		// gives 615 by 450.
		return new Dimension(map.getBoardWidth() * UI_MULTIPLIER + 300, Math.max(map.getBoardHeight(), players+2) * UI_MULTIPLIER);
	}
}
