package com.google.android.gms.internal.ads;

import android.content.Context;

import com.calravik.app.Editor.PhotoEditorView;

/**
 * The editor's own builder of a PaintState (the minified build placed it in this package): the
 * editing view it works on, and a = two-finger scaling and turning of stickers.
 */
public final class sj0 {
    public final Context context;
    public final PhotoEditorView editorView;
    public boolean a;

    public sj0(Context context, PhotoEditorView editorView) {
        this.context = context;
        this.editorView = editorView;
    }
}
