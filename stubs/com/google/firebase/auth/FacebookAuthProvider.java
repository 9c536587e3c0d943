// Stand-in for Firebase Authentication's FacebookAuthProvider (com.google.firebase.auth.FacebookAuthProvider),
// which no registry serves here: makes a credential from a Facebook login's access token.
package com.google.firebase.auth;

public class FacebookAuthProvider {

    private FacebookAuthProvider() {
    }

    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential("facebook.com", accessToken);
    }
}
