/*
 * Holds the fixed settings of the two difficulties the attention game can be played at; the screen
 * picks the constant by the GameDifficulty's name, so a difficulty with no constant of that name
 * cannot be used.
 */
package cz.rendavex.tablexia.game.games.attention.model;

import cz.rendavex.tablexia.shared.game.difficulty.GameDifficulty;

import static cz.rendavex.tablexia.game.games.attention.model.GameObjectDefinition.*;

/**
 * How each played difficulty moves (speeds in units a second, spawn rates in seconds) and what
 * comes on its scene; named as the GameDifficulty it defines.
 */
public enum DifficultyDefinition {
    /**
     * The foreground scrolls at 250 units a second against the background's 40, 6.25 times as
     * fast.
     */
    EASY(GameDifficulty.EASY, 40, 250, 4, 20, new GameObjectDefinition[]{KEY, WALLET}, new GameObjectDefinition[]{BARREL, BOX}),
    /**
     * Its platform spawn rate is 0, and its items and obstacles are BALLOON, CHIMNEY and TREE.
     */
    BONUS(GameDifficulty.BONUS, 60, 300, 1.5f, 0, new GameObjectDefinition[]{BALLOON}, new GameObjectDefinition[]{CHIMNEY, TREE});

    private final GameDifficulty gameDifficulty;
    private final float backgroundSpeed;
    private final float foregroundSpeed;
    private final float obstacleSpawnRate;
    private final float platformSpawnRate;
    private final GameObjectDefinition[] items;
    private final GameObjectDefinition[] obstacles;

    DifficultyDefinition(GameDifficulty gameDifficulty, float backgroundSpeed, float foregroundSpeed, float obstacleSpawnRate,
            float platformSpawnRate, GameObjectDefinition[] items, GameObjectDefinition[] obstacles) {
        this.gameDifficulty = gameDifficulty;
        this.backgroundSpeed = backgroundSpeed;
        this.foregroundSpeed = foregroundSpeed;
        this.obstacleSpawnRate = obstacleSpawnRate;
        this.platformSpawnRate = platformSpawnRate;
        this.items = items;
        this.obstacles = obstacles;
    }

    public GameDifficulty getGameDifficulty() {
        return gameDifficulty;
    }

    public float getBackgroundSpeed() {
        return backgroundSpeed;
    }

    public float getForegroundSpeed() {
        return foregroundSpeed;
    }

    public float getObstacleSpawnRate() {
        return obstacleSpawnRate;
    }

    public float getPlatformSpawnRate() {
        return platformSpawnRate;
    }

    /**
     * Hands out the constant's own array; the screen draws items from it at random.
     */
    public GameObjectDefinition[] getItems() {
        return items;
    }

    public GameObjectDefinition[] getObstacles() {
        return obstacles;
    }
}
