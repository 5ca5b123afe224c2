package cz.rendavex.tablexia.shared.game.difficulty;

/**
 * Difficulty a game is played at.
 */
public enum GameDifficulty {
    /**
     * Order matters: MapData picks crime ways by ordinal.
     */
    EASY, MEDIUM, HARD, BONUS
}
