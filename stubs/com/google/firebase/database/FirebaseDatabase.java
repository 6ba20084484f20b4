/*
 * Stand-in for Firebase Realtime Database (a remote database, not served here and not rebuilt):
 * hands out references that keep the path they were given.
 */
package com.google.firebase.database;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    public static synchronized FirebaseDatabase getInstance() {
        // Needs no FirebaseApp here; Firebase's getInstance throws without one.
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
