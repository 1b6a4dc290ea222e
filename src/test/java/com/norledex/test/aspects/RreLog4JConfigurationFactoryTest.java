/*
 * Reads the active Log4j configuration and checks that it is an XML configuration loaded from a
 * file whose location ends in log4j2-test-rre.xml, with no setup by the test itself.
 */
package com.norledex.test.aspects;

import static org.junit.Assert.assertTrue;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.config.Configuration;
import org.apache.logging.log4j.core.config.xml.XmlConfiguration;
import org.junit.Test;

/**
 * Log4j finds log4j2-test-rre.xml on its own, through the factory registered by the plugin processor.
 */
public class RreLog4JConfigurationFactoryTest {

	@Test
	public void testRreConfigurationFileIsPickedUp() {
		Configuration lConfiguration = ((LoggerContext) LogManager.getContext(false)).getConfiguration();
		assertTrue(lConfiguration instanceof XmlConfiguration);
		assertTrue(lConfiguration.getConfigurationSource().getLocation().endsWith("log4j2-test-rre.xml"));
	}
}
