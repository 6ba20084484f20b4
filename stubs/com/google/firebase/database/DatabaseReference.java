/*
 * Stand-in for Firebase Realtime Database's DatabaseReference (a remote database, not served here
 * and not rebuilt): keeps the path it was given.
 */
package com.google.firebase.database;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }
}
