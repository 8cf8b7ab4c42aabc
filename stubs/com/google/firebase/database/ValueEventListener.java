// Stand-in for Firebase Realtime Database, which cannot be had here: only what the app and FirebaseUI call.
package com.google.firebase.database;

/**
 * Told the value at a location on the main thread: once after it is added, then after every write
 * at, above or below that location.
 */
public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    /** Never called here: every read is local and allowed. */
    void onCancelled(DatabaseError error);
}
