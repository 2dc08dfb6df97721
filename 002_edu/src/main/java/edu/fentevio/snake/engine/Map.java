package edu.fentevio.snake.engine;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class Map {
	public int boardHeight;// Altura del tablero (y)
	public int boardWidth;// Ancho del tablero (x)

	public Map(int boardWidth, int boardHeight) {
		this.boardWidth = boardWidth;
		this.boardHeight = boardHeight;
	}

	/*
	 * Devuelve una coordenada random vacía.
	 */
	public Point getEmptyRandomPoint(List<Point> obstacles) {
		// Lista de puntos sin ocupación en el mapa
		List<Point> candidates = new LinkedList<Point>();

		// Scans every cell, so the cost is width * height * obstacles per call; the list passed in
		// holds every occupied point.
		for (int i = 0; i < boardWidth; i++)// Iteramos el ancho (x)
			for (int j = 0; j < boardHeight; j++)// Iteramos el alto (y)
			{
				boolean puede = true;// Booleano para detectar si es candidato a ser random
				Point candidate = new Point(i, j);// Punto candidato

				// Revisamos que el punto candidato no coincida con algún obstáculo recibido en la
				// lista
				for (Point point : obstacles)
					puede = puede && !point.equals(candidate);
				if (puede) candidates.add(candidate);// Puede y lo ponemos en la lista de candidatos
			}

		// If no cell is free there is nothing to pick.
		if (candidates.isEmpty()) return null;

		Random random = new Random();// Random para uso posterior
		return candidates.get(random.nextInt(candidates.size()));// Elegimos
	}

	/**
	 * Unlike getEmptyRandomPoint, this may return an occupied cell.
	 */
	public Point getRandomPoint() {// Punto aleatorio del mapa
		return Point.random(boardWidth, boardHeight);
	}

	// Accessor de la altura
	public int getBoardHeight() {
		return boardHeight;
	}

	// Accessor del ancho
	public int getBoardWidth() {
		return boardWidth;
	}
}
