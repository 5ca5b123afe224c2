/*
 * Obstacle of the bonus level: it keeps Obstacle's lenient hit test and its counting of one hit
 * without leaving, and also tells which GameObjectDefinition it was made from.
 */
package cz.rendavex.tablexia.game.games.attention.actors.bonus;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import cz.rendavex.tablexia.game.games.attention.AttentionGame;
import cz.rendavex.tablexia.game.games.attention.actors.Obstacle;
import cz.rendavex.tablexia.game.games.attention.model.CollisionListener;
import cz.rendavex.tablexia.game.games.attention.model.GameObjectDefinition;
import cz.rendavex.tablexia.game.games.attention.model.OnSceneEventListener;

/**
 * Obstacle standing at the bottom of the bonus level.
 */
public class BonusObstacle extends Obstacle {

    public BonusObstacle(AttentionGame attentionGame, GameObjectDefinition definition, TextureRegion region, Music music, float x, float y,
            CollisionListener collisionListener, OnSceneEventListener onSceneEventListener, float sceneWidth, float speed) {
        super(attentionGame, definition, region, music, x, y, collisionListener, onSceneEventListener, sceneWidth, speed);
    }

    /**
     * Returns the definition given to the constructor, so a caller can tell a CHIMNEY from a TREE,
     * for example.
     */
    public GameObjectDefinition getObjectDefinition() {
        return definition;
    }
}
