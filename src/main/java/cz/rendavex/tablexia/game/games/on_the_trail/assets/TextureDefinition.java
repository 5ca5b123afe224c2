package cz.rendavex.tablexia.game.games.on_the_trail.assets;

import cz.rendavex.tablexia.shared.game.difficulty.GameDifficulty;

/**
 * Size of the map art and the camera's zoom range for it, in high and standard definition.
 */
public enum TextureDefinition {
    /**
     * SD is HD at half the tile size and half the zoom range.
     */
    HD(256, 1f, 2.5f), SD(128, .5f, 1.25f);

    // The 12 by 12 maps of MEDIUM and BONUS may zoom out this much further.
    private static final float LARGE_MAP_RATIO = 1.2f;

    private final int mapTileSize;
    private final float minZoom;
    private final float maxZoom;

    TextureDefinition(int mapTileSize, float minZoom, float maxZoom) {
        this.mapTileSize = mapTileSize;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
    }

    public int getMapTileSize() {
        return mapTileSize;
    }

    public float getMinZoom(GameDifficulty difficulty) {
        return minZoom;
    }

    public float getMaxZoom(GameDifficulty difficulty) {
        boolean largeMap = difficulty == GameDifficulty.MEDIUM || difficulty == GameDifficulty.BONUS;
        // E.g. HD on MEDIUM zooms out to 2.5 * 1.2 = 3.
        return largeMap ? maxZoom * LARGE_MAP_RATIO : maxZoom;
    }

    /**
     * Size of a footstep image.
     */
    public enum ObjectSize {
        STEP(28, 56);

        private final float width;
        private final float height;

        ObjectSize(float width, float height) {
            this.width = width;
            this.height = height;
        }

        public float getWidth() {
            return width;
        }

        public float getHeight() {
            return height;
        }
    }
}
