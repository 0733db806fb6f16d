package com.bradedex.track;

import java.lang.reflect.Method;

/**
 * Calls a declared method by name. A null types array means a method without parameters; a null
 * target calls a static method. Returns the method's result.
 */
public class ReflectUtil {
    public static Object invoke(Class<?> cls, Object target, String method, Class[] types, Object[] args) throws Exception {
        // getDeclaredMethod finds any access level, but only methods declared by cls itself, not
        // inherited ones.
        Method m = cls.getDeclaredMethod(method, types == null ? new Class[0] : types);
        // This is needed to call private methods.
        m.setAccessible(true);
        // A null args array means no arguments.
        return m.invoke(target, args == null ? new Object[0] : args);
    }
}
