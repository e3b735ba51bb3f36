// Stand-in for Firebase Authentication's user (see FirebaseAuth): who signed in.
package com.google.firebase.auth;

public class FirebaseUser {
    final String email;

    FirebaseUser(String email) {
        this.email = email;
    }
}
