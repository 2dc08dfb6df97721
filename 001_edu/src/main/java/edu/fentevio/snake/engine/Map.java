/*
 * Keeps the board dimensions and picks free cells where snakes and food spawn.
 */
package edu.fentevio.snake.engine;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class Map  {
	
	/**
	 * Public fields; Game reads them directly instead of through the getters.
	 */
	public int boardHeight;
	public int boardWidth;
	
    public Map(int boardWidth, int boardHeight) {
        this.boardWidth = boardWidth;
        this.boardHeight = boardHeight;
    }
    
    /**
     * Checks every cell against the whole list and picks one remaining cell uniformly, returning
     * null when the board is full. Example: a 20×20 board with a one-cell wall of 76 points leaves
     * 324 candidates.
     */
    public Point getEmptyRandomPoint(List<Point> obstacles){
    	
    	List<Point> candidates = new LinkedList<Point>(); 
    	
    	for(int i = 0;i<boardWidth;i++){
    		for(int j=0;j<boardHeight;j++){
    			Point candidate = new Point(i,j);
    			boolean puede = true;
    			for (Point point : obstacles) 
                    puede = puede && !point.equals(candidate);
		
    			if (puede )
    				candidates.add(candidate);
    		}
    	}
    	if(candidates.size() == 0) return null;
    	
    	Random random = new Random();
    	
    	
    	return candidates.get(random.nextInt(candidates.size()));
    }
    
    public Point getRandomPoint(){
    	return Point.random(boardWidth, boardHeight);
    }
    
    public int getBoardHeight() {
        return boardHeight;
    }

    public int getBoardWidth() {
        return boardWidth;
    }

}
