/*
 * The first joint of a snake; it adds nothing to Joint.
 */
package edu.fentevio.snake.engine;

public class Head  extends Joint{
	
	public Head (Point position){
		super(position);
	}

}
