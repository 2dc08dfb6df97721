/*
 * Enemy strength levels that start maps to enemy brain classes.
 */
package game;

public enum GameDifficulty {
	EASY, NORMAL, HARD;
}
