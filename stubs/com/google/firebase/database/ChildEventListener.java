// Stand-in for Firebase Realtime Database, which cannot be had here: only what FirebaseUI calls.
package com.google.firebase.database;

/**
 * Told the children of a location, in key order, on the main thread: each existing child as added
 * once it is added, then each child a write adds, changes or removes. previousChildName is the key
 * just before the child, null for the first.
 */
public interface ChildEventListener {

    void onChildAdded(DataSnapshot snapshot, String previousChildName);

    void onChildChanged(DataSnapshot snapshot, String previousChildName);

    void onChildRemoved(DataSnapshot snapshot);
}
