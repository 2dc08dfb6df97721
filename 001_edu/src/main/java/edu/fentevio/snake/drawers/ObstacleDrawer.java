/*
 * Paints an obstacle as a black cell outlined in mid gray.
 */
package edu.fentevio.snake.drawers;

import edu.fentevio.snake.engine.Obstacle;

import java.awt.Color;
import java.awt.Graphics;

public class ObstacleDrawer extends Drawer {

private Obstacle obstacle;
private Color color = Color.BLACK;
	
	
	public ObstacleDrawer(Obstacle obstacle) {
		this.obstacle = obstacle;
	}


	public void draw(Graphics g, int boardHeight) {
		g.setColor(color);
		// (boardHeight-1)*M - y*M gives the same flipped row as the other drawers.
		g.fillRect(obstacle.getPosition().getX()*UI_MULTIPLIER, (boardHeight-1)*UI_MULTIPLIER - obstacle.getPosition().getY()*UI_MULTIPLIER, UI_MULTIPLIER, UI_MULTIPLIER);
		g.setColor(new Color(150, 150, 150));
		// The outline is drawn after the fill so it stays visible; drawRect reaches one pixel past
		// the cell on the right and bottom.
		g.drawRect(obstacle.getPosition().getX()*UI_MULTIPLIER, (boardHeight-1)*UI_MULTIPLIER - obstacle.getPosition().getY()*UI_MULTIPLIER, UI_MULTIPLIER, UI_MULTIPLIER);
	}

}
