/*
 * Resolves one turn's collisions before anything moves, using the cell each snake's head will
 * enter next. Food that shares a cell with an obstacle is marked eaten. For any other object, a
 * snake whose next head cell matches it triggers chocar on both sides. A snake whose next head
 * cell matches any snake's predicted cells from adaptFuturo dies.
 */
package edu.fentevio.snake.engine;

import java.util.List;

public class Collider {


    public static void run(Food food, Obstacle obs){
        if(food.getPosition().equals(obs.getPosition())){
            food.chocar(obs);
        }
    }

    public static void run(Collisionable obstacle, List<Snake> snakes) {
        for (Snake snakita: snakes) {
            Point p = snakita.getHeadPosition();
            p = snakita.getDirection().move(p);

            if( p.equals(obstacle.getPosition())){
                snakita.chocar( obstacle );
                obstacle.chocar( snakita );
            }

            // Two snakes heading into one cell each hit the other's predicted head, so both die.
            for( Snake vibo: snakes ){
                List<Point> fantasma = vibo.adaptFuturo();
                // a snake's own next head position is not a collision with itself
                if( vibo == snakita)
                    fantasma.remove(0);
                for( Point point : fantasma){
                    if ( p.equals(point)){
                        snakita.die();
                        break;
                    }
                }
                if( snakita.getStatus()== SnakeStatus.DEAD)
                    break;
            }
        }
    }
}
