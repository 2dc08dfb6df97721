/*
 * A wall cell: a snake colliding with it dies, and the obstacle itself never changes.
 */
package edu.fentevio.snake.engine;

public class Obstacle implements Collisionable{

	private Point position;
	
	public Obstacle(Point position) {
		this.position = position;
	}
	
	public Point getPosition() {
		return position;
	}

    @Override
    public void chocar(Collisionable other) {
        if( other instanceof Snake){
            ((Snake) other).die();
        }
    }
}
