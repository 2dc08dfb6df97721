/*
 * Snapshot of the board as a brain sees it: fruit cells, its own snake, the enemy snakes and the
 * obstacles.
 */
package edu.fentevio.snake.brain;

import edu.fentevio.snake.engine.Point;

import java.util.LinkedList;
import java.util.List;

public class Info {
	
	private List<Point> fruits = new LinkedList<Point>();
	private List<Point> snake = new LinkedList<Point>();
	private List<List<Point>> enemies = new LinkedList<List<Point>>();
	private List<Point> obstacles = new LinkedList<Point>();

	/**
	 * The lists are stored by reference, replacing the initial empty lists, so later changes by
	 * the caller show through the getters.
	 */
	public Info(List<Point> fruits, List<Point> snake, List<List<Point>> enemies, List<Point> obstacles) {
		this.fruits = fruits;
		this.snake = snake;
		this.enemies = enemies;
		this.obstacles = obstacles;
	}
	
	

	public List<Point> getFruits() {
		return fruits;
	}



	public List<Point> getSnake() {
		return snake;
	}

	

	public List<List<Point>> getEnemies() {
		return enemies;
	}



	public List<Point> getObstacles() {
		return obstacles;
	}

}
