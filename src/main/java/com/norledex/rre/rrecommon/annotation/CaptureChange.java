package com.norledex.rre.rrecommon.annotation;

import com.norledex.rre.common.enums.RREMasterRoleCode;
import com.norledex.rre.common.enums.TargetAction;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.stereotype.Component;

/**
 * <p>Marks a class or field whose changes are to be captured.</p>
 */
@Component
@Target({ElementType.TYPE, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface CaptureChange {
    /**
     * @return true when all properties are to be ignored, default false
     */
    boolean ignoreAllProperties() default false;

    /**
     * @return the targetAction to use. Will default to DATA if not specified.
     */
    TargetAction targetAction() default TargetAction.DATA;

    /**
     * For custom field name overriding any explicit or implicit name
     *
     * @return the field name to use (optional)
     */
    String fieldName() default "";

    /**
     * The default prefix is CRW
     *
     * @return the prefix to rely on to detect the applied context
     */
    RREMasterRoleCode prefix() default RREMasterRoleCode.CRW;

    /**
     * For certain CRW use cases, to perform text conversion from code to text
     *
     * @return true if the conversion from int to text will occur, default false
     */
    boolean doTextConversion() default false;

    /**
     * Use to explicitly set the type. If no type is specified, no specific type will be assumed.
     *
     * @return the type of the property, default is ""
     */
    String type() default "";
}
