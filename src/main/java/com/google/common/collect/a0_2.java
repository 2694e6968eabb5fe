package com.google.common.collect;

import android.graphics.Paint;
import android.graphics.Path;

import java.util.concurrent.atomic.AtomicBoolean;

import app.adapters.ChoiceListener;

/**
 * The app's own holder and choice callback. Its fields b, c, d (and e)
 * hold what the kind needs: a brush's paints and path, the consent host's activity, tag and
 * once-flag, or the adapters a choice switches between. Each screen writes the cases it uses.
 */
public final class a0_2 implements ChoiceListener {

    public final int a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;

    public a0_2(int kind) {
        this.a = kind;
        switch (kind) {
            case 11:
                // Blur's and colour splash's brush previews: b the ring around it, c its fill, d its
                // circle.
                Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
                ring.setStyle(Paint.Style.STROKE);
                ring.setStrokeWidth(3.0f);
                ring.setColor(0xFF000000);
                Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
                fill.setColor(0x80FFFFFF);
                this.b = ring;
                this.c = fill;
                this.d = new Path();
                break;
            default:
                break;
        }
    }

    // The consent host: its activity, the tag its log lines carry and the flag that lets the ads
    // start only once.
    public a0_2(Object host) {
        this.a = 0;
        this.b = host;
        this.c = host.getClass().getSimpleName();
        this.d = new AtomicBoolean(false);
    }

    public a0_2(Object host, Object first, Object second, int kind, int index) {
        this.a = kind;
        this.b = host;
        this.c = first;
        this.d = second;
        this.e = index;
    }

    @Override
    public final void onChoiceSelected(int index) {
        switch (a) {
            case 12: {
                // Mirror: option 0 lists the 2D layouts (c), option 1 the 3D styles (d).
                com.calravik.app.activities.MirrorActivity mirror = (com.calravik.app.activities.MirrorActivity) b;
                mirror.mode = index == 0 ? 1 : 2;
                mirror.styleRecycler.setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) (index == 0 ? c : d));
                break;
            }
            default:
                break;
        }
    }
}
