package cz.rendavex.tablexia.game.games.on_the_trail.map;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;

import java.util.List;

/**
 * Pin of the robber or the detective, pointing at the middle of its bottom edge. It can be
 * dragged, knows which way it moved this frame and whether its tip lies on the crime way.
 */
public class PositionPoint extends Actor {

    private TextureRegion region;
    private List<Vector2> crimeWay;
    private float wayHalfWidth;

    private float lastX, lastY;
    private boolean moving, camLeft, camRight, camUp, camDown;

    public PositionPoint(TextureRegion region, List<Vector2> crimeWay, float wayHalfWidth) {
        this.region = region;
        this.crimeWay = crimeWay;
        this.wayHalfWidth = wayHalfWidth;
        // Sized to the region in pixels, so the tip sits at half the region width.
        setSize(region.getRegionWidth(), region.getRegionHeight());
        addListener(new DragListener() {
            @Override
            public void drag(InputEvent event, float x, float y, int pointer) {
                // x and y are local to the point, which moves with the drag, so the part first
                // touched stays under the finger.
                moveBy(x - getTouchDownX(), y - getTouchDownY());
            }
        });
    }

    @Override
    protected void positionChanged() {
        // lastX and lastY start at 0, so the first placement reports a direction from the origin.
        float dx = getX() - lastX;
        float dy = getY() - lastY;
        camLeft = dx < 0;
        camRight = dx > 0;
        camDown = dy < 0;
        camUp = dy > 0;
        // The direction flags stay until the next move; only moving is cleared each act.
        moving = true;
        lastX = getX();
        lastY = getY();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Moving means moved since the last frame.
        moving = false;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(region, getX(), getY(), getWidth(), getHeight());
    }

    public boolean isMoving() {
        return moving;
    }

    public boolean isCamLeft() {
        return camLeft;
    }

    public boolean isCamRight() {
        return camRight;
    }

    public boolean isCamUp() {
        return camUp;
    }

    public boolean isCamDown() {
        return camDown;
    }

    /**
     * Whether the tip is within the way's half width of any part of the crime way.
     */
    public boolean isCorrectWay() {
        Vector2 tip = new Vector2(getX() + getWidth() / 2, getY());
        // A way of fewer than two corners has no segments, so nothing counts as correct.
        for (int i = 1; i < crimeWay.size(); i++) {
            // Distance to the segment, so past a segment's end the distance to that corner counts.
            if (Intersector.distanceSegmentPoint(crimeWay.get(i - 1), crimeWay.get(i), tip) <= wayHalfWidth) {
                return true;
            }
        }
        return false;
    }
}
