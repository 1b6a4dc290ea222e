/*
 * Round-trips JAXB-annotated subclasses of the base service request and response through XMLUtil
 * and checks the failure cases. The expected XML puts the base-class fields in the base namespace
 * under a prefix declared on the root, while each subclass field stays unqualified. Null XML gives
 * null, and an external entity's file content must not reach parsed input. Malformed XML raises
 * DataBindingException, and a class without @XmlRootElement fails to marshal with
 * XMLUtilException.
 */
package com.norledex.rre.rrecommon.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norledex.rre.rrecommon.communication.ws.request.BaseServiceRequest;
import com.norledex.rre.rrecommon.communication.ws.response.BaseServiceResponse;
import com.norledex.rre.rrecommon.exception.XMLUtilException;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;

import javax.xml.bind.DataBindingException;
import javax.xml.bind.annotation.XmlRootElement;

import org.junit.Test;

public class XMLUtilTest {

	/**
	 * The root annotation gives the element the decapitalized name ratingRequest, which the
	 * expected XML and the entity test rely on.
	 */
	@XmlRootElement
	public static class RatingRequest extends BaseServiceRequest {
		private String obligorId;
		public String getObligorId() { return obligorId; }
		public void setObligorId(String pObligorId) { obligorId = pObligorId; }
	}

	@XmlRootElement
	public static class RatingResponse extends BaseServiceResponse {
		private int odr;
		public int getOdr() { return odr; }
		public void setOdr(int pOdr) { odr = pOdr; }
	}

	public static class UnrootedResponse extends BaseServiceResponse {
	}

	@Test
	public void requestAndResponseGoToXmlAndBack() {
		RatingRequest lRequest = new RatingRequest();
		// Accented text checks that characters survive the round trip unchanged.
		lRequest.setInput("cote élevée");
		lRequest.setRreSessionId("S1");
		lRequest.setNetworkId("n1");
		lRequest.setLanguage("fr");
		lRequest.setDevMode(true);
		lRequest.setJumpingDate(new Date(86400000L));
		lRequest.setObligorId("OB7");
		String lXml = XMLUtil.getServiceRequestXml(lRequest);
		// The back-reference requires base fields to use the prefix the root declares, whatever
		// its name, while obligorId has no prefix.
		assertTrue(lXml, lXml.matches(".*<ratingRequest xmlns:(\\w+)=\"www.corp.example/rre\">.*<\\1:networkId>n1</\\1:networkId>.*<obligorId>OB7</obligorId>.*"));

		RatingRequest lCopy = XMLUtil.getServiceRequest(lXml, RatingRequest.class);
		assertEquals("cote élevée", lCopy.getInput());
		assertEquals("S1", lCopy.getRreSessionId());
		assertEquals("n1", lCopy.getNetworkId());
		assertEquals("fr", lCopy.getLanguage());
		assertTrue(lCopy.getDevMode());
		assertEquals(new Date(86400000L), lCopy.getJumpingDate());
		assertEquals("OB7", lCopy.getObligorId());

		RatingResponse lResponse = new RatingResponse();
		lResponse.setOutput("done");
		lResponse.setOdr(44);
		lXml = XMLUtil.getServiceResponseXml(lResponse);
		// The inherited output is expected before the subclass's odr.
		assertTrue(lXml, lXml.matches(".*<ratingResponse xmlns:(\\w+)=\"www.corp.example/rre\"><\\1:output>done</\\1:output><odr>44</odr>.*"));
		RatingResponse lResponseCopy = XMLUtil.getServiceResponse(lXml, RatingResponse.class);
		assertEquals("done", lResponseCopy.getOutput());
		assertEquals(44, lResponseCopy.getOdr());
	}

	@Test
	public void nullXmlGivesNull() {
		assertNull(XMLUtil.getServiceRequest(null, RatingRequest.class));
		assertNull(XMLUtil.getServiceResponse(null, RatingResponse.class));
	}

	@Test
	public void externalEntityIsNotResolved() throws Exception {
		// The entity points at a temporary file's URI; networkId must still be read, while input
		// stays null or free of the file's text.
		File lSecret = File.createTempFile("xmlutil", ".txt");
		lSecret.deleteOnExit();
		Files.write(lSecret.toPath(), "SECRET".getBytes(StandardCharsets.UTF_8));
		String lXml = "<?xml version=\"1.0\"?><!DOCTYPE ratingRequest [<!ENTITY x SYSTEM \"" + lSecret.toURI() + "\">]>"
				+ "<ratingRequest xmlns:r=\"www.corp.example/rre\"><r:input>&x;</r:input><r:networkId>n1</r:networkId></ratingRequest>";
		RatingRequest lRequest = XMLUtil.getServiceRequest(lXml, RatingRequest.class);
		assertEquals("n1", lRequest.getNetworkId());
		assertTrue(lRequest.getInput() == null || !lRequest.getInput().contains("SECRET"));
	}

	@Test
	public void badXmlAndUnrootedClassesFail() {
		try {
			// An unclosed root element is expected to surface as DataBindingException, not
			// XMLUtilException.
			XMLUtil.getServiceRequest("<ratingRequest>", RatingRequest.class);
			fail("DataBindingException expected");
		} catch (DataBindingException e) {
		}
		try {
			XMLUtil.getServiceResponseXml(new UnrootedResponse());
			fail("XMLUtilException expected");
		} catch (XMLUtilException e) {
		}
	}
}
