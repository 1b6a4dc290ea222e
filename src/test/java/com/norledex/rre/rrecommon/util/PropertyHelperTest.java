/*
 * Checks property loading end to end. startContext puts an AES key, two ciphertexts and a port
 * into system properties, and starts capturing PropertyHelper's INFO log before the Spring context
 * is built, so the values and the startup log lines exist before any test runs. Tests then read
 * through the propertyHelper bean or through PropertyHelper.getInstance(), and these assertions
 * expect both to hold the same loaded data. Other tests check system properties and static
 * CommonRequestUtil flags set during loading, and the context is closed once after all tests.
 */
package com.norledex.rre.rrecommon.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norledex.example.RrecommonExample;
import com.norledex.test.aspects.CommonUtilityAspectTest;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.logging.log4j.Level;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class PropertyHelperTest {

	/**
	 * Sixteen UTF-8 bytes, the length an AES-128 key needs; the stale cipher is made with a
	 * different sixteen-byte key.
	 */
	private static final String KEY = "rre-test-key-128";

	private static String gStaleCipher;

	private static AnnotationConfigApplicationContext gContext;

	private static List<String> gLogLines;

	/**
	 * ECB takes no IV, so the value can be decrypted from the key alone; the result is the padded
	 * ciphertext in Base64.
	 */
	private static String encrypt(String pKey, String pText) throws Exception {
		Cipher lCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		lCipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(pKey.getBytes(StandardCharsets.UTF_8), "AES"));
		return Base64.getEncoder().encodeToString(lCipher.doFinal(pText.getBytes(StandardCharsets.UTF_8)));
	}

	@BeforeClass
	public static void startContext() throws Exception {
		gStaleCipher = encrypt("old-test-key-128", "t0ken");
		// The key is published Base64-encoded while encrypt uses the raw bytes; rre.password is
		// expected to decrypt to s3cret, so both must name the same sixteen bytes.
		System.setProperty("rre.encryption.key", Base64.getEncoder().encodeToString(KEY.getBytes(StandardCharsets.UTF_8)));
		System.setProperty("rre.test.cipher", encrypt(KEY, "s3cret"));
		System.setProperty("rre.test.stale.cipher", gStaleCipher);
		System.setProperty("rre.test.port", "8443");
		// Capture starts before the context so that lines logged while properties load are
		// recorded.
		gLogLines = CommonUtilityAspectTest.captureLog(PropertyHelper.class, Level.INFO);
		gContext = RrecommonExample.createContext("rre-property-helper.properties");
	}

	@AfterClass
	public static void closeContext() {
		gContext.close();
	}

	@Test
	public void theApplicationsPropertiesResolveTheirVariables() {
		PropertyHelper lPropertyHelper = gContext.getBean("propertyHelper", PropertyHelper.class);
		// 8443 exists only in the rre.test.port system property, so the expected URL shows
		// variables resolved from system properties.
		assertEquals("http://rates.example:8443/rre", lPropertyHelper.getProperty("rre.url"));
	}

	@Test
	public void substitutedValuesAreTakenLiterallyAndUnresolvedOnesBecomeBlank() {
		PropertyHelper lPropertyHelper = PropertyHelper.getInstance();
		assertEquals("C:\\rre\\logs", lPropertyHelper.getProperty("rre.log.dir"));
		assertEquals("ab", lPropertyHelper.getProperty("rre.missing"));
		// The test name says unresolved references become blank, which is what rre.missing and
		// rre.loop show.
		assertEquals("", lPropertyHelper.getProperty("rre.loop"));
		assertEquals("fallback", lPropertyHelper.getProperty("rre.absent", "fallback"));
	}

	@Test
	public void systemKeySetsTheSystemProperty() {
		assertEquals("rates.example-on", System.getProperty("rre.test.mode"));
	}

	@Test
	public void encryptedValuesAreDecryptedOrKeptWithoutPrefix() {
		assertEquals("s3cret", PropertyHelper.getInstance().getProperty("rre.password"));
		// Ciphertext made under another key is expected back unchanged rather than as an error.
		assertEquals(gStaleCipher, PropertyHelper.getInstance().getProperty("rre.token"));
		assertEquals("s3cret", PropertyHelper.getInstance().getProperty("rre.password.copy"));
		// The value is masked in the log, and no captured line may contain the plaintext.
		assertTrue(gLogLines.contains("Property data for \"rre.password.copy\" is \"**** (encrypted)\""));
		assertFalse(gLogLines.toString().contains("s3cret"));
	}

	@Test
	public void debugFlagsReachTheRequestState() {
		assertTrue(CommonRequestUtil.isDevMode());
		assertTrue(CommonRequestUtil.getShowDetailedException());
	}
}
