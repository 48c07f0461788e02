/*
 * Decodes the key from the manifest again on every call, signs the UTF-8 bytes of data, and
 * returns the signature as a single Base64 line.
 */
package cn.valrerex.sdk.common.util;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

import cn.valrerex.sdk.common.config.ClientConfig;

/**
 * Signs a request (signType RSA): SHA1withRSA with the app's private key, the manifest's
 * VALREREX_PRIVATE_KEY (PKCS#8, Base64), the signature in Base64.
 */
public final class SignUtil {

    private SignUtil() {
    }

    public static String sign(Context context, String data) {
        try {
            // Base64.DEFAULT accepts a stored key that contains line breaks.
            byte[] key = Base64.decode(ClientConfig.getConfig(context, "VALREREX_PRIVATE_KEY"), Base64.DEFAULT);
            PrivateKey privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(key));
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initSign(privateKey);
            signature.update(data.getBytes(Charset.forName("UTF-8")));
            // NO_WRAP keeps the signature on one line, with no newline characters inside it.
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Turns key and algorithm failures into an unchecked exception. A malformed Base64
            // value throws IllegalArgumentException from decode instead, which this catch does not
            // handle.
            throw new IllegalStateException("VALREREX_PRIVATE_KEY is no RSA private key", e);
        }
    }
}
