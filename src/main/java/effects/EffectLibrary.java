package effects;

import android.content.Context;

import render.Effect;

/**
 * The glitch screen's effects. Position p of glitch.json (1 to SHADERS.length) is shader p - 1: a
 * fragment shader over the picture with two settings, x and y, the screen's two sliders
 * (-1200 to 1200). Each effect is made once and kept, because the sliders name it only by its
 * position.
 */
public final class EffectLibrary {
    private static final String HEAD = "precision mediump float;\nvarying vec2 uv;\nuniform sampler2D picture;\n"
            + "uniform float x;\nuniform float y;\n";
    private static final String[] SHADERS = {
            // 1 RGB split: red and blue move apart, sideways by x and up or down by y.
            "void main() {\n  vec2 o = vec2(x, y) / 24000.0;\n  vec4 c = texture2D(picture, uv);\n"
                    + "  gl_FragColor = vec4(texture2D(picture, uv + o).r, c.g, texture2D(picture, uv - o).b, c.a);\n}\n",
            // 2 Slices: bands of rows slide sideways by a random share of x; y makes the bands thinner.
            "void main() {\n  float band = floor(uv.y * (10.0 + abs(y) / 40.0));\n"
                    + "  float s = fract(sin(band * 12.9898) * 43758.5453) - 0.5;\n"
                    + "  gl_FragColor = texture2D(picture, vec2(fract(uv.x + s * x / 6000.0), uv.y));\n}\n",
            // 3 Wave: rows swing sideways by x; y shortens the wave.
            "void main() {\n  float s = sin(uv.y * (20.0 + abs(y) / 20.0)) * x / 24000.0;\n"
                    + "  gl_FragColor = texture2D(picture, vec2(uv.x + s, uv.y));\n}\n",
            // 4 Scan lines: every other line darkened by x; y makes the lines thinner.
            "void main() {\n  vec4 c = texture2D(picture, uv);\n  float l = step(0.5, fract(uv.y * (100.0 + abs(y) / 4.0)));\n"
                    + "  gl_FragColor = vec4(c.rgb * (1.0 - l * min(abs(x), 1200.0) / 2000.0), c.a);\n}\n",
            // 5 Blocks: the picture in blocks, wider with x and taller with y.
            "void main() {\n  vec2 n = 200.0 / (1.0 + abs(vec2(x, y)) / 20.0);\n"
                    + "  gl_FragColor = texture2D(picture, (floor(uv * n) + 0.5) / n);\n}\n",
            // 6 Negative bands: random bands of rows turn negative; x sets how many, y their height.
            "void main() {\n  vec4 c = texture2D(picture, uv);\n  float band = floor(uv.y * (8.0 + abs(y) / 50.0));\n"
                    + "  float on = step(1.0 - abs(x) / 1200.0 * 0.5, fract(sin(band * 78.233) * 43758.5453));\n"
                    + "  gl_FragColor = vec4(mix(c.rgb, 1.0 - c.rgb, on), c.a);\n}\n",
    };
    private static final Effect[] effects = new Effect[SHADERS.length + 1];

    /** The effect at this list position, or null for a position with none (0, the original). */
    public static Effect load(int position, Context context) {
        if (position < 1 || position > SHADERS.length) {
            return null;
        }
        if (effects[position] == null) {
            effects[position] = new Effect(HEAD + SHADERS[position - 1]);
        }
        return effects[position];
    }

    /** Sets the x and y of the effect at this position, once it has been loaded. */
    public static void apply(int position, int x, int y) {
        if (position >= 1 && position < effects.length && effects[position] != null) {
            effects[position].setUniform("x", x);
            effects[position].setUniform("y", y);
        }
    }
}
