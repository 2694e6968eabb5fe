package database;

/** Stand-in for the Realtime Database's value listener: gets the node's value when it is read. */
public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);
}
