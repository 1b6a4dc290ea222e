package com.norledex.rre.rrecommon.log4j;

import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.config.Configuration;
import org.apache.logging.log4j.core.config.ConfigurationFactory;
import org.apache.logging.log4j.core.config.ConfigurationSource;
import org.apache.logging.log4j.core.config.Order;
import org.apache.logging.log4j.core.config.plugins.Plugin;
import org.apache.logging.log4j.core.config.xml.XmlConfiguration;

/**
 * Creates our own Log4j configuration factory that support log4j configurations
 * ending with <code>-rre.xml</code>, LOG4J will automatically picks up
 * config files of this type.
 */
@Plugin(name = "RreLog4JConfigurationFactory", category = "ConfigurationFactory")
@Order(1)
public class RreLog4JConfigurationFactory extends ConfigurationFactory {
   
    /**
     * The "*" entry makes this factory accept any configuration file, not only names ending in
     * -rre.xml.
     */
    public static final String[] SUFFIXES =  { "-rre.xml", "*" };

    /* (non-Javadoc)
     * @see org.apache.logging.log4j.core.config.ConfigurationFactory#getSupportedTypes()
     */
    @Override
	public String[] getSupportedTypes() {
        // Log4j matches configuration file names against these suffixes to choose this factory.
        return SUFFIXES;
    }

    /**
     * {@inheritDoc}
     */
    @Override
	public Configuration getConfiguration(LoggerContext pLoggerContext, ConfigurationSource pConfigSource) {
        // Every source accepted here is parsed as XML, whatever its suffix.
        return new XmlConfiguration(pLoggerContext, pConfigSource);
    }
}
