package source;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import cn.ezandroid.ezfilter.core.environment.SurfaceFitView;
import render.Effect;
import render.FilterChain;
import render.FilterStage;

/**
 * Stand-in for EZFilter's builder for a picture input (EZFilter.input(bitmap)...into(view)): the
 * effects to add, and build, which makes the pipeline (input stage, then the effects) and shows it
 * in the view; with no GL here, the view shows the input picture (see FilterStage).
 */
public class BitmapPipeline {
    public final Bitmap bitmap;
    public final List<Effect> effects = new ArrayList<>();

    public BitmapPipeline(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public FilterChain build(SurfaceFitView view) {
        FilterChain chain = new FilterChain();
        chain.width = bitmap.getWidth();
        chain.height = bitmap.getHeight();
        chain.baseStage = new FilterStage();
        chain.baseStage.picture = bitmap;
        for (Effect effect : effects) {
            effect.picture = bitmap;
            chain.stages.add(effect);
        }
        view.setPicture(bitmap);
        return chain;
    }
}
