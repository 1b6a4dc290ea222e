/*
 * Checks that ObjectCloner.deepClone produces copies that serialize to the same JSON yet share no
 * mutable object with the original. It also covers special cases: a @Component class comes back as
 * the context's bean with @IgnoreClone fields left null, and an enum constant with a body stays
 * the same instance. The last two tests check ProxyBeanUtils on the advised AspectProbeService
 * bean and on a plain bean whose property name differs from its field. The context is started
 * before any test because the component case expects the context's bean.
 */
package com.norledex.test.aspects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.norledex.example.RrecommonExample;
import com.norledex.rre.bizservice.AspectProbeService;
import com.norledex.rre.rrecommon.annotation.IgnoreClone;
import com.norledex.rre.rrecommon.cloning.ObjectCloner;
import com.norledex.rre.rrecommon.util.JSONUtil;
import com.norledex.rre.rrecommon.util.ProxyBeanUtils;
import com.norledex.rre.rrecommon.vo.DataBag;
import com.norledex.rre.rrecommon.vo.report.RptAssessmentVo;
import com.norledex.rre.rrecommon.vo.report.RptAssmtParamVo;
import com.norledex.rre.rrecommon.vo.report.RptAssmtSummaryVo;
import com.norledex.rre.rrecommon.vo.report.RptRreTextVo;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.stereotype.Component;

/**
 * Deep cloning with ObjectCloner, and ProxyBeanUtils on a CGLIB-proxied bean.
 */
public class ObjectClonerTest {

	private static AnnotationConfigApplicationContext gContext;

	@Component
	public static class ClonedComponent {
		private String label;
		@IgnoreClone
		private String secret;
	}

	/**
	 * HIGH has a body, so its runtime class is an anonymous subclass of Grade rather than Grade
	 * itself.
	 */
	public enum Grade {
		HIGH {
			@Override
			public String toString() {
				return "high";
			}
		}
	}

	public static class Graded {
		private Grade grade = Grade.HIGH;
	}

	/**
	 * The property "title" has no field of that name, so copying must go through the setter.
	 */
	public static class Titled {
		private String heading;

		public String getTitle() {
			return heading;
		}

		public void setTitle(String pTitle) {
			heading = pTitle;
		}
	}

	@BeforeClass
	public static void startContext() {
		gContext = RrecommonExample.createContext("rre-example.properties", ClonedComponent.class, AspectProbeService.class);
	}

	@AfterClass
	public static void closeContext() {
		gContext.close();
	}

	/**
	 * Collects, by identity, every object reachable through non-static, non-primitive fields and
	 * Object[] elements, walking up the superclasses; strings, numbers, booleans, enums and
	 * classes are left out so they never count as shared, and the add check stops on cycles and
	 * repeats.
	 */
	private static Set<Object> reachable(Object pObject, Set<Object> pSeen) throws IllegalAccessException {
		if (pObject == null || pObject instanceof String || pObject instanceof Number || pObject instanceof Boolean
				|| pObject instanceof Enum || pObject instanceof Class || !pSeen.add(pObject)) {
			return pSeen;
		}
		if (pObject instanceof Object[]) {
			for (Object lItem : (Object[]) pObject) {
				reachable(lItem, pSeen);
			}
		}
		for (Class<?> lClass = pObject.getClass(); lClass != null; lClass = lClass.getSuperclass()) {
			for (Field lField : lClass.getDeclaredFields()) {
				if (!Modifier.isStatic(lField.getModifiers()) && !lField.getType().isPrimitive()) {
					lField.setAccessible(true);
					reachable(lField.get(pObject), pSeen);
				}
			}
		}
		return pSeen;
	}

	/**
	 * Compares parsed JSON trees so field order does not matter, then intersects the two identity
	 * sets, which must be empty.
	 */
	private static void assertEqualAndUnshared(Object pOriginal, Object pCopy) throws Exception {
		ObjectMapper lMapper = new ObjectMapper();
		assertEquals(lMapper.readTree(JSONUtil.getJsonString(pOriginal)), lMapper.readTree(JSONUtil.getJsonString(pCopy)));
		Set<Object> lShared = reachable(pCopy, Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>()));
		lShared.retainAll(reachable(pOriginal, Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>())));
		assertTrue("shared: " + lShared, lShared.isEmpty());
	}

	@Test
	public void testDataBagCopyIsEqualAndUnshared() throws Exception {
		DataBag lBag = new DataBag("assessment");
		lBag.setValue("obligor.name", "Northwind Ltd");
		lBag.setValue("obligor.exposure", new BigDecimal("1250000.50"));
		DataBag lGuarantor = new DataBag("guarantor");
		lGuarantor.setValue("odr", 7);
		lBag.addDataBag("guarantors", lGuarantor);
		DataBag lCopy = new ObjectCloner().deepClone(lBag);
		assertEqualAndUnshared(lBag, lCopy);
		// In the copy, the "guarantors" bag reached by getter and by map view is one instance, so
		// internal aliasing survives cloning.
		assertSame(lCopy.getDataBag("guarantors"), lCopy.getDataBag().get("guarantors"));
	}

	@Test
	public void testRptAssessmentVoCopyIsEqualAndUnshared() throws Exception {
		RptAssessmentVo lVo = new RptAssessmentVo();
		lVo.getId().setAssessmentId(42L);
		lVo.setObligorName("Northwind Ltd");
		lVo.setAdjApprovedOdr(5);
		RptAssmtParamVo lParam = new RptAssmtParamVo();
		lParam.getId().setInParamId(3L);
		lVo.getRptAssmtParamVoList().add(lParam);
		RptAssmtSummaryVo lSummary = new RptAssmtSummaryVo();
		lSummary.setStepName("Financials");
		lVo.getRptAssmtSummaryVoList().add(lSummary);
		// The list entries and the text entry give nested objects of several kinds for the sharing
		// check to walk.
		lVo.addRptRreTextVo(9L, new RptRreTextVo());
		assertEqualAndUnshared(lVo, new ObjectCloner().deepClone(lVo));
	}

	@Test
	public void testComponentComesFromContextWithoutIgnoredField() {
		ClonedComponent lComponent = new ClonedComponent();
		lComponent.label = "label";
		lComponent.secret = "secret";
		ClonedComponent lCopy = new ObjectCloner().deepClone(lComponent);
		// The clone is the context's singleton, not a new object; label is copied in and the
		// ignored field stays null.
		assertSame(gContext.getBean(ClonedComponent.class), lCopy);
		assertEquals("label", lCopy.label);
		assertNull(lCopy.secret);
	}

	@Test
	public void testEnumConstantWithBodyIsKept() {
		assertSame(Grade.HIGH, new ObjectCloner().deepClone(new Graded()).grade);
	}

	@Test
	public void testCopyPropertiesOntoProxySetsProxyAndTarget() throws Exception {
		AspectProbeService lProxy = gContext.getBean(AspectProbeService.class);
		// The proxy and its target are distinct objects, and the target's class is exactly
		// AspectProbeService.
		AspectProbeService lTarget = ProxyBeanUtils.getUltimateTargetObject(lProxy);
		assertNotSame(lProxy, lTarget);
		assertSame(AspectProbeService.class, lTarget.getClass());
		assertSame(AspectProbeService.class, ProxyBeanUtils.getUnproxiedClass(lProxy.getClass()));
		AspectProbeService lSource = new AspectProbeService();
		lSource.setName("copied");
		// Copying onto the proxy sets the field on the proxy instance itself and on its target,
		// which the two checks below read.
		ProxyBeanUtils.copyProperties(lSource, lProxy, null, new ObjectCloner(), null);
		Field lField = AspectProbeService.class.getDeclaredField("name");
		lField.setAccessible(true);
		assertEquals("copied", lField.get(lProxy));
		assertEquals("copied", lTarget.getName());
	}

	@Test
	public void testCopyPropertiesUsesTheSetterWhenNoFieldHasThePropertysName() {
		Titled lSource = new Titled();
		lSource.setTitle("copied");
		Titled lTarget = new Titled();
		ProxyBeanUtils.copyProperties(lSource, lTarget, null, new ObjectCloner(), null);
		assertEquals("copied", lTarget.getTitle());
	}
}
