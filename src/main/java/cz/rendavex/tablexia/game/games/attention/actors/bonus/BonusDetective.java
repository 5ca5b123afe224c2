/*
 * Moves the flying detective: each act advances his animation and, only while the game's scene is
 * enabled, pulls him down by gravity and keeps him between the bottom and the top of the stage.
 * elevate sets an upward speed at any time, with no ground check like the running detective's.
 */
package cz.rendavex.tablexia.game.games.attention.actors.bonus;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import cz.rendavex.tablexia.game.games.attention.AttentionGame;

/**
 * The flying detective: once the scene is enabled he sinks by gravity, each elevation lifts him,
 * and he stays within the view.
 */
public class BonusDetective extends Image {

    private static final String ELEVATING_SOUND = "elevating.wav";
    private static final String MOVING_SOUND = "flying.wav";
    private static final float GRAVITY = 900;
    private static final float ELEVATE_SPEED = 400;

    private Animation<TextureRegion> animation;
    private AttentionGame attentionGame;
    private Music elevatingSound;
    private Music movingSound;
    private float stateTime;
    private float speedY;

    public BonusDetective(Animation<TextureRegion> animation, AttentionGame attentionGame, float x, float y, float width, float height) {
        super(animation.getKeyFrame(0));
        this.animation = animation;
        this.attentionGame = attentionGame;
        this.elevatingSound = attentionGame.getMusic(ELEVATING_SOUND);
        this.movingSound = attentionGame.getMusic(MOVING_SOUND);
        setBounds(x, y, width, height);
    }

    @Override
    public void act(float delta) {
        stateTime += delta;
        ((TextureRegionDrawable) getDrawable()).setRegion(animation.getKeyFrame(stateTime));
        super.act(delta);
        if (attentionGame.isSceneEnabled()) {
            speedY -= GRAVITY * delta;
            float maxY = getStage().getHeight() - getHeight();
            // After an elevate at 400 with gravity 900 he climbs for about 0.44 s and about 89
            // units before sinking again.
            float y = MathUtils.clamp(getY() + speedY * delta, 0, maxY);
            // At either edge the speed is dropped so gravity does not keep building it while he
            // rests against the bound.
            if (y == 0 || y == maxY) {
                speedY = 0;
            }
            setY(y);
        }
    }

    public void elevate() {
        speedY = ELEVATE_SPEED;
    }

    public void playElevatingSound() {
        elevatingSound.play();
    }

    public void startMovingSound() {
        movingSound.setLooping(true);
        movingSound.play();
    }

    public void stopMovingSound() {
        movingSound.stop();
    }
}
