/*
 * Plays the Attention game headlessly at EASY and BONUS with a fixed random seed, driving it with
 * touches at the screen centre and counted render calls. The tests check the detective's jump and
 * platform landing, that neighbouring ground tiles stay exactly one tile width apart, and that
 * BONUS waits for the first touch. They also check that successive bonus obstacles differ and what
 * the final result label says, which depends on the seed.
 */
package cz.rendavex.tablexia.game.games.attention.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import cz.rendavex.tablexia.GdxTestSupport;
import cz.rendavex.tablexia.game.games.attention.AttentionGame;
import cz.rendavex.tablexia.game.games.attention.actors.bonus.BonusObstacle;
import cz.rendavex.tablexia.shared.game.difficulty.GameDifficulty;
import cz.rendavex.tablexia.util.ui.TablexiaLabel;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AttentionScreensTest {

    private AttentionGame game;
    private AbstractAttentionScreen screen;

    @BeforeEach
    void setUp() {
        GdxTestSupport.setUp();
    }

    private void start(GameDifficulty difficulty) {
        game = new AttentionGame(difficulty);
        // The seed is set before create so that the generated run, and the expected counts below,
        // repeat on every run.
        game.getRandom().setSeed(7);
        game.create();
        screen = (AbstractAttentionScreen) game.getScreen();
    }

    private void touch() {
        Stage stage = screen.getStage();
        // A touch down and up at the centre of the 800 by 600 window.
        stage.touchDown(400, 300, 0, 0);
        stage.touchUp(400, 300, 0, 0);
    }

    /**
     * Touches on frame 0 and then every touchEveryFrames frames, fails after 2000 frames, and
     * reads the result from the last actor on the stage.
     */
    private String playUntilFinished(int touchEveryFrames) {
        for (int frame = 0; !game.isGameFinished(); frame++) {
            assertTrue(frame < 2000);
            if (frame % touchEveryFrames == 0) {
                touch();
            }
            game.render();
        }
        Actor result = screen.getStage().getActors().peek();
        return ((TablexiaLabel) result).getText().toString();
    }

    @Test
    void groundLevelRunsJumpsOnPlatformsAndShowsTheResult() {
        start(GameDifficulty.EASY);
        float ground = screen.foreground.getTop();
        // The detective starts exactly on the ground's top.
        assertEquals(ground, screen.detective.getY());
        touch();
        game.render();
        // One touch followed by one frame already lifts him.
        assertTrue(screen.detective.getY() > ground);
        boolean stoodOnPlatform = false;
        for (int frame = 0; frame < 600; frame++) {
            game.render();
            // Checked after each frame, so a tile rotation must keep the pairs touching edge to
            // edge.
            assertEquals(screen.foreground.bounds1.x + screen.foreground.width, screen.foreground.bounds2.x, 0.01f);
            assertEquals(screen.foreground.bounds3.x + screen.foreground.width, screen.foreground.bounds4.x, 0.01f);
            // Being more than 100 units above the ground counts as standing on a platform.
            stoodOnPlatform |= screen.detective.getY() > ground + 100;
        }
        assertTrue(stoodOnPlatform);
        // Touching only every 1000 frames leaves the run almost without jumps; the counts hold for
        // seed 7.
        assertEquals("Items collected: 18, obstacles hit: 9", playUntilFinished(1000));
    }

    @Test
    void bonusLevelWaitsForTheFirstTouchAndNeverRepeatsABottomObstacle() {
        start(GameDifficulty.BONUS);
        for (int frame = 0; frame < 100; frame++) {
            game.render();
        }
        // With no touch for 100 frames the scene stays disabled and no items appear.
        assertFalse(game.isSceneEnabled());
        assertEquals(0, screen.itemsGroup.getChildren().size);
        List<BonusObstacle> obstacles = new ArrayList<>();
        for (int frame = 0; frame < 1000; frame++) {
            if (frame % 8 == 0) {
                touch();
            }
            game.render();
            assertTrue(game.isSceneEnabled());
            for (Actor actor : screen.getStage().getActors()) {
                // Gathers each distinct obstacle in the order it first appears on the stage.
                if (actor instanceof BonusObstacle && !obstacles.contains(actor)) {
                    obstacles.add((BonusObstacle) actor);
                }
            }
        }
        assertTrue(obstacles.size() > 5);
        // Only neighbouring obstacles are compared, so a definition may come back after another
        // one.
        for (int i = 1; i < obstacles.size(); i++) {
            assertNotEquals(obstacles.get(i - 1).getObjectDefinition(), obstacles.get(i).getObjectDefinition());
        }
        assertEquals("Items collected: 1, obstacles hit: 1", playUntilFinished(14));
    }
}
