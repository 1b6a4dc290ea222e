/*
 * Converts service request and response objects to and from XML with JAXB. Both readers return
 * null for null input and otherwise share unmarshal, which parses through a configured,
 * namespace-aware SAX reader before JAXB binds the result. Both writers build a marshaller per
 * call and return the UTF-8 text. Read failures surface as DataBindingException and write failures
 * as XMLUtilException.
 */
package com.norledex.rre.rrecommon.util;

import com.norledex.rre.rrecommon.communication.ws.request.BaseServiceRequest;
import com.norledex.rre.rrecommon.communication.ws.response.BaseServiceResponse;
import com.norledex.rre.rrecommon.exception.XMLUtilException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;

import javax.xml.bind.DataBindingException;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * A collection of XML utility functions
 */
public class XMLUtil {
  private static Logger gLogger = LoggerFactory.getLogger(XMLUtil.class);

  /**
   * Get a service request object from the specified xml string.
   *
   * @param pXml
   * @param pClassType
   * @return the service request, or null when pXml is null
   */
  public static <T extends BaseServiceRequest> T getServiceRequest(String pXml, Class<T> pClassType) {
    // Null input gives null rather than an unmarshalling error.
    if (RREUtil.isNull(pXml)) {
      return null;
    }

    return unmarshal(pXml, pClassType);
  }

  public static <T extends BaseServiceResponse> T getServiceResponse(String pXml, Class<T> pClassType) {
    if (RREUtil.isNull(pXml)) {
      return null;
    }

    return unmarshal(pXml, pClassType);
  }

  /** Unmarshals the xml with external entities and external DTDs disabled. */
  private static <T> T unmarshal(String pXml, Class<T> pClassType) {
    // Turning off external general and parameter entities stops the parser from reading referenced
    // files or URLs while expanding the document, and load-external-dtd stops it from fetching a
    // DTD named in the DOCTYPE. A parser that does not know one of these feature names throws
    // SAXNotRecognizedException, which reaches the SAXException branch.
    try {
      SAXParserFactory lParserFactory = SAXParserFactory.newInstance();
      lParserFactory.setNamespaceAware(true);
      lParserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      lParserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      lParserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      XMLReader lReader = lParserFactory.newSAXParser().getXMLReader();
      SAXSource lSource = new SAXSource(lReader, new InputSource(new StringReader(pXml)));
      // Unmarshalling against a declared type binds the root element to pClassType whatever its
      // name; a new JAXBContext is created on every call.
      return JAXBContext.newInstance(pClassType).createUnmarshaller()
          .unmarshal(lSource, pClassType).getValue();
    }
    catch (JAXBException e) {
      // Each checked exception is wrapped in the unchecked DataBindingException, so callers need
      // no throws clause.
      throw new DataBindingException(e);
    }
    catch (ParserConfigurationException e) {
      throw new DataBindingException(e);
    }
    catch (SAXException e) {
      throw new DataBindingException(e);
    }
  }

  public static String getServiceRequestXml(BaseServiceRequest pRequest) {
    try {
      ByteArrayOutputStream lBaos = null;
      String lRequestXml = null;
      JAXBContext lJaxbContext = null;
      Marshaller lJaxbMarshaller = null;

      // Only requests are logged, once per call at info level.
      gLogger.info("pRequest.getClass(): {}", pRequest.getClass());
      lJaxbContext = JAXBContext.newInstance(pRequest.getClass());
      lJaxbMarshaller = lJaxbContext.createMarshaller();
      lJaxbMarshaller.setProperty("jaxb.encoding", "UTF-8");
      lBaos = new ByteArrayOutputStream();
      lJaxbMarshaller.marshal(pRequest, lBaos);
      lRequestXml = lBaos.toString("UTF-8");
      // Closing a ByteArrayOutputStream has no effect; the IOException branch exists for the
      // checked UnsupportedEncodingException from toString.
      lBaos.close();
      return lRequestXml;
    }
    catch (JAXBException e) {
      throw new XMLUtilException("", e, "");
    }
    catch (IOException e) {
      throw new XMLUtilException("", e, "");
    }
  }

  /**
   * Same steps as getServiceRequestXml, for responses and without logging.
   */
  public static String getServiceResponseXml(BaseServiceResponse pResponse) {
    try {
      ByteArrayOutputStream lBaos = null;
      String lResponseXml = null;
      JAXBContext lJaxbContext = null;
      Marshaller lJaxbMarshaller = null;

      lJaxbContext = JAXBContext.newInstance(pResponse.getClass());
      lJaxbMarshaller = lJaxbContext.createMarshaller();
      lJaxbMarshaller.setProperty("jaxb.encoding", "UTF-8");
      lBaos = new ByteArrayOutputStream();
      lJaxbMarshaller.marshal(pResponse, lBaos);
      lResponseXml = lBaos.toString("UTF-8");
      lBaos.close();
      return lResponseXml;
    }
    catch (JAXBException e) {
      throw new XMLUtilException("", e, "");
    }
    catch (IOException e) {
      throw new XMLUtilException("", e, "");
    }
  }
}
