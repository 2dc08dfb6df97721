/*
 * Paints one snake segment as a filled cell, darker when it is the head, and adds two small black
 * eyes to the head, placed by the snake's direction.
 */
package edu.fentevio.snake.drawers;

import edu.fentevio.snake.engine.Direction;
import edu.fentevio.snake.engine.Head;
import edu.fentevio.snake.engine.Joint;

import java.awt.Color;
import java.awt.Graphics;

public class JointDrawer extends Drawer {
	
	private Joint joint;
	private Color color;
	private Direction direction;
	
	
	public JointDrawer(Joint joint, Color color, Direction direction) {
		this.joint = joint;
		this.color = color;
		this.direction = direction;
	}


	public void draw(Graphics g, int boardHeight) {
		if (joint instanceof Head) {
			g.setColor(color.darker());
		}else {
			g.setColor(color);
		}
		// Uses the same flipped row as the other drawers.
		g.fillRect(joint.getPosition().getX()*UI_MULTIPLIER, (boardHeight-1-joint.getPosition().getY())*UI_MULTIPLIER, UI_MULTIPLIER, UI_MULTIPLIER);
		// Eyes are 0.2 of a cell, each offset by 0.2 or 0.6 in x and y; screen y grows downward,
		// so UP puts both eyes on the upper half, DOWN on the lower half, LEFT on the left and
		// RIGHT on the right.
		if (joint instanceof Head) {
			float leftEyeX = 0.2f;
			float leftEyeY = 0.2f;
			float rightEyeX = 0.2f;
			float rightEyeY = 0.2f;
			switch (direction) {
			case RIGHT:
				leftEyeX = 0.6f;
				rightEyeX = 0.6f;
				rightEyeY = 0.6f;
				break;
			case LEFT:
				leftEyeY = 0.6f;
				break;
			case UP: 
				rightEyeX = 0.6f;
				break;
			case DOWN:
				leftEyeX = 0.6f;
				leftEyeY = 0.6f;
				rightEyeY = 0.6f;
				break;
			}
			g.setColor(Color.BLACK);
			g.fillRect((int) ((joint.getPosition().getX()+leftEyeX)*UI_MULTIPLIER), (int) ((boardHeight-1-joint.getPosition().getY()+leftEyeY)*UI_MULTIPLIER), (int) (0.2*UI_MULTIPLIER), (int) (0.2*UI_MULTIPLIER));
			g.fillRect((int) ((joint.getPosition().getX()+rightEyeX)*UI_MULTIPLIER), (int) ((boardHeight-1-joint.getPosition().getY()+rightEyeY)*UI_MULTIPLIER), (int) (0.2*UI_MULTIPLIER), (int) (0.2*UI_MULTIPLIER));
		}
	}
}
