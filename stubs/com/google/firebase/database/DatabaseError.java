// Stand-in for the Firebase Realtime Database client: an error that ends a listener. This
// stand-in never cancels a listener (an unreadable database file throws instead).
package com.google.firebase.database;

public class DatabaseError {
    /**
     * The message is fixed here; a real DatabaseError carries its own code and message.
     */
    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error");
    }
}
