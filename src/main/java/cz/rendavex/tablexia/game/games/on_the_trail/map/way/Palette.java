/*
 * Groups the trail tints as RGB vectors with components from 0 to 1. Two shared constants cover
 * robber and wrong steps, and each palette holds its own detective and correct colours, chosen by
 * difficulty.
 */
package cz.rendavex.tablexia.game.games.on_the_trail.map.way;

import com.badlogic.gdx.math.Vector3;

import cz.rendavex.tablexia.shared.game.difficulty.GameDifficulty;

/**
 * Tints of the trails; the bonus map has its own detective and correct colours.
 */
public enum Palette {
    DEFAULT(new Vector3(.1f, .3f, .9f), new Vector3(.1f, .7f, .2f)),
    BONUS(new Vector3(.6f, .1f, .8f), new Vector3(.1f, .8f, .8f));

    public static final Vector3 ROBBERY_COLOR_V3 = new Vector3(.5f, .25f, .05f);
    public static final Vector3 WRONG_COLOR_V3 = new Vector3(.9f, .1f, .1f);

    private final Vector3 detectiveColor;
    private final Vector3 correctColor;

    Palette(Vector3 detectiveColor, Vector3 correctColor) {
        this.detectiveColor = detectiveColor;
        this.correctColor = correctColor;
    }

    /**
     * Only BONUS gets its own palette; EASY, MEDIUM and HARD all use DEFAULT.
     */
    public static Palette getPalette(GameDifficulty difficulty) {
        return difficulty == GameDifficulty.BONUS ? BONUS : DEFAULT;
    }

    public Vector3 getDetectiveColor() {
        return detectiveColor;
    }

    public Vector3 getCorrectColor() {
        return correctColor;
    }
}
