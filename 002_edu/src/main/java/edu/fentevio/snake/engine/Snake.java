package edu.fentevio.snake.engine;

import edu.fentevio.snake.brain.Brain;
import edu.fentevio.snake.brain.Info;

import java.awt.Color;
import java.util.LinkedList;
import java.util.List;

/*
 * Una serpiente es una lista ordenada de articulaciones que se pasan la posición, siendo un gusano
 * vivo
 */
public class Snake implements Collisionable {
	private List<Joint> joints;// Lista de articulaciones
	private Direction direction;// Dirección actual de la serpiente
	private SnakeStatus status;// Estado actual de la serpiente
	private Color color;// Color en UI
	private Brain brain;

	/*
	 * Constructor de la serpiente, recibe la posición de la cabeza, el color y cerebro
	 */
	public Snake(Point p, Color color, Brain brain) {
		this.joints = new LinkedList<Joint>();
		// The list always starts with the head at index 0; getHead, getBody and adaptFuturo rely
		// on that order.
		this.joints.add(new Head(p));// Metemos la cabeza de una
		this.color = color;// Configuramos su color
		this.status = SnakeStatus.NORMAL;// Ponemos el estado buenon
		// New snakes always start heading down, so the brain's first turn is checked against DOWN.
		this.direction = Direction.DOWN;// Se configura la dirección default como hacia abajo
		this.brain = brain;
	}

	/*
	 * Obtenemos la última articulación
	 */
	public Joint getTail() {
		return joints.get(joints.size() - 1);
	}

	/*
	 * Obtenemos la cabeza de la articulación
	 */
	public Joint getHead() {
		return joints.get(0);
	}

	/*
	 * Obtenemos la posición del punto en la cabeza
	 */
	public Point getHeadPosition() {
		return getHead().getPosition();
	}

	/*
	 * Obtenemos el cuerpo de la serpiente como una sublista de las articulaciones (excluyendo la
	 * cabeza)
	 */
	public List<Joint> getBody() {
		// This is a view backed by joints, not a copy; growing the snake while holding it makes it
		// throw ConcurrentModificationException.
		return joints.subList(1, joints.size());
	}

	/*
	 * Getter del color de la serpiente
	 */
	public Color getColor() {
		return color;
	}

	public void setDirection(Direction direction) {
		this.direction = direction;
	}

	public void think(Info info) {
		try {
			this.brain.receive(info);
			Direction posibleDirection =
					brain != null ? brain.getDirection(getHeadPosition(), direction) : direction;
			// A null answer or one not compatible with the current heading is ignored and the
			// snake keeps its direction.
			boolean puede = posibleDirection != null && posibleDirection.compatibleWith(direction);

			if (puede) this.direction = posibleDirection;
		} catch (Exception e) {
			System.out.println(brain + ": ERROR" + e.getMessage());
		}
	}

	public Direction getDirection() {
		return this.direction;
	}

	/*
	 * Aquí comprobamos con un switch en qué dirección se mueve la serpiente. Pensar
	 * que el mapa es (x: derecha-izquierda, y: arriba-abajo) De abajo hacia arriba va Y++ Y va de 0
	 * -> infinito
	 */
	public void move() {
		Point p = getHead().getPosition();// Obtenemos la posición actual de la cabeza
		int x = p.getX();
		int y = p.getY();

		switch (getDirection()) {
			case RIGHT:// Es hacia la derecha, x++
				x++;
			break;

			case LEFT:// Es hacia la izquierda, x--
				x--;
			break;

			case UP:// Es hacia arriba, y++
				y++;
			break;

			case DOWN:// Es hacia abajo, y--
				y--;
			break;

			// Unreachable for the four known directions; any other value moves the snake as UP
			// would.
			default:// Si es default, hay un error de movimiento, hacia arriba
				y++;
			break;
		}

		// Only the head is moved; the body follows through the joints chained by setNext.
		getHead().moveTo(new Point(x, y));
	}

	/*
	 * Se come la comida: la serpiente crece y la comida queda marcada como comida
	 */
	public void eat(Food food) {
		// The new tail is placed on the food's cell, not behind the current tail.
		grow(food.getPosition());
		food.eat();
	}

	/*
	 * Se agrega una articulación nueva a la cola, se hace next de la tail previa y se agrega a la
	 * lista
	 */
	public void grow(Point p) {
		Joint newTail = new Joint(p);
		// Links the old tail to the new one before adding it, so the chain and the list keep the
		// same order.
		getTail().setNext(newTail);
		joints.add(newTail);
	}

	/*
	 * Cambiamos el status a big
	 */
	public void evolve() {
		status = SnakeStatus.BIG;
	}

	/*
	 * Cambiamos el status a dead para que luego en el motor se remueva la serpiente de la lista
	 */
	public void die() {
		status = SnakeStatus.DEAD;
	}

	/*
	 * Transforma las articulaciones a puntos para poder comparar con otros objetos
	 */
	public List<Point> adapt() {
		List<Point> adaptado = new LinkedList<Point>();
		for (Joint joint : joints)
			adaptado.add(joint.getPosition());
		return adaptado;
	}

	/*
	 * Puntos que ocupará la serpiente tras moverse en la dirección actual
	 */
	public List<Point> adaptFuturo() {
		List<Point> adaptado = new LinkedList<Point>();
		// First entry is the head's next cell; then each body joint takes the current cell of the
		// joint before it. With head (5,5) moving UP and one body joint at (5,4) this gives
		// [(5,6),(5,5)].
		adaptado.add(direction.move(getHeadPosition()));

		Point pre = getHeadPosition();

		for (Joint joint : getBody()) {
			adaptado.add(pre);
			pre = joint.getPosition();
		}
		return adaptado;
	}

	/*
	 * Getter del estado
	 */
	public SnakeStatus getStatus() {
		return this.status;
	}

	/*
	 * Si chocamos con una fruta, hacemos el grow. Si chocamos con una serpiente, dying
	 */
	@Override
	public void chocar(Collisionable other) {
		// Eating through a collision grows the snake only; marking the food as eaten is left to
		// the food's side of the collision.
		if (other instanceof Food) grow(other.getPosition());
		if (other instanceof Snake) die();
	}

	/*
	 * Getter de la lista
	 */
	public List<Joint> getJoints() {
		return joints;
	}

	@Override
	public String toString() {
		// Used as the score key in Base, so two brains with the same toString share one score.
		return this.brain.toString();
	}

	@Override
	public Point getPosition() {
		// A snake has no single position; callers must use adapt or getHeadPosition.
		return null;
	}
}
