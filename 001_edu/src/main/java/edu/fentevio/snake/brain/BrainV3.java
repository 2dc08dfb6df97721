/*
 * Steers toward the nearest fruit. Each fruit gets a ranked list of four directions built from the
 * head-to-fruit offset, and the fruits are sorted by distance. The chosen direction is the first
 * ranked one that is compatible with the previous move, hits no body or obstacle, and lands next
 * to no enemy head. If none passes, the top-ranked direction is returned anyway. Info must have
 * been received and must hold at least one fruit.
 */
package edu.fentevio.snake.brain;

import edu.fentevio.snake.engine.Direction;
import edu.fentevio.snake.engine.Point;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class BrainV3 extends Brain {
		
	/**
	 * Distance and direction ranking from one reference point to one fruit; ordering compares
	 * distanceMod only.
	 */
	private class FruitWithDistance implements Comparable<FruitWithDistance>{

		public int distanceMod;
		public int distanceX;
		public int distanceY;
		public Direction recommendedDirections[] = new Direction[4];
		public Direction otherDirection;
		
		public FruitWithDistance(Point fruitPoint, Point reference) {
			distanceX = reference.getX() - fruitPoint.getX();
			distanceY = reference.getY() - fruitPoint.getY();
			// Manhattan distance minus one; for head (5,5) and fruit (2,4), distanceX=3 and
			// distanceY=1, giving 3.
			distanceMod = Math.abs(distanceX) + Math.abs(distanceY) - 1;
			// The axis with the larger gap leads, so that example ranks LEFT, DOWN, UP, RIGHT,
			// with the move away along the main axis last; ties take the vertical branch.
			if (Math.abs(distanceX) > Math.abs(distanceY)) {
				recommendedDirections[0] = distanceX > 0 ? Direction.LEFT : Direction.RIGHT;
				recommendedDirections[1] = distanceY > 0 ? Direction.DOWN : Direction.UP;
				recommendedDirections[2] = distanceY > 0 ? Direction.UP : Direction.DOWN;
				recommendedDirections[3] = distanceX > 0 ? Direction.RIGHT : Direction.LEFT;
			}else {
				recommendedDirections[0] = distanceY > 0 ? Direction.DOWN : Direction.UP;
				recommendedDirections[1] = distanceX > 0 ? Direction.LEFT : Direction.RIGHT;
				recommendedDirections[2] = distanceX > 0 ? Direction.RIGHT : Direction.LEFT;
				recommendedDirections[3] = distanceY > 0 ? Direction.UP : Direction.DOWN;				
			}
		}
		
		@Override
		public int compareTo(FruitWithDistance o) {
			return distanceMod - o.distanceMod;
		}
				
		@Override
		public String toString() {
			return "fruitWithDistance [distanceMod=" + distanceMod + ", distanceX=" + distanceX + ", distanceY="
					+ distanceY + ", recommendedDirections=" + Arrays.toString(recommendedDirections)
					+ ", otherDirection=" + otherDirection + "]";
		}
				
		
	}
	
	public BrainV3(){
		super("BrainV3 " + Math.round(Math.random()*10000000));
	}
	
	@Override
	public Direction getDirection(Point head, Direction previous) {
		
		List<FruitWithDistance> fruitDistances = fruitDistances(head);
		
		final FruitWithDistance bestFruit = fruitDistances.get(0);
		
		// Default when no candidate passes the checks below.
		Direction newDirection = bestFruit.recommendedDirections[0];
		for(Direction posibleDirection : bestFruit.recommendedDirections) {
			if (posibleDirection.compatibleWith(previous) && !isDeadly(posibleDirection.move(head)) && !isHeadNear(posibleDirection.move(head), head)) {
				newDirection = posibleDirection;
				break;
			}
		}
		
		return newDirection;
	}
	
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
	
	/**
	 * True when any enemy head sits on a neighbour of p, leaving out the neighbour that is our own
	 * head.
	 */
	private boolean isHeadNear(Point p, Point head) {
		List<Point> posibles = new LinkedList<Point>();
		if (!Direction.UP.move(p).equals(head)) { posibles.add(Direction.UP.move(p)); }
		if (!Direction.LEFT.move(p).equals(head)) { posibles.add(Direction.LEFT.move(p)); }
		if (!Direction.DOWN.move(p).equals(head)) { posibles.add(Direction.DOWN.move(p)); }
		if (!Direction.RIGHT.move(p).equals(head)) { posibles.add(Direction.RIGHT.move(p)); }

		for(List<Point> snake : info.getEnemies()) {
			Point snakeHead = snake.get(0);
			for(Point posibleP : posibles) {
				if (snakeHead.equals(posibleP)) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Sorted ascending by distanceMod, so get(0) is the nearest fruit; equal distances keep Info
	 * order because the sort is stable.
	 */
	private List<FruitWithDistance> fruitDistances(Point head) {
		List<FruitWithDistance> distances = new LinkedList<FruitWithDistance>();
		for(Point fruitPoint : info.getFruits()) {
			distances.add(new FruitWithDistance(fruitPoint, head));
		}
		Collections.sort(distances);
		return distances;
	}
	
}
