package app.database;

import java.util.Map;

import repo.NodePath;

/** Stand-in for the Realtime Database's saved user write (an overwrite or a merge) that TaskDispatcher case 1 restores. */
public class UserWriteRecord {
    public long writeId;
    public NodePath path;
    private Node overwrite;
    private Merge merge;

    public boolean isOverwrite() {
        return overwrite != null;
    }

    public Node getOverwrite() {
        return overwrite;
    }

    public Merge getMerge() {
        return merge;
    }

    public static class Node {
        public Object toValue(boolean withPriority) {
            return null;
        }
    }

    public static class Merge {
        public Map toValueMap() {
            return null;
        }
    }
}
