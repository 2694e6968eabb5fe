/*
 * Immutable value holding a MaskFramePair, a label string and an endsGroup flag, all set once by
 * the constructor.
 */
package app.adapters;

import masks.MaskFramePair;

public final class SourceInfo {

    public final MaskFramePair source;
    public final String label;
    public final boolean endsGroup;

    public SourceInfo(MaskFramePair source, String label, boolean endsGroup) {
        this.source = source;
        this.label = label;
        this.endsGroup = endsGroup;
    }
}
