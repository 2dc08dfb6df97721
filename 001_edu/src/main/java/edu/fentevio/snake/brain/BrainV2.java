/*
 * Goes straight unless the cell ahead is occupied, then prefers a left turn and falls back to a
 * right turn without checking it.
 */
package edu.fentevio.snake.brain;

import edu.fentevio.snake.engine.Direction;
import edu.fentevio.snake.engine.Point;

import java.util.List;

public class BrainV2 extends Brain {
		
	public BrainV2(){
		super("BrainV2 " + Math.round(Math.random()*10000000));
	}
	
	@Override
	public Direction getDirection(Point head, Direction previous) {
		
		Direction nextDirection = previous;
		
		Point nextPoint = head.clone();
		nextPoint.moveTo(previous);
		if (isDeadly(nextPoint)) {
			nextPoint = head.clone();
			nextPoint.moveTo(previous.turnLeft());			
			if (isDeadly(nextPoint)) {
				nextDirection = previous.turnRight();
			}else {
				nextDirection = previous.turnLeft();
			}
		}
		
		return nextDirection;
	}
	
	/**
	 * Same occupancy test as the other brains: enemy and own bodies except their last points, plus
	 * obstacles, all read from the received Info.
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
