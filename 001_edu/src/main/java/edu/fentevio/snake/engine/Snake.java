/*
 * Keeps a snake as a list of joints, the Head first, each linked to the next so that moving the
 * head drags the body one cell. Each turn Game calls think to update the direction, Collider tests
 * the cells from adaptFuturo and calls chocar or die, and then move advances the head.
 */
package edu.fentevio.snake.engine;

import edu.fentevio.snake.brain.Brain;
import edu.fentevio.snake.brain.Info;

import java.awt.Color;
import java.util.LinkedList;
import java.util.List;

public class Snake implements Collisionable{
	private List<Joint> joints;
    private Direction direction;	
	private SnakeStatus status;		
	private Color color;
	private Brain brain;
	
	public Snake(Point p, Color color , Brain brain){
		joints = new LinkedList<Joint>();	    
		joints.add(new Head(p));		
		this.color =  color;
		this.status = SnakeStatus.NORMAL;
		direction= Direction.DOWN;
		this.brain = brain;
	}
		
	public Joint getTail() {
		return joints.get(joints.size()-1);
	}
	
	public Joint getHead() {
		return joints.get(0);
	}
	
	public Point getHeadPosition(){
		return getHead().getPosition();
	}
	
	public List<Joint> getBody(){
		return joints.subList(1,joints.size() );
	}
	
	public Color getColor() {
		return color;
	}
	
    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    /**
     * Gives the brain the game view, then asks it for a direction, passing a clone of the head
     * position. The answer is kept only if it is non-null and compatibleWith the current
     * direction. Any exception is printed and leaves the direction unchanged.
     */
    public void think(Info info){
    	try{
    		brain.receive(info);
    		
    		Direction posibleDirection = (brain != null) ? brain.getDirection(getHeadPosition().clone(),direction):direction;

    		if(posibleDirection != null && posibleDirection.compatibleWith(direction))
    			direction = posibleDirection;
    	}catch(Exception e){
    		System.out.println(brain+": ERROR"+e.getMessage());
    	}
    }
       
    public Direction getDirection() {
        return direction;
    }	

	/**
	 * Computes the new head cell from direction: UP adds one to y and DOWN subtracts one, so a
	 * head at (5,5) moving DOWN goes to (5,4).
	 */
	public void move() {
		
		Point p = getHead().getPosition();          
        
        int x = p.getX();
        int y = p.getY();
         
        switch (getDirection()) {
            case RIGHT : x++; break;
            case LEFT  : x--; break;
            case UP    : y++; break;
            case DOWN  : y--; break;
            default    : y++; break;
        }
        
        getHead().moveTo(new Point(x,y));
	}
	
	public void eat(Food food) {		
		grow(food.getPosition());
		food.eat();		
	}

	/**
	 * The new joint is linked after the current tail, so later moves drag it along; the length
	 * grows by one.
	 */
	public void grow(Point p) {
		Joint newTail = new Joint(p);
		getTail().setNext(newTail);
		joints.add(newTail);		
	}
	
	public void evolve(){
		status = SnakeStatus.BIG;
	}
	
	public void die(){
		status = SnakeStatus.DEAD;
	}

	public List<Point> adapt() {
		List<Point> adaptado = new LinkedList<Point>() ;
		
		for (Joint joint : joints) 
			adaptado.add(joint.getPosition().clone());
		
		return adaptado;
	}
	
	// positions the snake will occupy after its next move, starting with the new head
	public List<Point> adaptFuturo(){
		List<Point> adaptado = new LinkedList<Point>();
		
		
		adaptado.add(direction.move(getHeadPosition()));
		Point pre = getHeadPosition();
		
		
		// Each body joint takes the cell in front of it, so for joints at A, B and C the list is
		// [next head, A, B]; the tail cell C, which is being vacated, is left out.
		for (Joint joint : getBody()) {
			adaptado.add(pre.clone());
			pre = joint.getPosition();
		}
		return adaptado;
	}

	public SnakeStatus getStatus() {
		return status;
	}

    @Override
    public void chocar(Collisionable other) {
        if( other instanceof  Food )
            grow(other.getPosition());
        if( other instanceof  Snake)
            die();

    }

    public List<Joint> getJoints() {
        return joints;
    }
    
    /**
     * Snakes expose no single cell; collisions with them go through adaptFuturo instead.
     */
    public Point getPosition(){
    	return null;
    }
    
    public String toString(){
    	return brain.toString();
    }
}
