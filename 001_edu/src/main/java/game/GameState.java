/*
 * Names four game states: running, paused, waiting and game over.
 */
package game;

public enum GameState {
	RUNNING, PAUSE, WAITING, GAME_OVER
}
