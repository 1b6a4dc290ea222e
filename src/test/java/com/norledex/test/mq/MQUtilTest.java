/*
 * Exercises MQUtil's naming and connection helpers, and the JNDI factory bean, against an
 * in-memory ActiveMQ broker. MQUtil resolves connection factories and queues from names built out
 * of an app code and a MessageFlowDirection: first a direction string, then factory and queue bean
 * names. The context comes from mqutil-test.properties and is closed, along with any broker left
 * running, after all tests. The last test builds its own JNDI environment and changes a system
 * property, restoring it afterwards.
 */
package com.norledex.test.mq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.norledex.example.RrecommonExample;
import com.norledex.rre.common.enums.MessageFlowDirection;
import com.norledex.rre.rrecommon.spring.JndiObjectFactoryBean;
import com.norledex.rre.rrecommon.util.MQUtil;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Queue;
import javax.naming.Context;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerRegistry;
import org.apache.activemq.broker.BrokerService;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.jms.core.JmsTemplate;

public class MQUtilTest {

	/**
	 * An in-JVM vm transport. The broker is created on first connection, keeps no messages on disk
	 * and registers no JMX beans.
	 */
	private static final String BROKER_URL = "vm://localhost?broker.persistent=false&broker.useJmx=false";

	private static AnnotationConfigApplicationContext gContext;

	@BeforeClass
	public static void startContext() {
		gContext = RrecommonExample.createContext("mqutil-test.properties");
	}

	@AfterClass
	public static void closeContext() throws Exception {
		gContext.close();
		// A vm broker outlives the context, so it is stopped through the registry under its name.
		// The lookup gives null if no broker was started.
		BrokerService lBroker = BrokerRegistry.getInstance().lookup("localhost");
		if (lBroker != null) {
			lBroker.stop();
		}
	}

	@Test
	public void carriesAMessageOverTheJndiFactoryAndQueue() throws Exception {
		String lDirection = MQUtil.getFlowDirectionString("ABC", MessageFlowDirection.RRE_TO_NATIVE);
		ConnectionFactory lFactory = MQUtil.createConnectionFactory(MQUtil.getConnFactoryName(lDirection));
		Queue lQueue = (Queue) MQUtil.createQueue(MQUtil.getQueueSenderBeanName("ABC", MessageFlowDirection.RRE_TO_NATIVE));
		JmsTemplate lTemplate = new JmsTemplate(lFactory);
		// receiveAndConvert returns null if nothing arrives within 5 seconds, which fails the
		// equality check instead of hanging the test.
		lTemplate.setReceiveTimeout(5000);
		lTemplate.convertAndSend(lQueue, "rating ready");
		assertEquals("RRE.TO.ABC", lQueue.getQueueName());
		assertEquals("rating ready", lTemplate.receiveAndConvert(lQueue));
	}

	@Test
	public void unknownFactoryKeyFallsBackToTheInternalFactory() throws Exception {
		assertEquals("JndiConnectionFactory_RRE_INTERNAL", MQUtil.getDefaultConnFactoryName());
		// XYZ has no factory of its own, so the default internal factory is expected. Opening,
		// starting and closing a connection proves that factory is usable.
		ConnectionFactory lFactory = MQUtil.createConnectionFactory(MQUtil.getConnFactoryName("XYZ"));
		Connection lConnection = lFactory.createConnection();
		lConnection.start();
		lConnection.close();
	}

	@Test
	public void namesQueuesAndDirections() {
		// The direction decides which side comes first in the queue name. An app without a
		// configured queue, such as XYZ, gives null.
		assertEquals("dynamicQueues/ABC.TO.RRE", MQUtil.getQueueJndiName("ABC", MessageFlowDirection.NATIVE_TO_RRE, false));
		assertEquals("dynamicQueues/RRE.TO.ABC", MQUtil.getQueueJndiName("ABC", MessageFlowDirection.RRE_TO_NATIVE, true));
		assertNull(MQUtil.getQueueJndiName("XYZ", MessageFlowDirection.RRE_TO_NATIVE, false));
		assertEquals("RRE_INTERNAL", MQUtil.getFlowDirectionString("ABC", MessageFlowDirection.RRE_INTERNAL));
		assertNull(MQUtil.getFlowDirectionString("ABC", null));
		// A null direction is not rejected. It gives a null direction string, appears as the text
		// "null" in the bean name, and makes every direction predicate return false.
		assertEquals("QUEUE_null", MQUtil.getQueueSenderBeanName("ABC", null));
		assertEquals("JndiJmsQueue_RRE_TO_ABC", MQUtil.getQueueName("RRE_TO_ABC"));
		assertTrue(MQUtil.isRreToNativeCall(MessageFlowDirection.RRE_TO_NATIVE));
		assertFalse(MQUtil.isRreToNativeCall(MessageFlowDirection.NATIVE_TO_RRE));
		assertFalse(MQUtil.isRreToNativeCall(null));
		assertTrue(MQUtil.isNativeToRreCall(MessageFlowDirection.NATIVE_TO_RRE));
		assertFalse(MQUtil.isNativeToRreCall(MessageFlowDirection.RRE_INTERNAL));
		assertTrue(MQUtil.isRreInternalCall(MessageFlowDirection.RRE_INTERNAL));
		assertFalse(MQUtil.isRreInternalCall(null));
	}

	@Test
	public void jndiEnvironmentDecryptsEncValuesAndKeepsPlainOnes() throws Exception {
		// A fresh random AES key is generated on each run, so the test depends on no stored key.
		SecretKey lKey = KeyGenerator.getInstance("AES").generateKey();
		Cipher lCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		lCipher.init(Cipher.ENCRYPT_MODE, lKey);
		String lEncrypted = Base64.getEncoder().encodeToString(lCipher.doFinal(BROKER_URL.getBytes(StandardCharsets.UTF_8)));
		// setProperty returns the previous value, which is kept so the finally block can put it
		// back or clear it.
		String lOldKey = System.setProperty("rre.encryption.key", Base64.getEncoder().encodeToString(lKey.getEncoded()));
		try {
			Properties lEnv = new Properties();
			lEnv.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.apache.activemq.jndi.ActiveMQInitialContextFactory");
			// The ENC: prefix marks a value that the bean must decrypt with the key from the
			// system property before it creates the initial context.
			lEnv.setProperty(Context.PROVIDER_URL, "ENC:" + lEncrypted);
			JndiObjectFactoryBean lBean = new JndiObjectFactoryBean();
			lBean.setJndiEnvironment(lEnv);
			lBean.setJndiName("ConnectionFactory");
			lBean.afterPropertiesSet();
			// The decrypted provider URL must reach the ActiveMQ factory, while the unprefixed
			// factory class must stay unchanged in the environment.
			assertEquals(BROKER_URL, ((ActiveMQConnectionFactory) lBean.getObject()).getBrokerURL());
			assertEquals("org.apache.activemq.jndi.ActiveMQInitialContextFactory", lBean.getJndiEnvironment().getProperty(Context.INITIAL_CONTEXT_FACTORY));
		} finally {
			if (lOldKey == null) {
				System.clearProperty("rre.encryption.key");
			} else {
				System.setProperty("rre.encryption.key", lOldKey);
			}
		}
	}
}
