package com.norledex.rre.rrecommon.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the values that the deployment stores as "ENC:" followed by the Base64 of their AES
 * ciphertext (AES/ECB/PKCS5Padding). The key is the Base64 AES key in the system property
 * rre.encryption.key.
 */
public class CIBCEncryption {

	private static final String KEY_PROPERTY = "rre.encryption.key";

	public static String decrypt(String pEncryptedValue) throws EncryptionException {
		String lKey = System.getProperty(KEY_PROPERTY);
		if (lKey == null || lKey.isEmpty()) {
			throw new EncryptionException("No key in the system property " + KEY_PROPERTY, null);
		}
		try {
			Cipher lCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			lCipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode(lKey.trim()), "AES"));
			byte[] lPlain = lCipher.doFinal(Base64.getDecoder().decode(pEncryptedValue.trim()));
			return new String(lPlain, StandardCharsets.UTF_8);
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			throw new EncryptionException("Unable to decrypt the value", e);
		}
	}

	public static class EncryptionException extends Exception {

		private static final long serialVersionUID = 1L;

		public EncryptionException(String pMessage, Throwable pCause) {
			super(pMessage, pCause);
		}
	}
}
