/*
 * Handles request and response payload crypto. getParams RSA-encrypts a JSON body with the stored
 * public key, rewrites it to the URL-safe alphabet and signs the ciphertext plus the action with
 * the stored private key, then returns the form fields. getResult reverses the URL-safe rewrite of
 * a response's "data" field and decrypts it with the private key. Keys and key ids come from
 * ShareUtils, and the RSA work is delegated to RealRsaUtils. encrypt builds an X.509 public key
 * itself and encrypts with PKCS#1 padding.
 */
package com.lorneria.businesscircle.utils;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

import org.json.JSONException;
import org.json.JSONObject;

public class EncryptionUtils {
    /**
     * 公钥加密并签名
     *
     * @param action 加密协议号
     */
    public static Map<String, String> getParams(String action, String json) {
        String encryptedJson = ""; //加密的字符串
        String sign = "";  //签名

        try {
            byte[] data = json.getBytes();
            // Mapping + to -, / to _ and dropping = padding gives the same URL-safe form that
            // getResult turns back into standard base64.
            encryptedJson = RealRsaUtils.encryptByPublicKey(data, ShareUtils.getPublicKey()).replace("+", "-").replace("/", "_").replace("=", "");


        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            // If encryption fails the caller gets an empty map, not a partial set of params.
            return new HashMap<>();
        }
        // The signature covers the encoded ciphertext with the action appended, so the receiver
        // must rebuild that exact string in that order to verify it.
        String signData = encryptedJson + action;
        try {
            // Encryption has succeeded at this point, so encryptedJson holds the encoded
            // ciphertext.
            sign = RealRsaUtils.sign(signData.getBytes(), ShareUtils.getPrivateKey());
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
        }


        Map<String, String> params = new HashMap<>();
        // The ids become strings by concatenation, whatever their declared type.
        params.put("pu_key_id", ShareUtils.getPublicId() + "");
        params.put("pi_key_id", ShareUtils.getPrivateId() + "");
        params.put("action", action + "");
        params.put("json", encryptedJson);
        params.put("sign", sign);
        return params;
    }

    /**
     * 解密
     */
    public static String getResult(String result) {
        JSONObject jsonObject = null;
        String data = "";
        try {
            jsonObject = new JSONObject(result);
            data = jsonObject.getString("data");
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            return "";
        }
        // Restores the standard alphabet and then the padding. For example, length 22 gives mod4
        // 2, so "====".substring(2) appends "==" and the length becomes 24.
        data = data.replace("-", "+").replace("_", "/");

        int mod4 = data.length() % 4;
        if (mod4 != 0) {
            data += "====".substring(mod4);
        }

        String decrypted = "";
        try {
            byte[] resultByte = RealRsaUtils.decryptByPrivateKey(android.util.Base64.decode(data, android.util.Base64.DEFAULT), ShareUtils.getPrivateKey());
            decrypted = new String(resultByte, "utf-8");
        } catch (Exception e) {
            // A decode or decrypt failure leaves decrypted empty, which is the same value returned
            // for unparseable JSON, so callers cannot tell the two cases apart.
            e.printStackTrace();
        }
        return decrypted;

    }
    // RSA 加密
    public static String encrypt(String content, String publicKey) throws Exception {
        // 从 Base64 编码的公钥字符串中提取公钥字节
        byte[] keyBytes = Base64Utils.decode(publicKey);

        // 生成 RSA 公钥对象
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        // publicKey must be base64 of an X.509 SubjectPublicKeyInfo. With PKCS#1 v1.5 padding the
        // content can be at most the key size in bytes minus 11, for example 117 bytes for a
        // 1024-bit key.
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        RSAPublicKey key = (RSAPublicKey) keyFactory.generatePublic(keySpec);
        // 使用公钥对字符串进行加密
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] encryptedBytes = cipher.doFinal(content.getBytes("UTF-8"));
        // 将加密后的字节转换为 Base64 编码的字符串
        return Base64Utils.encode(encryptedBytes);
    }

}
