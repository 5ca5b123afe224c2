/*
 * Builds a square tiled map in which each cell holds a static tile taken from a texture region
 * named by difficulty path, column and row. It draws the map as a scene2d actor through
 * OrthogonalTiledMapRenderer with the camera passed in. The map is assembled once in the
 * constructor, its pixel edge is kept in mapSize, and dispose releases the renderer and the map.
 */
package cz.rendavex.tablexia.game.games.on_the_trail.map.data;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.maps.tiled.tiles.StaticTiledMapTile;
import com.badlogic.gdx.scenes.scene2d.Actor;

import cz.rendavex.tablexia.game.games.on_the_trail.OnTheTrailGame;
import cz.rendavex.tablexia.shared.game.difficulty.GameDifficulty;

public class MapLayer extends Actor {

    /**
     * Tiles per side on every difficulty except MEDIUM and BONUS, which use TILE_CNT_M.
     */
    private static final int TILE_CNT = 10;
    private static final int TILE_CNT_M = 12;

    private TiledMap map;
    private OrthogonalTiledMapRenderer renderer;
    private OrthographicCamera camera;

    private float mapSize;

    private OnTheTrailGame onTheTrailGame;
    private int tileSize;
    private boolean bonus;

    public MapLayer(OrthographicCamera camera, OnTheTrailGame onTheTrailGame) {
        this.camera = camera;
        this.onTheTrailGame = onTheTrailGame;

        this.tileSize = onTheTrailGame.getData()
                .getTextureDefinition()
                .getMapTileSize();

        // Passed to each texture lookup in createMap, so it must be set before createMap runs.
        this.bonus = onTheTrailGame.getGameDifficulty() == GameDifficulty.BONUS;

        camera.update();
        createMap();

        // Created only after createMap, because the renderer is bound to the finished map.
        renderer = new OrthogonalTiledMapRenderer(map);
    }

    private void createMap() {
        map = new TiledMap();

        String pathDifficulty = MapData.getPathDifficulty(onTheTrailGame.getGameDifficulty());
        TextureRegion tile;

        StaticTiledMapTile tiledMapTile;
        TiledMapTileLayer.Cell cell;

        TiledMapTileLayer layer;

        final int tileCnt = getTileCnt();
        final int tileSize = getTileSize();

        // Pixel edge of the map; for example, a texture tile size of 256 gives a step of 255, so
        // 10 tiles give 2550.
        mapSize = tileCnt * tileSize;

        layer = new TiledMapTileLayer(tileCnt, tileCnt, tileSize, tileSize);

        for (int y = 0; y < tileCnt; y++) {
            for (int x = 0; x < tileCnt; x++) {
                // The region name joins the difficulty path with column and row; for example, x 3
                // and y 2 end the name in c3r2.
                tile = onTheTrailGame.getSpecifyScreenTextureRegion("gfx/maps/map" + pathDifficulty + "c" + x + "r" + y, bonus);
                tiledMapTile = new StaticTiledMapTile(tile);
                cell = new TiledMapTileLayer.Cell();
                cell.setTile(tiledMapTile);
                layer.setCell(x, y, cell);
            }
        }

        map.getLayers()
                .add(layer);
    }

    private int getTileCnt() {
        GameDifficulty gameDifficulty = onTheTrailGame.getGameDifficulty();

        boolean specialMap = (gameDifficulty == GameDifficulty.MEDIUM || gameDifficulty == GameDifficulty.BONUS);
        return specialMap ? TILE_CNT_M : TILE_CNT;
    }

    private int getTileSize() {
        // Cells are laid one pixel closer together than the texture tile size.
        return (tileSize - 1);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // The renderer draws with its own batch, so the stage batch is ended first and started
        // again afterwards for the actors that follow.
        batch.end();

        camera.update();
        renderer.setView(camera);
        renderer.render();

        batch.begin();
    }

    public void dispose() {
        renderer.dispose();
        map.dispose();
    }

    public float getMapSize() {
        return mapSize;
    }
}
