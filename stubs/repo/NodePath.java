package repo;

/** Stand-in for the Realtime Database's path: its keys joined by "/" ("" is the root). */
public class NodePath {
    public static final NodePath EMPTY = new NodePath("");
    private final String keys;

    public NodePath(String keys) {
        this.keys = keys;
    }

    public boolean isEmpty() {
        return keys.isEmpty();
    }

    public NodePath child(NodePath child) {
        return isEmpty() ? child : child.isEmpty() ? this : new NodePath(keys + "/" + child.keys);
    }

    public String toWireFormat() {
        return keys;
    }

    @Override
    public String toString() {
        return "/" + keys;
    }
}
