/*
 * Encrypts and decrypts with Triple DES in CBC mode with PKCS5 padding. The key bytes come from a
 * string, and IvGenerator builds the IV from a string. The String variants wrap the byte variants
 * in Base64, and every method returns null instead of throwing.
 */
package security.crypto;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DesCipher {

    /**
     * Public and not final, so changing it alters the mode for every later call.
     */
    public static String TRANSFORMATION = "DESede/CBC/PKCS5Padding";

    public static String decryptToString(String key, String data, String iv) {
        try {
            byte[] bytes = decryptBytes(key, Base64Codec.decode(data), iv);
            // If decryptBytes returned null, this constructor throws and the catch turns that into
            // null; the bytes are decoded with the platform default charset.
            return new String(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] decryptBytes(String stringKey, byte[] data, String iv) {
        try {
            SecretKey key = new SecretKeySpec(stringKey.getBytes(), "DESede");
            Cipher desCipher = Cipher.getInstance(TRANSFORMATION);
            desCipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(IvGenerator.generateIv(desCipher, iv)));
            return desCipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    public static String encryptToString(String key, String data, String iv) {
        try {
            return Base64Codec.encode(encryptBytes(key, data.getBytes(), iv));
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] encryptBytes(String stringKey, byte[] data, String iv) {
        try {
            SecretKey key = new SecretKeySpec(stringKey.getBytes(), "DESede");
            Cipher desCipher = Cipher.getInstance(TRANSFORMATION);
            desCipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(IvGenerator.generateIv(desCipher, iv)));
            return desCipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

}
