/*
 * Encrypts text with an RSA public key given as a Base64 X.509 string, using PKCS#1 v1.5 padding.
 * Input longer than one block is split into chunks, each chunk is encrypted on its own, and the
 * results are concatenated. Any error is logged and null is returned.
 */
package security.crypto;

import logging.ErrorLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaCipher {

  public static final String ALGORITHM = "RSA";

  public static byte[] encryptRsa(String text, String publicKeyStr) {
    ByteArrayOutputStream out = null;
    byte[] encrypted = null;
    try {
      PublicKey pubKey = generatePublicKey(ALGORITHM, publicKeyStr);
      // 加密
      Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
      cipher.init(Cipher.ENCRYPT_MODE, pubKey);
      byte[] plainTextBytes = text.getBytes("UTF-8");

      int inputLen = plainTextBytes.length;
      // PKCS#1 v1.5 takes at most the key's length in bytes less 11 per block
      int blockSize = ((RSAPublicKey) pubKey).getModulus().bitLength() / 8 - 11;

      out = new ByteArrayOutputStream();
      // For example, a 2048-bit key gives 245-byte chunks, so 500 input bytes become chunks of
      // 245, 245 and 10, which give 768 output bytes. Empty text skips the loop and returns an
      // empty array.
      for (int offSet = 0; offSet < inputLen; offSet += blockSize) {
        int blockLen = inputLen - offSet >= blockSize ? blockSize : inputLen - offSet;
        // doFinal resets the cipher to its initialized state, so the same instance can encrypt
        // every chunk.
        byte[] encryptedBlock = cipher.doFinal(plainTextBytes, offSet, blockLen);
        out.write(encryptedBlock);
      }
      encrypted = out.toByteArray();
    } catch (Exception ex) {
      ErrorLog.e(ex);
    } finally {
      try {
        if (out != null) {
          out.close();
        }
      }catch (IOException ex) {
        ErrorLog.e(ex);
      }
    }
    return encrypted;
  }

  public static PublicKey generatePublicKey(String algorithm, String publicKeyStr) throws NoSuchAlgorithmException, Exception {
    byte[] pubKey = Base64Codec.decode(publicKeyStr);
    X509EncodedKeySpec x509 = new X509EncodedKeySpec(pubKey);
    KeyFactory factory = KeyFactory.getInstance(algorithm);
    return factory.generatePublic(x509);
  }
}
