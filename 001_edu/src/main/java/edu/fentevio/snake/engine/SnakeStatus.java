/*
 * A snake's state: NORMAL when created, BIG after evolve, DEAD after die.
 */
package edu.fentevio.snake.engine;

public enum SnakeStatus {
	NORMAL, BIG, DEAD
}
