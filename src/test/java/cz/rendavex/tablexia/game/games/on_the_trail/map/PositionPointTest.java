/*
 * Checks the direction flags a PositionPoint reports after each move, whether it counts as on its
 * path, and that act clears the moving flag.
 */
package cz.rendavex.tablexia.game.games.on_the_trail.map;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

import org.junit.jupiter.api.Test;

import java.util.Arrays;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PositionPointTest {

    @Test
    void tellsItsDirectionThisFrameAndWhetherItsTipIsOnTheWay() {
        // The path runs along y = 0 from x 0 to 100, then up x = 100; (50, 8) lies 8 units off the
        // first leg.
        PositionPoint point = new PositionPoint(new TextureRegion(), Arrays.asList(new Vector2(0, 0), new Vector2(100, 0), new Vector2(100, 100)), 10);
        point.setPosition(50, 8);
        assertTrue(point.isCorrectWay());
        // This gives (45, 38), so dx -5 and dy +30 mean left and up, and the point now lies 38
        // units off both legs.
        point.moveBy(-5, 30);
        assertTrue(point.isMoving() && point.isCamLeft() && point.isCamUp());
        assertFalse(point.isCamRight() || point.isCamDown() || point.isCorrectWay());
        // This is dx +50 and dy +22 from (45, 38), so right and up; (95, 60) lies 5 units off the
        // second leg.
        point.setPosition(95, 60);
        assertTrue(point.isCamRight() && point.isCamUp() && point.isCorrectWay());
        point.act(0);
        assertFalse(point.isMoving());
    }
}
