package edu.fentevio.snake.drawers;

import edu.fentevio.snake.engine.Collisionable;

import java.awt.Color;
import java.awt.Graphics;

/*
 * La fruta es la comida de las serpientes. Se dibuja como un cuadrado amarillo
 */
public class FruitDrawer extends Drawer
{
	private Collisionable fruit;
	private Color color = Color.YELLOW;// El color predeterminado es amarillo

	public FruitDrawer(Collisionable food)
	{
		this.fruit = food;
	}

	public void draw(Graphics g, int boardHeight)
	{
		g.setColor(color);// Seteamos el color amarillo
		// The board's y grows upward but Swing's grows downward, so y is flipped: with boardHeight
		// 20 and UI_MULTIPLIER 10, y=0 is drawn at pixel row 190 and y=19 at row 0.
		g.fillRect(fruit.getPosition().getX() * UI_MULTIPLIER, (boardHeight - 1)
				* UI_MULTIPLIER - fruit.getPosition().getY() * UI_MULTIPLIER,
				UI_MULTIPLIER, UI_MULTIPLIER);
	}
}
