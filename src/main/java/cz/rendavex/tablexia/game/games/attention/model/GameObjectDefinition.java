package cz.rendavex.tablexia.game.games.attention.model;

import java.util.Random;

/**
 * Items and obstacles of the scene: their texture, how high over their lane they stand, and their
 * collide sound. Shared obstacles are in the screen atlas, the others in their difficulty's.
 */
public enum GameObjectDefinition {
    KEY("gfx/items/key", 10, false),
    WALLET("gfx/items/wallet", 10, false),
    BALLOON("gfx/items/balloon", 0, false),
    /**
     * Only BARREL is shared, so only it is read from the screen atlas.
     */
    BARREL("gfx/obstacles/barrel", 0, true),
    BOX("gfx/obstacles/box", 0, false),
    CHIMNEY("gfx/obstacles/chimney", 0, false),
    TREE("gfx/obstacles/tree", 0, false),
    GOOSE("gfx/animation/goose", 0, false);

    private final String textureName;
    private final float offsetY;
    private final boolean shared;

    GameObjectDefinition(String textureName, float offsetY, boolean shared) {
        this.textureName = textureName;
        this.offsetY = offsetY;
        this.shared = shared;
    }

    public static GameObjectDefinition getRandomObstacle(DifficultyDefinition definition, Random random) {
        // Throws IllegalArgumentException when the difficulty has no obstacles.
        return definition.getObstacles()[random.nextInt(definition.getObstacles().length)];
    }

    public String getTextureName() {
        return textureName;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public String getCollideSoundName() {
        // For example BARREL gives "barrel.wav"; the screen puts it in the difficulty's folder, as
        // "easy/barrel.wav".
        return name().toLowerCase() + ".wav";
    }

    public boolean isShared() {
        return shared;
    }
}
