/*
 * Runs the attention game. create picks the bonus or easy screen by difficulty and shows it, and
 * render counts the round's time before letting the screen draw. The clock only runs once the
 * screen has enabled the scene and while the window is not paused; at 60 seconds the game marks
 * itself finished and asks the screen for the result. It also keeps a lazily filled atlas cache,
 * which it disposes after the screen.
 */
package cz.rendavex.tablexia.game.games.attention;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import cz.rendavex.tablexia.game.games.attention.scene.AbstractAttentionScreen;
import cz.rendavex.tablexia.game.games.attention.scene.BonusScreen;
import cz.rendavex.tablexia.game.games.attention.scene.EasyScreen;
import cz.rendavex.tablexia.shared.game.difficulty.GameDifficulty;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Attention game: the ground level at EASY, the flying bonus level at BONUS. The round starts
 * when the screen shows, pauses with the window and ends when its time is up, counted while the
 * scene is enabled; then the screen shows the result.
 */
public class AttentionGame extends Game {

    public static final String SCREEN_ATLAS = "attention/screen.atlas";
    private static final String SOUNDS = "attention/sfx/";
    private static final float ROUND_DURATION = 60;
    private static final float BOARD_TOP = 0;

    private GameDifficulty gameDifficulty;
    private Random random = new Random();
    /**
     * Atlases by path, filled on first request by getAtlas and released in dispose.
     */
    private Map<String, TextureAtlas> atlases = new HashMap<>();
    private AbstractAttentionScreen attentionScreen;
    private boolean gameStarted, gameFinished, screenPaused, sceneEnabled;
    /**
     * Seconds of play counted so far; grows only while the scene is enabled, unpaused and
     * unfinished.
     */
    private float roundTime;

    public AttentionGame(GameDifficulty gameDifficulty) {
        this.gameDifficulty = gameDifficulty;
    }

    @Override
    public void create() {
        attentionScreen = gameDifficulty == GameDifficulty.BONUS ? new BonusScreen(this) : new EasyScreen(this);
        // Game.setScreen calls show, which builds the scene, so onGameVisible below runs on a
        // ready screen.
        setScreen(attentionScreen);
        gameStarted = true;
        attentionScreen.onGameVisible();
    }

    @Override
    public void render() {
        if (sceneEnabled && !screenPaused && !gameFinished) {
            roundTime += Gdx.graphics.getDeltaTime();
            // At 60 frames a second each delta is near 0.0167, so the round ends after roughly
            // 3600 counted frames; setting gameFinished first stops showResult from running again.
            if (roundTime >= ROUND_DURATION) {
                gameFinished = true;
                attentionScreen.showResult();
            }
        }
        // The screen still renders after the round ends, so the result stays drawn.
        super.render();
    }

    @Override
    public void pause() {
        screenPaused = true;
        attentionScreen.onGamePaused();
    }

    @Override
    public void resume() {
        screenPaused = false;
    }

    @Override
    public void dispose() {
        attentionScreen.dispose();
        // The screen's own disposal does not release atlases, so they are freed here after it.
        for (TextureAtlas atlas : atlases.values()) {
            atlas.dispose();
        }
    }

    public TextureAtlas getAtlas(String atlasPath) {
        if (!atlases.containsKey(atlasPath)) {
            atlases.put(atlasPath, new TextureAtlas(Gdx.files.internal(atlasPath)));
        }
        return atlases.get(atlasPath);
    }

    public String getAtlasPathForDifficulty(GameDifficulty difficulty) {
        return "attention/" + difficulty.name().toLowerCase() + ".atlas";
    }

    /**
     * A looping animation of the atlas regions named so, indexed from 0.
     */
    public Animation<TextureRegion> getAnimationForAtlas(String atlasPath, String name, int frames, float frameDuration) {
        Array<TextureRegion> keyFrames = new Array<>();
        for (int i = 0; i < frames; i++) {
            // findRegion with an index looks up the region of that name and index and gives null
            // when the atlas has none; frames of 2 asks for indexes 0 and 1.
            keyFrames.add(getAtlas(atlasPath).findRegion(name, i));
        }
        return new Animation<>(frameDuration, keyFrames, Animation.PlayMode.LOOP);
    }

    public Animation<TextureRegion> getScreenAnimation(String name, int frames, float frameDuration) {
        return getAnimationForAtlas(SCREEN_ATLAS, name, frames, frameDuration);
    }

    public Music getMusic(String path) {
        // Each call opens a new Music under attention/sfx/, so "running.wav" reads
        // attention/sfx/running.wav; the caller owns it and has to dispose it.
        return Gdx.audio.newMusic(Gdx.files.internal(SOUNDS + path));
    }

    public GameDifficulty getGameDifficulty() {
        return gameDifficulty;
    }

    public Random getRandom() {
        return random;
    }

    public float getBoardTop() {
        return BOARD_TOP;
    }

    public boolean isGameStarted() {
        return gameStarted;
    }

    public boolean isGameFinished() {
        return gameFinished;
    }

    public boolean isScreenPaused() {
        return screenPaused;
    }

    public boolean isSceneEnabled() {
        return sceneEnabled;
    }

    public void setSceneEnabled(boolean sceneEnabled) {
        this.sceneEnabled = sceneEnabled;
    }
}
