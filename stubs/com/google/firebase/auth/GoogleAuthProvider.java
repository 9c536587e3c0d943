// Stand-in for Firebase Authentication's GoogleAuthProvider (com.google.firebase.auth.GoogleAuthProvider),
// which no registry serves here: makes a credential from a Google sign-in's tokens.
package com.google.firebase.auth;

public class GoogleAuthProvider {

    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(String idToken, String accessToken) {
        // Keeps one token; the library's credential keeps both.
        return new AuthCredential("google.com", idToken != null ? idToken : accessToken);
    }
}
