/*
 * Runs the easy level of the attention game: a running detective on a scrolling foreground, with
 * platforms created on a timer and items or ground obstacles spawned only in a window after each
 * platform. screenLoaded keeps the base setup and adds a robber, which onGameVisible later sends
 * off screen. Three timers advanced in screenAct drive updateScene, where an obstacle takes the
 * place of an item slot once the obstacle timer has run out.
 */
package cz.rendavex.tablexia.game.games.attention.scene;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import cz.rendavex.tablexia.game.games.attention.AttentionGame;
import cz.rendavex.tablexia.game.games.attention.actors.Item;
import cz.rendavex.tablexia.game.games.attention.actors.Obstacle;
import cz.rendavex.tablexia.game.games.attention.actors.Robber;
import cz.rendavex.tablexia.game.games.attention.model.GameObjectDefinition;
import cz.rendavex.tablexia.game.games.attention.model.PositionDefinition;

import java.util.Map;

public class EasyScreen extends AbstractAttentionScreen {

    private static final float ITEM_START_POSITION_OFFSET_X = 10;
    /**
     * Minimum gap in seconds between any two spawns, whether item or obstacle.
     */
    private static final float ITEM_UPDATE_TIMEOUT          = 1.3f;


    private float timeSinceLastObstacle = 0;
    private float timeSinceLastObject         = 0;
    /**
     * Time since the last platform. It controls both platform creation and the spawn window in
     * platformBoundsCheck.
     */
    private float timeSincePlatform           = 0;

    private PositionDefinition lastItemPosition;

    private Robber robber;

    public EasyScreen(AttentionGame attentionGame) {
        super(attentionGame);
    }

    @Override
    protected void screenLoaded(Map params) {
        super.screenLoaded(params);
        addRobber();
    }

    @Override
    protected void screenAct(float delta) {
        // There is no scene-enabled gate here, so the timers run from the moment the game starts.
        if (!attentionGame.isScreenPaused() && attentionGame.isGameStarted() && !attentionGame.isGameFinished()) {

            timeSinceLastObstacle += delta;
            timeSinceLastObject += delta;
            timeSincePlatform += delta;

            updateScene();
            super.screenAct(delta);
        }
    }

    private void addRobber() {
        robber = new Robber(attentionGame.getScreenAnimation("gfx/animation/robber_running", 12, 0.05f), attentionGame);
        detectiveGroup.addActor(robber);
        // The robber is drawn at twice the bonus-round size and stands at the bottom lane.
        robber.setSize(140, 170);
        robber.setPosition(getSceneWidth() - robber.getWidth() - 20, getUpdatedPosition(PositionDefinition.BOTTOM));
    }

    private void updateScene() {
        // Resetting the platform timer here also restarts the item spawn window.
        if (timeSincePlatform > difficultyDefinition.getPlatformSpawnRate()) {
            foreground.createPlatform();
            timeSincePlatform = 0;
        }

        if (timeSinceLastObject > ITEM_UPDATE_TIMEOUT && platformBoundsCheck()) {
            // The obstacle timer resets only when an obstacle is placed, so once it passes the
            // rate the next eligible slot becomes an obstacle. The object timer resets either way.
            if (timeSinceLastObstacle >= difficultyDefinition.getObstacleSpawnRate()) {
                addObstacle();
                timeSinceLastObstacle = 0;
            } else {
                addItem(null, null, 0);
            }
            timeSinceLastObject = 0;
        }
    }


    private boolean platformBoundsCheck() {
        // Spawning is allowed from 5 to 14 s after the last platform or after game start. Because
        // the timer resets just after the platform spawn rate, a rate under 5 s never opens the
        // window, and a rate of 10 s limits it to 5–10 s.
        return timeSincePlatform >= 5 && timeSincePlatform <= 14;
    }

    @Override
    protected void addItem(PositionDefinition positionDefinition, GameObjectDefinition gameObjectDefinition, float startPosX) {
        // Null arguments fall back to a random item and a random accessible position. startPosX
        // pushes the start further right, so callers can stagger items.
        GameObjectDefinition gameObject = gameObjectDefinition == null ? getNextItemDefinition() : gameObjectDefinition;
        PositionDefinition position = positionDefinition == null ? getNextItemPosition() : positionDefinition;
        Item item = new Item(
                attentionGame,
                gameObject,
                getScreenTextureRegion(gameObject.getTextureName()),
                levelMusic.get(gameObject),
                getSceneRightX() + ITEM_START_POSITION_OFFSET_X + startPosX,
                getUpdatedPosition(position) + gameObject.getOffsetY(),
                this,
                this,
                getSceneWidth(),
                difficultyDefinition.getForegroundSpeed());
        itemsGroup.addActor(item);
    }

    @Override
    public void onGameVisible() {
        if(robber != null) {
            robber.playMusic();
            // The robber waits 2 s, runs 100 px right in one second, then fades its music and is
            // removed.
            robber.addAction(Actions.sequence(Actions.delay(2), Actions.moveBy(100, 0, 1), Actions.run(new Runnable() {
                @Override
                public void run() {
                    robber.fadeOutMusic();
                }
            }), Actions.removeActor()));
        }
        detective.playRunningSound();
    }

    private PositionDefinition getNextItemPosition() {
        lastItemPosition = PositionDefinition.getRandomAccessiblePosition(attentionGame.getRandom());
        return lastItemPosition;
    }


    private void addObstacle() {
        GameObjectDefinition randomObstacle = GameObjectDefinition.getRandomObstacle(difficultyDefinition, attentionGame.getRandom());
        // Shared obstacles take their texture from the screen's regions and the others from the
        // difficulty atlas. Every obstacle stands in the bottom lane.
        TextureRegion material = randomObstacle.isShared() ? getScreenTextureRegion(randomObstacle.getTextureName()) : getTextureRegionForAtlas(attentionGame.getAtlasPathForDifficulty(difficultyDefinition.getGameDifficulty()), randomObstacle.getTextureName());
        Obstacle obstacle = new Obstacle(
                attentionGame,
                randomObstacle,
                material,
                levelMusic.get(randomObstacle),
                getSceneRightX() + ITEM_START_POSITION_OFFSET_X,
                getUpdatedPosition(PositionDefinition.BOTTOM) + randomObstacle.getOffsetY(),
                this,
                this,
                getSceneWidth(),
                difficultyDefinition.getForegroundSpeed());

        itemsGroup.addActor(obstacle);
    }
}
