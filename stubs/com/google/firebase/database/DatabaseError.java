// Stand-in for Firebase Realtime Database, which cannot be had here: only what the app and FirebaseUI call.
package com.google.firebase.database;

/**
 * Why a listener was cancelled. Every read here is local and allowed, so none is ever made; the
 * listeners name the type, show getMessage() and FirebaseUI's adapters log toException() if one comes.
 */
public final class DatabaseError {

    private DatabaseError() {
    }

    public String getMessage() {
        return "Listener cancelled";
    }

    public DatabaseException toException() {
        return new DatabaseException(getMessage(), null);
    }
}
