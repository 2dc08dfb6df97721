/*
 * Paints a fruit as a black disc with a smaller yellow disc inside it.
 */
package edu.fentevio.snake.drawers;

import edu.fentevio.snake.engine.Collisionable;

import java.awt.Color;
import java.awt.Graphics;

public class FruitDrawer extends Drawer {
	
	private Collisionable fruit;
	private Color color = Color.YELLOW;
	
	
	public FruitDrawer(Collisionable food) {
		this.fruit = food;
	}


	public void draw(Graphics g, int boardHeight) {
		g.setColor(Color.BLACK);
		// Board y grows upward, so the row is flipped: with boardHeight 20, y=0 lands at pixel
		// 285.
		g.fillOval(fruit.getPosition().getX()*UI_MULTIPLIER, (boardHeight-1-fruit.getPosition().getY())*UI_MULTIPLIER, UI_MULTIPLIER, UI_MULTIPLIER);
		g.setColor(color);
		// The inner disc is 0.8 of a cell, offset by 0.1, leaving a black rim.
		g.fillOval((int) ((fruit.getPosition().getX()+0.1)*UI_MULTIPLIER), (int) ((boardHeight-1-fruit.getPosition().getY()+0.1)*UI_MULTIPLIER), (int) (0.8*UI_MULTIPLIER),  (int) (0.8*UI_MULTIPLIER));
	}

}
