/*
 * Draws a snake by creating a JointDrawer for each joint, passing the snake's current colour and
 * direction, which only the head uses for its eyes.
 */
package edu.fentevio.snake.drawers;

import edu.fentevio.snake.engine.Joint;
import edu.fentevio.snake.engine.Snake;

import java.awt.Graphics;

public class SnakeDrawer extends Drawer {
	
	private Snake snake;
	
	
	public SnakeDrawer(Snake viborita) {
		this.snake = viborita;
	}


	public void draw(Graphics g, int boardHeight) {
		for(Joint joint : snake.getJoints()) {
			new JointDrawer(joint, snake.getColor(), snake.getDirection()).draw(g, boardHeight);
		}
	}
}
