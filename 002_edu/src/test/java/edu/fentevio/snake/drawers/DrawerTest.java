/*
 * Draws an obstacle, a fruit and a two-cell snake with no direction set, then checks corner and
 * centre pixels. Cell (x, y) covers columns 15x to 15x+14 and rows 30-15y to 44-15y.
 */
package edu.fentevio.snake.drawers;

import static org.junit.jupiter.api.Assertions.assertEquals;

import edu.fentevio.snake.brain.BrainV1;
import edu.fentevio.snake.engine.Food;
import edu.fentevio.snake.engine.Obstacle;
import edu.fentevio.snake.engine.Point;
import edu.fentevio.snake.engine.Snake;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

/**
 * Paints a 3x3 board at 15 pixels a cell; board row 0 is the bottom pixel row.
 */
class DrawerTest {

	@Test
	void drawersPaintSquaresInTheirCellsWithRowZeroAtTheBottom() {
		BufferedImage image = new BufferedImage(45, 45, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 45, 45);

		new ObstacleDrawer(new Obstacle(new Point(0, 0))).draw(g, 3);
		new FruitDrawer(new Food(new Point(2, 2))).draw(g, 3);
		Snake snake = new Snake(new Point(1, 1), Color.RED, new BrainV1());
		snake.grow(new Point(0, 1));
		new SnakeDrawer(snake).draw(g, 3);

		// Opposite corners of obstacle cell (0,0), (0,30) and (14,44), are both black, so the
		// whole square is filled.
		assertEquals(Color.BLACK.getRGB(), image.getRGB(0, 30));
		assertEquals(Color.BLACK.getRGB(), image.getRGB(14, 44));
		// Opposite corners of fruit cell (2,2) are both yellow.
		assertEquals(Color.YELLOW.getRGB(), image.getRGB(30, 0));
		assertEquals(Color.YELLOW.getRGB(), image.getRGB(44, 14));
		// (15,15) is the top-left corner of head cell (1,1). (7,22) is the centre of body cell
		// (0,1).
		assertEquals(Color.RED.darker().getRGB(), image.getRGB(15, 15));
		assertEquals(Color.RED.getRGB(), image.getRGB(7, 22));
		// The centre of cell (2,0), which nothing occupies, stays white.
		assertEquals(Color.WHITE.getRGB(), image.getRGB(37, 37));
	}
}
