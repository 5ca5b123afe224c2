/*
 * Runs one whole On the Trail game as a libGDX application. create loads the atlases, builds the
 * camera, stage, map layer, trail renderer and pin, then starts the crime round. render moves
 * through three phases, keyed by nextCorner, cameraWay.isDetectiveRound() and solution: first it
 * walks the pin corner by corner, then it resets the pin to the start and makes it draggable, and
 * finally it checks each frame until the pin's tip reaches the last corner. The pin is always
 * placed by its tip, the middle of its bottom edge.
 */
package cz.rendavex.tablexia.game.games.on_the_trail;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import cz.rendavex.tablexia.game.games.on_the_trail.assets.TextureDefinition;
import cz.rendavex.tablexia.game.games.on_the_trail.map.PositionPoint;
import cz.rendavex.tablexia.game.games.on_the_trail.map.data.MapData;
import cz.rendavex.tablexia.game.games.on_the_trail.map.data.MapLayer;
import cz.rendavex.tablexia.game.games.on_the_trail.map.way.Camera;
import cz.rendavex.tablexia.game.games.on_the_trail.map.way.CameraWay;
import cz.rendavex.tablexia.game.games.on_the_trail.map.way.Shader;
import cz.rendavex.tablexia.shared.game.difficulty.GameDifficulty;

import java.util.List;

/**
 * On the Trail: the robber's point walks the crime way laying footsteps, then the player drags the
 * detective's point along the remembered trail until its end, and the solution shows both trails.
 */
public class OnTheTrailGame extends ApplicationAdapter {

    private static final String ATLAS = "on_the_trail/screen.atlas";
    private static final String BONUS_ATLAS = "on_the_trail/bonus.atlas";
    private static final long CRIME_WAY_ID = 0;
    // Map units the robber walks in a second.
    private static final float CRIME_SPEED = 400;
    // The way counts as under the point's tip within this part of a map tile.
    private static final float WAY_HALF_WIDTH_RATIO = .25f;

    private GameDifficulty gameDifficulty;
    private MapData data;

    private TextureAtlas atlas;
    private TextureAtlas bonusAtlas;
    private Stage stage;
    private Camera camera;
    private PositionPoint point;
    private CameraWay cameraWay;
    private MapLayer mapLayer;
    private ShaderProgram shaderProgram;
    private List<Vector2> crimeWay;
    private float wayHalfWidth;
    // The corner the robber walks to; past the last corner the crime round is over.
    private int nextCorner;
    private boolean solution;

    public OnTheTrailGame(GameDifficulty gameDifficulty) {
        this.gameDifficulty = gameDifficulty;
        this.data = new MapData(gameDifficulty);
    }

    @Override
    public void create() {
        atlas = new TextureAtlas(Gdx.files.internal(ATLAS));
        // The bonus atlas is loaded only for BONUS, and dispose releases it only when it exists.
        if (gameDifficulty == GameDifficulty.BONUS) {
            bonusAtlas = new TextureAtlas(Gdx.files.internal(BONUS_ATLAS));
        }
        camera = new Camera(gameDifficulty, data.getTextureDefinition());
        stage = new Stage(new ScreenViewport(camera));
        // The stage receives the input, so the pin's drag listener gets the player's touches.
        Gdx.input.setInputProcessor(stage);

        mapLayer = new MapLayer(camera, this);
        // The camera learns the map size from the layer, which is why the layer is built first.
        camera.setMapSize(mapLayer.getMapSize());

        crimeWay = data.getCrimeWay();
        // With HD tiles of 256 units this gives 64 units on each side of the way.
        wayHalfWidth = data.getTextureDefinition().getMapTileSize() * WAY_HALF_WIDTH_RATIO;
        point = new PositionPoint(getSpecifyScreenTextureRegion("gfx/point", false), crimeWay, wayHalfWidth);
        // The pin ignores touches during the crime round, so only walkCrimeWay moves it.
        point.setTouchable(Touchable.disabled);
        TextureDefinition.ObjectSize stepSize = TextureDefinition.ObjectSize.STEP;
        shaderProgram = new ShaderProgram(Shader.VERTEX_SHADER, Shader.FRAGMENT_SHADER);
        cameraWay = new CameraWay(camera, getSpecifyScreenTextureRegion("gfx/step_left", false),
                getSpecifyScreenTextureRegion("gfx/step_right", false), shaderProgram,
                point, gameDifficulty, stepSize, stepSize);

        // The order added is the draw order: map, then trail, then pin on top; the tests read the
        // actors back by these indices.
        stage.addActor(mapLayer);
        stage.addActor(cameraWay);
        stage.addActor(point);

        // Crime round.
        Vector2 start = crimeWay.get(0);
        // The way is created before the pin is placed and the crime way started at the first
        // corner.
        cameraWay.createWay(CRIME_WAY_ID);
        placePoint(start);
        cameraWay.newCrimeWay(start.x, start.y);
        cameraWay.setMoving(true);
        // Corner 0 is already reached by placePoint, so the walk heads for corner 1.
        nextCorner = 1;
    }

    @Override
    public void render() {
        float delta = Gdx.graphics.getDeltaTime();
        if (nextCorner < crimeWay.size()) {
            walkCrimeWay(delta);
            camera.act(point, false);
        } else if (!cameraWay.isDetectiveRound()) {
            Vector2 start = crimeWay.get(0);
            placePoint(start);
            cameraWay.newDetectiveWay(start.x, start.y);
            cameraWay.detectiveRound();
            point.setTouchable(Touchable.enabled);
        } else if (!solution) {
            camera.act(point, true);
            // The round ends when the tip comes within wayHalfWidth of the last corner; on EASY
            // that corner is (8.5, 7.5) tiles, or (2176, 1920) units.
            if (crimeWay.get(crimeWay.size() - 1).dst(point.getX() + point.getWidth() / 2, point.getY()) <= wayHalfWidth) {
                solution = true;
                point.setTouchable(Touchable.disabled);
                cameraWay.showSolution();
            }
        }

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(delta);
        stage.draw();
    }

    /**
     * Moves the tip at most CRIME_SPEED times delta toward the next corner, which is 20 units for
     * a 0.05 second frame. A step that would reach or pass the corner snaps to it and advances
     * nextCorner, and the leftover movement is dropped.
     */
    private void walkCrimeWay(float delta) {
        Vector2 corner = crimeWay.get(nextCorner);
        Vector2 tip = new Vector2(point.getX() + point.getWidth() / 2, point.getY());
        float distance = tip.dst(corner);
        float move = CRIME_SPEED * delta;
        // When distance is 0 this branch is taken, so the division below never gets a zero
        // divisor.
        if (move >= distance) {
            placePoint(corner);
            nextCorner++;
        } else {
            // The fraction move / distance puts the tip exactly move units along the segment.
            placePoint(tip.lerp(corner, move / distance));
        }
    }

    private void placePoint(Vector2 tip) {
        // Turns the tip into the actor's bottom-left corner by shifting left half the pin's width.
        point.setPosition(tip.x - point.getWidth() / 2, tip.y);
    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height);
    }

    @Override
    public void dispose() {
        stage.dispose();
        mapLayer.dispose();
        cameraWay.dispose();
        shaderProgram.dispose();
        atlas.dispose();
        if (bonusAtlas != null) {
            bonusAtlas.dispose();
        }
    }

    public GameDifficulty getGameDifficulty() {
        return gameDifficulty;
    }

    public MapData getData() {
        return data;
    }

    public TextureRegion getSpecifyScreenTextureRegion(String name, boolean bonus) {
        // Passing true when no bonus atlas was loaded has no atlas to search.
        return (bonus ? bonusAtlas : atlas).findRegion(name);
    }
}
