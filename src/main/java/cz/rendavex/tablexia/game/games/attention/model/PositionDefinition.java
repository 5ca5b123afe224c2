package cz.rendavex.tablexia.game.games.attention.model;

import java.util.Random;

/**
 * Lanes over the ground, by their height above it. TOP is reached only from a platform, whose top
 * is the MIDDLE lane.
 */
public enum PositionDefinition {
    /**
     * Heights in scene units over the ground's top.
     */
    BOTTOM(0), MIDDLE(130), TOP(260);

    /**
     * TOP is left out because it is reached only from a platform.
     */
    private static final PositionDefinition[] ACCESSIBLE = {BOTTOM, MIDDLE};

    private final float offsetY;

    PositionDefinition(float offsetY) {
        this.offsetY = offsetY;
    }

    public static PositionDefinition getRandomAccessiblePosition(Random random) {
        return ACCESSIBLE[random.nextInt(ACCESSIBLE.length)];
    }

    public float getOffsetY() {
        return offsetY;
    }
}
