/*
 * A food cell, marked eaten when a snake or obstacle collides with it or eat is called; Game then
 * removes and replaces it.
 */
package edu.fentevio.snake.engine;

public class Food implements Collisionable{
	
	private Point position;
	private boolean eaten = false;
	
	public Food(Point position) {
		this.position = position;
	}
	
	public Point getPosition() {
		return position;
	}

	public void eat() {
		eaten = true;
	}

	public boolean isEaten() {
		return eaten;
	}

    @Override
    public void chocar(Collisionable other) {
        if( other instanceof  Snake) eaten = true;
        if( other instanceof Obstacle ) eaten = true;
    }
}
