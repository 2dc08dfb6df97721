/*
 * Steers a snake by keeping its current direction unless the cell ahead holds a snake segment or
 * an obstacle, then turning left if that cell is free and otherwise turning right.
 */
package edu.fentevio.snake.brain;

import edu.fentevio.snake.engine.Direction;
import edu.fentevio.snake.engine.Point;

import java.util.List;

public class BrainV1 extends Brain {

	public BrainV1() {
		super("BrainV1 " + Math.round(Math.random() * 10000000));
	}

	@Override
	public Direction getDirection(Point head, Direction previous) {
		Direction nextDirection = previous;
		Point nextPoint = head.clone();
		nextPoint.moveTo(previous);
		// The right turn is returned without its cell being checked, so it is the last resort when
		// both straight and left are blocked.
		if(isDeadly(nextPoint)) {
			nextPoint = head.clone();
			nextPoint.moveTo(previous.turnLeft());
			if(isDeadly(nextPoint)) {
				nextDirection = previous.turnRight();
			} else {
				nextDirection = previous.turnLeft();
			}
		}
		return nextDirection;
	}
	
	private boolean isDeadly(Point p) {
		for (List<Point> snake : info.snakes) {
			for (Point joint : snake) {
				if(joint.equals(p)) {
					return true;
				}
			}
		}
		for (Point obstacle : info.obstacles) {
			if(obstacle.equals(p)) {
				return true;
			}
		}
		for (List<Point> snake : info.snakes) {
			Point head = snake.get(0);
			if(head.equals(p)) {
				return true;
			}
		}
		return false;
	}

}
