/**
 * Places this package's JAXB elements in the given namespace, qualified.
 */
@XmlSchema(namespace = "www.corp.example/rre", elementFormDefault = XmlNsForm.QUALIFIED)
package com.norledex.rre.rrecommon.communication.ws.response;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
