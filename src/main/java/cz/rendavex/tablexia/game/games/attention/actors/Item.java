/*
 * Moves a picture left at a fixed speed, tests each frame whether it touches the detective and
 * reacts to the first touch; subclasses change the test and the reaction. It is removed once its
 * right edge passes x = 0.
 */
package cz.rendavex.tablexia.game.games.attention.actors;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import cz.rendavex.tablexia.game.games.attention.AttentionGame;
import cz.rendavex.tablexia.game.games.attention.model.CollisionListener;
import cz.rendavex.tablexia.game.games.attention.model.GameObjectDefinition;
import cz.rendavex.tablexia.game.games.attention.model.OnSceneEventListener;

/**
 * Item moving left at the given speed; touched by the detective (strict test) it plays its sound,
 * is collected and leaves. It also leaves once past the scene's left edge.
 */
public class Item extends Image {

    protected GameObjectDefinition definition;
    protected CollisionListener collisionListener;
    protected OnSceneEventListener onSceneEventListener;
    private Music music;
    private float speed;
    private boolean touched;

    public Item(AttentionGame attentionGame, GameObjectDefinition definition, TextureRegion region, Music music, float x, float y,
            CollisionListener collisionListener, OnSceneEventListener onSceneEventListener, float sceneWidth, float speed) {
        super(region);
        setPosition(x, y);
        this.definition = definition;
        this.music = music;
        this.collisionListener = collisionListener;
        this.onSceneEventListener = onSceneEventListener;
        this.speed = speed;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // At a speed of 250 and a frame of 1/60 s it shifts about 4.2 units left per frame.
        moveBy(-speed * delta, 0);
        // The touched flag makes the sound and the reaction happen once, even for subclasses that
        // stay on the scene while still overlapping.
        if (!touched && collides()) {
            touched = true;
            // A null Music is allowed and simply stays silent.
            if (music != null) {
                music.play();
            }
            onCollision();
        }
        if (getRight() < 0) {
            remove();
        }
    }

    protected boolean collides() {
        return collisionListener.doesCollideWithDetectiveStrict(getX(), getY(), getWidth(), getHeight());
    }

    protected void onCollision() {
        onSceneEventListener.onItemCollected();
        remove();
    }
}
