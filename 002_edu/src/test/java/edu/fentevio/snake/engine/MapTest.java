/*
 * All four cells of a 2x2 board are listed as occupied, so no free cell can be returned and null
 * is expected.
 */
package edu.fentevio.snake.engine;

import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.junit.jupiter.api.Test;

class MapTest {

	@Test
	void aFullBoardHasNoFreeCellToGive() {
		List<Point> occupied = List.of(new Point(0, 0), new Point(0, 1), new Point(1, 0), new Point(1, 1));

		assertNull(new Map(2, 2).getEmptyRandomPoint(occupied));
	}
}
