// Stand-in for Firebase Authentication (com.google.firebase.auth.FirebaseAuth), which no registry
// serves here: a plain sign-in service with the accounts kept on the device (the app's shared
// preferences), each call answered at once with a completed play-services Task. Only the members the
// app calls.
package com.google.firebase.auth;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class FirebaseAuth {

    private static final String PREFERENCES = "com.google.firebase.auth.accounts";
    private static final String KEY_CURRENT = "current";
    private static final String KEY_EMAIL_UID = "uid.email.";
    private static final String KEY_CREDENTIAL_UID = "uid.credential.";
    private static final String KEY_UID_EMAIL = "email.";
    private static final String KEY_UID_PASSWORD = "password.";
    private static final String PASSWORD_METHOD = "password";

    private static FirebaseAuth sInstance;

    private final SharedPreferences mAccounts;

    private FirebaseAuth(Context context) {
        mAccounts = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static synchronized FirebaseAuth getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseAuth(currentApplication());
        }
        return sInstance;
    }

    /** The running app, which the real service takes from its own start-up. */
    private static Application currentApplication() {
        try {
            Application application = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (application != null) {
                return application;
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No running application for FirebaseAuth", e);
        }
        throw new IllegalStateException("No running application for FirebaseAuth");
    }

    public synchronized FirebaseUser getCurrentUser() {
        String uid = mAccounts.getString(KEY_CURRENT, null);
        return uid == null ? null : userOf(uid);
    }

    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        // No check on the e-mail's form or the password's length, and an empty e-mail or password
        // is taken; the library fails on a malformed e-mail or a password under six characters,
        // and throws IllegalArgumentException on an empty one.
        if (mAccounts.contains(KEY_EMAIL_UID + normalized(email))) {
            return Tasks.forException(new FirebaseAuthUserCollisionException(
                    "The email address is already in use by another account."));
        }
        String uid = UUID.randomUUID().toString();
        mAccounts.edit()
                .putString(KEY_EMAIL_UID + normalized(email), uid)
                .putString(KEY_UID_EMAIL + uid, email)
                .putString(KEY_UID_PASSWORD + uid, hash(password))
                .putString(KEY_CURRENT, uid)
                .apply();
        return Tasks.forResult(resultOf(uid));
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        String uid = mAccounts.getString(KEY_EMAIL_UID + normalized(email), null);
        if (uid == null) {
            // Plain Exceptions here for both failures, where the library's are
            // FirebaseAuthException subclasses.
            return Tasks.forException(new Exception("There is no user record for this email."));
        }
        if (!hash(password).equals(mAccounts.getString(KEY_UID_PASSWORD + uid, null))) {
            return Tasks.forException(new Exception("The password is invalid or the user does not have a password."));
        }
        mAccounts.edit().putString(KEY_CURRENT, uid).apply();
        return Tasks.forResult(resultOf(uid));
    }

    /** "password" for an e-mail that has an account with a password, none for any other. */
    public synchronized Task<SignInMethodQueryResult> fetchSignInMethodsForEmail(String email) {
        final List<String> methods = new ArrayList<>();
        String uid = mAccounts.getString(KEY_EMAIL_UID + normalized(email), null);
        if (uid != null && mAccounts.contains(KEY_UID_PASSWORD + uid)) {
            methods.add(PASSWORD_METHOD);
        }
        return Tasks.forResult(() -> methods);
    }

    /** Signs in the account of the credential, making it on its first use. */
    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        // The token is never checked with its provider, unlike the library, and the account keeps
        // no e-mail, where the library's takes the provider's.
        String key = KEY_CREDENTIAL_UID + credential.getProvider() + "." + credential.getToken();
        String uid = mAccounts.getString(key, null);
        SharedPreferences.Editor editor = mAccounts.edit();
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            editor.putString(key, uid);
        }
        editor.putString(KEY_CURRENT, uid).apply();
        return Tasks.forResult(resultOf(uid));
    }

    /** Signs in a new account that has no e-mail. */
    public synchronized Task<AuthResult> signInAnonymously() {
        String uid = UUID.randomUUID().toString();
        mAccounts.edit().putString(KEY_CURRENT, uid).apply();
        return Tasks.forResult(resultOf(uid));
    }

    public synchronized void signOut() {
        mAccounts.edit().remove(KEY_CURRENT).apply();
    }

    private FirebaseUser userOf(String uid) {
        return new FirebaseUser(mAccounts.getString(KEY_UID_EMAIL + uid, null));
    }

    private AuthResult resultOf(String uid) {
        final FirebaseUser user = userOf(uid);
        return () -> user;
    }

    private static String normalized(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }

    private static String hash(String password) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
