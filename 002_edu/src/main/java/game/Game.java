/*
 * Runs a snake match in a Swing window: start builds one player brain plus up to ten enemy brains,
 * and the constructor builds the board, opens the window, then loops forever on the calling
 * thread. Every 16 ms the loop adds to a time counter, and once that counter reaches the cycle
 * length it plays one turn under the draw panel's lock. In a turn the snakes think from a shared
 * snapshot, collisions run, dead snakes are dropped, survivors move and score, and eaten food is
 * replaced. Key presses change speed and zoom and restart between rounds, while the panel paints
 * the board, scores and end banner from the same lists.
 */
package game;

import edu.fentevio.snake.brain.Brain;
import edu.fentevio.snake.brain.BrainV0;
import edu.fentevio.snake.brain.BrainV1;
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
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class Game extends JFrame {
	private static final long serialVersionUID = 3672156209026331770L;
	/**
	 * Milliseconds of accumulated time per turn; keys 1 to 4 and P change it.
	 */
	private int timeGameCicle = 500;
	/**
	 * Read by the loop, the key handler and the painter; false between rounds, which both stops
	 * turns and lets R restart.
	 */
	private static volatile boolean running = false;
	private int timeBeforeGameCicle = 0;
	private Map map;
	private List<Snake> snakes = new LinkedList<>();
	private List<Food> food = new LinkedList<>();
	private List<Obstacle> obstacles = new LinkedList<>();
	/**
	 * One entry per brain, made once in the constructor; restart leaves them, so scores carry
	 * across rounds.
	 */
	private List<Score> scores = new LinkedList<>();
	private List<Brain> brains;
	private GameMode mode = GameMode.NORMAL;
	private int borderWidth = 1;
	private int foodQty = 1;
	private int turn = 0;
	private int round = 1;
	/**
	 * Nineteen colors; brain i uses colors[i % 19] for both its snake and its score entry, so the
	 * two match.
	 */
	private Color[] colors = { new Color(230, 25, 75), new Color(60, 180, 75), new Color(255, 225, 25),
			new Color(0, 130, 200), new Color(245, 130, 48), new Color(145, 30, 180), new Color(70, 240, 240),
			new Color(240, 50, 230), new Color(210, 245, 60), new Color(250, 190, 190), new Color(0, 128, 128),
			new Color(230, 190, 255), new Color(170, 110, 40), new Color(255, 250, 200), new Color(128, 0, 0),
			new Color(170, 255, 195), new Color(128, 128, 0), new Color(255, 215, 180), new Color(0, 0, 128) };

	/**
	 * Resets turn and border, counts the next round and rebuilds the board through setUp.
	 */
	private void restart() {
		turn = 0;
		borderWidth = 1;
		round++;
		food.clear();
		obstacles.clear();
		snakes.clear();
		setUp();
	}

	/**
	 * Order matters: the border goes in first, then each snake is placed avoiding everything
	 * already added, including earlier snakes, then food; setting running last lets turns begin.
	 */
	private void setUp() {
		// Top and bottom rows span the full width, borderWidth rows deep, and the side loop covers
		// the rows between; a 20 by 20 board with width 1 gets 40 plus 36 cells.
		for (int i = 0; i < map.boardWidth; i++) {
			for (int k = 0; k < borderWidth; k++) {
				obstacles.add(new Obstacle(new Point(i, k)));
				obstacles.add(new Obstacle(new Point(i, map.boardHeight - 1 - k)));
			}
		}
		for (int i = 1; i < map.boardHeight - 1; i++) {
			for (int k = 0; k < borderWidth; k++) {
				obstacles.add(new Obstacle(new Point(k, i)));
				obstacles.add(new Obstacle(new Point(map.boardWidth - 1 - k, i)));
			}
		}

		for (int i = 0; i < brains.size(); i++) {
			Snake snake = new Snake(map.getEmptyRandomPoint(getOccupiedPoints()), colors[i % colors.length], brains.get(i));
			snakes.add(snake);
		}
		for (int i = 0; i < foodQty; i++) {
			food.add(new Food(map.getEmptyRandomPoint(getOccupiedPoints())));
		}

		running = true;
	}

	public Game(Map map, List<Brain> brains, int foodQty, GameMode mode) throws Exception {
		this.mode = mode;
		this.map = map;
		this.brains = brains;
		this.foodQty = foodQty;
		for (int i = 0; i < brains.size(); i++) {
			scores.add(new Score(brains.get(i).toString(), colors[i % colors.length]));
		}
		
		DrawPanel drawPanel = new DrawPanel();
		add(drawPanel);
		addKeyListener(new KeyListener() {
			@Override
			public void keyTyped(KeyEvent e) {
			}

			@Override
			public void keyReleased(KeyEvent e) {
			}

			@Override
			public void keyPressed(KeyEvent e) {
				switch (e.getKeyCode()) {
				case KeyEvent.VK_MINUS:
				case KeyEvent.VK_SUBTRACT:
					// Zoom shrinks one step at a time but never below 2.
					Drawer.UI_MULTIPLIER = Math.max(Drawer.UI_MULTIPLIER - 1, 2);
					break;
				case KeyEvent.VK_ADD:
				case KeyEvent.VK_PLUS:
					Drawer.UI_MULTIPLIER++;
					break;
				case KeyEvent.VK_1:
					// Key 1 shortens the turn by 5 ms down to 5 ms; key 2 lengthens it with no
					// upper bound.
					timeGameCicle = Math.max(timeGameCicle-5, 5);
					break;
				case KeyEvent.VK_2:
					timeGameCicle+=5;
					break;
				case KeyEvent.VK_3:
					timeGameCicle=100;
					break;
				case KeyEvent.VK_4:
					timeGameCicle = 500;
					break;
				case KeyEvent.VK_R:
					// Restarts only between rounds, so a round in progress is never cleared.
					if(!running) {
						System.out.println("Restaring");
						restart();
					}
					break;
				case KeyEvent.VK_P:
					// At 16 ms per pass the counter needs about 625,000 passes to reach this,
					// which halts turns until key 3 or 4 sets a normal length.
					timeGameCicle = 9999999;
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
		requestFocusInWindow();
		
		// This loop never exits, so the constructor never returns; an exception thrown here ends
		// in start's catch.
		while (true) {

			if (!running)
				continue;
			TimeUnit.MILLISECONDS.sleep(16);
			timeBeforeGameCicle += 16;
			// A turn holds the panel's lock, so a repaint never sees it half done.
			if (timeBeforeGameCicle >= timeGameCicle) synchronized (drawPanel) {
				// Keeps the leftover instead of zeroing, e.g. cycle 100 and counter 112 leaves 12
				// toward the next turn.
				timeBeforeGameCicle %= timeGameCicle;
				turn++;
				// The divisor shrinks as the border grows and is tested against the running turn
				// count: width 1 grows at turn 59, then width 2 waits for the next multiple of 58,
				// turn 116. The cap on a 40 by 40 board is 40 / 2 - 3 = 17.
				if (mode == GameMode.BATTLE_ROYALE && turn % (60 - borderWidth) == 0) {
					borderWidth = Math.min(borderWidth + 1, Math.min(map.boardWidth, map.boardHeight) / 2 - 3);
					// The whole border is rebuilt at the new width rather than adding one ring.
					obstacles.clear();
					for (int i = 0; i < map.boardWidth; i++) {
						for (int k = 0; k < borderWidth; k++) {
							obstacles.add(new Obstacle(new Point(i, k)));
							obstacles.add(new Obstacle(new Point(i, map.boardHeight - 1 - k)));
						}
					}
					for (int i = 1; i < map.boardHeight - 1; i++) {
						for (int k = 0; k < borderWidth; k++) {
							obstacles.add(new Obstacle(new Point(k, i)));
							obstacles.add(new Obstacle(new Point(map.boardWidth - 1 - k, i)));
						}
					}

				}

				// Built once before any snake thinks, so every brain decides from the same
				// pre-move positions.
				Info info = armarInfo();
				for (Snake snakita : snakes)
					snakita.think(info);
				for (Food comidita : food) {
					Collider.run(comidita, snakes);
					for (Obstacle obstacle : obstacles)
						Collider.run(comidita, obstacle);
				}
				for (Obstacle obstacle : obstacles)
					Collider.run(obstacle, snakes);

				// Snakes the colliders marked dead are dropped before moving, so they neither
				// move, score nor get drawn.
				Iterator<Snake> iterator = snakes.iterator();
				while (iterator.hasNext()) {
					Snake viborilla = iterator.next();
					if (viborilla.getStatus() == SnakeStatus.DEAD) {
						iterator.remove();
					}
				}
				for (Snake snakita : snakes) {
					snakita.move();
					// The score is found with indexOf on a new Score built from the snake's
					// toString, so the match rests on Score's equals; a miss gives -1 and get
					// throws. Each turn adds the current joint count.
					scores.get(scores.indexOf(new Score(snakita.toString(),Color.BLACK))).add(snakita.getJoints().size());
				}

				// Each eaten food is replaced after the removal pass, so the food count stays at
				// foodQty while the board has room.
				int agregar = 0;
				Iterator<Food> foodIterator = food.iterator();
				while (foodIterator.hasNext()) {
					Food comidita = foodIterator.next();
					if (comidita.isEaten()) {
						foodIterator.remove();
						agregar++;
					}
				}

				// If the board is full, the replacement stops early.
				for (int i = 0; i < agregar; i++) {
					Point p = map.getEmptyRandomPoint(getOccupiedPoints());
					if (p == null)
						break;
					food.add(new Food(p));
				}

			}
			drawPanel.repaint();
			// A round ends when no snake is left or after turn 1000; the extra repaint shows the
			// end banner.
			if (snakes.size() == 0 || turn > 1000) {
				running = false;
				drawPanel.repaint();
			}
		}
	}

	

	/**
	 * Collects every cell a new snake or food must avoid: obstacle cells, all cells from each
	 * snake's adapt, and food cells.
	 */
	private List<Point> getOccupiedPoints() {
		List<Point> obs = new LinkedList<>();
		for (Obstacle ob : obstacles)
			obs.add(ob.getPosition());
		for (Snake sn : snakes)
			obs.addAll(sn.adapt());
		for (Food f : food)
			obs.add(f.getPosition());
		return obs;
	}

	/**
	 * Copies positions into new lists, so brains receive points rather than the game's own
	 * objects.
	 */
	private Info armarInfo() {
		List<Point> frutitas = new LinkedList<>();
		for (Food f : food) {
			frutitas.add(f.getPosition());
		}
		List<List<Point>> serpientitas = new LinkedList<>();
		for (Snake snakita : snakes) {
			serpientitas.add(snakita.adapt());
		}
		List<Point> obstacless = new LinkedList<>();
		for (Obstacle obs : obstacles) {
			obstacless.add(obs.getPosition());
		}

		return new Info(frutitas, serpientitas, obstacless);
	}

	public static void start(GameMode mode, int enemies, int foodQuantity, GameDifficulty gameDifficulty, Brain player) {

		// These caps keep at most ten enemies and ten foods, so at most eleven brains.
		foodQuantity = Math.min(foodQuantity, 10);
		enemies = Math.min(enemies, 10);
		List<Brain> brains = new LinkedList<>();
		// The player goes first, so it takes colors[0].
		brains.add(player);
		for (int i = 0; i < enemies; i++) {
			Brain enemy;
			switch (gameDifficulty) {
			case NORMAL:
				enemy = new BrainV1();
				break;
			case HARD:
				enemy = new BrainV2();
				break;
			// EASY has no case of its own and gets BrainV0 here.
			default:
				enemy = new BrainV0();
			}
			brains.add(enemy);
		}
		// NORMAL plays on 20 by 20; every other mode on 40 by 40.
		int mapSize = mode == GameMode.NORMAL ? 20 : 40;
		try {
			new Game(new Map(mapSize, mapSize), brains, foodQuantity, mode);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Arguments: mode, enemies, food quantity and difficulty, e.g. NORMAL 2 3 HARD.
	 */
	public static void main(String[] args) {
		// The player is always a BrainV3; a bad mode, number or difficulty throws here before any
		// window opens.
		start(GameMode.valueOf(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]), GameDifficulty.valueOf(args[3]), new BrainV3());
	}

	private class DrawPanel extends JPanel {
		@Override
		protected synchronized void paintComponent(Graphics g) {
			super.paintComponent(g);
			g.setColor(new Color(30, 30, 30));
			// A fixed 10000 by 10000 fill paints the dark background over the panel before the
			// board.
			g.fillRect(0, 0, 10000, 10000);
			new MapDrawer(map).draw(g);
			for (Food fruta : food)
				new FruitDrawer(fruta).draw(g, map.boardHeight);
			for (Obstacle obstacle : obstacles)
				new ObstacleDrawer(obstacle).draw(g, map.boardHeight);
			for (Snake viborita : snakes)
				new SnakeDrawer(viborita).draw(g, map.boardHeight);
		
			g.setColor(Color.LIGHT_GRAY);
			g.setFont(new Font(Font.DIALOG, Font.BOLD, 12));
			g.drawString("CicleSpeed: " + timeGameCicle,10,12);
			g.drawString("Round: " + round ,125,12);
			g.drawString("Time: " + String.format("%6s", turn) ,200,12);

			g.setFont(new Font(Font.DIALOG, Font.BOLD, Drawer.UI_MULTIPLIER - 1));
			int i = 0;
			// Sorts the shared score list in place on each paint by Score's natural order, so the
			// leaderboard reorders as sizes change.
			Collections.sort(scores);
			for(Score score : scores) {
				i++;
				g.setColor(score.color);
				// Scores sit in a column right of the board at x = (boardHeight + 1) *
				// UI_MULTIPLIER, one row per entry starting at row 2.
				g.drawString(score.toString(), (map.boardHeight + 1) * Drawer.UI_MULTIPLIER,(1+i) * Drawer.UI_MULTIPLIER);
			}

			// Drawn last so the background does not cover it
			if(!running) {
				g.setColor(Color.WHITE);
				g.setFont(new Font(Font.DIALOG, Font.BOLD, 20));
				g.drawString("Fin de ronda", map.boardWidth*Drawer.UI_MULTIPLIER/2-50, (map.boardHeight+1)*Drawer.UI_MULTIPLIER/2);
			}

		}

		@Override
		public Dimension getPreferredSize() {
			// Size comes from the map and the score count, which stays fixed because scores are
			// made once.
			return new MapDrawer(map).getDimension(scores.size());
		}

	}

}
