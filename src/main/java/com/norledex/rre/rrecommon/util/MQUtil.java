/*
 * Builds JMS names, JNDI lookups and connection factories from configuration held in a
 * PropertyHelper, which Spring injects and init copies into a static field; every static method
 * here that reads configuration needs that bean initialized first. A flow direction and native
 * application name become bean names and property keys, each key is resolved through the
 * properties to a JNDI name, and the lookup uses a JndiTemplate whose environment also comes from
 * the properties. Connection factories found this way are wrapped for session caching and
 * transaction awareness before they are returned.
 */
package com.norledex.rre.rrecommon.util;

import com.norledex.rre.common.enums.MessageFlowDirection;
import com.norledex.rre.rrecommon.spring.JndiObjectFactoryBean;

import java.util.Properties;

import javax.annotation.PostConstruct;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.naming.Context;
import javax.naming.NamingException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jms.connection.CachingConnectionFactory;
import org.springframework.jms.connection.TransactionAwareConnectionFactoryProxy;
import org.springframework.jndi.JndiTemplate;
import org.springframework.stereotype.Component;

@Component
public class MQUtil {

	private static Logger gRRELogger = LoggerFactory.getLogger(MQUtil.class);

	private static PropertyHelper gPropertyHelper;

	private static String PREFIX_CONNECTION_FACTORY = "JndiConnectionFactory_";
	private static String PREFIX_QUEUE = "JndiJmsQueue_";

	@Autowired
	@Qualifier("propertyHelper")
	private PropertyHelper propertyHelper;

	@PostConstruct
	private void init() {
		MQUtil.gPropertyHelper = propertyHelper;
	}

	public static String getFlowDirectionString(String pNativeAppName, MessageFlowDirection pDirection) {
		// Only the two cross-system directions are spelled out: for app "ABC", RRE_TO_NATIVE gives
		// "RRE_TO_ABC" and NATIVE_TO_RRE gives "ABC_TO_RRE"; any other direction returns its enum
		// name, and a null direction returns null.
		if (pDirection == MessageFlowDirection.RRE_TO_NATIVE || pDirection == MessageFlowDirection.NATIVE_TO_RRE) {
			String lRet = ((pDirection == MessageFlowDirection.RRE_TO_NATIVE ? "RRE" : pNativeAppName)) + "_TO_"
					+ (pDirection == MessageFlowDirection.RRE_TO_NATIVE ? pNativeAppName : "RRE");

			return lRet;
		} else {
			if (RREUtil.isNotNull(pDirection))
				return pDirection.name();
			else
				return null;
		}
	}

	public static String getQueueSenderBeanName(String pNativeAppName, MessageFlowDirection pDirection) {
		// With app "ABC" and RRE_TO_NATIVE this yields "QUEUE_RRE_TO_ABC"; with a null direction
		// the concatenation yields "QUEUE_null".
		return "QUEUE_" + getFlowDirectionString(pNativeAppName, pDirection);
	}

	public static String getQueueJndiName(String pNativeAppName, MessageFlowDirection pDirection, boolean pIsAcknowledgement) {
		String lProperty = getQueueSenderBeanName(pNativeAppName, pDirection);
		// The bean name doubles as the property key, so "QUEUE_RRE_TO_ABC" must be defined in the
		// properties; otherwise PropertyHelper returns null.
		return getJndiName(lProperty);
	}

	public static String getJndiName(String pPropertyName) {
		return gPropertyHelper.getProperty(pPropertyName);
	}

	public static JndiTemplate getJndiTemplate() {
		String lProviderURL = gPropertyHelper.getProperty(Context.PROVIDER_URL);
		return getJndiTemplate(lProviderURL);
	}

	public static JndiTemplate getJndiTemplate(String pProviderURL) {
		String lSecurityPrincipal = gPropertyHelper.getProperty(Context.SECURITY_PRINCIPAL);
		String lSecurityCredentials = gPropertyHelper.getProperty(Context.SECURITY_CREDENTIALS);
		return getJndiTemplate(pProviderURL, lSecurityPrincipal, lSecurityCredentials);
	}

	public static JndiTemplate getJndiTemplate(String pProviderURL, String pSecurityPrincipal, String pSecurityCredentials) {
		JndiTemplate lJndiTemplate = new JndiTemplate();

		Properties lEnv = new Properties();
		String lInitialContextFactory = gPropertyHelper.getProperty(Context.INITIAL_CONTEXT_FACTORY);
		// When no initial context factory is configured, a fixed default factory class name is
		// used.
		if (RREUtil.isNull(lInitialContextFactory))
			lInitialContextFactory = "weblogic.jndi.WLInitialContextFactory";
		lEnv.put(Context.INITIAL_CONTEXT_FACTORY, lInitialContextFactory);

		// Provider URL, principal and credentials are added only when RREUtil.isNotNull accepts
		// them; Properties, being a Hashtable, would throw on a null value.
		if (RREUtil.isNotNull(pProviderURL))
			lEnv.put(Context.PROVIDER_URL, pProviderURL);

		if (RREUtil.isNotNull(pSecurityPrincipal))
			lEnv.put(Context.SECURITY_PRINCIPAL, pSecurityPrincipal);

		if (RREUtil.isNotNull(pSecurityCredentials))
			lEnv.put(Context.SECURITY_CREDENTIALS, pSecurityCredentials);

		lJndiTemplate.setEnvironment(lEnv);

		return lJndiTemplate;
	}

	public static Destination createQueue(String pQueueNameKey) throws NamingException {
		JndiTemplate lJndiTemplate = getJndiTemplate();

		// The factory receives its template and JNDI name before afterPropertiesSet is called, and
		// getObject is read only after that call; pQueueNameKey is a property name that is first
		// resolved to the JNDI name.
		JndiObjectFactoryBean lObjectFactory = new JndiObjectFactoryBean();
		lObjectFactory.setJndiTemplate(lJndiTemplate);
		String lJndiName = gPropertyHelper.getProperty(pQueueNameKey);
		lObjectFactory.setJndiName(lJndiName);
		gRRELogger.info("Creating Queue. Queue Key: {}, Jndi: {}", pQueueNameKey, lJndiName);
		lObjectFactory.afterPropertiesSet();
		return (Destination) lObjectFactory.getObject();
	}

	public static ConnectionFactory createConnectionFactory(String pConnectionFactoryKey) throws NamingException {
		JndiTemplate lJndiTemplate = getJndiTemplate();

		JndiObjectFactoryBean lObjectFactory = new JndiObjectFactoryBean();
		lObjectFactory.setJndiTemplate(lJndiTemplate);

		String lJndiName = gPropertyHelper.getProperty(pConnectionFactoryKey);

		// createConnection factory() method should never be called
		// with non-existing factory key, but we still defaulting to the RRE internal
		// factory if invalid key sent

		if (RREUtil.isNull(lJndiName))
			lJndiName = gPropertyHelper.getProperty(getDefaultConnFactoryName());

		gRRELogger.info("Creating ConnectionFactory. CF Key: {}, Jndi: {}", pConnectionFactoryKey, lJndiName);

		lObjectFactory.setJndiName(lJndiName);
		lObjectFactory.afterPropertiesSet();
		ConnectionFactory lConnFactory = (ConnectionFactory) lObjectFactory.getObject();

		// Each call builds a new CachingConnectionFactory, so callers should keep the returned
		// factory rather than call this per message; the transaction-aware proxy is the outer
		// layer, so connections handed out join Spring-managed transactions on top of the cached
		// sessions.
		lConnFactory = new CachingConnectionFactory(lConnFactory);
		lConnFactory = new TransactionAwareConnectionFactoryProxy(lConnFactory);

		return lConnFactory;
	}

	public static String getQueueName(String pMessageFlowDirection) {
		// For direction string "RRE_TO_ABC" this gives "JndiJmsQueue_RRE_TO_ABC".
		return PREFIX_QUEUE + pMessageFlowDirection;
	}

	public static String getConnFactoryName(String pMessageFlowDirection) {
		return PREFIX_CONNECTION_FACTORY + pMessageFlowDirection;
	}

	public static String getDefaultConnFactoryName() {
		// Concatenation uses the enum's toString, so the key is the prefix followed by
		// RRE_INTERNAL as rendered; createConnectionFactory falls back to this key.
		return PREFIX_CONNECTION_FACTORY + MessageFlowDirection.RRE_INTERNAL;
	}

	public static Boolean isRreToNativeCall(MessageFlowDirection pMessageFlowDirection) {
		// A null direction yields false rather than failing; the two checks below behave the same
		// way.
		if (RREUtil.isNull(pMessageFlowDirection))
			return false;

		if (pMessageFlowDirection == MessageFlowDirection.RRE_TO_NATIVE)
			return true;
		else
			return false;
	}

	public static Boolean isNativeToRreCall(MessageFlowDirection pMessageFlowDirection) {
		if (RREUtil.isNull(pMessageFlowDirection))
			return false;

		if (pMessageFlowDirection == MessageFlowDirection.NATIVE_TO_RRE)
			return true;
		else
			return false;
	}

	public static Boolean isRreInternalCall(MessageFlowDirection pMessageFlowDirection) {
		if (RREUtil.isNull(pMessageFlowDirection))
			return false;

		if (pMessageFlowDirection == MessageFlowDirection.RRE_INTERNAL)
			return true;
		else
			return false;
	}
}
