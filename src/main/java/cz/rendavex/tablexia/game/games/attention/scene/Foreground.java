/*
 * Supplies the geometry for a foreground that scrolls left: four equal-width tiles laid edge to
 * edge and moved by speed times delta each frame. It also provides the edge test, the next tile's
 * bounds and the platform-leave test for the base class. Collision with a foreground piece is
 * passed to the listener's lenient detective test.
 */
package cz.rendavex.tablexia.game.games.attention.scene;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

import cz.rendavex.tablexia.game.games.attention.AttentionGame;
import cz.rendavex.tablexia.game.games.attention.model.CollisionListener;
import cz.rendavex.tablexia.game.games.attention.model.OnSceneEventListener;

public class Foreground extends AbstractForeground {

    public Foreground(AttentionGame attentionGame, CollisionListener collisionListener, OnSceneEventListener onSceneEventListener, TextureRegion[] foregroundMaterials, float speed, int foregroundHeight) {
        super(attentionGame, collisionListener, onSceneEventListener, foregroundMaterials, speed, foregroundHeight);
    }

    @Override
    protected boolean isBoundReached(float delta) {
        // True when bounds3 would reach or pass x 0 after this frame's shift. Example: x 5, speed
        // 200 and delta 0.05 give 5 - 10 = -5, so the result is true.
        return bounds3.x - delta * speed <= 0;
    }

    @Override
    protected Rectangle getNewBounds() {
        // The new tile starts at bounds3's right edge, with the same y, width and height.
        return new Rectangle(bounds3.x + bounds3.width, yPos, width, foregroundHeight);
    }

    @Override
    protected boolean isPlatformLeave() {
        // A platform counts as gone once its left edge is more than platformLeaveThreshold left of
        // 0.
        return platformPiece.getPieceBounds().x < -platformLeaveThreshold;
    }

    @Override
    protected void initBounds() {
        // With width 500 the tiles start at -500, 0, 500 and 1000, so the first tile begins fully
        // off screen to the left.
        bounds1 = new Rectangle(-width, yPos, width, foregroundHeight);
        bounds2 = new Rectangle(bounds1.x + bounds1.width, yPos, width, foregroundHeight);
        bounds3 = new Rectangle(bounds2.x + bounds2.width, yPos, width, foregroundHeight);
        bounds4 = new Rectangle(bounds3.x + bounds3.width, yPos, width, foregroundHeight);
    }

    @Override
    protected void updateXBounds(float delta) {
        // All four tiles move by the same amount, which keeps them edge to edge.
        bounds1.x -= speed * delta;
        bounds2.x -= speed * delta;
        bounds3.x -= speed * delta;
        bounds4.x -= speed * delta;
    }

    @Override
    protected boolean doesCollideWithForegroundPiece(ForegroundPiece actor) {
        // The test box starts half the actor's height above the piece's bounds y and uses the
        // actor's height, not the bounds height.
        return collisionListener.doesCollideWithDetectiveFavored(actor.getPieceBounds().x, actor.getPieceBounds().y + actor.getHeight() / 2, actor.getPieceBounds().width, actor.getHeight());
    }
}
