package cz.rendavex.tablexia.game.games.attention.actors;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import cz.rendavex.tablexia.game.games.attention.AttentionGame;
import cz.rendavex.tablexia.game.games.attention.model.CollisionListener;
import cz.rendavex.tablexia.game.games.attention.model.GameObjectDefinition;
import cz.rendavex.tablexia.game.games.attention.model.OnSceneEventListener;

/**
 * Obstacle moving left; touched by the detective (lenient test) it plays its sound and counts as
 * one hit, but stays on its way.
 */
public class Obstacle extends Item {

    public Obstacle(AttentionGame attentionGame, GameObjectDefinition definition, TextureRegion region, Music music, float x, float y,
            CollisionListener collisionListener, OnSceneEventListener onSceneEventListener, float sceneWidth, float speed) {
        super(attentionGame, definition, region, music, x, y, collisionListener, onSceneEventListener, sceneWidth, speed);
    }

    @Override
    protected boolean collides() {
        // The lenient test: grazing an obstacle does not count.
        return collisionListener.doesCollideWithDetectiveFavored(getX(), getY(), getWidth(), getHeight());
    }

    @Override
    protected void onCollision() {
        // Counted but not removed; Item's touched flag keeps it from counting again as it passes.
        onSceneEventListener.onObstacleHit();
    }
}
