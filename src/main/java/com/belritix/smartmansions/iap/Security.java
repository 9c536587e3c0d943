/*
 * verifyPurchase checks its inputs, decodes the key with generatePublicKey, and then verify
 * decodes the signature and runs the RSA check over the data's bytes. Every failure is logged and
 * returned as false, whether it is bad base64, an unsupported algorithm or a non-matching
 * signature. Nothing is thrown to the caller.
 */
package com.belritix.smartmansions.iap;

import android.text.TextUtils;
import android.util.Base64;

import com.belritix.smartmansions.utils.FileLog;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks that a purchase's data was signed by the store with the app's key (SHA1withRSA over the
 * purchase JSON, key given as base64 X.509). A missing key, data or signature fails the check.
 */
public final class Security {

    private static final String TAG = "IABUtil/Security";
    private static final String KEY_FACTORY_ALGORITHM = "RSA";
    private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";

    private Security() {
    }

    public static boolean verifyPurchase(String signedData, String signature, String base64PublicKey) {
        // Any of the three being null or empty ends the check before any decoding.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature)) {
            FileLog.d(TAG, "Purchase verification failed: missing data.");
            return false;
        }
        try {
            PublicKey key = generatePublicKey(base64PublicKey);
            return verify(key, signedData, signature);
        } catch (IllegalArgumentException | NoSuchAlgorithmException | InvalidKeySpecException e) {
            FileLog.e(TAG, "Invalid public key or signature", e);
            return false;
        }
    }

    private static PublicKey generatePublicKey(String encodedPublicKey)
            throws NoSuchAlgorithmException, InvalidKeySpecException {
        byte[] decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT);
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_FACTORY_ALGORITHM);
        // X509EncodedKeySpec takes the DER-encoded SubjectPublicKeyInfo bytes that the base64
        // string decodes to.
        return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
    }

    private static boolean verify(PublicKey publicKey, String signedData, String signature) {
        try {
            byte[] signatureBytes = Base64.decode(signature, Base64.DEFAULT);
            Signature sig = Signature.getInstance(SIGNATURE_ALGORITHM);
            sig.initVerify(publicKey);
            // The string's bytes are hashed as given, so the JSON must reach here exactly as it
            // was signed; any re-serialisation breaks the match.
            sig.update(signedData.getBytes());
            // A well-formed signature that doesn't match is an ordinary false, logged at debug
            // level rather than as an error.
            if (!sig.verify(signatureBytes)) {
                FileLog.d(TAG, "Signature verification failed.");
                return false;
            }
            return true;
        } catch (NoSuchAlgorithmException | InvalidKeyException | SignatureException | IllegalArgumentException e) {
            FileLog.e(TAG, "Signature verification error", e);
            return false;
        }
    }
}
