package app.adapters;

import masks.MaskFramePair;

/**
 * Fields are final and assigned only once, in the constructor.
 */
public final class SourceInfo {

    public final MaskFramePair source;
    public final String label;
    public final boolean enabled;

    public SourceInfo(MaskFramePair source, String label, boolean enabled) {
        this.source = source;
        this.label = label;
        this.enabled = enabled;
    }
}
