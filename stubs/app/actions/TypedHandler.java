package app.actions;

/** Stand-in for the Realtime Database's info-tree holder (kind 26) that TaskDispatcher case 1 makes. */
public class TypedHandler {
    public TypedHandler(int kind) {
    }
}
