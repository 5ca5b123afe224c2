/*
 * Orthographic camera that frames a square map of mapSize pixels and clamps its centre to the
 * map's edges; xBorderMenu can extend the right edge. Zoom is chosen from a target distance, kept
 * between the difficulty's minimum and maximum. While a PositionPoint moves, the camera scrolls
 * only when the point leaves an inner visible window, and then by the overshoot. setMapSize must
 * come before any zoom or clamp calculation, since both use mapSize.
 */
package cz.rendavex.tablexia.game.games.on_the_trail.map.way;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;

import cz.rendavex.tablexia.game.games.on_the_trail.assets.TextureDefinition;
import cz.rendavex.tablexia.game.games.on_the_trail.map.PositionPoint;
import cz.rendavex.tablexia.shared.game.difficulty.GameDifficulty;

public class Camera extends OrthographicCamera {

    private static final float RIGHT_BORDER_RATIO_HD = 2f;
    private static final float RIGHT_BORDER_RATIO_SD = 1.5f;
    private static final float TILE_RATIO = 2.5f;

    /**
     * Allowed range for the camera centre, set by setMinMax from the current zoom.
     */
    private float minX, maxX, minY, maxY;
    /**
     * Inner window in world coordinates; the point can move inside it without scrolling the
     * camera.
     */
    private float maxVisibleX, minVisibleY, minVisibleX, maxVisibleY;
    private float minZoom, maxZoom;
    private float mapSize;

    private GameDifficulty difficulty;

    private TextureDefinition textureDefinition;

    private float xBorderMenu = 0F;

    public Camera(GameDifficulty difficulty, TextureDefinition textureDefinition) {
        this.difficulty = difficulty;
        this.textureDefinition = textureDefinition;
        maxZoom = getMaxZoom();
        minZoom = getMinZoom();
        zoom = minZoom;
        update();
    }

    /**
     * Half the visible extent bounds the centre. For example, zoom 1, a 1024 by 768 viewport and
     * mapSize 2550 give x from 512 to 2038 plus xBorderMenu, and y from 384 to 2166. When the map
     * is smaller than the view, each maximum collapses onto its minimum.
     */
    public void setMinMax() {
        minX = (zoom * viewportWidth / 2);
        minY = (zoom * viewportHeight / 2);
        maxX = mapSize - minX + xBorderMenu;
        maxY = mapSize - minY;

        if (maxX < minX)
            maxX = minX;
        if (maxY < minY)
            maxY = minY;
    }

    void computeZoom(float distance) {
        zoom = getZoomByDistance(distance);
    }

    /**
     * Scales the distance plus one tile against the map. For example, distance 1000, tile 256,
     * zoom limits 1 and 2 and mapSize 2550 give 1256 * 3 / 2550 ≈ 1.48.
     */
    private float getZoomByDistance(float distance) {
        float size = distance + textureDefinition.getMapTileSize();

        float newZoom = size * (maxZoom + minZoom) / mapSize;

        if (newZoom > maxZoom)
            return maxZoom;
        if (newZoom < minZoom)
            return minZoom;

        return newZoom;
    }

    private float getMaxZoom() {
        return textureDefinition.getMaxZoom(difficulty);
    }

    private float getMinZoom() {
        return textureDefinition.getMinZoom(difficulty);
    }

    /**
     * Expects p1 as the lower-left corner. Zoom must be set before the clamp range, the range
     * before the centre, and the visible window last, because it depends on both.
     */
    void prepareDetectiveRound(Vector2 p1, Vector2 p2) {
        float xs = Math.abs(p2.x - p1.x);
        float ys = Math.abs(p2.y - p1.y);
        computeZoom(Math.max(xs, ys));
        setMinMax();
        position.x = computeX(p1.x + (xs / 2));
        position.y = computeY(p1.y + (ys / 2));
        setMinMaxVisible();
        update();
    }

    /**
     * Insets use ts = tile size / 2.5; for example, tile 256 gives 102.4. That means 204.8 on the
     * left, 102.4 top and bottom, and on the right 204.8 for HD or 153.6 otherwise, plus zoom
     * times xBorderMenu.
     */
    private void setMinMaxVisible() {
        float viewportW = (zoom * viewportWidth / 2);
        float viewportH = (zoom * viewportHeight / 2);
        float ts = (textureDefinition.getMapTileSize() / TILE_RATIO);
        float rightRatio = (textureDefinition == TextureDefinition.HD ? RIGHT_BORDER_RATIO_HD : RIGHT_BORDER_RATIO_SD);
        minVisibleX = (position.x - viewportW) + (2 * ts);
        minVisibleY = (position.y - viewportH) + (ts);
        maxVisibleX = (position.x + viewportW) - (rightRatio * ts) - (zoom * xBorderMenu);
        maxVisibleY = (position.y + viewportH) - (ts);
    }

    public void act(PositionPoint pPoint, boolean useBorders) {
        if (!pPoint.isMoving())
            return;
        // Without borders the camera centres directly on the point and skips clamping.
        if (!useBorders) {
            position.x = pPoint.getX();
            position.y = pPoint.getY();

            update();
            return;
        }

        if (checkMinMaxPosition(pPoint.getX(), pPoint.getY(), pPoint)) {
            setMinMax();
            setMinMaxVisible();
        }

        update();
    }

    /**
     * Each axis checks only the direction the point reports; for example, minVisibleX 300 and newX
     * 280 move the centre 20 to the left before clamping. A true result means the window must be
     * recomputed.
     */
    private boolean checkMinMaxPosition(float newX, float newY, PositionPoint pPoint) {
        boolean flag = false;

        if (pPoint.isCamLeft() && newX <= minVisibleX) {
            position.x = computeX(position.x - (minVisibleX - newX));
            flag = true;
        } else if (pPoint.isCamRight() && newX >= maxVisibleX) {
            position.x = computeX(position.x + (newX - maxVisibleX));
            flag = true;
        }

        if (pPoint.isCamDown() && newY <= minVisibleY) {
            position.y = computeY(position.y - (minVisibleY - newY));
            flag = true;
        } else if (pPoint.isCamUp() && newY >= maxVisibleY) {
            position.y = computeY(position.y + (newY - maxVisibleY));
            flag = true;
        }

        return flag;
    }

    public void setxBorderMenu(float xBorderMenu) {
        this.xBorderMenu = xBorderMenu;
    }

    float computeX(float x) {
        if (x < minX)
            return minX;
        if (x > maxX)
            return maxX;
        return x;
    }

    float computeY(float y) {
        if (y < minY)
            return minY;
        if (y > maxY)
            return maxY;
        return y;
    }

    public void setMapSize(float mapSize) {
        this.mapSize = mapSize;
    }

    int getMapTileSize() {
        return textureDefinition.getMapTileSize();
    }
}
