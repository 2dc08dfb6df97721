/*
 * Checks the direction each brain picks for a head at (2,2) moving UP. The decide helper first
 * hands the brain an Info built from the fruits, a one-cell body at HEAD, the enemy bodies and the
 * obstacles, and only then asks for a direction, so receive must come before getDirection.
 */
package edu.fentevio.snake.brain;

import static org.junit.jupiter.api.Assertions.assertEquals;

import edu.fentevio.snake.engine.Direction;
import edu.fentevio.snake.engine.Point;

import java.util.List;

import org.junit.jupiter.api.Test;

class BrainTest {

	private static final Point HEAD = new Point(2, 2);

	private Direction decide(Brain brain, List<Point> fruits, List<List<Point>> enemies, List<Point> obstacles) {
		brain.receive(new Info(fruits, List.of(HEAD), enemies, obstacles));
		// A copy is passed so that no brain can shift the shared HEAD constant between calls.
		return brain.getDirection(HEAD.clone(), Direction.UP);
	}

	@Test
	void brainV1TakesTheOnlySafeMove() {
		// Repeated 20 times so that a choice which varied from call to call would fail the test.
		for (int i = 0; i < 20; i++) {
			// With (2,3) ahead and (1,2) to the left blocked, and DOWN being the reverse of UP,
			// only RIGHT to (3,2) is left.
			assertEquals(Direction.RIGHT, decide(new BrainV1(), List.of(), List.of(), List.of(new Point(2, 3), new Point(1, 2))));
		}
	}

	@Test
	void brainV2GoesStraightElseLeftElseRight() {
		// The enemy body fills (2,3) ahead and (1,2) to the left, so the last call can only go
		// right.
		List<Point> enemy = List.of(new Point(2, 3), new Point(1, 2), new Point(1, 1));

		assertEquals(Direction.UP, decide(new BrainV2(), List.of(), List.of(), List.of()));
		assertEquals(Direction.LEFT, decide(new BrainV2(), List.of(), List.of(), List.of(new Point(2, 3))));
		assertEquals(Direction.RIGHT, decide(new BrainV2(), List.of(), List.of(enemy), List.of()));
	}

	@Test
	void brainV3HeadsForTheNearestFruitAvoidingEnemyHeadsAndObstacles() {
		// (6,2) is 4 cells away and (2,5) is 3 cells away, so (2,5) is the nearer fruit and it
		// lies straight ahead.
		List<Point> fruits = List.of(new Point(6, 2), new Point(2, 5));
		List<List<Point>> enemyAhead = List.of(List.of(new Point(2, 4)));

		assertEquals(Direction.UP, decide(new BrainV3(), fruits, List.of(), List.of()));
		// An enemy head at (2,4) makes RIGHT, toward (6,2), the expected move instead of UP.
		assertEquals(Direction.RIGHT, decide(new BrainV3(), fruits, enemyAhead, List.of()));
		// The obstacle at (3,2) also closes RIGHT, which leaves LEFT.
		assertEquals(Direction.LEFT, decide(new BrainV3(), fruits, enemyAhead, List.of(new Point(3, 2))));
	}
}
