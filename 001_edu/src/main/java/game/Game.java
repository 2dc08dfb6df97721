/*
 * Runs a snake match in a window. setUp lays a wall ring, the extra obstacles, one snake per brain
 * and the food, each on a free cell. The constructor then loops forever. Whenever the accumulated
 * time reaches timeGameCicle, one turn runs brains, collisions, removal of dead snakes, movement,
 * scoring and food respawn. A round ends when no snakes are left or after turn 1000, and a report
 * is appended to snake.log. Keys change zoom and speed and restart a finished round, and DrawPanel
 * paints the shared lists.
 */
package game;

import edu.fentevio.snake.brain.Brain;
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

class Game extends JFrame {
	private static final long serialVersionUID = 3672156209026331770L;
	
	/**
	 * Milliseconds between turns; Integer.MAX_VALUE means paused, so a game starts paused until
	 * key 3, 4 or 5 sets a usable speed.
	 */
	private int timeGameCicle = Integer.MAX_VALUE;
	/**
	 * Written by the main loop and read by the key listener on the Swing event thread and by
	 * painting, hence volatile.
	 */
	private static volatile boolean running = false;
	/**
	 * Milliseconds gathered since the last turn, in 16 ms steps.
	 */
	private int timeBeforeGameCicle = 0;
	
	
	private Map map;
	private List<Snake> snakes = new LinkedList<Snake>();
	private List<Food> food = new LinkedList<Food>();
	private List<Obstacle> obstacles = new LinkedList<Obstacle>();
	private List<Score> scores = new LinkedList<Score>();
	private List<Brain> brains;
	/**
	 * Points added as extra walls each time setUp builds a round.
	 */
	private List<Point> extraObstacles = new LinkedList<Point>();
	
	private GameMode mode = GameMode.NORMAL;
	/**
	 * Thickness of the wall ring; battle royale mode grows it during a round, and restart resets
	 * it to 1.
	 */
	private int borderWidth = 1;
	private int foodQty = 1;
	/**
	 * Turns played this round; the round ends once it passes 1000.
	 */
	private int turn = 0;
	private int round = 1;
	
	/**
	 * Scores are not cleared, so each Score keeps receiving values across rounds; the same brains
	 * drive the new snakes.
	 */
	private void restart(){
        turn = 0;
        borderWidth = 1;
        round++;

        food.clear();
        obstacles.clear();
        snakes.clear();
    	setUp();
	}
	
	private void setUp(){
	    // Top and bottom rows first, then the side columns without the corners already placed;
	    // with borderWidth 1 on 20×20 that is 40 + 36 = 76 obstacles.
	    for(int i=0;i< map.boardWidth;i++){
	        for(int k=0;k<borderWidth;k++){
	            obstacles.add(new Obstacle(new Point(i,k)));
                obstacles.add(new Obstacle(new Point(i,map.boardHeight-1-k)));
	        }
	    }
	    for(int i=1;i< map.boardHeight-1;i++){
	        for(int k=0;k<borderWidth;k++){
                obstacles.add(new Obstacle(new Point(k,i)));
                obstacles.add(new Obstacle(new Point(map.boardWidth -1 - k,i)));
	        }
	    }
	    
	    for (Point obstacle : extraObstacles) obstacles.add(new Obstacle(obstacle));
	    
        // Each spawn sees every point placed so far, including earlier snakes, so no two snakes or
        // foods start on one cell; snake i and score i share colors[i % colors.length].
        for (int i = 0; i < brains.size(); i++) {
        	Snake snake = new Snake(map.getEmptyRandomPoint(getOccupiedPoints()), colors[i % colors.length],brains.get(i));
            snakes.add(snake);
        }
        for(int i=0;i<foodQty;i++){
            food.add(new Food(map.getEmptyRandomPoint(getOccupiedPoints())));
        }
        
        running = true;
    }
	
	/**
	 * Appends a block with mode, round, turn count and every score to snake.log, since the
	 * FileWriter is in append mode; any failure is printed to stderr.
	 */
	private void saveToFile(){
		try {
            System.out.println("BYE");
			String filename= "snake.log";
	        FileWriter fw = new FileWriter(filename,true);
	        
	        fw.write("Detalles de la partida:\n");
	        fw.write("  Modo: "+mode+"\n");
	        fw.write("  Numero de ronda: "+round +"\n");
	        fw.write("  Duracion: "+turn+"\n");
	        fw.write("  Puntajes:\n");
	        
	        for (Score score : scores) fw.write("    "+score.toString()+"\n");
	        
	        
	        
	        fw.write("\n\n");
	        fw.close();
	    }
	    catch(Exception ex) {
	        System.err.println("Exception: "+ex.getMessage());
	    }
	}
	
	private class DrawPanel extends JPanel{
		private static final long serialVersionUID = 1L;

		@Override
        protected synchronized void paintComponent(Graphics g) {
            super.paintComponent(g);

            g.setColor(new Color(30,30,30));
            g.fillRect(0,0,10000,10000);

            // Painted in the order map, food, obstacles, snakes, so later items cover earlier ones
            // on a shared cell.
            new MapDrawer(map).draw(g);
            
            for (Food fruta : food) new FruitDrawer(fruta).draw(g, map.boardHeight);
            for (Obstacle obstacle : obstacles) new ObstacleDrawer(obstacle).draw(g,map.boardHeight);
            for (Snake viborita : snakes) new SnakeDrawer(viborita).draw(g, map.boardHeight);
         
            g.setColor(Color.LIGHT_GRAY);
            g.setFont(new Font(Font.DIALOG, Font.BOLD, 12));
            g.drawString("CicleSpeed: "+timeGameCicle,10,12);
            g.drawString("Round: "+round,125,12);
            g.drawString("Time: "+String.format ("%6s", turn),200,12);


            int i = 0;
            g.setFont(new Font(Font.DIALOG, Font.BOLD, Drawer.UI_MULTIPLIER - 1));
            
            // Sorts the shared score list in place; the main loop finds scores with indexOf rather
            // than by position, so the new order does not change which score a snake updates.
            Collections.sort(scores);
            for (Score score : scores){
            	++i;
            	
            	g.setColor(score.color);
                // Row i, counted from 1, is drawn at y = (1+i)·UI_MULTIPLIER, to the right of the
                // board at x = (boardHeight+1)·UI_MULTIPLIER.
                g.drawString(score.toString(), (map.boardHeight+1) * Drawer.UI_MULTIPLIER,(1+i)*Drawer.UI_MULTIPLIER);
            }

            // Shown once the round has ended, until R restarts it.
            if(!running){
                g.setColor(Color.WHITE);
                g.setFont(new Font(Font.DIALOG, Font.BOLD, 20));

                g.drawString("Fin de ronda",(map.boardWidth * Drawer.UI_MULTIPLIER)/2-50,((map.boardHeight+1) * Drawer.UI_MULTIPLIER)/2);
            }
        }

        @Override
        public Dimension getPreferredSize() {
        	return new MapDrawer(map).getDimension(scores.size());            
        }
    }
	

    Game(Map map, List<Brain> brains, int foodQty, GameMode mode) throws Exception {
    	this(map, brains, foodQty, mode, new LinkedList<Point>());
    }
    
    Game(Map map, List<Brain> brains, int foodQty, GameMode mode, List<Point> extraObstacles) throws Exception {   
          
        this.mode = mode;
        this.map = map;
        this.brains = brains;
        this.foodQty = foodQty;
        this.extraObstacles = extraObstacles;
        
        // One score per brain, named by the brain's toString and colored like its snake; the loop
        // later finds it by that name.
        for (int i = 0; i < brains.size(); i++) scores.add(new Score(brains.get(i).toString(),colors[i % colors.length]));
        
        DrawPanel drawPanel = new DrawPanel();
        add(drawPanel);
        addKeyListener(new KeyListener() {
            @Override
            public void keyTyped(KeyEvent e) {}

            @Override
            public void keyPressed(KeyEvent e) {
                switch (e.getKeyCode()){
                	case KeyEvent.VK_PLUS:
                	case KeyEvent.VK_ADD:
                		Drawer.UI_MULTIPLIER++;
                		break;
                	case KeyEvent.VK_MINUS:
                	case KeyEvent.VK_SUBTRACT:
                		// The zoom level never drops below 2.
                		Drawer.UI_MULTIPLIER = Math.max(Drawer.UI_MULTIPLIER - 1, 2);
                		break;
                    case KeyEvent.VK_1:
                        // Speeds up by 5 ms, down to a floor of 2 ms; from paused (MAX_VALUE) it
                        // only reaches MAX_VALUE − 5, which is still effectively paused.
                        timeGameCicle =  Math.max(timeGameCicle - 5,2);
                        break;
                    case KeyEvent.VK_2:
                        // Clamping before adding keeps the sum from overflowing: at MAX_VALUE it
                        // yields MAX_VALUE again.
                        timeGameCicle =  Math.min(timeGameCicle, Integer.MAX_VALUE - 5) + 5;
                        break;
                    case  KeyEvent.VK_3:
                        timeGameCicle =  50;
                        break;
                    case  KeyEvent.VK_4:
                        timeGameCicle =  250;
                        break;
                    case  KeyEvent.VK_5:
                        timeGameCicle =  1000;
                        break;
                    case KeyEvent.VK_P:
                        // Pauses, because the accumulated time can no longer reach the cycle.
                        timeGameCicle = Integer.MAX_VALUE;
                        break;
                    case KeyEvent.VK_R:
                    	// Restarting is allowed only after the round has ended.
                    	if(!running){
                    		System.out.println("Restaring");
                    		restart();
                    	}
                        break;
                }
            }
            @Override
            public void keyReleased(KeyEvent e) {}
        });

        setUp();
        
        pack();
        setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE);
        setLocationRelativeTo(null);
        setVisible(true);
        setFocusable(true);
        // The key listener sits on the frame, so the frame needs keyboard focus to receive
        // presses.
        requestFocusInWindow();

        while (true) {
            // While no round is running, the loop only spins and prints, with no sleep, turn or
            // repaint; R on the event thread restarts the round.
            if (!running ){                
                System.out.println("Still Alive...");
                continue;
            }

            // Roughly 60 iterations per second; time is gathered until a full cycle has passed.
            TimeUnit.MILLISECONDS.sleep(16);
            timeBeforeGameCicle += 16;

            // A turn and the end of a round hold the panel's lock, so a repaint never sees them half
            // done.
            if (timeBeforeGameCicle >= timeGameCicle) synchronized (drawPanel) {
                // Keeps the overshoot: with a 50 ms cycle, four sleeps give 64 ms, so one turn
                // runs and 14 ms carry over.
                timeBeforeGameCicle %= timeGameCicle;
                turn++;
                
                // Battle royale thickens the wall every (60 − borderWidth) turns: first at turn
                // 59, then at the next multiple of 58 (turn 116), and so on.
                if (mode == GameMode.BATTLE_ROYALE && turn % (60 - borderWidth) == 0 ){
                    // Capped at half the shorter side minus 3, for example 17 on a 40×40 board.
                    borderWidth = Math.min(borderWidth+1, Math.min(map.boardWidth, map.boardHeight)/2-3) ;
                    // Adds the ring at index borderWidth − 1: with borderWidth 2 on 40×40, rows y
                    // = 1 and 38 for x 2..37, and columns x = 1 and 38 for y 1..38.
                    for (int i = borderWidth; i < map.boardWidth - borderWidth; i++) {
                        obstacles.add(new Obstacle(new Point(i,borderWidth-1)));
                        obstacles.add(new Obstacle(new Point(i,map.boardHeight -1 - (borderWidth -1) )));
                    }
                    for (int i = borderWidth -1; i < map.boardHeight -borderWidth +1; i++) {
                        obstacles.add(new Obstacle(new Point(borderWidth -1,i)));
                        obstacles.add(new Obstacle(new Point(map.boardWidth -1 - (borderWidth -1),i)));

                    }

                }
                
                
                // Every brain chooses first, so the collision checks use this turn's directions.
                for (Snake snakita : snakes)
                	snakita.think(armarInfo(snakita));
                
                // A snake about to enter a food cell grows and marks the food eaten; food on a
                // wall cell, such as one a new ring covers, is also marked eaten.
                for (Food comidita : food) {
                	Collider.run(comidita, snakes);
                    for (Obstacle obstacle : obstacles)
                    	Collider.run(comidita,obstacle);
                }

                // Snakes about to hit a wall die, and each snake's next head is also checked
                // against all predicted snake cells.
                for (Obstacle obstacle : obstacles)
                    Collider.run(obstacle,snakes);

                // Dead snakes are dropped before moving, so they neither move nor score.
                Iterator<Snake> iterator = snakes.iterator();

                while (iterator.hasNext()) {
                    Snake viborilla = iterator.next();
                    if(viborilla.getStatus() == SnakeStatus.DEAD)
                        iterator.remove();
                }

                // Each survivor steps once and then passes its current joint count to its score.
                for (Snake snakita : snakes) {
                	snakita.move();               	
                	// The score is found by building a Score with the snake's name and calling
                	// indexOf, which compares with Score's equals.
                	scores.get(scores.indexOf(new Score(snakita.toString(), Color.BLACK))).add(snakita.getJoints().size()); 
                }
                
                // Number of foods eaten this turn, each replaced below.
                int agregar = 0;

                Iterator<Food> foodIterator = food.iterator();
                while (foodIterator.hasNext()) {
                    Food comidita = foodIterator.next();
                    if(comidita.isEaten()){
                        foodIterator.remove();
                        agregar++;
                    }
                }

                // Replacements go to cells free after the moves; if the board is full, the rest
                // are skipped and less food remains.
                for (int i = 0; i < agregar; i++) {

                    Point p = map.getEmptyRandomPoint(getOccupiedPoints());
                    if ( p == null )
                        break;
                    food.add(new Food(p));
                }
            }

            // Asks Swing to repaint on every iteration, whether or not a turn ran.
            drawPanel.repaint();

            // The round ends when all snakes are gone or at turn 1001; running turns false, so
            // later iterations skip this block and the report is written once.
            if (snakes.size() == 0 || turn > 1000) synchronized (drawPanel) {
                running = false;
                drawPanel.repaint();
                saveToFile();
            }
        }
    }
    
    
    /**
     * Every cell taken by a wall, a snake joint or food, duplicates allowed; used to keep spawns
     * apart.
     */
    private List<Point> getOccupiedPoints(){
    	List<Point> obs = new LinkedList<Point>();
    	for (Obstacle ob : obstacles){
    		obs.add(ob.getPosition());
    	}
    	for (Snake sn : snakes) {
    		obs.addAll(sn.adapt());
		}
    	for (Food f : food){
    		obs.add(f.getPosition());
    	}
    	
    	return obs;
    }
    
    /**
     * Builds one snake's view: food points, its own body, the other snakes' bodies and the
     * obstacles, each taken from clone or adapt rather than the live points.
     */
    private Info armarInfo(Snake myself){
    	List<Point> frutitas = new LinkedList<Point>();
    	
        for ( Food f : food)
        	frutitas.add(f.getPosition().clone());
    	
    	List<List<Point>> enemigos = new LinkedList<List<Point>>();

        for ( Snake snakita : snakes)
        	if ( snakita != myself)
        		enemigos.add(snakita.adapt());
        
        List<Point> obstacless = new LinkedList<Point>();
        for (Obstacle obs: obstacles)
            obstacless.add(obs.getPosition().clone());
    	
    	return new Info(frutitas, myself.adapt(), enemigos, obstacless);
    }
    
    /**
     * 19 colors; brain i uses colors[i % 19], so the 20th brain reuses the first.
     */
    private Color[] colors = {
    	    new Color(230, 25, 75),
    	    new Color(60, 180, 75),
    	    new Color(255, 225, 25),
    	    new Color(0, 130, 200),
    	    new Color(245, 130, 48),
    	    new Color(145, 30, 180),
    	    new Color(70, 240, 240),
    	    new Color(240, 50, 230),
    	    new Color(210, 245, 60),
    	    new Color(250, 190, 190),
    	    new Color(0, 128, 128),
    	    new Color(230, 190, 255),
    	    new Color(170, 110, 40),
    	    new Color(255, 250, 200),
    	    new Color(128, 0, 0),
    	    new Color(170, 255, 195),
    	    new Color(128, 128, 0),
    	    new Color(255, 215, 180),
    	    new Color(0, 0, 128),
    };

}
