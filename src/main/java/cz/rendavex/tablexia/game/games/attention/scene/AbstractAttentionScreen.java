/*
 * Builds and runs the scene of the attention game. show points input at the stage and calls
 * screenLoaded, which layers background, foreground, items and detective in that draw order, makes
 * every touch a jump, loads the collision sounds and only then enables the scene, starting the
 * game's round clock. Each frame the stage acts unless the game is paused or finished, and it is
 * drawn in any case. Actors report back through the two interfaces implemented here: the hit tests
 * decide touches and the event callbacks count items and obstacles for the result; subclasses
 * supply addItem.
 */
package cz.rendavex.tablexia.game.games.attention.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.viewport.FitViewport;

import cz.rendavex.tablexia.game.games.attention.AttentionGame;
import cz.rendavex.tablexia.game.games.attention.actors.Detective;
import cz.rendavex.tablexia.game.games.attention.model.CollisionListener;
import cz.rendavex.tablexia.game.games.attention.model.DifficultyDefinition;
import cz.rendavex.tablexia.game.games.attention.model.GameObjectDefinition;
import cz.rendavex.tablexia.game.games.attention.model.OnSceneEventListener;
import cz.rendavex.tablexia.game.games.attention.model.PositionDefinition;
import cz.rendavex.tablexia.game.games.attention.model.PositionHelper;
import cz.rendavex.tablexia.loader.application.ApplicationFontManager;
import cz.rendavex.tablexia.util.ui.TablexiaLabel;

import java.util.HashMap;
import java.util.Map;

/**
 * Screen of the attention game on a 1024 by 768 scene. Its own loading builds the ground level:
 * the scrolling background and foreground, the running detective who jumps on each touch, and the
 * difficulty's sounds. It counts what the detective collects and hits and shows the result.
 */
public abstract class AbstractAttentionScreen extends ScreenAdapter implements CollisionListener, OnSceneEventListener {

    private static final float SCENE_WIDTH = 1024;
    private static final float SCENE_HEIGHT = 768;
    private static final int FOREGROUND_HEIGHT = 128;
    private static final float DETECTIVE_X = 100;
    private static final float DETECTIVE_WIDTH = 100;
    private static final float DETECTIVE_HEIGHT = 140;
    private static final int PLATFORM_ITEMS = 3;
    private static final float PLATFORM_ITEM_SPACING = 130;

    protected AttentionGame attentionGame;
    protected DifficultyDefinition difficultyDefinition;
    protected AbstractForeground foreground;
    protected MovingImage background;
    /**
     * Layer for moving items and obstacles, added between foreground and detective so the
     * detective draws over them.
     */
    protected Group itemsGroup = new Group();
    protected Group detectiveGroup = new Group();
    protected Detective detective;
    protected PositionHelper positionHelper;
    /**
     * Collision sound for each item and obstacle of the difficulty, filled by
     * loadDifficultySounds.
     */
    protected Map<GameObjectDefinition, Music> levelMusic = new HashMap<>();

    private Stage stage;
    private I18NBundle texts;
    private Array<Disposable> disposables = new Array<>();
    private int itemsCollected;
    private int obstaclesHit;

    public AbstractAttentionScreen(AttentionGame attentionGame) {
        this.attentionGame = attentionGame;
        // Finds the constant named as the game's difficulty; only EASY and BONUS exist, and
        // valueOf throws for any other name.
        this.difficultyDefinition = DifficultyDefinition.valueOf(attentionGame.getGameDifficulty().name());
        // A FitViewport keeps the 1024 by 768 world whole at any window size, leaving bars where
        // the aspect differs.
        stage = new Stage(new FitViewport(SCENE_WIDTH, SCENE_HEIGHT));
        texts = I18NBundle.createBundle(Gdx.files.internal("attention/text"));
    }

    @Override
    public void show() {
        Gdx.input.setInputProcessor(stage);
        screenLoaded(null);
    }

    protected void screenLoaded(Map params) {
        String atlasPath = attentionGame.getAtlasPathForDifficulty(difficultyDefinition.getGameDifficulty());
        background = new MovingImage(attentionGame, getTextureRegionForAtlas(atlasPath, "gfx/scene/background"), getSceneWidth(),
                getViewportHeight(), getViewportBottomY(), true, difficultyDefinition.getBackgroundSpeed());
        getStage().addActor(background);
        TextureRegion[] foregroundMaterials = {getTextureRegionForAtlas(atlasPath, "gfx/scene/foreground"),
                getTextureRegionForAtlas(atlasPath, "gfx/scene/platform")};
        foreground = new Foreground(attentionGame, this, this, foregroundMaterials, difficultyDefinition.getForegroundSpeed(), FOREGROUND_HEIGHT);
        getStage().addActor(foreground);
        // PositionHelper reads the foreground's top, so it must be built after the foreground and
        // before the detective is placed.
        positionHelper = new PositionHelper(foreground);
        getStage().addActor(itemsGroup);
        getStage().addActor(detectiveGroup);

        detective = new Detective(attentionGame.getScreenAnimation("gfx/animation/detective_running", 2, 0.1f), attentionGame, foreground);
        // The detective starts at x 100 in the BOTTOM lane, whose y is the ground's top.
        detective.setBounds(DETECTIVE_X, getUpdatedPosition(PositionDefinition.BOTTOM), DETECTIVE_WIDTH, DETECTIVE_HEIGHT);
        detectiveGroup.addActor(detective);
        getStage().addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Any touch anywhere on the stage jumps; Detective.jump ignores it while he is in
                // the air.
                detective.jump();
                return true;
            }
        });
        loadDifficultySounds();
        // Enabling the scene last means the round clock in AttentionGame starts only once
        // everything is loaded.
        attentionGame.setSceneEnabled(true);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Actors stop moving once paused or finished, but screenAct and draw still run, so the
        // frozen scene and the result label stay visible.
        if (!attentionGame.isScreenPaused() && !attentionGame.isGameFinished()) {
            stage.act(delta);
        }
        screenAct(delta);
        stage.draw();
    }

    /**
     * Empty hook called every frame, even while paused or finished, for subclass work.
     */
    protected void screenAct(float delta) {
    }

    protected abstract void addItem(PositionDefinition positionDefinition, GameObjectDefinition gameObjectDefinition, float startPosX);

    /**
     * Shows how many items were collected and how many obstacles hit.
     */
    public void showResult() {
        // The text comes from the result_text key of the bundle, with the collected and hit counts
        // as its first and second arguments.
        TablexiaLabel resultLabel = new TablexiaLabel(texts.format("result_text", itemsCollected, obstaclesHit),
                new TablexiaLabel.TablexiaLabelStyle(ApplicationFontManager.FontType.REGULAR_26, Color.WHITE));
        // Centers the label in the world using its own width and height.
        resultLabel.setPosition(getViewportWidth() / 2 - resultLabel.getWidth() / 2, getViewportHeight() / 2 - resultLabel.getHeight() / 2);
        stage.addActor(resultLabel);
    }

    public void loadDifficultySounds() {
        Array<GameObjectDefinition> definitions = new Array<>(difficultyDefinition.getItems());
        definitions.addAll(difficultyDefinition.getObstacles());
        for (GameObjectDefinition definition : definitions) {
            // For EASY the KEY sound is read from attention/sfx/easy/key.wav, so each difficulty
            // has its own set even for the same object.
            Music music = attentionGame.getMusic(difficultyDefinition.getGameDifficulty().name().toLowerCase() + "/" + definition.getCollideSoundName());
            levelMusic.put(definition, music);
            addDisposable(music);
        }
    }

    public GameObjectDefinition getNextItemDefinition() {
        GameObjectDefinition[] items = difficultyDefinition.getItems();
        // Each item of the difficulty is equally likely, drawn from the game's shared Random.
        return items[attentionGame.getRandom().nextInt(items.length)];
    }

    public float getUpdatedPosition(PositionDefinition positionDefinition) {
        return positionHelper.getPositionY(positionDefinition);
    }

    @Override
    public void onPlatformCreated() {
        // Three TOP-lane items at startPosX 0, 130 and 260, with the definition left null for
        // addItem to handle.
        for (int i = 0; i < PLATFORM_ITEMS; i++) {
            addItem(PositionDefinition.TOP, null, i * PLATFORM_ITEM_SPACING);
        }
    }

    @Override
    public void onGamePaused() {
    }

    @Override
    public void onItemCollected() {
        itemsCollected++;
    }

    @Override
    public void onObstacleHit() {
        obstaclesHit++;
    }

    /**
     * With the detective spanning x 100 to 200 and a box 100 wide, this counts only for box x from
     * 40 to 160, while the strict test accepts 0 to 200.
     */
    @Override
    public boolean doesCollideWithDetectiveFavored(float x, float y, float width, float height) {
        // Lenient hit test: the box is shrunk by 40 units on each side horizontally and by 27
        // vertically.
        return !((detective.getX() > x + width - 40)
                || (detective.getRight() < x + 40)
                || (detective.getTop() < y + 27)
                || (detective.getY() > y + height - 27));
    }

    @Override
    public boolean doesCollideWithDetectiveStrict(float x, float y, float width, float height) {
        // Edges that just touch count as a hit, since only a gap larger than zero fails the test.
        return !((detective.getX() > x + width)
                || (detective.getRight() < x)
                || (detective.getTop() < y)
                || (detective.getY() > y + height));
    }

    public TextureRegion getTextureRegionForAtlas(String atlasPath, String name) {
        return attentionGame.getAtlas(atlasPath).findRegion(name);
    }

    public TextureRegion getScreenTextureRegion(String name) {
        return getTextureRegionForAtlas(AttentionGame.SCREEN_ATLAS, name);
    }

    public String getText(String key) {
        return texts.get(key);
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public Stage getStage() {
        return stage;
    }

    public float getSceneWidth() {
        return stage.getViewport().getWorldWidth();
    }

    public float getSceneRightX() {
        return getSceneWidth();
    }

    public float getViewportWidth() {
        return stage.getViewport().getWorldWidth();
    }

    public float getViewportHeight() {
        return stage.getViewport().getWorldHeight();
    }

    public float getViewportBottomY() {
        return 0;
    }

    @Override
    public void resize(int width, int height) {
        // true recenters the camera on the world, so the scene stays at 0,0 to 1024,768 after the
        // window changes.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void dispose() {
        // The stage goes first, then every registered sound; atlases are left to the game.
        stage.dispose();
        for (Disposable disposable : disposables) {
            disposable.dispose();
        }
    }
}
