/*
 * Image for pieces carried by the foreground, which exposes its current bounds as a Rectangle for
 * collision checks.
 */
package cz.rendavex.tablexia.game.games.attention.scene;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * A piece standing on the foreground, such as a platform.
 */
public class ForegroundPiece extends Image {

    private final Rectangle pieceBounds = new Rectangle();

    public ForegroundPiece(TextureRegion region) {
        super(region);
    }

    public Rectangle getPieceBounds() {
        // Refills one reused rectangle on each call, so a caller that keeps it will see it change
        // on the next call.
        return pieceBounds.set(getX(), getY(), getWidth(), getHeight());
    }
}
