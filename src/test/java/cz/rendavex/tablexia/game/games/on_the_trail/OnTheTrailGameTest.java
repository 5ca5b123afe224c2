/*
 * Drives OnTheTrailGame headlessly. The first test plays the EASY crime round until the detective
 * round starts, then moves the pin along the crime way in small steps and expects the solution to
 * lock it. The others check each difficulty's map size and count GL program creation and deletion
 * around dispose.
 */
package cz.rendavex.tablexia.game.games.on_the_trail;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import cz.rendavex.tablexia.GdxTestSupport;
import cz.rendavex.tablexia.game.games.on_the_trail.map.PositionPoint;
import cz.rendavex.tablexia.game.games.on_the_trail.map.data.MapLayer;
import cz.rendavex.tablexia.game.games.on_the_trail.map.way.CameraWay;
import cz.rendavex.tablexia.shared.game.difficulty.GameDifficulty;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.mockito.Mockito;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.anyInt;

class OnTheTrailGameTest {

    @BeforeEach
    void setUp() {
        GdxTestSupport.setUp();
    }

    @Test
    void crimeRoundThenDetectiveDragsToTheWayEndAndTheSolutionShows() {
        OnTheTrailGame game = new OnTheTrailGame(GameDifficulty.EASY);
        game.create();
        // The stage is found through the setInputProcessor call that create made.
        Stage stage = GdxTestSupport.inputStage();
        // These indices follow the order in which create adds the actors.
        CameraWay cameraWay = (CameraWay) stage.getActors().get(1);
        PositionPoint point = (PositionPoint) stage.getActors().get(2);
        List<Vector2> way = game.getData().getCrimeWay();

        // The EASY way is 13 tiles long, 3328 units, which at 20 units a frame takes about 167
        // frames, well under the cap.
        for (int frame = 0; frame < 1000 && !cameraWay.isDetectiveRound(); frame++) {
            assertEquals(Touchable.disabled, point.getTouchable());
            game.render();
        }
        assertTrue(cameraWay.isDetectiveRound());
        assertEquals(Touchable.enabled, point.getTouchable());
        // The pin has been moved back to the first corner.
        assertEquals(way.get(0).x, point.getX() + point.getWidth() / 2, 0.01f);

        for (int corner = 1; corner < way.size(); corner++) {
            Vector2 tip = new Vector2(way.get(corner - 1));
            // Moves the tip at most 20 units per frame toward each corner in turn, setting the
            // position directly rather than through a drag.
            while (!tip.epsilonEquals(way.get(corner))) {
                tip.add(new Vector2(way.get(corner)).sub(tip).limit(20));
                point.setPosition(tip.x - point.getWidth() / 2, tip.y);
                game.render();
            }
        }
        // Reaching the last corner disables the pin, which marks the solution.
        assertEquals(Touchable.disabled, point.getTouchable());
    }

    @Test
    void eachDifficultyDrawsItsWholeMap() {
        for (GameDifficulty difficulty : GameDifficulty.values()) {
            // Fresh mocks for each game, so inputStage sees exactly one setInputProcessor call.
            setUp();
            OnTheTrailGame game = new OnTheTrailGame(difficulty);
            game.create();
            game.render();
            // MEDIUM and BONUS maps are 12 tiles across and the others 10; the expected size is
            // the tile count times 255.
            int tiles = difficulty == GameDifficulty.MEDIUM || difficulty == GameDifficulty.BONUS ? 12 : 10;
            assertEquals(tiles * 255, ((MapLayer) GdxTestSupport.inputStage().getActors().get(0)).getMapSize());
        }
    }

    @Test
    void disposeDeletesEveryShaderProgramTheGameMade() {
        OnTheTrailGame game = new OnTheTrailGame(GameDifficulty.EASY);
        game.create();
        game.render();
        game.dispose();
        // The stage's batch, the map renderer's batch, the way's batch and the step tint shader.
        Mockito.verify(Gdx.gl, Mockito.times(4)).glCreateProgram();
        // Each program created is also deleted, so dispose leaves none behind.
        Mockito.verify(Gdx.gl, Mockito.times(4)).glDeleteProgram(anyInt());
    }
}
