/*
 * Each font type lazily creates one scaled copy of libGDX's default bitmap font and returns the
 * same instance on every later call.
 */
package cz.rendavex.tablexia.loader.application;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * Fonts of the application: libGDX's built-in font scaled to each type's size.
 */
public class ApplicationFontManager {

    private static final float BUILT_IN_FONT_SIZE = 15f;

    public enum FontType {
        REGULAR_26(26);

        private final int size;
        private BitmapFont font;

        FontType(int size) {
            this.size = size;
        }

        public BitmapFont getFont() {
            if (font == null) {
                font = new BitmapFont();
                // The scale is the target size over the built-in 15, so REGULAR_26 is drawn at 26
                // / 15, about 1.73.
                font.getData().setScale(size / BUILT_IN_FONT_SIZE);
            }
            return font;
        }
    }
}
