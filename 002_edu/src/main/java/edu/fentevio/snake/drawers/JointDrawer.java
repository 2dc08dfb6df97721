package edu.fentevio.snake.drawers;

import edu.fentevio.snake.engine.Head;
import edu.fentevio.snake.engine.Joint;

import java.awt.Color;
import java.awt.Graphics;

/*
 * Una articulación es un cuadrado de alto y ancho fijo que recibe las coordenas de su posición
 * para dibujar el punto. Para diferenciar la cabeza de las articulaciones de la cola, pintamos la
 * cabeza más oscura que las demás
 */
public class JointDrawer extends Drawer
{
	private Joint joint;
	private Color color;

	public JointDrawer(Joint joint, Color color)
	{
		this.joint = joint;
		this.color = color;
	}

	/**
	 * Uses the same y flip as the other drawers so every cell lines up on one grid.
	 */
	public void draw(Graphics g, int boardHeight)
	{
		// Only the head gets the darker shade; body joints keep the snake's own color.
		if (joint instanceof Head) g.setColor(color.darker());// Si es cabeza, más oscuro
		else g.setColor(color);

		// Dibujamos el cuadrado del mismo tamaño que los puntos del tablero multiplicado por la
		// variable UI_MULTIPLIER
		g.fillRect(joint.getPosition().getX() * UI_MULTIPLIER, (boardHeight - 1) * UI_MULTIPLIER
				- joint.getPosition().getY() * UI_MULTIPLIER, UI_MULTIPLIER, UI_MULTIPLIER);
	}
}
