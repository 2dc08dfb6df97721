/*
 * Picks each enemy's brain type: EASY BrainV2, NORMAL BrainV1, HARD BrainV3, NONE none.
 */
package game;

public enum GameDifficulty {
	NONE,
	EASY,
	NORMAL,
	HARD
}
