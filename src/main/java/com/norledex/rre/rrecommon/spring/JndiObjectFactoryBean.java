package com.norledex.rre.rrecommon.spring;

import com.norledex.rre.rrecommon.util.CIBCEncryption;

import java.util.Enumeration;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * FactoryBean that looks up a JNDI object.
 *
 * This extends the base implementation of <code>org.springframework.jndi.JndiObjectFactoryBean</code>,
 * with the following modification :
 *
 * When a JNDI properties enviroment is added, if there are any values inside the
 * props which begin with the string 'ENC:', they will be decrypted by the {@link CIBCEncryption#decrypt(String)}
 * and then applied to the properties.
 */

public class JndiObjectFactoryBean extends org.springframework.jndi.JndiObjectFactoryBean {

	private static Logger gLogger = LoggerFactory.getLogger(JndiObjectFactoryBean.class);

	@Override
	public void setJndiEnvironment(Properties jndiEnvironment) {
		if (jndiEnvironment != null)  {

			// collect the decrypted values in a separate properties object
			Properties updatedProp = new Properties();

			for (Enumeration<Object> e=jndiEnvironment.keys(); e.hasMoreElements();) {
				String key = (String) e.nextElement();
				String val = jndiEnvironment.getProperty(key);
				// Only values starting with "ENC:" are changed. The four-character prefix is
				// dropped before decryption.
				if (val != null && val.startsWith("ENC:"))  {
					val = val.substring(4);
					try {
						val = CIBCEncryption.decrypt(val);
					} catch (CIBCEncryption.EncryptionException exp) {
						// On failure the error is logged and the value is still stored, without
						// its prefix and not decrypted.
						gLogger.error("Error decrypting the key " + key, exp);
					}

					// set the decrypted val
					updatedProp.setProperty(key, val);
				}
			}

			// now merge the local copy of props back to the original object through it's set method

			for (Enumeration<Object> e=updatedProp.keys(); e.hasMoreElements();) {
				String key = (String) e.nextElement();
				// Values are written back into the passed object, so the caller's Properties is
				// changed too.
				jndiEnvironment.setProperty(key, updatedProp.getProperty(key));
			}


		}

		// A null environment reaches the superclass unchanged.
		super.setJndiEnvironment(jndiEnvironment);
	}

}
