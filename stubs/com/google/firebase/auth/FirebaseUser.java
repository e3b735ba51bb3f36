// Stand-in for Firebase Authentication's user (see FirebaseAuth): someone is signed in.
package com.google.firebase.auth;

public class FirebaseUser {
}
