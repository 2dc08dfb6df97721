package edu.fentevio.snake.engine;

import java.util.Random;

/**
 * A board cell. Points are equal when their coordinates are.
 */
public class Point {
	
	private static final Random random = new Random();
	
	private int x;
	private int y;
	
	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}
	
	/**
	 * A cell of a board of the given size, chosen at random.
	 */
	public static Point random(int width, int height) {
		// The result lies in 0..width-1 and 0..height-1; Random.nextInt throws if either size is
		// not positive.
		return new Point(random.nextInt(width), random.nextInt(height));
	}
	
	public int getX() {
		return x;
	}
	
	public int getY() {
		return y;
	}
	
	public void moveTo(Direction direction) {
		x += direction.dx;
		y += direction.dy;
	}
	
	/**
	 * Takes the coordinates of the other point; no reference to it is kept.
	 */
	public void moveTo(Point other) {
		x = other.x;
		y = other.y;
	}
	
	@Override
	public Point clone() {
		return new Point(x, y);
	}
	
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Point)) {
			return false;
		}
		Point point = (Point) other;
		return x == point.x && y == point.y;
	}
	
	@Override
	public int hashCode() {
		// Equal points give equal hashes, so points work as keys in hash collections: (1,2) gives
		// 33.
		return 31 * x + y;
	}
}
