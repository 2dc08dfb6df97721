/*
 * Runs a snake match in a Swing window. The constructor builds the board: a ring of border
 * obstacles, one snake per brain and the food, each placed on a random free cell. It then loops
 * forever, sleeping about 16 ms per frame and adding that time to a counter. When the counter
 * reaches the cycle length, it plays a turn while holding the panel's lock, the same lock its
 * painting uses. A round ends when no snake is left or after 1000 turns; the results are then
 * appended to a log and R starts the next round.
 */
package game;

import edu.fentevio.snake.brain.Brain;
import edu.fentevio.snake.brain.BrainV2;
import edu.fentevio.snake.brain.BrainV3;
import edu.fentevio.snake.brain.Info;
import edu.fentevio.snake.drawers.Drawer;
import edu.fentevio.snake.drawers.FruitDrawer;
import edu.fentevio.snake.drawers.MapDrawer;
import edu.fentevio.snake.drawers.ObstacleDrawer;
import edu.fentevio.snake.drawers.SnakeDrawer;
import edu.fentevio.snake.engine.Collider;
import edu.fentevio.snake.engine.Food;
import edu.fentevio.snake.engine.Map;
import edu.fentevio.snake.engine.Obstacle;
import edu.fentevio.snake.engine.Point;
import edu.fentevio.snake.engine.Score;
import edu.fentevio.snake.engine.Snake;
import edu.fentevio.snake.engine.SnakeStatus;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.FileWriter;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class Base extends JFrame {

	private static final long serialVersionUID = 3672156209026331770L;

	/**
	 * Milliseconds of accumulated frame time per game turn; the key handler changes it while the
	 * loop reads it.
	 */
	private int timeGameCicle = 500;
	/**
	 * Set by setUp, which also runs from the key handler on restart, and read by the game loop, so
	 * it is volatile to make each thread see the other's writes.
	 */
	private static volatile boolean running = false;
	/**
	 * Frame time gathered since the last turn; only the remainder over a whole cycle is kept after
	 * a turn.
	 */
	private int timeBeforeGameCicle = 0;

	private Map map;
	private List<Snake> snakes = new LinkedList<Snake>();
	private List<Food> food = new LinkedList<Food>();
	private List<Obstacle> obstacles = new LinkedList<Obstacle>();
	private List<Score> scores = new LinkedList<Score>();
	private List<Brain> brains;
	private GameMode mode = GameMode.NORMAL;

	/**
	 * Thickness in cells of the obstacle ring; it grows only in battle royale.
	 */
	private int borderWidth = 1;
	private int foodQty = 1;
	private int turn = 0;
	private int round = 1;
	/**
	 * Brain i gets colors[i % colors.length], so past 19 brains the colors repeat.
	 */
	private Color[] colors = { new Color(230, 25, 75), new Color(60, 180, 75),
			new Color(255, 225, 25), new Color(0, 130, 200), new Color(245, 130, 48),
			new Color(145, 30, 180), new Color(70, 240, 240), new Color(240, 50, 230),
			new Color(210, 245, 60), new Color(250, 190, 190), new Color(0, 128, 128),
			new Color(230, 190, 255), new Color(170, 110, 40), new Color(255, 250, 200),
			new Color(128, 0, 0), new Color(170, 255, 195), new Color(128, 128, 0),
			new Color(255, 215, 180), new Color(0, 0, 128) };

	/**
	 * Scores are not cleared, so they keep building across rounds while turn, border and pieces
	 * start fresh.
	 */
	private void restart() {
		this.turn = 0;
		this.borderWidth = 1;
		this.round++;
		this.food.clear();
		this.obstacles.clear();
		this.snakes.clear();
		setUp();
	}

	private void setUp() {
		// Top and bottom rows for every x; on a 20x20 board with width 1 these are y=0 and y=19.
		for (int i = 0; i < this.map.boardWidth; i++)
			for (int k = 0; k < borderWidth; k++) {
				this.obstacles.add(new Obstacle(new Point(i, k)));
				this.obstacles.add(new Obstacle(new Point(i, this.map.boardHeight - 1 - k)));
			}
		// Starts at 1 and stops before the last row, so the corners of the outermost ring are not
		// added a second time.
		for (int i = 1; i < this.map.boardHeight - 1; i++)
			for (int k = 0; k < borderWidth; k++) {
				this.obstacles.add(new Obstacle(new Point(k, i)));
				this.obstacles.add(new Obstacle(new Point(this.map.boardWidth - 1 - k, i)));
			}

		for (int i = 0; i < brains.size(); i++) {
			// Occupied points are recomputed for each snake, so a snake never starts on a snake
			// placed before it.
			Snake snake = new Snake(map.getEmptyRandomPoint(getOccupiedPoints()),
					colors[i % colors.length], brains.get(i));
			this.snakes.add(snake);
		}

		for (int i = 0; i < foodQty; i++)
			this.food.add(new Food(map.getEmptyRandomPoint(getOccupiedPoints())));
		// Turns run only once the board is fully built.
		running = true;
	}

	private void saveToFile() {
		try {
			System.out.println("BYE");
			String filename = "snake.log";
			// The true flag appends, so each finished round adds a block to snake.log rather than
			// replacing it.
			FileWriter fw = new FileWriter(filename, true);
			fw.write("Detalles de la partida:\n");
			fw.write("  Modo: " + this.mode + "\n");
			fw.write("  Numero de ronda: " + this.round + "\n");
			fw.write("  Duracion: " + this.turn + "\n");
			fw.write("  Puntajes:\n");
			for (Score score : this.scores)
				fw.write("    " + score.toString() + "\n");
			fw.write("\n\n");
			fw.close();
		} catch (Exception ex) {
			System.err.println("Exception: " + ex.getMessage());
		}
	}

	/**
	 * Never returns: after building the window it runs the game loop on the calling thread.
	 */
	public Base(Map map, List<Brain> brains, int foodQty, GameMode mode) throws Exception {

		this.mode = mode;
		this.map = map;
		this.brains = brains;
		this.foodQty = foodQty;
		for (int i = 0; i < brains.size(); i++)
			this.scores.add(new Score(brains.get(i).toString(), colors[i % colors.length]));

		DrawPanel drawPanel = new DrawPanel();
		add(drawPanel);
		addKeyListener(new KeyListener() {

			@Override
			public void keyTyped(KeyEvent e) {}

			@Override
			public void keyReleased(KeyEvent e) {}

			@Override
			public void keyPressed(KeyEvent e) {
				switch (e.getKeyCode()) {
					case KeyEvent.VK_1:
						// Shorter cycle means faster play, floored at 5 ms.
						timeGameCicle = Math.max(timeGameCicle - 5, 5);
					break;
					case KeyEvent.VK_2:
						timeGameCicle = timeGameCicle + 5;
					break;
					case KeyEvent.VK_3:
						timeGameCicle = 100;
					break;
					case KeyEvent.VK_4:
						timeGameCicle = 500;
					break;
					case KeyEvent.VK_P:
						// A cycle this long works as a pause until another speed key is pressed.
						timeGameCicle = 9999999;
					break;
					case KeyEvent.VK_R:
						// Restart is ignored while a round is still in play.
						if (!running) {
							System.out.println("Restaring");
							restart();
						}
					break;
					case KeyEvent.VK_MINUS:
					case KeyEvent.VK_SUBTRACT:
						// At least 2, so cells are still drawn and the score font size stays positive.
						Drawer.UI_MULTIPLIER = Math.max(Drawer.UI_MULTIPLIER - 1, 2);
					break;
					case KeyEvent.VK_ADD:
					case KeyEvent.VK_PLUS:
						Drawer.UI_MULTIPLIER++;
					break;
				}
			}
		});

		setUp();

		pack();
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setLocationRelativeTo(null);
		setVisible(true);
		setFocusable(true);
		// Key events go to the frame's listener only while the frame has focus.
		requestFocusInWindow();

		// Este loop representa el juego
		while (true) {
			if (!running) {
				System.out.println("Still Alive...");
				continue;
			}
			// Mantenemos un refresco de 60fps para tener una UI fluida
			TimeUnit.MILLISECONDS.sleep(1000 / 60);
			// Integer division adds 16, not 16.67, per frame.
			timeBeforeGameCicle += 1000 / 60;

			// A turn and the end of a round hold the panel's lock, so a repaint never sees them half
			// done.
			if (timeBeforeGameCicle >= timeGameCicle) synchronized (drawPanel) {
				// Keeps the overshoot: with a 500 ms cycle and 512 gathered, 12 carry into the
				// next turn.
				timeBeforeGameCicle %= timeGameCicle;

				turn++;

				// The ring thickens every (60 - borderWidth) turns, capped at min(width, height)/2
				// - 3; on 20x20 that cap is 7.
				if (mode == GameMode.BATTLE_ROYALE && turn % (60 - borderWidth) == 0) {
					this.borderWidth = Math.min(this.borderWidth + 1,
							Math.min(map.boardWidth, map.boardHeight) / 2 - 3);
					// The whole ring is rebuilt at the new width rather than adding just the new
					// layer.
					this.obstacles.clear();

					for (int i = 0; i < this.map.boardWidth; i++)
						for (int k = 0; k < borderWidth; k++) {
							this.obstacles.add(new Obstacle(new Point(i, k)));
							this.obstacles.add(new Obstacle(
									new Point(i, this.map.boardHeight - 1 - k)));
						}
					for (int i = 1; i < this.map.boardHeight - 1; i++)
						for (int k = 0; k < borderWidth; k++) {
							this.obstacles.add(new Obstacle(new Point(k, i)));
							this.obstacles.add(new Obstacle(
									new Point(this.map.boardWidth - 1 - k, i)));
						}
				}

				// One snapshot is built before anyone moves, so every brain decides from the same
				// positions.
				Info info = armarInfo();

				for (Snake snakita : snakes)
					snakita.think(info);

				// Collisions are resolved before dead snakes are dropped and before anyone moves.
				for (Food comidita : this.food) {
					Collider.run(comidita, this.snakes);
					for (Obstacle obstacle : this.obstacles)
						Collider.run(comidita, obstacle);
				}
				for (Obstacle obstacle : this.obstacles)
					Collider.run(obstacle, this.snakes);

				Iterator<Snake> it = snakes.iterator();
				while (it.hasNext()) {
					Snake viborilla = it.next();
					// Removing through the iterator avoids a ConcurrentModificationException on
					// the snake list.
					if (viborilla.getStatus() == SnakeStatus.DEAD) it.remove();
				}

				for (Snake snakita : snakes) {
					snakita.move();
					// The probe Score carries the snake's name from toString, the same name used
					// to build the scores; it records the snake's current joint count.
					this.scores.get(this.scores.indexOf(new Score(snakita.toString(), Color.BLACK)))
							.add(snakita.getJoints().size());
				}

				// Counts eaten food so the same number can be placed again.
				int agregar = 0;
				Iterator<Food> foodIterator = this.food.iterator();
				while (foodIterator.hasNext()) {
					Food comidita = foodIterator.next();
					if (comidita.isEaten()) {
						foodIterator.remove();
						agregar++;
					}
				}

				// If the board is full, the replacement stops early.
				for (int i = 0; i < agregar; i++) {
					// Recomputed each time so a new fruit never lands on one placed in this same
					// loop.
					Point p = map.getEmptyRandomPoint(getOccupiedPoints());
					if (p == null) break;
					this.food.add(new Food(p));
				}

			}

			// Repainted every frame, even when no turn ran.
			drawPanel.repaint();

			// Round end; later iterations take the not-running branch first, so the log is written
			// once per round.
			if (this.snakes.size() == 0 || this.turn > 1000) synchronized (drawPanel) {
				running = false;
				drawPanel.repaint();
				saveToFile();
			}
		}
	}

	/**
	 * Every cell taken by obstacles, any snake joint or food, used to find free cells.
	 */
	private List<Point> getOccupiedPoints() {
		List<Point> obs = new LinkedList<Point>();
		for (Obstacle ob : this.obstacles)
			obs.add(ob.getPosition());
		for (Snake sn : snakes)
			obs.addAll(sn.adapt());
		for (Food f : this.food)
			obs.add(f.getPosition());
		return obs;
	}

	/**
	 * Plain point lists of food, each snake's joints and obstacles, handed to every brain.
	 */
	private Info armarInfo() {
		List<Point> frutitas = new LinkedList<Point>();
		for (Food f : this.food)
			frutitas.add(f.getPosition());

		List<List<Point>> serpientitas = new LinkedList<List<Point>>();
		for (Snake snakita : this.snakes)
			serpientitas.add(snakita.adapt());

		List<Point> obstacless = new LinkedList<Point>();
		for (Obstacle obs : this.obstacles)
			obstacless.add(obs.getPosition());

		return new Info(frutitas, serpientitas, obstacless);
	}

	/*
	 * Panel que dibuja el mapa, las frutas, los obstáculos, las serpientes y los puntajes
	 */
	@SuppressWarnings("serial")
	private class DrawPanel extends JPanel {
		@Override
		protected synchronized void paintComponent(Graphics g) {
			super.paintComponent(g);

			g.setColor(new Color(30, 30, 30));// Color gris oscuro
			// Oversized fill so the whole visible area gets the background whatever the window
			// size.
			g.fillRect(0, 0, 10000, 10000);// Rectángulo del tamaño de la ventana (gris oscuro)

			new MapDrawer(map).draw(g);// Pintamos el mapa

			for (Food fruta : food)// Iteramos las frutas de la lista
				new FruitDrawer(fruta).draw(g, map.boardHeight);// Las dibujamos una a una

			for (Obstacle obstacle : obstacles)
				// Iteramos los obstáculos de la lista
				new ObstacleDrawer(obstacle).draw(g, map.boardHeight);// Los dibujamos uno a uno

			for (Snake viborita : snakes)// Iteramos las serpientes de la lista
				new SnakeDrawer(viborita).draw(g, map.boardHeight);// Las dibujamos una a una

			g.setColor(Color.LIGHT_GRAY);
			g.setFont(new Font(Font.DIALOG, Font.BOLD, 12));
			g.drawString("CicleSpeed: " + timeGameCicle, 10, 12);
			g.drawString("Round: " + round, 125, 12);
			g.drawString("Time: " + String.format("%6s", turn), 200, 12);

			g.setFont(new Font(Font.DIALOG, Font.BOLD, Drawer.UI_MULTIPLIER - 1));
			int i = 0;
			// Sorts the shared score list in place, so the ranking order is redrawn each frame.
			Collections.sort(scores);
			for (Score score : scores) {
				i++;
				g.setColor(score.color);
				// The score column starts one cell past the board's height in cells, one row per
				// score.
				g.drawString(score.toString(),
						(map.boardHeight + 1) * Drawer.UI_MULTIPLIER,
						(1 + i) * Drawer.UI_MULTIPLIER);
			}

			// El cartel de fin de ronda va al final para que no quede tapado por el fondo
			if (running == false) {
				g.setColor(Color.WHITE);
				g.setFont(new Font(Font.DIALOG, Font.BOLD, 20));
				// Shifted 50 px left to roughly center the banner horizontally.
				g.drawString("Fin de ronda", map.boardWidth * Drawer.UI_MULTIPLIER / 2 - 50,
						(map.boardHeight + 1) * Drawer.UI_MULTIPLIER / 2);
			}
		}

		@Override
		public Dimension getPreferredSize() {
			// Window size comes from the map and the number of score rows to show.
			return new MapDrawer(map).getDimension(scores.size());
		}
	}

	// Generamos la ventana indicando el tamaño del mapa
	public static void main(String[] args) throws Exception {

		List<Brain> brains = new LinkedList<Brain>();
		brains.add(new BrainV2());
		brains.add(new BrainV3());

		// A 20x20 board with two fruits at a time.
		new Base(new Map(20, 20), brains, 2, GameMode.NORMAL);
	}
}
