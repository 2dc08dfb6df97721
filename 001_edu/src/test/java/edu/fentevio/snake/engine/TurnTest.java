/*
 * Runs single turns on small boards and checks where snakes end up and whether they live or die.
 * It covers eating, obstacles, snakes meeting, and a brain that throws or is null.
 */
package edu.fentevio.snake.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import edu.fentevio.snake.brain.BrainV2;
import edu.fentevio.snake.brain.Info;

import java.awt.Color;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The turn rules as Game runs them: Collider first, then Snake.move.
 */
class TurnTest {

	/**
	 * Each snake starts as one cell with a BrainV2. The direction is set by hand so that no brain
	 * is consulted.
	 */
	private Snake snake(int x, int y, Direction direction) {
		Snake snake = new Snake(new Point(x, y), Color.RED, new BrainV2());
		snake.setDirection(direction);
		return snake;
	}

	@Test
	void aSnakeThatReachesFoodEatsItAndGrowsBehindItsHead() {
		Snake snake = snake(2, 2, Direction.UP);
		Food food = new Food(new Point(2, 3));

		// The food at (2,3) lies one cell ahead of (2,2) going UP.
		Collider.run(food, List.of(snake));
		snake.move();
		assertTrue(food.isEaten());
		// After eating, the head is at (2,3) and the old cell (2,2) stays on as the new body cell.
		assertEquals(List.of(new Point(2, 3), new Point(2, 2)), snake.adapt());

		snake.setDirection(Direction.RIGHT);
		snake.move();
		// Turning RIGHT puts the head at (3,3) and the body follows to (2,3). (2,2) is dropped, so
		// the length stays at 2.
		assertEquals(List.of(new Point(3, 3), new Point(2, 3)), snake.adapt());
		assertEquals(SnakeStatus.NORMAL, snake.getStatus());
	}

	@Test
	void aSnakeDiesOnTheObstacleInItsWayOnly() {
		// blocked would step onto (0,1), where the obstacle is. free goes to (1,4), clear of it.
		Snake blocked = snake(1, 1, Direction.LEFT);
		Snake free = snake(1, 3, Direction.UP);

		Collider.run(new Obstacle(new Point(0, 1)), List.of(blocked, free));

		assertEquals(SnakeStatus.DEAD, blocked.getStatus());
		assertEquals(SnakeStatus.NORMAL, free.getStatus());
	}

	@Test
	void snakesThatMeetDieButACellATailLeavesIsFree() {
		// Both snakes aim for (2,2) in the same turn.
		Snake left = snake(1, 2, Direction.RIGHT);
		Snake right = snake(3, 2, Direction.LEFT);
		// The obstacle at (9,9) is far from every snake, so only contact between snakes decides
		// the outcome.
		Collider.run(new Obstacle(new Point(9, 9)), List.of(left, right));
		assertEquals(SnakeStatus.DEAD, left.getStatus());
		assertEquals(SnakeStatus.DEAD, right.getStatus());

		Snake longer = snake(3, 2, Direction.UP);
		// longer is (3,2) with body (3,1). It moves UP to (3,3), so (3,1) is vacated this turn.
		longer.grow(new Point(3, 1));
		Snake behind = snake(2, 1, Direction.RIGHT);
		// behind aims for (3,1), the cell the tail leaves, and survives. intoBody aims for (3,2),
		// which stays body after longer moves, and dies.
		Snake intoBody = snake(4, 2, Direction.LEFT);
		Collider.run(new Obstacle(new Point(9, 9)), List.of(longer, behind, intoBody));
		assertEquals(SnakeStatus.NORMAL, longer.getStatus());
		assertEquals(SnakeStatus.NORMAL, behind.getStatus());
		assertEquals(SnakeStatus.DEAD, intoBody.getStatus());
	}

	@Test
	void aBrainThatFailsOrIsMissingLeavesTheDirectionAsItWas() {
		Info info = new Info(List.of(), List.of(new Point(2, 2)), List.of(), List.of());
		// This brain throws on receive, so think has to cope with a failure.
		Snake failing = new Snake(new Point(2, 2), Color.RED, new BrainV2() {
			@Override
			public void receive(Info info) {
				throw new IllegalStateException("roto");
			}
		});
		Snake missing = new Snake(new Point(2, 2), Color.RED, null);

		failing.think(info);
		missing.think(info);
		// Neither snake called setDirection, so DOWN is the direction both already held before
		// think.
		assertEquals(Direction.DOWN, failing.getDirection());
		assertEquals(Direction.DOWN, missing.getDirection());
	}
}
