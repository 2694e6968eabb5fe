package sorting;

import java.io.File;
import java.util.Comparator;

/**
 * The app's own comparator; the kind says what it orders. Kind 4 (My Works): saved files, the
 * newest first.
 */
public final class TaggedComparator implements Comparator<Object> {
    public final int kind;
    public final Object owner;

    public TaggedComparator(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (kind) {
            case 4:
                return Long.compare(((File) second).lastModified(), ((File) first).lastModified());
            default:
                return 0;
        }
    }
}
