/*
 * GLSL pair for the footprint SpriteBatch. The vertex shader projects positions with u_projTrans
 * and passes texture coordinates on. The fragment shader keeps the texture's alpha but replaces
 * its colour with the u_color uniform, so each print is drawn as a flat silhouette in one colour.
 */
package cz.rendavex.tablexia.game.games.on_the_trail.map.way;

public class Shader {

    /**
     * Declares medium float precision only on GL ES, where the fragment stage has no default float
     * precision.
     */
    public static final String FRAGMENT_SHADER =
            "#ifdef GL_ES\n"
                    + "precision mediump float;\n"
                    + "#endif\n"
                    + "varying vec2 v_texCoords;\n"
                    + "uniform sampler2D u_texture;\n"
                    + "\n"
                    + "uniform vec3 u_color;\n"
                    + "\n"
                    + "void main() {\n"
                    + "        vec4 actualFragColor = texture2D(u_texture, v_texCoords);\n"
                    + "        gl_FragColor = vec4(u_color, actualFragColor.a);\n"
                    + "}";

    public static final String VERTEX_SHADER =
            "uniform mat4 u_projTrans;\n"
                    + "\n"
                    + "attribute vec4 a_position;\n"
                    + "attribute vec2 a_texCoord0;\n"
                    + "attribute vec4 a_color;\n"
                    + "\n"
                    + "varying vec4 v_color;\n"
                    + "varying vec2 v_texCoords;\n"
                    + "void main() {\n"
                    + "    gl_Position = u_projTrans * a_position;\n"
                    + "    v_texCoords = a_texCoord0;\n"
                    + "    v_color = a_color;\n"
                    + "}";
}
