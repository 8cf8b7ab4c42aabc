// Stand-in for Firebase Realtime Database, which cannot be had here: only what the app and FirebaseUI call.
package com.google.firebase.database;

/** Thrown when a value cannot be made into the class asked for, or the data file cannot be used. */
public class DatabaseException extends RuntimeException {

    DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
