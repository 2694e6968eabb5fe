package com.google.android.gms.internal.ads;

import android.content.Context;

import com.calravik.app.Editor.PhotoEditorView;

/**
 * The editor's own builder of a PaintState: the editing view it works on, and pinchScale =
 * two-finger scaling and turning of stickers.
 */
public final class PaintStateBuilder {
    public final Context context;
    public final PhotoEditorView editorView;
    public boolean pinchScale;

    public PaintStateBuilder(Context context, PhotoEditorView editorView) {
        this.context = context;
        this.editorView = editorView;
    }
}
