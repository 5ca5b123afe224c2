/*
 * Moves the running detective: each act advances his animation, then applies gravity and lands him
 * on the floor height the foreground reports; jump only works while he stands.
 */
package cz.rendavex.tablexia.game.games.attention.actors;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import cz.rendavex.tablexia.game.games.attention.AttentionGame;
import cz.rendavex.tablexia.game.games.attention.scene.AbstractForeground;

/**
 * The running detective: he jumps from where he stands, falls back by gravity, and stands on the
 * ground or on the platform that the foreground has under him.
 */
public class Detective extends Image {

    private static final String RUNNING_SOUND = "running.wav";
    private static final float GRAVITY = 2000;
    private static final float JUMP_SPEED = 950;

    private Animation<TextureRegion> animation;
    private AbstractForeground foreground;
    private Music runningSound;
    private float stateTime;
    private float speedY;

    public Detective(Animation<TextureRegion> animation, AttentionGame attentionGame, AbstractForeground foreground) {
        super(animation.getKeyFrame(0));
        this.animation = animation;
        this.foreground = foreground;
        this.runningSound = attentionGame.getMusic(RUNNING_SOUND);
    }

    @Override
    public void act(float delta) {
        stateTime += delta;
        ((TextureRegionDrawable) getDrawable()).setRegion(animation.getKeyFrame(stateTime));
        super.act(delta);
        speedY -= GRAVITY * delta;
        float floorY = foreground.getFloorY();
        // Speed is updated before position; with a jump speed of 950 and gravity of 2000 his feet
        // rise about 225 units in about half a second, above the MIDDLE lane's 130 but short of
        // TOP's 260 unless he jumps from a platform.
        float y = getY() + speedY * delta;
        // If the floor is at or above him he is put on it at once and his vertical speed is
        // dropped.
        if (y <= floorY) {
            y = floorY;
            speedY = 0;
        }
        setY(y);
    }

    public void jump() {
        // Only while he is on or below the floor, so no jump can start in the air.
        if (getY() <= foreground.getFloorY()) {
            speedY = JUMP_SPEED;
        }
    }

    public void playRunningSound() {
        runningSound.setLooping(true);
        runningSound.play();
    }
}
