/*
 * RSA helpers with PKCS#1 v1.5 padding that take Base64 keys (X.509 public, PKCS#8 private) and
 * Base64 text. Long input is handled block by block: encryptByPublicKey splits plaintext into
 * 117-byte chunks and decryptByPrivateKey splits ciphertext into 128-byte chunks, sizes that match
 * a 1024-bit key. The other encrypt and decrypt methods use a single block. Key parsing goes
 * through the KeyFactory created once in the static block.
 */
package cn.calsaza.function.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * RSA非对称加密
 */
public class RsaUtil {
    /**
     * 128 bytes is one ciphertext block for a 1024-bit key; 117 is that size minus the 11 bytes
     * PKCS#1 v1.5 padding needs.
     */
    private static final int MAX_DECRYPT_BLOCK = 128;
    private static final int MAX_ENCRYPT_BLOCK = 117;
    public final static String ALGORITHM = "RSA";

    private static KeyFactory keyFactory;

    static {
        try {
            keyFactory = KeyFactory.getInstance(ALGORITHM);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解密
     *
     * @param message    已加密数据
     * @param privateKey 私钥(BASE64编码)
     */
    public static String decryptByPrivateKey(String message, String privateKey) throws Exception {
        // Exceptions propagate to the caller. If loadPrivateKey returns null, cipher.init throws.
        byte[] data = Base64.decode(message, Base64.NO_WRAP);
        Key key = loadPrivateKey(privateKey);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        int inputLen = data.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;
        // 对数据分段解密
        while (inputLen - offSet > 0) {
            // Each doFinal decrypts one 128-byte block. A 256-byte input takes two rounds, at
            // offsets 0 and 128, and the plaintexts are appended in order.
            if (inputLen - offSet > MAX_DECRYPT_BLOCK)
            {
                cache = cipher.doFinal(data, offSet, MAX_DECRYPT_BLOCK);
            }
            else {
                cache = cipher.doFinal(data, offSet, inputLen - offSet);
            }
            out.write(cache,0,cache.length);
            i++;
            offSet = i * MAX_DECRYPT_BLOCK;
        }
        byte[] decryptedData = out.toByteArray();
        out.close();
        // Decoded as UTF-8, which matches the bytes encryptByPublicKey gets from getBytes under
        // Android's UTF-8 default charset.
        return new String(decryptedData, "utf-8");
    }

    /**
     * The whole decoded message goes to one doFinal, so it must fit in a single block; longer
     * input throws. The result uses the default charset.
     */
    public static String decryptSingleBlock(String message, String privateKey) throws Exception {
        Key key = loadPrivateKey(privateKey);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        byte[] data = cipher.doFinal(Base64.decode(message, Base64.NO_WRAP));
        return new String(data);
    }

    /**
     * 加密
     *
     * @param message   待加密数据
     * @param publicKey 公钥(BASE64编码)
     */
    public static String encryptByPublicKey(String message, String publicKey) {
        byte[] data = message.getBytes();
        // Any failure is logged and "" is returned. A null key from loadPublicKey makes
        // cipher.init throw, which also ends in "".
        String result = "";
        Key key = loadPublicKey(publicKey);
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            int inputLen = data.length;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int offSet = 0;
            byte[] cache;
            int i = 0;
            // 对数据分段加密
            while (inputLen - offSet > 0) {
                // Example: 300 bytes of plaintext become chunks of 117, 117 and 66 bytes. Each
                // chunk encrypts to 128 bytes, so 384 bytes are Base64-encoded.
                if (inputLen - offSet > MAX_ENCRYPT_BLOCK)
                    cache = cipher.doFinal(data, offSet, MAX_ENCRYPT_BLOCK);
                else
                    cache = cipher.doFinal(data, offSet, inputLen - offSet);
                out.write(cache,0,cache.length);
                i++;
                offSet = i * MAX_ENCRYPT_BLOCK;
            }
            byte[] encryptedData = out.toByteArray();
            out.close();
            result = new String(Base64.encode(encryptedData, Base64.NO_WRAP));
        } catch (Exception e) {
            Logger.e("encryptByPublicKey, error:" + e.getMessage());
        }
        return result;
    }

    /**
     * 公钥加密
     * @param data 待加密数据
     * @param publicKey 公钥
     */
    public static String encryptBytesByPublicKey (byte[] data, String publicKey) {
        // Encrypts the data in one block with a KeyFactory made per call. Input larger than one
        // block raises IllegalBlockSizeException, which is caught and gives "".
        byte[] publicKeyBytes = Base64.decode(publicKey, Base64.NO_WRAP);
        String encryptedData;
        try {
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKeyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey pubKey = keyFactory.generatePublic(keySpec);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, pubKey);
            byte[] encryptBytes = cipher.doFinal(data);
            encryptedData = new String(Base64.encode(encryptBytes, Base64.NO_WRAP));
        } catch (NoSuchAlgorithmException | InvalidKeySpecException | NoSuchPaddingException | IllegalBlockSizeException | BadPaddingException | InvalidKeyException e) {
            e.printStackTrace();
            encryptedData = "";
        }
        return encryptedData;
    }

    /**
     * @param key 得到私钥
     */
    public static Key loadPrivateKey(String key) {
        // Returns null when the bytes are not a valid PKCS#8 key; the caller then sees the failure
        // when the key is used.
        byte[] keyBytes = Base64.decode(key, Base64.NO_WRAP);
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
        PrivateKey privateKey = null;
        try {
            privateKey = keyFactory.generatePrivate(pkcs8KeySpec);
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }
        return privateKey;
    }

    /**
     * @param key 得到公钥
     */
    public static Key loadPublicKey(String key) {
        // Returns null on any parse failure, which encryptByPublicKey then turns into an empty
        // result.
        byte[] keyBytes = Base64.decode(key, Base64.NO_WRAP);
        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(keyBytes);
        PublicKey publicKey = null;
        try {
            publicKey = keyFactory.generatePublic(x509EncodedKeySpec);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return publicKey;
    }
}
