/*
 * Checks each brain's choice, through a decide helper that passes in both the previous direction
 * and a snake list. The list starts with the brain's own body.
 */
package edu.fentevio.snake.brain;

import static org.junit.jupiter.api.Assertions.assertEquals;

import edu.fentevio.snake.engine.Direction;
import edu.fentevio.snake.engine.Point;

import java.util.LinkedList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Each brain decides for a head at (2,2) heading UP; Info's snakes hold the brain's own snake too.
 */
class BrainTest {

	private static final Point HEAD = new Point(2, 2);

	private Direction decide(Brain brain, Direction previous, List<Point> fruits, List<List<Point>> snakes, List<Point> obstacles) {
		brain.receive(new Info(fruits, snakes, obstacles));
		return brain.getDirection(HEAD.clone(), previous);
	}

	@Test
	void brainV1GoesStraightElseLeftElseRight() {
		List<List<Point>> alone = List.of(List.of(HEAD));
		// The second snake fills (2,3) ahead and (1,2) to the left.
		List<List<Point>> blocked = List.of(List.of(HEAD), List.of(new Point(2, 3), new Point(1, 2)));

		assertEquals(Direction.UP, decide(new BrainV1(), Direction.UP, List.of(), alone, List.of()));
		// An obstacle straight ahead makes BrainV1 turn LEFT, its next choice after going
		// straight.
		assertEquals(Direction.LEFT, decide(new BrainV1(), Direction.UP, List.of(), alone, List.of(new Point(2, 3))));
		// With ahead and left both taken, RIGHT is the only remaining move.
		assertEquals(Direction.RIGHT, decide(new BrainV1(), Direction.UP, List.of(), blocked, List.of()));
	}

	@Test
	void brainV2HeadsForTheNearestFruitAvoidingOtherHeadsAndObstacles() {
		// (6,2) is 4 cells away and (2,5) is 3 cells away, so (2,5) straight ahead is the nearer
		// fruit.
		List<Point> fruits = List.of(new Point(6, 2), new Point(2, 5));
		List<List<Point>> otherAhead = List.of(List.of(HEAD), List.of(new Point(2, 4)));

		assertEquals(Direction.UP, decide(new BrainV2(), Direction.UP, fruits, List.of(List.of(HEAD)), List.of()));
		// Another head at (2,4) pushes the choice to RIGHT, toward (6,2).
		assertEquals(Direction.RIGHT, decide(new BrainV2(), Direction.UP, fruits, otherAhead, List.of()));
		// The obstacle at (3,2) closes RIGHT as well, which leaves LEFT.
		assertEquals(Direction.LEFT, decide(new BrainV2(), Direction.UP, fruits, otherAhead, List.of(new Point(3, 2))));
	}

	@Test
	void brainV3ChasesFruitUntilEightLongThenKeepsAWayTwoTurnsAndTurnsClockwise() {
		List<Point> fruits = List.of(new Point(6, 2));
		// A one-cell snake goes RIGHT toward the only fruit.
		assertEquals(Direction.RIGHT, decide(new BrainV3(), Direction.UP, fruits, List.of(List.of(HEAD)), List.of()));

		List<Point> eightLong = new LinkedList<Point>();
		// y runs from 2 down to -5, which builds eight cells in a column below HEAD.
		for (int y = 2; y > -6; y--) {
			eightLong.add(new Point(2, y));
		}
		List<List<Point>> snakes = List.of(eightLong);
		// One instance is reused because each expected answer depends on the calls made before it.
		BrainV3 brain = new BrainV3();
		// At eight cells the fruit to the right is ignored. The brain holds UP for one more call,
		// then turns to RIGHT, holds it for a call and turns on to DOWN, each time clockwise.
		assertEquals(Direction.UP, decide(brain, Direction.UP, fruits, snakes, List.of()));
		assertEquals(Direction.RIGHT, decide(brain, Direction.UP, fruits, snakes, List.of()));
		assertEquals(Direction.RIGHT, decide(brain, Direction.RIGHT, fruits, snakes, List.of()));
		assertEquals(Direction.DOWN, decide(brain, Direction.RIGHT, fruits, snakes, List.of()));
	}
}
