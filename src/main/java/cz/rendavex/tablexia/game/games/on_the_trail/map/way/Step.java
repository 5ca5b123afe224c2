package cz.rendavex.tablexia.game.games.on_the_trail.map.way;

import com.badlogic.gdx.math.Vector2;

/**
 * One footprint of a trail: where it lies, which way it faces and how visible it is.
 */
public class Step {

    private Vector2 position;
    private float rotation;
    private float alpha;
    /**
     * Picks the left or the right footprint image.
     */
    private boolean left;
    private float width;
    private float height;
    private StepStatus stepStatus;

    /**
     * The given vector is kept as is, so changing it later moves the step.
     */
    public Step(Vector2 position, float rotation, float alpha, boolean left, float width, float height, StepStatus stepStatus) {
        this.position = position;
        this.rotation = rotation;
        this.alpha = alpha;
        this.left = left;
        this.width = width;
        this.height = height;
        this.stepStatus = stepStatus;
    }

    public Vector2 getPosition() {
        return position;
    }

    public float getRotation() {
        return rotation;
    }

    public float getAlpha() {
        return alpha;
    }

    /**
     * Alpha is the only property that can change after creation.
     */
    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public boolean isLeft() {
        return left;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    /**
     * Whether a detective step lies on the crime way; crime steps are NONE.
     */
    public enum StepStatus {
        NONE, CORRECT, WRONG
    }
}
