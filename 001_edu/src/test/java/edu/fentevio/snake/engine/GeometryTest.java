/*
 * Covers the pure geometry helpers: Direction.move, turns and compatibility, Point equality and
 * copying, and how Map picks a free cell.
 */
package edu.fentevio.snake.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.LinkedList;
import java.util.List;

import org.junit.jupiter.api.Test;

class GeometryTest {

	@Test
	void directionMovesACopyOfThePointOneCell() {
		Point head = new Point(5, 5);

		assertEquals(new Point(5, 6), Direction.UP.move(head));
		assertEquals(new Point(5, 4), Direction.DOWN.move(head));
		assertEquals(new Point(4, 5), Direction.LEFT.move(head));
		assertEquals(new Point(6, 5), Direction.RIGHT.move(head));
		// The head is still (5,5), because move works on a clone.
		assertEquals(new Point(5, 5), head);
	}

	@Test
	void turnsAreQuarterTurnsAndOnlyTheReverseIsIncompatible() {
		// Going by ordinal, (0 + 3) % 4 = 3 takes UP to LEFT, and each further left turn steps
		// back one more constant.
		assertEquals(Direction.LEFT, Direction.UP.turnLeft());
		assertEquals(Direction.DOWN, Direction.LEFT.turnLeft());
		assertEquals(Direction.RIGHT, Direction.DOWN.turnLeft());
		assertEquals(Direction.UP, Direction.RIGHT.turnLeft());
		for (Direction direction : Direction.values()) {
			assertEquals(direction, direction.turnLeft().turnRight());
			assertTrue(direction.compatibleWith(direction));
			assertTrue(direction.turnLeft().compatibleWith(direction));
			assertTrue(direction.turnRight().compatibleWith(direction));
			// Two left turns give the reverse direction, which is the only one compatibleWith
			// rejects.
			assertFalse(direction.turnLeft().turnLeft().compatibleWith(direction));
		}
	}

	@Test
	void pointsAreEqualByCoordinatesAndCopiesStayApart() {
		Point point = new Point(1, 2);
		Point copy = point.clone();
		assertEquals(point, copy);
		assertEquals(point.hashCode(), copy.hashCode());

		copy.moveTo(Direction.UP);
		assertNotEquals(point, copy);

		Point follower = new Point(0, 0);
		// follower copies the coordinates and not the object, so moving point afterwards leaves
		// follower at (1,2).
		follower.moveTo(point);
		point.moveTo(Direction.RIGHT);
		assertEquals(new Point(1, 2), follower);
	}

	@Test
	void mapPicksAFreeCellOrNullWhenTheBoardIsFull() {
		Map map = new Map(2, 2);
		// This is a mutable list because a fourth cell is added below; List.of could not be
		// changed.
		List<Point> occupied = new LinkedList<Point>(List.of(new Point(0, 0), new Point(0, 1), new Point(1, 0)));

		// Only (1,1) is free on the 2x2 board, so the random pick has a single possible answer.
		assertEquals(new Point(1, 1), map.getEmptyRandomPoint(occupied));

		occupied.add(new Point(1, 1));
		// With all four cells taken, no free cell is left and null comes back.
		assertNull(map.getEmptyRandomPoint(occupied));
	}
}
