package com.norledex.rre.rrecommon.util;

import com.norledex.rre.common.exception.RREBaseException;
import com.norledex.rre.common.vo.BaseSerializableVO;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Wraps one properties file. It is loaded when the file name is set, and resolved values are
 * cached back into the same Properties object.
 */
@Component
public class PropertyHelper extends BaseSerializableVO {

	// reserved key string for system properties
	private static final String SYSTEM_PREFIX = "SYSTEM$";
	private static final String ENC_PREFIX = "ENC:";

	private static Logger gLogger = LoggerFactory.getLogger(PropertyHelper.class);

	private static final long serialVersionUID = 1L;

	private static PropertyHelper gThis = null;

	private Properties properties;
	private String propertyFileName = null;
	private Set<String> encryptedKeys = new HashSet<String>();

	public PropertyHelper() {
		// The most recently constructed instance is what getInstance returns. Before any
		// construction, getInstance returns null.
		gThis = this;
	}

	public static PropertyHelper getInstance() {
		return gThis;
	}

	public String getPropertyFileName() {
		return propertyFileName;
	}

	public void setPropertyFileName(String propertyFileName) {
		this.propertyFileName = propertyFileName;

		// Setting the name triggers the load. A later call with another name does not reload,
		// because properties is already set.
		loadProperties();
	}	

	private Properties loadProperties() {
		Properties lProperties = new Properties();
		try {
			// Loads only once; later calls return the cached set.
			if (RREUtil.isNull(properties)) {
				String lFileName = getPropertyFileName();

				try (InputStream lInput = RREUtil.getResourceAsStream(PropertyHelper.class, lFileName)) {
					lProperties.load(lInput);
				}
				// Assigned before defineSystemProperties runs. That method calls getProperty,
				// which would otherwise call loadProperties again.
				properties = lProperties;

				// check the debug mode at boot
				String lDebugMode = properties.getProperty("debug-mode");
				if (RREUtil.isNotNull(lDebugMode)) {
					boolean lGlobalDebug = Boolean.parseBoolean(lDebugMode);
					CommonRequestUtil.gGlobalDevMode = lGlobalDebug;
				}

				String lShowExp = properties.getProperty("show-detailed-exception");
				if (RREUtil.isNotNull(lShowExp)) {
					boolean lGlobalShowExp = Boolean.parseBoolean(lShowExp);
					CommonRequestUtil.setShowDetailedException(lGlobalShowExp);
				}

				defineSystemProperties();
			}
		} catch (IOException e) {
			throw new RREBaseException("", e, "");
		}
		return properties;
	}

	private void defineSystemProperties() {
		// stringPropertyNames returns a snapshot, so the setProperty calls made by getProperty
		// inside the loop are safe.
		for (String lKey : properties.stringPropertyNames()) {
			String lOrigVal = properties.getProperty(lKey);

			boolean lIsEnc = false;
			// Checked on the raw value, before getProperty decrypts it, and on the keys that were
			// decrypted or took a decrypted value, so encrypted values stay masked in the log.
			if (lOrigVal != null && lOrigVal.startsWith(ENC_PREFIX))
				lIsEnc = true;

			// get it with values
			String lValue = getProperty(lKey, null);
			lIsEnc = lIsEnc || encryptedKeys.contains(lKey);

			gLogger.info("Property data for \"{}\" is \"{}\"", lKey, (lIsEnc ? "**** (encrypted)" : lValue));

			// For example, "SYSTEM$foo.bar=x" sets the JVM system property "foo.bar" to the
			// resolved value.
			if (lKey.startsWith(SYSTEM_PREFIX)) {
				String lSysKey = lKey.substring(SYSTEM_PREFIX.length());

				if (lValue != null) {
					gLogger.info("Setting the system property \"{}\"", lSysKey);

					System.getProperties().setProperty(lSysKey, lValue);
				}
			}
		}
	}

	public String getProperty(String pPropertyKey, String pDefaultValue) {
		return getProperty(pPropertyKey, pDefaultValue, null);
	}

	/**
	 * Each ${name} is replaced by another property. If there is none, it takes a JVM system
	 * property with File.separator turned into '/'. Failing both, it becomes blank.
	 * pPreProcessedProperties holds the names on the current resolution chain, and a name met
	 * again resolves to blank. For example, a=${b}/x with b=/root gives "/root/x", while a=${b}
	 * with b=${a} leaves a blank.
	 */
	protected String getProperty(String pPropertyKey, String pDefaultValue, List<String> pPreProcessedProperties) {
		String lPropertyValue = null;

		if (RREUtil.isNull(properties)) {
			properties = loadProperties();
		}

		lPropertyValue = properties.getProperty(pPropertyKey);

		if (lPropertyValue == null)
			lPropertyValue = pDefaultValue;
		else {
			while (lPropertyValue.contains("${")) // resolve variable
			{
				// value of the variable will be stored in following string
				String lValue = null;

				// var will store name of the variable (name between ${ & })
				String lVar = null;

				if (pPreProcessedProperties == null)
					pPreProcessedProperties = new ArrayList<String>();

				int lStartLoc = lPropertyValue.indexOf("${");
				int lEndLoc = lPropertyValue.indexOf("}", lStartLoc + 2);
				if (lEndLoc < 0)
					break;

				lVar = lPropertyValue.substring(lStartLoc + 2, lEndLoc);
				lValue = lVar;

				int lVarLength = lVar.length();

				if (lVarLength > 0) // found variable name
				{
					if (pPreProcessedProperties.contains(lVar)) // recursive
																// variable is
																// used
					{
						lValue = ""; // set it as blank
					} else {
						pPreProcessedProperties.add(lVar);

						try {
							lValue = getProperty(lVar, null, pPreProcessedProperties);
							if (encryptedKeys.contains(lVar))
								encryptedKeys.add(pPropertyKey);

							// check environment, if the variable doesn't exist
							// in property
							if (lValue == null) {
								lValue = System.getProperty(lVar, null);
								if (lValue != null)
									lValue = lValue.replace(File.separator, "/");
							}

							if (lValue == null) // neither in properties nor in
												// environment
							{
								// variable can't not be resolved, so no need of
								// processing further
								gLogger.error(
										"{}: The property '{}' does not exist in variable substitution while resolving the property '{}'. Defaulting to blank string.",
										propertyFileName, lVar, pPropertyKey);
								lValue = "";
							}

						} finally {
							// Removed on exit, so the same name can still be resolved in a sibling
							// position of the outer value.
							pPreProcessedProperties.remove(lVar);
						}
					}
				}

				// Replaces every occurrence of this variable in one pass.
				lPropertyValue = lPropertyValue.replace("${" + lVar + "}", lValue);
			}

			// Decryption follows substitution, so the "ENC:" prefix may also come from a
			// substituted value. On failure, the value is kept with the prefix stripped.
			if (lPropertyValue != null && lPropertyValue.startsWith(ENC_PREFIX)) {
				lPropertyValue = lPropertyValue.substring(ENC_PREFIX.length());
				encryptedKeys.add(pPropertyKey);

				try {
					lPropertyValue = CIBCEncryption.decrypt(lPropertyValue);
				} catch (CIBCEncryption.EncryptionException exp) {
					gLogger.error("Error decrypting the key " + pPropertyKey, exp);

					// for decrypt exception, do nothing. That is an exception
					// and mostly not our programming error.
				}
			}

			// Caches the resolved value so later lookups skip substitution and decryption.
			// Defaults for missing keys are never cached.
			properties.setProperty(pPropertyKey, lPropertyValue);
		}

		return lPropertyValue;
	}

	public String getProperty(String pPropertyKey) {
		return getProperty(pPropertyKey, null);
	}
	
	public Set<Object> getPropertyKeys() {
		if (RREUtil.isNull(properties)) {
			properties = loadProperties();
		}
		
		// Raw key set of the loaded properties, including keys not yet resolved.
		return properties.keySet();
	}
}
