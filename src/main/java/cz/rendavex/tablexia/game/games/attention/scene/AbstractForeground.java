/*
 * Scrolls a ground strip of four tiles leftward at a fixed speed, plus at most one platform actor
 * that moves with it. Subclasses own the tile geometry: they lay out the four rectangles, move
 * them each frame, say when the front tile has scrolled away and supply the rectangle that goes
 * behind the last one. act then rotates the references so that bounds1 is always the front tile.
 * getFloorY gives the standing height, choosing the platform top only while the subclass's
 * collision test reports contact with it.
 */
package cz.rendavex.tablexia.game.games.attention.scene;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;

import cz.rendavex.tablexia.game.games.attention.AttentionGame;
import cz.rendavex.tablexia.game.games.attention.model.CollisionListener;
import cz.rendavex.tablexia.game.games.attention.model.OnSceneEventListener;
import cz.rendavex.tablexia.game.games.attention.model.PositionDefinition;

/**
 * Ground of four tiles moving left, standing on the board top; the tile that left is put behind
 * the last one. A platform moves with it, its top at the MIDDLE lane. The group reaches from the
 * scene's bottom to the ground's top.
 */
public abstract class AbstractForeground extends Group {

    private static final float PLATFORM_WIDTH = 400;
    private static final float PLATFORM_HEIGHT = 80;

    /**
     * Kept in order from front to back, so bounds1 is the leftmost tile and bounds4 the rightmost.
     */
    protected Rectangle bounds1, bounds2, bounds3, bounds4;
    protected float yPos;
    protected float width;
    protected int foregroundHeight;
    protected float speed;
    protected ForegroundPiece platformPiece;
    protected float platformLeaveThreshold;
    protected CollisionListener collisionListener;

    private OnSceneEventListener onSceneEventListener;
    private TextureRegion groundMaterial;
    private TextureRegion platformMaterial;

    /**
     * @param foregroundMaterials the ground tile, then the platform
     */
    public AbstractForeground(AttentionGame attentionGame, CollisionListener collisionListener, OnSceneEventListener onSceneEventListener,
            TextureRegion[] foregroundMaterials, float speed, int foregroundHeight) {
        this.collisionListener = collisionListener;
        this.onSceneEventListener = onSceneEventListener;
        this.groundMaterial = foregroundMaterials[0];
        this.platformMaterial = foregroundMaterials[1];
        this.speed = speed;
        this.foregroundHeight = foregroundHeight;
        this.yPos = attentionGame.getBoardTop();
        // Tile width keeps the ground texture's aspect ratio at the requested height; for example,
        // a 512 by 128 region at height 64 gives a width of 256.
        this.width = (float) groundMaterial.getRegionWidth() * foregroundHeight / groundMaterial.getRegionHeight();
        // The group keeps its default y of 0, so getTop() returns the ground's top edge, which
        // createPlatform and getFloorY build on.
        setHeight(yPos + foregroundHeight);
        // This runs before any subclass constructor body, so initBounds may rely only on the
        // fields set above, not on the subclass's own fields.
        initBounds();
    }

    /**
     * Checked once per frame before updateXBounds; true makes act drop the front tile and append a
     * new one.
     */
    protected abstract boolean isBoundReached(float delta);

    protected abstract Rectangle getNewBounds();

    protected abstract boolean isPlatformLeave();

    protected abstract void initBounds();

    protected abstract void updateXBounds(float delta);

    protected abstract boolean doesCollideWithForegroundPiece(ForegroundPiece actor);

    /**
     * Needs the group to be on a stage, because the platform starts at the stage's right edge; any
     * older platform is removed first.
     */
    public void createPlatform() {
        if (platformPiece != null) {
            platformPiece.remove();
        }
        platformPiece = new ForegroundPiece(platformMaterial);
        // The y is the MIDDLE lane's level minus the platform height, so the platform's top edge
        // lies on that lane.
        platformPiece.setBounds(getStage().getWidth(), getTop() + PositionDefinition.MIDDLE.getOffsetY() - PLATFORM_HEIGHT, PLATFORM_WIDTH, PLATFORM_HEIGHT);
        platformLeaveThreshold = PLATFORM_WIDTH;
        addActor(platformPiece);
        // The listener hears about the platform only after it has been added as a child.
        onSceneEventListener.onPlatformCreated();
    }

    /**
     * Where the detective stands: on the platform while he touches it, else on the ground.
     */
    public float getFloorY() {
        return platformPiece != null && doesCollideWithForegroundPiece(platformPiece) ? platformPiece.getTop() : getTop();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (isBoundReached(delta)) {
            // Each reference moves one slot forward and the fresh rectangle from getNewBounds goes
            // last, keeping the front-to-back order.
            bounds1 = bounds2;
            bounds2 = bounds3;
            bounds3 = bounds4;
            bounds4 = getNewBounds();
        }
        // The tiles are moved after the rotation, so a rectangle made in this frame also moves in
        // this frame.
        updateXBounds(delta);
        if (platformPiece != null) {
            // It moves at the ground's speed, so it stays fixed relative to the tiles.
            platformPiece.moveBy(-speed * delta, 0);
            if (isPlatformLeave()) {
                platformPiece.remove();
                platformPiece = null;
            }
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The tiles are drawn before the children, so the platform appears over the ground.
        for (Rectangle bounds : new Rectangle[]{bounds1, bounds2, bounds3, bounds4}) {
            batch.draw(groundMaterial, bounds.x, bounds.y, bounds.width, bounds.height);
        }
        super.draw(batch, parentAlpha);
    }
}
