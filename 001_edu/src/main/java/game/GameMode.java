/*
 * NORMAL plays on 20×20; BATTLE_ROYALE plays on 40×40 with a wall that thickens.
 */
package game;

public enum GameMode {
	BATTLE_ROYALE ,NORMAL
}
