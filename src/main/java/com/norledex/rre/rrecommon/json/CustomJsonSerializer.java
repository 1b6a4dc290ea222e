/*
 * Jackson serializer for CustomJsonSerializable objects. It writes the object's own toJsonString
 * output as raw JSON. When that method throws FollowStandardJsonConversionException, it falls back
 * to the injected default serializer, applied to the target unwrapped from any proxy.
 */
package com.norledex.rre.rrecommon.json;

import com.norledex.rre.rrecommon.exception.FollowStandardJsonConversionException;
import com.norledex.rre.rrecommon.util.ProxyBeanUtils;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

public class CustomJsonSerializer extends JsonSerializer<CustomJsonSerializable> {
	/**
	 * In case custom serialization throws FollowStandardJsonConversionException, we fall back to
	 * non-custom serialization using this default serializer.
	 */
	private final JsonSerializer<Object> defaultSerializer;
	
	public CustomJsonSerializer(JsonSerializer<Object> pDefaultSerializer) {
		this.defaultSerializer = pDefaultSerializer;
	}
	
	@Override
	public void serialize(CustomJsonSerializable pObject, JsonGenerator pJsonGen, SerializerProvider pSerializerProvider)
			throws IOException, JsonProcessingException {
		if (pObject != null) {
			try {
				// writeRawValue inserts the text without escaping or checking, so toJsonString
				// must return well-formed JSON.
				pJsonGen.writeRawValue(pObject.toJsonString());
			} catch (FollowStandardJsonConversionException noCustomize) {
				defaultSerializer.serialize(ProxyBeanUtils.getUltimateTargetObject(pObject), pJsonGen, pSerializerProvider);
			}
		} else { // Treat null object as "null" string
			// writeString emits the quoted text "null", not a JSON null literal.
			pJsonGen.writeString("null");
		}
	}
	
}
