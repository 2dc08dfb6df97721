package edu.fentevio.snake.drawers;

import edu.fentevio.snake.engine.Obstacle;

import java.awt.Color;
import java.awt.Graphics;

/*
 * El obstáculo se dibuja como una fruta pero negro
 */
public class ObstacleDrawer extends Drawer
{
	private Obstacle obstacle;
	private Color color = Color.BLACK;// Predeterminado negro

	public ObstacleDrawer(Obstacle obstacle)
	{
		this.obstacle = obstacle;
	}

	public void draw(Graphics g, int boardHeight)
	{
		g.setColor(color);// Negro
		// Same flipped y as the fruit: row y is drawn at (boardHeight - 1 - y) * UI_MULTIPLIER
		// pixels from the top.
		g.fillRect(obstacle.getPosition().getX() * UI_MULTIPLIER, (boardHeight - 1)
				* UI_MULTIPLIER - obstacle.getPosition().getY() * UI_MULTIPLIER, UI_MULTIPLIER,
				UI_MULTIPLIER);
	}
}
