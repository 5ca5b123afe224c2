/*
 * Shows the robber's animation and controls his own music: play, pause, and a fade that lowers the
 * volume in steps until it stops the track.
 */
package cz.rendavex.tablexia.game.games.attention.actors;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Timer;

import cz.rendavex.tablexia.game.games.attention.AttentionGame;

/**
 * The running robber with its music, which can fade out after it has left the scene.
 */
public class Robber extends Image {

    private static final String MUSIC = "robber.wav";
    private static final float FADE_STEP = .1f;
    private static final float FADE_INTERVAL = .1f;

    private Animation<TextureRegion> animation;
    private Music music;
    private float stateTime;

    public Robber(Animation<TextureRegion> animation, AttentionGame attentionGame) {
        super(animation.getKeyFrame(0));
        this.animation = animation;
        this.music = attentionGame.getMusic(MUSIC);
    }

    @Override
    public void act(float delta) {
        stateTime += delta;
        ((TextureRegionDrawable) getDrawable()).setRegion(animation.getKeyFrame(stateTime));
        super.act(delta);
    }

    public void playMusic() {
        music.play();
    }

    public void pauseMusic() {
        music.pause();
    }

    public void fadeOutMusic() {
        // A repeating timer task, run at once and then every 0.1 s, takes 0.1 off the volume; from
        // full volume it reaches 0 in about a second, then stops the music and cancels itself.
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                // Math.max keeps float rounding from passing a value below 0 to setVolume, so the
                // equality test below can hold.
                music.setVolume(Math.max(0, music.getVolume() - FADE_STEP));
                if (music.getVolume() == 0) {
                    music.stop();
                    cancel();
                }
            }
        }, 0, FADE_INTERVAL);
    }
}
