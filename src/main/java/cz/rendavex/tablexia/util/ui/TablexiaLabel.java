/*
 * Label whose style is built from a font type and a colour, so labels draw with the font manager's
 * cached fonts.
 */
package cz.rendavex.tablexia.util.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import cz.rendavex.tablexia.loader.application.ApplicationFontManager;

/**
 * Label drawn with one of the application's fonts.
 */
public class TablexiaLabel extends Label {

    public TablexiaLabel(CharSequence text, TablexiaLabelStyle style) {
        super(text, style);
    }

    public static class TablexiaLabelStyle extends LabelStyle {

        public TablexiaLabelStyle(ApplicationFontManager.FontType fontType, Color color) {
            // The font is requested when the style is made, so the first style of a type creates
            // the shared font.
            super(fontType.getFont(), color);
        }
    }
}
