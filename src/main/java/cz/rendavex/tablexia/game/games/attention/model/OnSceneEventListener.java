package cz.rendavex.tablexia.game.games.attention.model;

/**
 * What happens on the scene of the attention game.
 */
public interface OnSceneEventListener {

    void onGameVisible();

    /**
     * On this the screen adds items to the TOP lane.
     */
    void onPlatformCreated();

    void onGamePaused();

    void onItemCollected();

    void onObstacleHit();
}
