/*
 * Lays footprints behind a moving PositionPoint. In the crime round they go into crimeSteps and
 * into a solution list for each way; in the detective round they go into detectiveSteps, marked
 * CORRECT or WRONG from the point. Each placed step widens a bounding box that detectiveRound and
 * showSolution use to frame the camera. During the detective round the crime trail fades from both
 * ends until it is gone. After showSolution, act stops recording and draw shows the solution ways
 * together with the wrong and correct steps.
 */
package cz.rendavex.tablexia.game.games.on_the_trail.map.way;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector2;

import cz.rendavex.tablexia.game.games.on_the_trail.assets.TextureDefinition;
import cz.rendavex.tablexia.game.games.on_the_trail.map.PositionPoint;
import cz.rendavex.tablexia.shared.game.difficulty.GameDifficulty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CameraWay extends AbstractWay {

    private static final int START_TIME_DURATION = 2000;
    /**
     * Interval between fade ticks; each tick lowers alpha by 0.1, so an opaque end pair vanishes
     * after about ten ticks, roughly 900 ms.
     */
    private static final int ALPHA_TIME_DURATION = 90;

    private Camera camera;
    private PositionPoint positionPoint;
    private long actualWayID;

    private List<Step> crimeSteps;
    private List<Step> detectiveSteps;
    private Map<Long, List<Step>> solutionSteps;
    private List<Step> correctSteps;
    private List<Step> wrongSteps;

    private Vector2 last;
    private boolean left = false, moving = false, detectiveRound = false;
    private long lastTime = 0;
    private boolean alphaAnimStart = false, showSolution = false;
    /**
     * Nullable so that the first recorded step sets the box; no shown method resets them, so the
     * box spans both rounds.
     */
    private Float minSX = null, minSY = null, maxSX = null, maxSY = null;
    private Palette palette;

    private boolean menuBorder = false;

    public CameraWay(final Camera camera, TextureRegion stepL, TextureRegion stepR, ShaderProgram shaderProgram,
            PositionPoint positionPoint, GameDifficulty difficulty, TextureDefinition.ObjectSize sizeL, TextureDefinition.ObjectSize sizeR) {
        super(stepL, stepR, shaderProgram, sizeL, sizeR);
        this.camera = camera;
        this.positionPoint = positionPoint;

        crimeSteps = new ArrayList<>();
        detectiveSteps = new ArrayList<>();
        solutionSteps = new HashMap<>();
        correctSteps = new ArrayList<>();
        wrongSteps = new ArrayList<>();
        palette = Palette.getPalette(difficulty);
    }

    public void newCrimeWay(float x, float y) {
        crimeSteps.clear();
        // Unlike newDetectiveWay, this also stops recording until setMoving(true) is called.
        moving = false;
        left = false;
        last = new Vector2(x, y);
    }

    public void newDetectiveWay(float x, float y) {
        detectiveSteps.clear();
        left = false;
        last = new Vector2(x, y);
    }

    /**
     * Needs at least one recorded step, because null bounds fail to unbox. The box is padded by
     * half a tile on every side, and lastTime starts the fade delay.
     */
    public void detectiveRound() {
        float padding = camera.getMapTileSize() / 2f;
        camera.prepareDetectiveRound(new Vector2(minSX - padding, minSY - padding), new Vector2(maxSX + padding, maxSY + padding));
        detectiveRound = true;
        lastTime = System.currentTimeMillis();
    }

    public void showSolution() {
        float padding = camera.getMapTileSize() / 2f;
        float x = maxSX + padding;
        float y = maxSY + padding;
        float minx = minSX - padding;
        float miny = minSY - padding;
        float xs = Math.abs(x - minx);
        float ys = Math.abs(y - miny);
        camera.computeZoom(Math.max(xs, ys));
        camera.setMinMax();
        // Same framing as prepareDetectiveRound but without the visible window, since act returns
        // early once showSolution is set.
        camera.position.x = camera.computeX(minx + (xs / 2));
        camera.position.y = camera.computeY(miny + (ys / 2));
        camera.update();
        showSolution = true;
    }

    public void createWay(long wayID) {
        actualWayID = wayID;
        // Replaces any earlier list stored under the same id.
        solutionSteps.put(wayID, new ArrayList<>());
    }

    @Override
    public void act(float delta) {

        super.act(delta);
        if (showSolution)
            return;

        if (moving && last != null) {
            // The print's x is centred on the point minus half a right-print width, and shifted
            // 87.5 to the left while menuBorder is set.
            Vector2 actual = new Vector2(
                    positionPoint.getX() - (menuBorder ? 175 / 2f : 0f) + (positionPoint.getWidth() / 2) - getStepWidth(false) / 2,
                    positionPoint.getY());
            // Spacing threshold; for example, a print 50 high places a step once the point is 42.5
            // from the last one.
            float h = getStepHeight(left) * NEXT_STEP_RATIO;

            if (actual.dst(last) >= h) {
                Step.StepStatus stepStatus = Step.StepStatus.NONE;
                if (detectiveRound) {
                    stepStatus = (positionPoint.isCorrectWay() ? Step.StepStatus.CORRECT : Step.StepStatus.WRONG);
                }
                addSteps((detectiveRound ? detectiveSteps : crimeSteps), actual, last, stepStatus);

                last = actual;

                if (maxSX == null || maxSX < last.x)
                    maxSX = last.x;
                if (maxSY == null || maxSY < last.y)
                    maxSY = last.y;
                if (minSX == null || minSX > last.x)
                    minSX = last.x;
                if (minSY == null || minSY > last.y)
                    minSY = last.y;
            }
        }

        if (detectiveRound && !crimeSteps.isEmpty()) {
            long nowTime = System.currentTimeMillis();

            // The fade starts 2000 ms after the detective round began, counted from lastTime.
            if (!alphaAnimStart && nowTime - lastTime >= START_TIME_DURATION) {
                alphaAnimStart = true;
            }
            if (alphaAnimStart && nowTime - lastTime >= ALPHA_TIME_DURATION) {
                float alpha = crimeSteps.get(0).getAlpha();
                alpha -= .1f;

                // Both ends fade together and are removed as a pair, so the trail shrinks from its
                // start and end toward the middle.
                if (alpha <= 0) {
                    if (crimeSteps.size() > 1)
                        crimeSteps.remove(crimeSteps.size() - 1);
                    crimeSteps.remove(0);
                } else {
                    if (crimeSteps.size() > 1)
                        crimeSteps.get(crimeSteps.size() - 1).setAlpha(alpha);
                    crimeSteps.get(0).setAlpha(alpha);
                }

                lastTime = nowTime;
            }
        }
    }

    private void addSteps(List<Step> ss, Vector2 actual, Vector2 last, Step.StepStatus stepStatus) {
        // Rotation is the angle from actual back to last, plus 90; for example, moving right gives
        // 180 + 90 = 270. The move counts as horizontal when its x change exceeds its y change.
        Step step = createStep(actual.x, actual.y, new Vector2(last).sub(actual).angle() + 90, left, last,
                Math.abs(last.x - actual.x) > Math.abs(last.y - actual.y), stepStatus);
        ss.add(step);
        if (!detectiveRound && solutionSteps.containsKey(actualWayID)) {
            // A separate Step instance, so the fade's setAlpha calls on crimeSteps never touch the
            // solution copy.
            solutionSteps.get(actualWayID)
                    .add(createStep(actual.x, actual.y, new Vector2(last).sub(actual).angle() + 90, left, last,
                            Math.abs(last.x - actual.x) > Math.abs(last.y - actual.y), stepStatus));
        } else {
            // Reached in the detective round, or in the crime round when no way was created; in
            // that case NONE steps go into neither list.
            if (stepStatus == Step.StepStatus.CORRECT) {
                correctSteps.add(step);
            } else {
                if (stepStatus == Step.StepStatus.WRONG) {
                    wrongSteps.add(step);
                }
            }
        }
        // Feet alternate after every placed step.
        left = !left;
    }

    @Override
    public void draw(Batch batch, float alpha) {
        super.draw(batch, alpha);
        batch.end();

        if (!showSolution) {
            // The crime trail keeps its texture colours because no shader is used, while the
            // detective trail is tinted with the palette colour.
            drawSteps(crimeSteps, Palette.ROBBERY_COLOR_V3, camera, false);
            drawSteps(detectiveSteps, palette.getDetectiveColor(), camera, true);
        } else {
            for (List<Step> s : solutionSteps.values()) {
                drawSteps(s, Palette.ROBBERY_COLOR_V3, camera, true);
            }
            // Correct steps are drawn last so they lie above the wrong and solution prints.
            drawSteps(wrongSteps, Palette.WRONG_COLOR_V3, camera, true);
            drawSteps(correctSteps, palette.getCorrectColor(), camera, true);
        }

        batch.begin();
    }

    public void removeWay(long id) {
        solutionSteps.remove(id);
    }

    public void setMoving(boolean moving) {
        this.moving = moving;
    }

    public boolean isDetectiveRound() {
        return detectiveRound;
    }

    public void setPositionPoint(PositionPoint p) {
        positionPoint = p;
    }

    public boolean isMenuBorder() {
        return menuBorder;
    }

    public void setMenuBorder(boolean borderMenu) {
        this.menuBorder = borderMenu;
    }
}
