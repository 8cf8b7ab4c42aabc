// Stand-in for Firebase Realtime Database, which cannot be had here: only what the app and FirebaseUI call.
package com.google.firebase.database;

import java.util.List;

/** A location in the tree that listeners can watch: all its children, in key order. */
public class Query {

    final FirebaseDatabase database;
    /** Keys from the root down; empty for the root. */
    final List<String> path;

    Query(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener, false);
        return listener;
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.listen(path, listener, true);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(path, listener, false);
    }

    public void removeEventListener(ChildEventListener listener) {
        database.unlisten(path, listener, true);
    }
}
