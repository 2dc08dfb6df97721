/*
 * Picks a random move among a left turn, a right turn and straight on, stepping to the next
 * shuffled option when the projected cell is occupied.
 */
package edu.fentevio.snake.brain;

import edu.fentevio.snake.engine.Direction;
import edu.fentevio.snake.engine.Point;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BrainV1 extends Brain {
		
	public BrainV1(){
		super("BrainV1 " + Math.round(Math.random()*10000000));
	}
	
	@Override
	public Direction getDirection(Point head, Direction previous) {
		
		List<Direction> posibles = new ArrayList<Direction>();
		
		posibles.add(previous.turnLeft());
		posibles.add(previous.turnRight());
		posibles.add(previous);

		// After the shuffle, candidates are tried in list order; when the first two are both
		// deadly, the third is returned unchecked and may still collide.
		Collections.shuffle(posibles);

		Direction nextDirection = posibles.get(0);
		Point nextPoint = head.clone();
		nextPoint.moveTo(posibles.get(0));
		if (isDeadly(nextPoint)) {
			nextPoint = head.clone();
			nextPoint.moveTo(posibles.get(1));			
			if (isDeadly(nextPoint)) {
				nextDirection = posibles.get(2);
			}else {
				nextDirection = posibles.get(1);
			}
		}
		
		return nextDirection;
	}
	
	/**
	 * A cell is deadly when it matches any body point of an enemy or of this snake, except each
	 * list's last point, or any obstacle; receive must have been called first.
	 */
	private boolean isDeadly(Point p) {
		for(List<Point> snake : info.getEnemies()) {
			for(Point joint : snake.subList(0, snake.size()-1)) {
				if (joint.equals(p)) {
					return true;
				}
			}
		}
		for(Point joint : info.getSnake().subList(0, info.getSnake().size()-1)) {
			if (joint.equals(p)) {
				return true;
			}
		}
		for(Point obstacle : info.getObstacles()) {
			if (obstacle.equals(p)) {
				return true;
			}
		}
		return false;
	}

	
	

}
