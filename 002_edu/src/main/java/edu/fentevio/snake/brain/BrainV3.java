/*
 * Chases fruit the same way as the distance-sorted chooser, but stores the last two directions it
 * was given in fields. Whenever its own snake has exactly 8 segments, it ignores fruit and follows
 * a fixed turning pattern instead. The own snake is found by scanning info.snakes for the list
 * that contains head. The pattern depends on one instance receiving consecutive calls for the same
 * snake.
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
	 * Both fields start as null, so on the first call beforePrevious is null and the size-8 branch
	 * keeps the previous direction.
	 */
	Direction lastPrevious = null;
	Direction beforePrevious = null;		
	
	public BrainV3() {
		super("BrainV3 " + Math.round(Math.random() * 10000000));
	}

	@Override
	public Direction getDirection(Point head, Direction previous) {
		// beforePrevious holds the direction given to the call before this one, so the current
		// and the prior move can be compared.
		beforePrevious = lastPrevious;
		lastPrevious = previous;
		List<Point> myself = null;
		// The label lets a match in the inner loop leave both loops at once, so myself is the
		// first snake list that contains head.
		out_of_loop: for (List<Point> snake : info.snakes) {
			for (Point joint : snake) {
				if(joint.equals(head)) {
					myself = snake;
					break out_of_loop;
				}
			}	
		}
		// Trace: UP after UP gives RIGHT; on the next call RIGHT after UP keeps RIGHT; then RIGHT
		// after RIGHT gives DOWN. If each answer comes back as the next previous, the snake takes
		// two steps per side, turning UP, RIGHT, DOWN, LEFT.
		if(myself.size() == 8) {
			// Prints the latest and the second-to-last direction to standard output on each size-8
			// move.
			System.out.println(previous + "|" + beforePrevious);
			if(previous == Direction.UP) {
				if(beforePrevious == Direction.UP) {
					return Direction.RIGHT;
				} else {
					return Direction.UP;
				}
			} else if(previous == Direction.RIGHT) {
				if(beforePrevious == Direction.RIGHT) {
					return Direction.DOWN;
				} else {
					return Direction.RIGHT;
				}
			} else if(previous == Direction.DOWN) {
				if(beforePrevious == Direction.DOWN) {
					return Direction.LEFT;
				} else {
					return Direction.DOWN;
				}
			} else if(previous == Direction.LEFT) {
				if(beforePrevious == Direction.LEFT) {
					return Direction.UP;
				} else {
					return Direction.LEFT;
				}
			} 
		}
		// This is the same closest-fruit choice used outside the pattern; an empty fruit list
		// makes get(0) throw.
		List<FruitWithDistance> fruitDistances = fruitDistances(head);
		FruitWithDistance bestFruit = fruitDistances.get(0);
		Direction newDirection = bestFruit.recommendedDirections[0];
		for (Direction posibleDirection : bestFruit.recommendedDirections) {
			if(isValid(posibleDirection, previous) && !isDeadly(posibleDirection.move(head)) && !isHeadNear(posibleDirection.move(head), head)) {
				newDirection = posibleDirection;
				break;
			}
		}
		// lastPrevious is already set to previous at the start of the method, so this assignment
		// leaves it unchanged.
		lastPrevious = previous;
		return newDirection;
	}
	
	/**
	 * True when p matches any snake segment, any obstacle or any snake's first segment.
	 */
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
	 * Compares the neighbours of p, minus head, with the first segment of every snake, so a move
	 * next to a rival head is avoided.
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
	 * Accepts every direction except a turn back on previous; for example, DOWN is refused right
	 * after UP.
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
	
	/**
	 * Returns one entry per fruit, ordered by ascending distanceMod; ties keep info.fruits order
	 * because Collections.sort is stable.
	 */
	private List<FruitWithDistance> fruitDistances(Point head) {
		List<FruitWithDistance> distances = new LinkedList<BrainV3.FruitWithDistance>();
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
			// Example: head (2,2) and fruit (2,5) give dx 0, dy -3 and distanceMod 2; since 0 is
			// not greater than 3, the order is UP, RIGHT, LEFT, DOWN.
			distanceMod = Math.abs(distanceX) + Math.abs(distanceY) - 1;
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
