/*
 * Either verifies a signature over a string or asks the Google Play services scheduler to cancel a
 * task, and which of these an instance can do depends on its constructor. The two Object fields
 * are cast on use. The no-argument constructor stores algorithm names that verifySignature casts
 * to String. The Context constructor stores the Context and a broadcast PendingIntent, which
 * createIntent and cancel cast back. Calling a method on an instance built by the other
 * constructor fails with ClassCastException.
 */
package app.format;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import java.nio.charset.StandardCharsets;

/**
 * Verifies signed data, or sends cancel requests for GCM tasks, depending on the constructor that
 * was used.
 */
public final class GcmTaskScheduler {

    /**
     * Base64-encoded X.509 public key used for signature verification.
     */
    private static final String PUBLIC_KEY = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

    /**
     * Signature algorithm, scheduler PendingIntent or builder, depending on the constructor.
     */
    public final Object delegate;
    /**
     * Key algorithm, Context or builder key, depending on the constructor.
     */
    public final Object holder;

    /**
     * Prepares the instance for verifySignature: holder names the KeyFactory algorithm and
     * delegate names the Signature algorithm.
     */
    public GcmTaskScheduler() {
        this.holder = "RSA";
        this.delegate = "SHA1withRSA";
    }

    /**
     * Prepares the instance for createIntent and cancel: holder is the Context that sends the
     * broadcast, and the PendingIntent becomes the "app" extra.
     */
    public GcmTaskScheduler(Context context) {
        this.holder = context;
        this.delegate = PendingIntent.getBroadcast(
                context, 0, new Intent().setPackage("com.google.example.invalidpackage"), 0
        );
    }

    /**
     * Returns true only when the signature checks out against the UTF-8 bytes of signedData. Empty
     * input, an undecodable signature, a malformed signature or a rejected key all give false. A
     * bad key specification raises IOException, and a missing algorithm raises RuntimeException.
     */
    public boolean verifySignature(String signedData, String signature) throws IOException {
        // Return false if required data is missing
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(PUBLIC_KEY) || TextUtils.isEmpty(signature)) {
            return false;
        }

        try {
            // Unlike the signature decode below, a key that is not valid Base64 throws
            // IllegalArgumentException out of this method, because nothing here catches it.
            byte[] decodedKey = Base64.decode(PUBLIC_KEY, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance((String) holder);

            // Create public key from the decoded bytes
            PublicKey key = keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));

            byte[] sig;
            try {
                // A signature that is not valid Base64 counts as a failed verification rather than
                // an error.
                sig = Base64.decode(signature, Base64.DEFAULT);
            } catch (IllegalArgumentException ie) {
                return false;
            }

            try {
                // Initialize signature handler and push data for verification
                Signature signatureVerifier = Signature.getInstance((String) delegate);
                signatureVerifier.initVerify(key);
                // The signer must have signed the UTF-8 bytes of the same string, or verification
                // returns false.
                byte[] bytes = signedData.getBytes(StandardCharsets.UTF_8);
                signatureVerifier.update(bytes);

                // Return the result of data verification
                return signatureVerifier.verify(sig);
            } catch (SignatureException se) {
                return false;
            } catch (InvalidKeyException ie) {
                return false;
            } catch (NoSuchAlgorithmException ne) {
                // A missing signature algorithm is treated as a platform fault, not as a failed
                // check.
                throw new RuntimeException(ne);
            }
        } catch (InvalidKeySpecException keySpecException) {
            // This is a checked IOException, so callers can tell a bad configured key apart from a
            // bad signature, which only yields false.
            throw new IOException("Invalid key specification: " + keySpecException);
        } catch (NoSuchAlgorithmException alEx) {
            throw new RuntimeException(alEx);
        }
    }


    /**
     * Every scheduler request shares this base. The cmd value goes into "scheduler_action" and
     * callers add the task-specific extras.
     */
    public Intent createIntent(String cmd) {
        Intent intent = new Intent("com.google.android.gms.gcm.ACTION_SCHEDULE");
        intent.setPackage("com.google.android.gms");
        intent.putExtra("app", (PendingIntent) this.delegate);
        intent.putExtra("source", 4);
        intent.putExtra("source_version", 12451000);
        intent.putExtra("scheduler_action", cmd);
        return intent;
    }

    public boolean cancel(ComponentName componentName, String tag) {
        final Intent intent = createIntent("CANCEL_TASK");
        // The component and the tag together identify which scheduled task the cancel request
        // targets.
        intent.putExtra("component", componentName);
        intent.putExtra("tag", tag);
        ((Context) holder).sendBroadcast(intent);
        // The result is true whenever the broadcast is sent, because sendBroadcast returns before
        // anything handles it and nothing reports whether a task was found.
        return true;
    }
}
