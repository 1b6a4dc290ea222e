package com.norledex.rre.common.util;

/**
 * Finds the constant of an enum from a stored value.
 */
public class EnumUtil {

    /**
     * @return the constant whose IEnum int value equals a Number, or whose name equals a String;
     * null for null or when no constant matches.
     */
    public static <E extends Enum<E>> E getEnum(Class<E> pEnumType, Object pValue) {
        if (pValue == null) {
            return null;
        }
        for (E lConstant : pEnumType.getEnumConstants()) {
            if (pValue instanceof Number) {
                if (lConstant instanceof IEnum && ((IEnum) lConstant).getIntValue() == ((Number) pValue).intValue()) {
                    return lConstant;
                }
            } else if (lConstant.name().equals(pValue.toString())) {
                return lConstant;
            }
        }
        return null;
    }
}
