/*
 * Base for snake controllers: a subclass picks the next Direction from the head and the previous
 * move, reading the Info last handed to receive.
 */
package edu.fentevio.snake.brain;

import edu.fentevio.snake.engine.Direction;
import edu.fentevio.snake.engine.Point;

public abstract class Brain {
	
	protected Info info;
	protected String name;
	
	public Brain(String name){
		this.name = name;
	}
	
	public abstract Direction getDirection(Point head, Direction previous);
	
	public Info getInfo() {
		return info;
	}
	
	public void receive(Info info) {
		this.info = info;
	}
	
	@Override
	public String toString() {
		return name;
	}
}
