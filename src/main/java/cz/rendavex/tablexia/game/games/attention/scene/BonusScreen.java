/*
 * Runs the bonus round of the attention game: taps lift a flying detective while ground obstacles,
 * geese and balloons come in from the right. screenLoaded builds the layers and actors and
 * registers a stage touch listener. Until the first tap the scene stays disabled, so screenAct
 * neither advances its timers nor spawns anything. Once the scene is enabled, updateScene calls
 * addItem on a timer, and addItem rolls independent chances for a ground obstacle, a goose and a
 * balloon. The screen passes itself to each spawned actor, and the two doesCollide methods test
 * overlap with the detective.
 */
package cz.rendavex.tablexia.game.games.attention.scene;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import cz.rendavex.tablexia.game.games.attention.AttentionGame;
import cz.rendavex.tablexia.game.games.attention.actors.AnimatedObstacle;
import cz.rendavex.tablexia.game.games.attention.actors.Robber;
import cz.rendavex.tablexia.game.games.attention.actors.bonus.Balloon;
import cz.rendavex.tablexia.game.games.attention.actors.bonus.BonusDetective;
import cz.rendavex.tablexia.game.games.attention.actors.bonus.BonusObstacle;
import cz.rendavex.tablexia.game.games.attention.model.GameObjectDefinition;
import cz.rendavex.tablexia.game.games.attention.model.PositionDefinition;
import cz.rendavex.tablexia.game.games.attention.model.PositionHelper;
import cz.rendavex.tablexia.loader.application.ApplicationFontManager;
import cz.rendavex.tablexia.util.ui.TablexiaLabel;

import java.util.Arrays;
import java.util.Map;

public class BonusScreen extends AbstractAttentionScreen {

    /**
     * Minimum gap in seconds between spawns. updateScene also waits for the difficulty's obstacle
     * spawn rate, so the real gap is the larger of the two.
     */
    private static final float ITEM_UPDATE_TIMEOUT       = 1.3f;
    /**
     * New actors start this far past the scene's right edge, so they appear off screen.
     */
    private static final float ITEM_START_POSITION_OFFSET_X  = 10;

    private static final float TOOLTIP_ALPHA                   = 0.4f;
    private static final float BONUS_TOOLTIP_FADE_OUT_DURATION = 0.3f;
    /**
     * Chances for a balloon to move from its default 60% height to the low lane (30%) or the high
     * lane (75%). Each is rolled only when that lane got no ground obstacle or goose in the same
     * spawn.
     */
    private static final float BONUS_ITEM_BOTTOM_POSITION_CHANCE         = 0.3f;
    private static final float BONUS_ITEM_TOP_POSITION_CHANCE         = 0.4f;
    /**
     * Chance per spawn of a ground obstacle standing on the board top.
     */
    private static final float BONUS_BOTTOM_OBSTACLE_CHANCE    = 0.4f;
    private static final float BONUS_BOTTOM_POSITION_OFFSET_Y    = 0;
    //lower detective flying position
    private static final float BONUS_DETECTIVE_OFFSET_Y          = 100;
    private static final float BONUS_TOP_POSITION_OFFSET_Y       = 0;
    /**
     * Per-spawn chances of a goose and, when the goose and ground obstacle are not both present,
     * of a balloon.
     */
    private static final float GOOSE_CHANCE                      = 0.3f;
    private static final float ITEM_CHANCE                      = 0.7f;
    private static final float BONUS_DETECTIVE_OFFSET_X          = 30;
    private static final float BONUS_DETECTIVE_WIDTH             = 160;
    private static final float BONUS_DETECTIVE_HEIGHT            = 80;
    private static final float BONUS_DETECTIVE_FRAME_DURATION    = 0.05f;
    private static final int   BONUS_DETECTIVE_FRAMES_COUNT      = 2;
    private static final float GOOSE_FRAME_DURATION           = 0.05f;

    /**
     * Both timers are reset together after each spawn in updateScene.
     */
    private float timeSinceLastObstacle = 0;
    private float timeSinceLastObject         = 0;

    private TablexiaLabel       tooltipLabel;
    private BonusDetective bonusDetective;
    private Robber robber;

    /**
     * Remembers the previous ground obstacle so addItem can avoid showing the same one twice in a
     * row.
     */
    private GameObjectDefinition lastBottomObstacleDefinition;


    public BonusScreen(AttentionGame attentionGame) {
        super(attentionGame);
    }

    @Override
    protected void screenLoaded(Map params) {
        addBackground();
        positionHelper = new PositionHelper(foreground);
        getStage().addActor(itemsGroup);
        getStage().addActor(detectiveGroup);
        addDetective();
        addRobber();
        addTooltip();
        loadDifficultySounds();
        // The first tap enables the scene, fades the tooltip, sends the robber off and plays the
        // elevating sound. Every tap, the first included, calls elevate.
        getStage().addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (!attentionGame.isSceneEnabled()) {
                    attentionGame.setSceneEnabled(true);
                    if (tooltipLabel != null)
                        tooltipLabel.addAction(Actions.fadeOut(BONUS_TOOLTIP_FADE_OUT_DURATION));
                    if (robber != null) {
                        robber.playMusic();
                        // The robber runs 100 px right over one second, then its music fades and
                        // the actor is removed from the stage.
                        robber.addAction(Actions.sequence(Actions.moveBy(100, 0, 1), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                robber.fadeOutMusic();
                            }
                        }), Actions.removeActor()));
                    }
                    bonusDetective.playElevatingSound();
                }
                bonusDetective.elevate();
                // InputListener's default touchDown returns false, so the listener does not claim
                // the touch and gets no drag or up events for it.
                return super.touchDown(event, x, y, pointer, button);
            }
        });
    }

    private void addBackground() {
        // The sky background comes from the current difficulty's atlas and spans the scene width
        // and the viewport height.
        TextureRegion backgroundRegion = getTextureRegionForAtlas(attentionGame.getAtlasPathForDifficulty(difficultyDefinition.getGameDifficulty()), "gfx/scene/background_sky");
        getStage().addActor(background = new MovingImage(attentionGame, backgroundRegion, getSceneWidth(), getViewportHeight(), getViewportBottomY(), true, difficultyDefinition.getBackgroundSpeed()));
    }

    @Override
    protected void screenAct(float delta) {

        // The isSceneEnabled check keeps the round frozen until the first tap. While the round is
        // frozen, the base screenAct is skipped as well.
        if (!attentionGame.isScreenPaused() && attentionGame.isGameStarted() && !attentionGame.isGameFinished() && attentionGame.isSceneEnabled()) {

            timeSinceLastObstacle += delta;
            timeSinceLastObject += delta;


            updateScene();
            super.screenAct(delta);
        }
    }


    private void updateScene() {
        // Example: with a spawn rate of 2 s, the 1.3 s gap passes first and the spawn happens at
        // about 2 s. With a rate of 0.5 s, the 1.3 s gap is the limit.
        if (timeSinceLastObject > ITEM_UPDATE_TIMEOUT && timeSinceLastObstacle >= difficultyDefinition.getObstacleSpawnRate()) {
            // The arguments are ignored, because this screen's addItem picks everything randomly.
            addItem(null, null, 0);
            timeSinceLastObstacle = 0;
            timeSinceLastObject = 0;
        }
    }

    private void addDetective() {
        // The detective sits 30 px from the left, with its bottom 100 px below the vertical middle
        // (viewport height 600 gives y 200). It uses a two-frame flying animation.
        bonusDetective = new BonusDetective(attentionGame.getAnimationForAtlas(attentionGame.getAtlasPathForDifficulty(difficultyDefinition.getGameDifficulty()), "gfx/animation/flying", BONUS_DETECTIVE_FRAMES_COUNT, BONUS_DETECTIVE_FRAME_DURATION), attentionGame, BONUS_DETECTIVE_OFFSET_X, getViewportHeight() / 2 - BONUS_DETECTIVE_OFFSET_Y, BONUS_DETECTIVE_WIDTH, BONUS_DETECTIVE_HEIGHT);
        detectiveGroup.addActor(bonusDetective);
    }

    private void addRobber() {
        robber = new Robber(attentionGame.getScreenAnimation("gfx/animation/robber_running", 12, 0.05f), attentionGame);
        detectiveGroup.addActor(robber);
        robber.setSize(70, 85);
        // The robber's right edge is 20 px inside the scene's right edge, and its bottom is on the
        // board top.
        robber.setPosition(getSceneWidth() - robber.getWidth() - 20, attentionGame.getBoardTop());
    }

    @Override
    public void onGameVisible() {
        bonusDetective.startMovingSound();
    }

    @Override
    public void onPlatformCreated() {

    }

    @Override
    public void onGamePaused() {
        // The robber check guards against calls made before addRobber has run.
        bonusDetective.stopMovingSound();
        if(robber != null)robber.pauseMusic();
    }


    @Override
    protected void addItem(PositionDefinition positionDefinition, GameObjectDefinition gameObjectDefinition, float startPosX) {
        BonusObstacle obstacle = null;
        AnimatedObstacle animatedObstacle = null;

        float chance = attentionGame.getRandom().nextFloat();
        // nextFloat is in [0, 1), so this branch runs about 40% of the time.
        if (chance <= BONUS_BOTTOM_OBSTACLE_CHANCE) {
            GameObjectDefinition randomObstacle = GameObjectDefinition.getRandomObstacle(difficultyDefinition, attentionGame.getRandom());
            // Avoids the same bottom obstacle twice in a row by taking the next entry in the
            // difficulty's obstacle array, wrapping at the end.
            if(lastBottomObstacleDefinition != null && randomObstacle.equals(lastBottomObstacleDefinition))
                randomObstacle = difficultyDefinition.getObstacles()[(Arrays.asList(difficultyDefinition.getObstacles()).indexOf(randomObstacle) + 1) % difficultyDefinition.getObstacles().length];

            TextureRegion material = getTextureRegionForAtlas(attentionGame.getAtlasPathForDifficulty(difficultyDefinition.getGameDifficulty()), randomObstacle.getTextureName());

            // The y position is lowered by 5% of the viewport height, capped at 30 px. Height 400
            // gives 20 and height 800 gives 30. The same adjustment is used for geese and
            // balloons.
            obstacle = new BonusObstacle(
                    attentionGame,
                    randomObstacle,
                    material,
                    levelMusic.get(randomObstacle),
                    getSceneRightX() + ITEM_START_POSITION_OFFSET_X,
                    attentionGame.getBoardTop() + randomObstacle.getOffsetY() - Math.min(30, getViewportHeight() * 0.05f), this,
                    this,
                    getSceneWidth(),
                    difficultyDefinition.getForegroundSpeed());
            // Ground obstacles go straight onto the stage after detectiveGroup, so they draw above
            // the detective, unlike geese and balloons in itemsGroup.
            getStage().addActor(obstacle);
            lastBottomObstacleDefinition = obstacle.getObjectDefinition();
        }
        // A fresh roll makes the goose independent of the ground obstacle.
        chance = attentionGame.getRandom().nextFloat();

        if (chance <= GOOSE_CHANCE) {
            // The goose flies at 75% of the viewport height and uses an eight-frame animation from
            // the difficulty atlas.
            animatedObstacle = new AnimatedObstacle(
                    attentionGame,
                    GameObjectDefinition.GOOSE,
                    attentionGame.getAnimationForAtlas(attentionGame.getAtlasPathForDifficulty(difficultyDefinition.getGameDifficulty()), "gfx/animation/goose", 8, GOOSE_FRAME_DURATION ),
                    levelMusic.get(GameObjectDefinition.GOOSE),
                    getSceneRightX() + ITEM_START_POSITION_OFFSET_X,
                    getViewportHeight() * 0.75f + GameObjectDefinition.GOOSE.getOffsetY() - Math.min(30, getViewportHeight() * 0.05f), this,
                    this,
                    getSceneWidth(),
                    difficultyDefinition.getForegroundSpeed()
            );
            itemsGroup.addActor(animatedObstacle);
        }

        // A spawn that got both a goose and a ground obstacle never gets a balloon. Otherwise a
        // balloon appears 70% of the time.
        if ((animatedObstacle == null || obstacle == null) && attentionGame.getRandom().nextFloat() < ITEM_CHANCE) {
            GameObjectDefinition item = getNextItemDefinition();
            float positionY = getViewportHeight() * 0.6f;

            // The high lane is tried only without a goose. Because of the else, the low lane is
            // tried only when the high lane was not taken and no ground obstacle spawned. Example:
            // no goose and no obstacle, the high roll fails and the low roll succeeds, so the
            // balloon goes at 30%.
            if (animatedObstacle == null && attentionGame.getRandom().nextFloat() < BONUS_ITEM_TOP_POSITION_CHANCE) {
                positionY = getViewportHeight() * 0.75f;
            }
            else if (obstacle == null && attentionGame.getRandom().nextFloat() < BONUS_ITEM_BOTTOM_POSITION_CHANCE) {
                positionY = getViewportHeight() * 0.3f;
            }

            // The balloon texture comes from the screen's own regions, not the difficulty atlas.
            // Its y is shifted by the BALLOON offset rather than the item's offset.
            Balloon balloon = new Balloon(attentionGame, item, getScreenTextureRegion(item.getTextureName()), levelMusic.get(item), getSceneRightX() + ITEM_START_POSITION_OFFSET_X, positionY + GameObjectDefinition.BALLOON.getOffsetY() - Math.min(30, getViewportHeight() * 0.05f), this, this, getSceneWidth(), difficultyDefinition.getForegroundSpeed());
            itemsGroup.addActor(balloon);
        }
    }

    private void addTooltip() {
        // White text at 40% alpha, centred in the viewport by subtracting half the label's size.
        tooltipLabel = new TablexiaLabel(getText("tooltip_text"), new TablexiaLabel.TablexiaLabelStyle(ApplicationFontManager.FontType.REGULAR_26, new Color(1, 1, 1, TOOLTIP_ALPHA)));
        tooltipLabel.setPosition(getViewportWidth() / 2 - tooltipLabel.getWidth() / 2, getViewportHeight() / 2 - tooltipLabel.getHeight() / 2);
        getStage().addActor(tooltipLabel);
    }

    @Override
    public boolean doesCollideWithDetectiveFavored(float x, float y, float width, float height) {
        return !((bonusDetective.getX() > x + width - 40)
                        || (bonusDetective.getRight() < x + 40)
                        || (bonusDetective.getTop() < y + 27)
                        || (bonusDetective.getY() > y + height - 27)
        );
    }

    @Override
    public boolean doesCollideWithDetectiveStrict(float x, float y, float width, float height) {
        return !((bonusDetective.getX() > x + width)
                        || (bonusDetective.getRight() < x)
                        || (bonusDetective.getTop() < y)
                        || (bonusDetective.getY() > y + height));
    }

    @Override
    public void loadDifficultySounds() {
        // The base method loads the shared sounds. This adds the goose's collision sound from the
        // folder named by the lowercased difficulty and registers it for disposal.
        super.loadDifficultySounds();
        Music music = attentionGame.getMusic(attentionGame.getGameDifficulty().name().toLowerCase() + "/" + GameObjectDefinition.GOOSE.getCollideSoundName());
        levelMusic.put(GameObjectDefinition.GOOSE, music);
        addDisposable(music);
    }
}
