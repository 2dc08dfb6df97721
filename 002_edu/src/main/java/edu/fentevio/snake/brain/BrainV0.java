/*
 * Picks one of the Direction values uniformly at random on every call, ignoring head, previous and
 * the shared info.
 */
package edu.fentevio.snake.brain;

import edu.fentevio.snake.engine.Direction;
import edu.fentevio.snake.engine.Point;

import java.util.Random;

public class BrainV0 extends Brain {

	public BrainV0() {
		super("BrainV0 " + Math.round(Math.random() * 10000000));
	}

	@Override
	public Direction getDirection(Point head, Direction previous) {
		return Direction.values()[new Random().nextInt(Direction.values().length)];
	}

}
