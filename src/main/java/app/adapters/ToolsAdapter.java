/*
 * Shows a fixed menu of editor tools, each a ToolItem made of a label, an icon and an iType value.
 * Each constructor builds a different menu, and list order is row order, so position i binds
 * tools.get(i). f fills in the label and icon, and in compact mode it also fixes each row's
 * height.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.e1_2;
import androidx.recyclerview.widget.f0_2;

import com.calravik.app.R;
import com.calravik.app.tools.iType;

import java.util.ArrayList;

public final class ToolsAdapter extends f0_2 {
    /**
     * Filled once in a constructor and not changed in this class, so a returns a fixed count of 5
     * to 17 entries depending on the constructor.
     */
    public final ArrayList<ToolItem> tools;

    public final ToolSelectionListener listener;
    /**
     * Starts at 0 in every constructor.
     */
    public int selectedIndex;


    /**
     * Set only by the constructors that take a Context; f reads it only when compact is true.
     */
    public Context context;

    /**
     * True only after the first constructor; the others leave it false, so f never reads their
     * null context.
     */
    public boolean compact;

    /**
     * Builds the main 15-entry menu, and is the only constructor that turns compact on.
     */
    public ToolsAdapter(Context context, ToolSelectionListener toolSelectionListener) {
        tools = new ArrayList();
        selectedIndex = 0;
        this.context = context;
        compact = true;
        listener = toolSelectionListener;
        // Labels and iTypes do not always share a name: portrait maps to ART, and silhouette uses
        // the iv_bg icon. Look tools up by iType, not by label.
        tools.add(new ToolItem(R.string.drip, R.drawable.ic_drip, iType.DRIP));
        tools.add(new ToolItem(R.string.overlay, R.drawable.ic_overlay, iType.EFFECT));
        tools.add(new ToolItem(R.string.neon, R.drawable.ic_neon, iType.NEON));
        tools.add(new ToolItem(R.string.sketch, R.drawable.ic_sketch, iType.SKETCH));
        tools.add(new ToolItem(R.string.sky, R.drawable.ic_sky, iType.SKY));
        tools.add(new ToolItem(R.string.glitch, R.drawable.ic_glitch, iType.GLITCH));
        tools.add(new ToolItem(R.string.motion, R.drawable.ic_motion, iType.MOTION));
        tools.add(new ToolItem(R.string.backdrop, R.drawable.ic_backdrop, iType.BG_CHANGE));
        tools.add(new ToolItem(R.string.splash, R.drawable.ic_splash, iType.SPLASH));
        tools.add(new ToolItem(R.string.pattern, R.drawable.ic_pattern, iType.PATTERN));
        tools.add(new ToolItem(R.string.silhouette, R.drawable.iv_bg, iType.SILHOUETTE));
        tools.add(new ToolItem(R.string.frame, R.drawable.ic_frame, iType.FRAME));
        tools.add(new ToolItem(R.string.portrait, R.drawable.ic_art, iType.ART));
        tools.add(new ToolItem(R.string.profile, R.drawable.ic_profile, iType.PROFILE));
        tools.add(new ToolItem(R.string.pixlab, R.drawable.ic_pixlab, iType.PIXLAB));
    }

    /**
     * Builds the 11-entry editor menu. context stays null and compact stays false.
     */
    public ToolsAdapter(ToolSelectionListener toolSelectionListener, int mode) {
        tools = new ArrayList();
        selectedIndex = 0;
        listener = toolSelectionListener;
        tools.add(new ToolItem(R.string.filter, R.drawable.ic_filter, iType.FILTER));
        tools.add(new ToolItem(R.string.adjust, R.drawable.ic_set, iType.ADJUST));
        tools.add(new ToolItem(R.string.sticker, R.drawable.ic_sticker, iType.STICKER));
        tools.add(new ToolItem(R.string.paint, R.drawable.ic_paint, iType.DRAW));
        tools.add(new ToolItem(R.string.text, R.drawable.ic_text, iType.TEXT));
        tools.add(new ToolItem(R.string.overlay, R.drawable.ic_overlay, iType.EFFECT));
        tools.add(new ToolItem(R.string.sketch, R.drawable.ic_sketch, iType.SKETCH));
        tools.add(new ToolItem(R.string.glitch, R.drawable.ic_glitch, iType.GLITCH));
        tools.add(new ToolItem(R.string.dessy, R.drawable.ic_dessy, iType.DESSY));
        tools.add(new ToolItem(R.string.backdrop, R.drawable.ic_backdrop, iType.BG_CHANGE));
        tools.add(new ToolItem(R.string.blur, R.drawable.ic_hue, iType.BLUR));
    }

    /**
     * Builds a 6-entry menu of edit, replace, both flips, rotate and crop. It stores context but
     * leaves compact false, so rows keep their inflated height.
     */
    public ToolsAdapter(ToolSelectionListener toolSelectionListener, Context context, int mode) {
        tools = new ArrayList();
        selectedIndex = 0;
        this.context = context;
        listener = toolSelectionListener;
        tools.add(new ToolItem(R.string.edit, R.drawable.ic_editing, iType.EDIT));
        tools.add(new ToolItem(R.string.replace, R.drawable.iv_bg, iType.REPLACE));
        tools.add(new ToolItem(R.string.vertical, R.drawable.ic_vertical, iType.V_FLIP));
        tools.add(new ToolItem(R.string.horizontal, R.drawable.ic_horizontal, iType.H_FLIP));
        tools.add(new ToolItem(R.string.rotate, R.drawable.ic_right, iType.ROTATE));
        tools.add(new ToolItem(R.string.crop, R.drawable.ic_crop, iType.CROP));
    }

    /**
     * Builds the 6-entry collage menu. Here border maps to PADDING, bg to GRADIENT and layout to
     * LAYER.
     */
    public ToolsAdapter(ToolSelectionListener toolSelectionListener,Context context) {
        tools = new ArrayList();
        selectedIndex = 0;
        this.context = context;
        listener = toolSelectionListener;
        tools.add(new ToolItem(R.string.layout, R.drawable.ic_collage, iType.LAYER));
        tools.add(new ToolItem(R.string.border, R.drawable.ic_frame, iType.PADDING));
        tools.add(new ToolItem(R.string.ratio, R.drawable.ic_ratio, iType.RATIO));
        tools.add(new ToolItem(R.string.bg, R.drawable.ic_backdrop, iType.GRADIENT));
        tools.add(new ToolItem(R.string.text, R.drawable.ic_text, iType.TEXT));
        tools.add(new ToolItem(R.string.sticker, R.drawable.ic_sticker, iType.STICKER));
    }

    /**
     * Which menu is built follows the static type of the second argument. An int binds to the
     * (listener, int) constructor, a Context to (listener, Context), and a null literal also to
     * (listener, Context) as the more specific match. Any other reference, including a boxed
     * Integer, gets this 5-entry menu of refine, enhance, height, waist and hips tools.
     */
    public ToolsAdapter(ToolSelectionListener toolSelectionListener,Object mode) {
        tools = new ArrayList();
        selectedIndex = 0;
        listener = toolSelectionListener;
        tools.add(new ToolItem(R.string.refine, R.drawable.ic_refine, iType.REFINE));
        tools.add(new ToolItem(R.string.boobs, R.drawable.ic_boobs, iType.ENHANCE));
        tools.add(new ToolItem(R.string.height, R.drawable.ic_height, iType.HEIGHT));
        tools.add(new ToolItem(R.string.waist, R.drawable.ic_waist, iType.WAIST));
        tools.add(new ToolItem(R.string.hips, R.drawable.ic_hips, iType.HIPS));
    }

    /**
     * Builds the full 17-entry menu, starting with crop. context stays null and compact stays
     * false.
     */
    public ToolsAdapter(ToolSelectionListener toolSelectionListener) {
        tools = new ArrayList();
        selectedIndex = 0;
        listener = toolSelectionListener;
        tools.add(new ToolItem(R.string.crop, R.drawable.ic_crop, iType.CROP));
        tools.add(new ToolItem(R.string.filter, R.drawable.ic_filter, iType.FILTER));
        tools.add(new ToolItem(R.string.adjust, R.drawable.ic_adjust, iType.ADJUST));
        tools.add(new ToolItem(R.string.dessy, R.drawable.ic_dessy, iType.DESSY));
        tools.add(new ToolItem(R.string.Effect, R.drawable.ic_effect, iType.E_TOOLS));
        tools.add(new ToolItem(R.string.cutout, R.drawable.ic_cutout, iType.CUTOUT));
        tools.add(new ToolItem(R.string.hsl, R.drawable.ic_hsl, iType.HSL));
        tools.add(new ToolItem(R.string.sticker, R.drawable.ic_sticker, iType.STICKER));
        tools.add(new ToolItem(R.string.exposure, R.drawable.ic_exposure, iType.EXPOSURE));
        tools.add(new ToolItem(R.string.paint, R.drawable.ic_paint, iType.DRAW));
        tools.add(new ToolItem(R.string.mosaic, R.drawable.ic_mosaic, iType.MOSAIC));
        tools.add(new ToolItem(R.string.text, R.drawable.ic_text, iType.TEXT));
        // The blur entry uses the ic_hue icon, as it does in the 11-entry menu.
        tools.add(new ToolItem(R.string.blur, R.drawable.ic_hue, iType.BLUR));
        tools.add(new ToolItem(R.string.ratio, R.drawable.ic_ratio, iType.RATIO));
        tools.add(new ToolItem(R.string.body, R.drawable.ic_body, iType.BODY));
        tools.add(new ToolItem(R.string.mirror, R.drawable.ic_mirror, iType.MIRROR));
        tools.add(new ToolItem(R.string.square, R.drawable.ic_shape, iType.SQUARE));
    }

    @Override
    public final int a() {
        return tools.size();
    }

    @Override
    public final void f(e1_2 viewHolder, int i) {
        // The cast always holds, because g creates only ToolItemViewHolder.
        ToolItemViewHolder toolViewHolder = (ToolItemViewHolder) viewHolder;
        toolViewHolder.nameText.setText(tools.get(i).labelRes);
        toolViewHolder.iconImage.setImageResource(tools.get(i).iconRes);

        // Nothing resets the height when compact is false, so rows already bound keep the fixed
        // height if compact is later cleared.
        if (compact) {
            // Width fills the parent, and the height comes from _50sdp as a float in pixels that
            // the cast truncates, e.g. 131.6 becomes 131.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) context.getResources().getDimension(R.dimen._50sdp));
            toolViewHolder.toolLayout.setLayoutParams(params);

        }

    }

    @Override
    public final e1_2 g(RecyclerView recyclerView, int i) {
        // Inflates item_tools with the RecyclerView's context and attachToRoot false, since
        // RecyclerView attaches each row itself.
        return new ToolItemViewHolder(this, LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_tools, recyclerView, false));
    }
}
