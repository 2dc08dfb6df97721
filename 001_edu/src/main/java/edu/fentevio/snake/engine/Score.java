package edu.fentevio.snake.engine;

import java.awt.Color;

/**
 * The points of one brain. Scores are equal when their names are, and sort most points first.
 */
public class Score implements Comparable<Score> {
	
	public Color color;
	private String name;
	private int points = 0;
	
	public Score(String name, Color color) {
		this.name = name;
		this.color = color;
	}
	
	public void add(int points) {
		this.points += points;
	}
	
	@Override
	public int compareTo(Score other) {
		// The arguments are swapped so that more points sort first: 7 comes before 3.
		return Integer.compare(other.points, points);
	}
	
	@Override
	public boolean equals(Object other) {
		// Only the name counts, so a new Score with the same name and any color finds the stored
		// one.
		return other instanceof Score && name.equals(((Score) other).name);
	}
	
	@Override
	public int hashCode() {
		return name.hashCode();
	}
	
	@Override
	public String toString() {
		return name + ": " + points;
	}
}
