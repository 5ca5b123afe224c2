/*
 * Three way kinds, each bound to a fixed libGDX Color built from an RGBA8888 integer and returned
 * by getColorLayer.
 */
package cz.rendavex.tablexia.game.games.on_the_trail.map.way;

import com.badlogic.gdx.graphics.Color;

public enum WayType {

    ROAD(new Color(0xff0000ff)), CROSSROADS(new Color(0x0000ffff)), ROUNDABOUT(new Color(0x00ff00ff));

    private Color colorLayer;

    WayType(Color color) {
        this.colorLayer = color;
    }

    public Color getColorLayer() {
        return colorLayer;
    }
}
