/*
 * Obstacle whose picture follows a looping animation: it starts on frame 0 and, on each act, shows
 * the frame for the time it has lived, then moves and tests for a hit as an Obstacle does.
 */
package cz.rendavex.tablexia.game.games.attention.actors;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import cz.rendavex.tablexia.game.games.attention.AttentionGame;
import cz.rendavex.tablexia.game.games.attention.model.CollisionListener;
import cz.rendavex.tablexia.game.games.attention.model.GameObjectDefinition;
import cz.rendavex.tablexia.game.games.attention.model.OnSceneEventListener;

/**
 * Obstacle drawn by an animation.
 */
public class AnimatedObstacle extends Obstacle {

    private Animation<TextureRegion> animation;
    private float stateTime;

    public AnimatedObstacle(AttentionGame attentionGame, GameObjectDefinition definition, Animation<TextureRegion> animation, Music music, float x,
            float y, CollisionListener collisionListener, OnSceneEventListener onSceneEventListener, float sceneWidth, float speed) {
        // The first key frame gives the image its initial region and size before any act runs.
        super(attentionGame, definition, animation.getKeyFrame(0), music, x, y, collisionListener, onSceneEventListener, sceneWidth, speed);
        this.animation = animation;
    }

    @Override
    public void act(float delta) {
        // Time only grows while the stage acts, so the animation halts when the screen is paused
        // or finished.
        stateTime += delta;
        ((TextureRegionDrawable) getDrawable()).setRegion(animation.getKeyFrame(stateTime));
        super.act(delta);
    }
}
