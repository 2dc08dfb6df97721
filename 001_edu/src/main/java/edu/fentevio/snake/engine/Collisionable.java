/*
 * An object on the board that reacts when something collides with it.
 */
package edu.fentevio.snake.engine;

public interface Collisionable{
    void chocar(Collisionable other);
    Point getPosition();
}
