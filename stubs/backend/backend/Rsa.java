// Stand-in for the app's server, which can't be had: this is NOT the real backend, only a small
// local server that speaks the app's wire protocol for runs and tests.
package backend;

import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.RSAKey;
import java.util.Base64;

import javax.crypto.Cipher;

/** RSA and Base64 helpers matching the app's client side (EncryptionUtils / RealRsaUtils). */
final class Rsa {
    static final String CIPHER = "RSA/ECB/PKCS1Padding";

    private Rsa() {
    }

    static KeyPair generate(int bits) throws GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(bits);
        return generator.generateKeyPair();
    }

    /** Key size k in bytes (128 for 1024-bit keys). */
    static int blockSize(Key key) {
        return (((RSAKey) key).getModulus().bitLength() + 7) / 8;
    }

    /** Encrypts in chunks of k-11 bytes; the k-byte cipher blocks are concatenated. */
    static byte[] encrypt(byte[] data, PublicKey key) throws GeneralSecurityException {
        return blockwise(Cipher.ENCRYPT_MODE, key, data, blockSize(key) - 11);
    }

    /** Decrypts k-byte blocks one by one. */
    static byte[] decrypt(byte[] data, PrivateKey key) throws GeneralSecurityException {
        return blockwise(Cipher.DECRYPT_MODE, key, data, blockSize(key));
    }

    private static byte[] blockwise(int mode, Key key, byte[] data, int chunk)
            throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(CIPHER);
        cipher.init(mode, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += chunk) {
            byte[] block = cipher.doFinal(data, offset, Math.min(chunk, data.length - offset));
            out.write(block, 0, block.length);
        }
        return out.toByteArray();
    }

    static boolean verify(byte[] data, String signatureB64, PublicKey key, String algorithm) {
        try {
            Signature signature = Signature.getInstance(algorithm);
            signature.initVerify(key);
            signature.update(data);
            return signature.verify(Base64.getDecoder().decode(signatureB64.replace(' ', '+').trim()));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    /** Standard Base64, no line breaks. */
    static String base64(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    /** Standard Base64 with '+' to '-', '/' to '_' and the '=' padding dropped. */
    static String urlSafe(byte[] data) {
        return base64(data).replace('+', '-').replace('/', '_').replace("=", "");
    }

    /** Reverses {@link #urlSafe}: maps '-' and '_' back and re-pads before decoding. */
    static byte[] fromUrlSafe(String text) {
        String data = text.trim().replace('-', '+').replace('_', '/');
        int mod4 = data.length() % 4;
        if (mod4 != 0) {
            data += "====".substring(mod4);
        }
        return Base64.getDecoder().decode(data);
    }
}
