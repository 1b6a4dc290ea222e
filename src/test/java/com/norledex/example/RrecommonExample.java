/*
 * Starts a Spring context the way a host application does and exercises the library through it.
 * createContext registers the message bundle as a finished singleton, supplies propertyHelper with
 * its file name, then adds this configuration, whose component scan of com.norledex.rre picks up
 * the library's own beans and whose proxyTargetClass setting has aspects subclass their targets.
 * main uses that context to round-trip a DataBag through JSON, read two texts in English and then
 * French through CustomRequestContext, and read one property. The tests call createContext to get
 * the same setup.
 */
package com.norledex.example;

import com.norledex.rre.rrecommon.resourcebundle.ResourceBundle;
import com.norledex.rre.rrecommon.spring.CustomRequestContext;
import com.norledex.rre.rrecommon.spring.ThreadLocalLocaleResolver;
import com.norledex.rre.rrecommon.util.JSONUtil;
import com.norledex.rre.rrecommon.util.PropertyHelper;
import com.norledex.rre.rrecommon.util.RequestUtil;
import com.norledex.rre.rrecommon.vo.DataBag;

import java.math.BigDecimal;
import java.util.Locale;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.EnableAspectJAutoProxy;

/**
 * Does the host application's part: a Spring context with the beans the library looks up by name.
 */
@Configuration
@ComponentScan("com.norledex.rre")
@EnableAspectJAutoProxy(proxyTargetClass = true)
public class RrecommonExample {

	/**
	 * The bean is named after the method, localeResolver.
	 */
	@Bean
	public ThreadLocalLocaleResolver localeResolver() {
		return new ThreadLocalLocaleResolver();
	}

	/**
	 * The bundle has only a private constructor, so it cannot be proxied: it is registered as made.
	 */
	public static ResourceBundle createMessageSource() {
		ResourceBundle lResourceBundle = ResourceBundle.getNewResourceBundle();
		// addResource takes the key, then the English text, then the French text.
		lResourceBundle.addResource("welcome", "Welcome to the risk rating", "Bienvenue au classement du risque");
		lResourceBundle.addResource("rating", "Rating", "Cote");
		return lResourceBundle;
	}

	/**
	 * Starts the context as the host application does, with propertyHelper reading the given file
	 * and the given classes registered beside this configuration.
	 */
	public static AnnotationConfigApplicationContext createContext(String pPropertyFileName, Class<?>... pComponentClasses) {
		AnnotationConfigApplicationContext lContext = new AnnotationConfigApplicationContext();
		// registerSingleton puts the finished object into the bean factory under messageSource, so
		// Spring neither creates nor post-processes it; it has to be done before refresh.
		lContext.getBeanFactory().registerSingleton("messageSource", createMessageSource());
		// The supplier runs only when refresh instantiates the bean, so the file name is set
		// before any other bean can read from propertyHelper.
		lContext.registerBean("propertyHelper", PropertyHelper.class, () -> {
			PropertyHelper lPropertyHelper = new PropertyHelper();
			lPropertyHelper.setPropertyFileName(pPropertyFileName);
			return lPropertyHelper;
		});
		lContext.register(RrecommonExample.class);
		// AnnotationConfigApplicationContext.register rejects an empty array, so it is called only
		// when extra classes are given.
		if (pComponentClasses.length > 0) {
			lContext.register(pComponentClasses);
		}
		// refresh instantiates the singletons, runs the component scan and applies the aspect
		// proxies; the caller gets a running context it must close.
		lContext.refresh();
		return lContext;
	}

	public static void main(String[] pArgs) {
		// try-with-resources closes the context, and with it the singletons, when main ends.
		try (AnnotationConfigApplicationContext lContext = createContext("rre-example.properties")) {
			DataBag lDataBag = new DataBag("assessment");
			lDataBag.setValue("obligor.name", "Northwind Ltd");
			lDataBag.setValue("obligor.odr", 7);
			lDataBag.setValue("obligor.exposure", new BigDecimal("1250000.50"));
			// The bag goes to JSON and back; the copy returns typed values, the int 7 and the
			// BigDecimal exposure, not just strings.
			String lJson = JSONUtil.getJsonString(lDataBag);
			DataBag lCopy = JSONUtil.getDataBag(lJson);
			System.out.println("JSON: " + lJson);
			System.out.println("Back from JSON: " + lCopy.getStringValue("obligor.name") + ", ODR " + lCopy.getIntValue("obligor.odr")
					+ ", exposure " + lCopy.getObjectValue("obligor.exposure"));

			for (Locale lLocale : new Locale[] {Locale.ENGLISH, Locale.FRENCH}) {
				// Each pass sets the thread's locale before building a new CustomRequestContext,
				// so the same two keys give the English texts and then the French ones.
				RequestUtil.setCurrentLocale(lLocale);
				CustomRequestContext lRequestContext = new CustomRequestContext();
				System.out.println(lLocale + ": " + lRequestContext.getMessage("welcome") + " / " + lRequestContext.getMessage("rating"));
			}

			PropertyHelper lPropertyHelper = lContext.getBean("propertyHelper", PropertyHelper.class);
			System.out.println("rre.service.url = " + lPropertyHelper.getProperty("rre.service.url"));
		}
	}
}
