package cz.rendavex.tablexia.game.games.on_the_trail.map.data;

import com.badlogic.gdx.math.Vector2;

import cz.rendavex.tablexia.game.games.on_the_trail.assets.TextureDefinition;
import cz.rendavex.tablexia.shared.game.difficulty.GameDifficulty;

import java.util.ArrayList;
import java.util.List;

/**
 * Map of a difficulty: which tiles it is drawn from, at which definition, and the way the robber
 * takes over it.
 */
public class MapData {

    /**
     * Corners of each difficulty's crime way in tiles, indexed by the difficulty's ordinal.
     */
    private static final float[][][] CRIME_WAYS = {
            {{1.5f, 1.5f}, {1.5f, 4.5f}, {5.5f, 4.5f}, {5.5f, 7.5f}, {8.5f, 7.5f}},
            {{1.5f, 10.5f}, {4.5f, 10.5f}, {4.5f, 6.5f}, {9.5f, 6.5f}, {9.5f, 2.5f}, {6.5f, 2.5f}},
            {{8.5f, 1.5f}, {8.5f, 3.5f}, {3.5f, 3.5f}, {3.5f, 6.5f}, {6.5f, 6.5f}, {6.5f, 8.5f}, {1.5f, 8.5f}},
            {{1.5f, 1.5f}, {10.5f, 1.5f}, {10.5f, 5.5f}, {2.5f, 5.5f}, {2.5f, 9.5f}, {9.5f, 9.5f}}};

    private final GameDifficulty gameDifficulty;
    /**
     * Always HD, so ways and tile sizes use 256.
     */
    private final TextureDefinition textureDefinition = TextureDefinition.HD;

    public MapData(GameDifficulty gameDifficulty) {
        this.gameDifficulty = gameDifficulty;
    }

    /**
     * HARD is played on the map of EASY, along another way.
     */
    public static String getPathDifficulty(GameDifficulty gameDifficulty) {
        // E.g. HARD gives "easy"; the other names are lowercased as they stand.
        return (gameDifficulty == GameDifficulty.HARD ? GameDifficulty.EASY : gameDifficulty).name().toLowerCase();
    }

    public TextureDefinition getTextureDefinition() {
        return textureDefinition;
    }

    /**
     * The crime way's corners in map units, from its start to its end.
     */
    public List<Vector2> getCrimeWay() {
        // A fresh list of fresh vectors each call, so callers may change them.
        List<Vector2> way = new ArrayList<>();
        // Rows follow GameDifficulty's declaration order; reordering that enum swaps the ways.
        for (float[] corner : CRIME_WAYS[gameDifficulty.ordinal()]) {
            // Halves put corners at tile centres; e.g. {1.5, 4.5} becomes (384, 1152).
            way.add(new Vector2(corner[0], corner[1]).scl(textureDefinition.getMapTileSize()));
        }
        return way;
    }
}
