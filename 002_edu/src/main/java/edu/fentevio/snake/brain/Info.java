package edu.fentevio.snake.brain;

import edu.fentevio.snake.engine.Point;

import java.util.LinkedList;
import java.util.List;

/**
 * Información disponible para el jugador
 */
public class Info {

	/**
	 * Coordenadas de las frutas en el campo de juego
	 */
	public List<Point> fruits = new LinkedList<Point>();
	
	/**
	 * Coordenadas de los segmentos de las serpientes en la cancha
	 */
	public List<List<Point>> snakes = new LinkedList<List<Point>>();
	
	/**
	 * Coordenadas de los obstáculos en el campo de juego
	 */
	public List<Point> obstacles = new LinkedList<Point>();

	/**
	 * The lists are stored as given, not copied, so later changes by the caller show up here.
	 */
	public Info(List<Point> fruits, List<List<Point>> snakes, List<Point> obstacles) {
		super();
		// These assignments replace the empty lists created by the field initialisers.
		this.fruits = fruits;
		this.snakes = snakes;
		this.obstacles = obstacles;
	}

	public List<Point> getFruits() {
		return fruits;
	}

	public List<List<Point>> getSnakes() {
		return snakes;
	}

	public List<Point> getObstacles() {
		return obstacles;
	}
	
	
}
