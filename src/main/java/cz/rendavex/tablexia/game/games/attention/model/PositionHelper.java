package cz.rendavex.tablexia.game.games.attention.model;

import cz.rendavex.tablexia.game.games.attention.scene.AbstractForeground;

/**
 * The y of each lane: over the ground's top, or over the scene's bottom where there is no ground.
 */
public class PositionHelper {

    private final float groundTop;

    public PositionHelper(AbstractForeground foreground) {
        // Read once here, so the foreground must already be built; a later change of its top is
        // not seen. With a top of 128, MIDDLE lies at 258.
        this.groundTop = foreground == null ? 0 : foreground.getTop();
    }

    public float getPositionY(PositionDefinition positionDefinition) {
        return groundTop + positionDefinition.getOffsetY();
    }
}
