package cz.rendavex.tablexia.game.games.attention.scene;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import cz.rendavex.tablexia.game.games.attention.AttentionGame;

/**
 * Background image drawn twice side by side; while moving, it scrolls right to left and the copy
 * that left the scene comes in again behind the other, so no seam shows.
 */
public class MovingImage extends Actor {

    private TextureRegion region;
    private boolean moving;
    private float speed;
    private float offsetX;

    public MovingImage(AttentionGame attentionGame, TextureRegion region, float width, float height, float bottomY, boolean moving, float speed) {
        this.region = region;
        this.moving = moving;
        this.speed = speed;
        setBounds(0, bottomY, width, height);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (moving) {
            // Java's % keeps the dividend's sign, so offsetX stays above -width; e.g. width 800,
            // offset -790, step 20 gives -10.
            offsetX = (offsetX - speed * delta) % getWidth();
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(region, getX() + offsetX, getY(), getWidth(), getHeight());
        // The second copy starts where the first ends and fills the gap its shift leaves on the
        // right.
        batch.draw(region, getX() + offsetX + getWidth(), getY(), getWidth(), getHeight());
    }
}
