package render;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for EZFilter's filter stage (FilterRender): a fragment shader over the picture
 * ({@code uniform sampler2D picture} read at {@code varying vec2 uv}) and the float uniforms set on
 * it; no shader (the no-argument effect) passes the picture through. Kept, not run: see
 * FilterStage. {@code settings} is what the pipeline builder hands each effect it adds.
 */
public class Effect extends FilterStage {
    public final String fragmentShader;
    public final Map<String, Float> uniforms = new HashMap<>();
    public Object settings;

    public Effect() {
        this(null);
    }

    public Effect(String fragmentShader) {
        this.fragmentShader = fragmentShader;
    }

    public void setUniform(String name, float value) {
        uniforms.put(name, value);
    }
}
