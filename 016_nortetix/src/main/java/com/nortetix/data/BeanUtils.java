package com.nortetix.data;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;

/**
 * Reads a JavaBean property by name.
 */
public class BeanUtils {
    /** The value of the property's getter on bean, or null if bean has no such readable property. */
    public static Object readValue(Object bean, String propertyName) throws IntrospectionException, InvocationTargetException, IllegalAccessException {
        for (PropertyDescriptor pd : Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors()) {
            if (pd.getName().equals(propertyName) && pd.getReadMethod() != null) {
                return pd.getReadMethod().invoke(bean);
            }
        }
        return null;
    }
}
