package edu.fentevio.snake.engine;

/**
 * The four moves on the board. UP increases y, as in Snake.move. The constants are listed
 * clockwise, so a quarter turn is a step through values().
 */
public enum Direction {
	/**
	 * Listed clockwise so that ordinal plus 1 is a right turn, plus 3 a left turn and plus 2 the
	 * reverse.
	 */
	UP(0, 1), RIGHT(1, 0), DOWN(0, -1), LEFT(-1, 0);

	final int dx;
	final int dy;

	Direction(int dx, int dy) {
		this.dx = dx;
		this.dy = dy;
	}

	/**
	 * Returns a new point one cell this way; the given point is left as it was.
	 */
	public Point move(Point point) {
		Point moved = point.clone();
		moved.moveTo(this);
		return moved;
	}

	public Direction turnLeft() {
		// Adding 3 instead of subtracting 1 keeps the index non-negative: UP (0) gives 3, which is
		// LEFT.
		return values()[(ordinal() + 3) % 4];
	}

	public Direction turnRight() {
		return values()[(ordinal() + 1) % 4];
	}

	/**
	 * Only the reverse of the previous direction is not allowed.
	 */
	public boolean compatibleWith(Direction previous) {
		// The reverse is two steps away, so UP rules out only DOWN.
		return this != values()[(previous.ordinal() + 2) % 4];
	}
}
