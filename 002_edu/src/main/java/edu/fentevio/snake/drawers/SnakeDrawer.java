package edu.fentevio.snake.drawers;

import edu.fentevio.snake.engine.Joint;
import edu.fentevio.snake.engine.Snake;

import java.awt.Graphics;

/*
 * La serpiente es lista de articulaciones. El tamaño es variable e irán en orden,
 * dibujando cada una
 */
public class SnakeDrawer extends Drawer
{
	private Snake snake;

	public SnakeDrawer(Snake viborita)
	{
		this.snake = viborita;
	}

	public void draw(Graphics g, int boardHeight)
	{
		// Joints are drawn head first, so a body joint on the head's cell is painted over it.
		for (Joint joint : snake.getJoints())
		{
			// A new JointDrawer per joint takes up the snake's current color on each repaint.
			new JointDrawer(joint, snake.getColor()).draw(g, boardHeight);
		}
	}
}
