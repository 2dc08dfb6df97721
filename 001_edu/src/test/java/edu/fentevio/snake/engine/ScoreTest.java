/*
 * Checks that scores are looked up by name alone and that sorting puts the most points first.
 */
package edu.fentevio.snake.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ScoreTest {

	@Test
	void scoresAreFoundByNameAndSortedMostPointsFirst() {
		Score low = new Score("BrainV1 1", Color.RED);
		Score high = new Score("BrainV3 2", Color.BLUE);
		List<Score> scores = new LinkedList<Score>(List.of(low, high));

		// A probe with the same name but another colour finds high, because equals looks only at
		// the name.
		scores.get(scores.indexOf(new Score("BrainV3 2", Color.BLACK))).add(7);
		low.add(3);
		// With 7 points against 3, high sorts ahead of low.
		Collections.sort(scores);

		assertEquals(List.of(high, low), scores);
		assertTrue(high.toString().contains("BrainV3 2"));
		assertTrue(high.toString().contains("7"));
	}
}
