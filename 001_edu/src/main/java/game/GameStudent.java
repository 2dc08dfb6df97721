/*
 * Builds the brain list from the player's brains plus enemies of the chosen difficulty and starts
 * a Game on a square board. Enemy and food counts are capped at 10, NONE adds no enemies, and a
 * null extraObstacles becomes an empty list. The Game constructor runs the match loop, so start
 * does not return unless it throws.
 */
package game;

import edu.fentevio.snake.brain.Brain;
import edu.fentevio.snake.brain.BrainV1;
import edu.fentevio.snake.brain.BrainV2;
import edu.fentevio.snake.brain.BrainV3;
import edu.fentevio.snake.engine.Map;
import edu.fentevio.snake.engine.Point;

import java.util.LinkedList;
import java.util.List;

public class GameStudent {
	/**
	 * Arguments: mode, enemies, food quantity and difficulty, e.g. BATTLE_ROYALE 3 5 HARD.
	 */
	public static void main(String[] args) {
		// The player is a BrainV3; BATTLE_ROYALE 3 5 HARD gives it three BrainV3 enemies and five
		// food on a 40×40 board. Fewer than four arguments or an unknown name throws.
		start(GameMode.valueOf(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]), GameDifficulty.valueOf(args[3]), null, new BrainV3());
	}
	
	public static void start(GameMode mode, int enemies, int foodQuantity, GameDifficulty difficulty, List<Point> extraObstacles, Brain player){
		Brain[] players = {player};
		
		start(mode, enemies, foodQuantity, difficulty, extraObstacles, players);
	}
	
	public static void start(GameMode mode, int enemies, int foodQuantity, GameDifficulty difficulty, List<Point> extraObstacles, Brain[] players){
		
		int mapSize;
		
		foodQuantity = Math.min(foodQuantity, 10);
		enemies = Math.min(enemies, 10);
		
		List<Brain> brains = new LinkedList<Brain>();
		
		for (Brain player : players)  brains.add(player);		
		
		for (int i = 0; i < enemies; i++) {
			switch (difficulty) {
			case EASY: brains.add(new BrainV2());break;
			case NORMAL:brains.add(new BrainV1());break;
			case HARD: brains.add(new BrainV3());break;
			default:
				break;
			}
		}
        
         // Board side: 20 for NORMAL, 40 for battle royale.
         mapSize = ((mode == GameMode.NORMAL) ? 20 : 40);
                
        if (extraObstacles == null) extraObstacles = new LinkedList<Point>();
        
        try {
			new Game(new Map(mapSize, mapSize), brains, foodQuantity , mode,extraObstacles);    
			} 
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
