/*
 * Chases the closest fruit. fruitDistances builds one FruitWithDistance per fruit in info, sorted
 * by distance from the head. getDirection then walks the closest fruit's four recommended
 * directions in order and takes the first one that passes three checks: it does not reverse the
 * previous direction, it does not land on a snake or obstacle, and it does not end beside another
 * snake's head. Everything is recomputed from info on each call, and no state is kept between
 * moves.
 */
package edu.fentevio.snake.brain;

import edu.fentevio.snake.engine.Direction;
import edu.fentevio.snake.engine.Point;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class BrainV2 extends Brain {

	public BrainV2() {
		super("BrainV2 " + Math.round(Math.random() * 10000000));
	}

	@Override
	public Direction getDirection(Point head, Direction previous) {
		List<FruitWithDistance> fruitDistances = fruitDistances(head);
		// The list is sorted in ascending order, so index 0 is the closest fruit; with no fruits,
		// get(0) on the empty LinkedList throws IndexOutOfBoundsException.
		FruitWithDistance bestFruit = fruitDistances.get(0);
		// When no recommended direction passes all three checks, the snake heads straight toward
		// the fruit even if that cell is deadly.
		Direction newDirection = bestFruit.recommendedDirections[0];
		for (Direction posibleDirection : bestFruit.recommendedDirections) {
			if(isValid(posibleDirection, previous) && !isDeadly(posibleDirection.move(head)) && !isHeadNear(posibleDirection.move(head), head)) {
				newDirection = posibleDirection;
				break;
			}
		}
		return newDirection;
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
	
	/**
	 * Gathers the up to four cells next to p, leaving out the current head so the snake's own head
	 * never counts, and reports whether any snake's first segment sits on one of them.
	 */
	private boolean isHeadNear(Point p, Point head) {
		List<Point> posibles = new LinkedList<Point>();
		if (!Direction.UP.move(p).equals(head)) {
			posibles.add(Direction.UP.move(p));
		}
		if (!Direction.LEFT.move(p).equals(head)) {
			posibles.add(Direction.LEFT.move(p));
		}
		if (!Direction.DOWN.move(p).equals(head)) {
			posibles.add(Direction.DOWN.move(p));
		}
		if (!Direction.RIGHT.move(p).equals(head)) {
			posibles.add(Direction.RIGHT.move(p));
		}
		for (List<Point> snake : info.snakes) {
			Point snakeHead = snake.get(0);
			for (Point posibleP : posibles) {
				if(snakeHead.equals(posibleP)) {
					return true;
				}			
			}
		}
		return false;
	}

	/**
	 * Only the exact reverse of the previous direction is refused; for example, LEFT after RIGHT
	 * gives false, while UP after RIGHT gives true.
	 */
	private boolean isValid(Direction newDirection, Direction previousDirection) {
		switch (newDirection) {
		case RIGHT:
			return previousDirection != Direction.LEFT;
		case LEFT:
			return previousDirection != Direction.RIGHT;
		case UP:
			return previousDirection != Direction.DOWN;
		case DOWN:
			return previousDirection != Direction.UP;
		default:
			return false;
		}
	}
	
	private List<FruitWithDistance> fruitDistances(Point head) {
		List<FruitWithDistance> distances = new LinkedList<BrainV2.FruitWithDistance>();
		for (Point fruitPoint : info.fruits) {
			distances.add(new FruitWithDistance(fruitPoint, head));
		}
		Collections.sort(distances);
		return distances;
	}

	private class FruitWithDistance implements Comparable<FruitWithDistance> {
		public int distanceMod;
		public int distanceX;
		public int distanceY;
		public Direction[] recommendedDirections = new Direction[4];
		public Direction otherDirection;
		
		public FruitWithDistance(Point fruitPoint, Point reference) {
			distanceX = reference.getX() - fruitPoint.getX();
			distanceY = reference.getY() - fruitPoint.getY();
			// Example: head (5,2) and fruit (1,3) give distanceX 4, distanceY -1 and distanceMod
			// 4; since 4 > 1 the order is LEFT, UP, DOWN, RIGHT.
			distanceMod = Math.abs(distanceX) + Math.abs(distanceY) - 1;
			// The axis with the larger gap is tried first, then the smaller axis toward the fruit,
			// then the smaller axis away from it, and last the move away along the larger axis.
			if (Math.abs(distanceX) > Math.abs(distanceY)) {
				recommendedDirections[0] = distanceX > 0 ? Direction.LEFT : Direction.RIGHT;
				recommendedDirections[1] = distanceY > 0 ? Direction.DOWN : Direction.UP;
				recommendedDirections[2] = distanceY > 0 ? Direction.UP : Direction.DOWN;
				recommendedDirections[3] = distanceX > 0 ? Direction.RIGHT : Direction.LEFT;
			} else {
				recommendedDirections[0] = distanceY > 0 ? Direction.DOWN : Direction.UP;
				recommendedDirections[1] = distanceX > 0 ? Direction.LEFT : Direction.RIGHT;
				recommendedDirections[2] = distanceX > 0 ? Direction.RIGHT : Direction.LEFT;
				recommendedDirections[3] = distanceY > 0 ? Direction.UP : Direction.DOWN;
			}
		}
		@Override
		public int compareTo(FruitWithDistance o) {
			// Ties compare as 0, and Collections.sort is stable, so equally distant fruits stay in
			// info.fruits order.
			return this.distanceMod - o.distanceMod;
		}
		@Override
		public String toString() {
			return "fruitWithDistance [distanceMod=" + distanceMod + ", distanceX=" + distanceX + ", distanceY="
					+ distanceY + ", recommendedDirections=" + Arrays.toString(recommendedDirections)
					+ ", otherDirection=" + otherDirection + "]";
		}
	}
}
