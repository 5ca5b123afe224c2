/*
 * Drives a CameraWay through a crime round and into the detective round, moving the position point
 * by hand and calling act after each move. The private step list is then read by reflection and
 * its alpha values checked right after detectiveRound and again after a real wait.
 */
package cz.rendavex.tablexia.game.games.on_the_trail.map.way;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

import cz.rendavex.tablexia.GdxTestSupport;
import cz.rendavex.tablexia.game.games.on_the_trail.assets.TextureDefinition;
import cz.rendavex.tablexia.game.games.on_the_trail.map.PositionPoint;
import cz.rendavex.tablexia.shared.game.difficulty.GameDifficulty;

import org.junit.jupiter.api.Test;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

class CameraWayTest {

    @Test
    @SuppressWarnings("unchecked")
    void crimeTrailWaitsTheStartTimeThenFadesFromBothEnds() throws Exception {
        GdxTestSupport.setUp();
        Camera camera = new Camera(GameDifficulty.EASY, TextureDefinition.HD);
        camera.setMapSize(2550);
        PositionPoint point = new PositionPoint(new TextureRegion(), Collections.singletonList(new Vector2()), 10);
        TextureDefinition.ObjectSize size = TextureDefinition.ObjectSize.STEP;
        CameraWay cameraWay = new CameraWay(camera, new TextureRegion(), new TextureRegion(), null, point, GameDifficulty.EASY, size, size);
        cameraWay.createWay(0);
        cameraWay.newCrimeWay(0, 0);
        cameraWay.setMoving(true);
        // Eleven positions, y 0 to 500 in steps of 50, are expected to leave the ten steps
        // asserted below.
        for (int y = 0; y <= 500; y += 50) {
            point.setPosition(0, y);
            cameraWay.act(0);
        }
        Field field = CameraWay.class.getDeclaredField("crimeSteps");
        field.setAccessible(true);
        List<Step> crimeSteps = (List<Step>) field.get(cameraWay);
        assertEquals(10, crimeSteps.size());

        cameraWay.detectiveRound();
        cameraWay.act(0);
        assertEquals(1, crimeSteps.get(0).getAlpha(), 0.001f);

        // This is a real wall-clock wait of 2.1 s, so the test runs for over two seconds. After
        // it, both end steps (0 and 9) drop to 0.9, while the middle step, index 5, stays at 1.
        Thread.sleep(2100);
        cameraWay.act(0);
        assertEquals(.9f, crimeSteps.get(0).getAlpha(), 0.001f);
        assertEquals(.9f, crimeSteps.get(9).getAlpha(), 0.001f);
        assertEquals(1, crimeSteps.get(5).getAlpha(), 0.001f);
    }
}
