/*
 * doFinal splits data into chunks that fit the key size. encryptByPublicKey uses it with a public
 * key and Base64-encodes the result, while decryptByPrivateKey takes raw cipher bytes and returns
 * raw plain bytes. sign makes a SHA1withRSA signature with the private key. Keys are parsed again
 * from their Base64 text on every call.
 */
package com.lorneria.businesscircle.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 加解密和签名：公钥为 Base64 的 X.509，私钥为 Base64 的 PKCS#8，分段处理。
 */
public class RealRsaUtils {

    private static final String CIPHER = "RSA/ECB/PKCS1Padding";
    private static final String SIGNATURE = "SHA1withRSA";

    private static PublicKey publicKey(String key) throws Exception {
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.NO_WRAP)));
    }

    private static PrivateKey privateKey(String key) throws Exception {
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(key, Base64.NO_WRAP)));
    }

    /** 分段：加密每段 k-11 字节，解密每段 k 字节 */
    private static byte[] doFinal(int mode, Key key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance(CIPHER);
        cipher.init(mode, key);
        // k is the modulus length in bytes, 128 for a 1024-bit key.
        int k = (((RSAKey) key).getModulus().bitLength() + 7) / 8;
        // PKCS#1 v1.5 padding takes 11 bytes per block, so encryption feeds 117-byte chunks that
        // each give 128 bytes, while decryption must read whole 128-byte blocks.
        int block = mode == Cipher.ENCRYPT_MODE ? k - 11 : k;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < data.length; i += block) {
            // For 300 bytes of plaintext the chunks are 117, 117 and 66, giving 384 bytes of
            // ciphertext.
            out.write(cipher.doFinal(data, i, Math.min(block, data.length - i)));
        }
        return out.toByteArray();
    }

    public static String encryptByPublicKey(byte[] data, String publicKey) throws Exception {
        return Base64.encodeToString(doFinal(Cipher.ENCRYPT_MODE, publicKey(publicKey), data), Base64.NO_WRAP);
    }

    /**
     * Input must be raw bytes whose length is a multiple of k; Base64 text has to be decoded
     * before calling.
     */
    public static byte[] decryptByPrivateKey(byte[] data, String privateKey) throws Exception {
        return doFinal(Cipher.DECRYPT_MODE, privateKey(privateKey), data);
    }

    public static String sign(byte[] data, String privateKey) throws Exception {
        Signature signature = Signature.getInstance(SIGNATURE);
        signature.initSign(privateKey(privateKey));
        signature.update(data);
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
    }
}
