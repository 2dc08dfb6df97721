/*
 * Chains a snake's segments: moving a joint first hands its current point down the chain, so each
 * segment steps into its predecessor's cell.
 */
package edu.fentevio.snake.engine;

public class Joint {
	protected Point position;	
	private Joint next;	
	
	public Joint (Point position){
		this.position = position;
		this.next = null;
	}
	

	public void setNext(Joint next) {
		this.next = next;
	}
		
	public void moveTo(Point newPosition){		
		
		if (next != null)
			next.moveTo(position);		
		
		position.moveTo(newPosition);		
	}
	
	public Point getPosition() {
		return position;
	}

}
