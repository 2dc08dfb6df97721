/*
 * Checks how Snake applies its brain and moves. The brain's choice never reverses the snake,
 * eating keeps the old cell as body, and a failing or missing brain leaves the direction
 * unchanged.
 */
package edu.fentevio.snake.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import edu.fentevio.snake.brain.BrainV0;
import edu.fentevio.snake.brain.Info;

import java.awt.Color;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class SnakeTest {

	@Test
	void aSnakeTakesItsBrainsTurnsButNeverAReverse() {
		Snake snake = new Snake(new Point(5, 5), Color.RED, new BrainV0());
		// The Info holds the snake's own body, taken from adapt.
		Info info = new Info(List.of(), List.of(snake.adapt()), List.of());
		Set<Direction> taken = EnumSet.noneOf(Direction.class);

		// Over 200 calls every direction must be taken at least once. A brain stuck on one choice
		// would fail the EnumSet check.
		for (int i = 0; i < 200; i++) {
			Direction previous = snake.getDirection();
			snake.think(info);
			// Two left turns give the reverse, which think must never produce.
			assertNotEquals(previous.turnLeft().turnLeft(), snake.getDirection());
			taken.add(snake.getDirection());
		}
		assertEquals(EnumSet.allOf(Direction.class), taken);
	}

	@Test
	void theBodyFollowsTheHeadAfterEating() {
		Snake snake = new Snake(new Point(5, 5), Color.RED, new BrainV0());
		snake.setDirection(Direction.UP);
		Food food = new Food(new Point(5, 6));

		Collider.run(food, List.of(snake));
		snake.move();
		assertTrue(food.isEaten());
		// Eating at (5,6) keeps (5,5) as the second cell.
		assertEquals(List.of(new Point(5, 6), new Point(5, 5)), snake.adapt());

		snake.setDirection(Direction.RIGHT);
		snake.move();
		snake.setDirection(Direction.DOWN);
		snake.move();
		// RIGHT moves the head to (6,6) and the body to (5,6). DOWN then moves the head to (6,5)
		// and the body to (6,6).
		assertEquals(List.of(new Point(6, 5), new Point(6, 6)), snake.adapt());
	}

	@Test
	void aBrainThatFailsOrIsMissingLeavesTheDirectionAsItWas() {
		// The Info holds a one-cell body at (5,5).
		Info info = new Info(List.of(), List.of(List.of(new Point(5, 5))), List.of());
		Snake failing = new Snake(new Point(5, 5), Color.RED, new BrainV0() {
			@Override
			public void receive(Info info) {
				throw new IllegalStateException("roto");
			}
		});
		Snake missing = new Snake(new Point(5, 5), Color.RED, null);

		failing.think(info);
		missing.think(info);
		// Neither snake called setDirection, so DOWN is what both already held before think.
		assertEquals(Direction.DOWN, failing.getDirection());
		assertEquals(Direction.DOWN, missing.getDirection());
	}
}
