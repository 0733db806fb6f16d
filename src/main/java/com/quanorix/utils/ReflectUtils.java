package com.quanorix.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflection calls into the plug-in. A null receiver calls a static member.
 */
public class ReflectUtils {

    public static Object invokeMethod(Class clazz, Object receiver, String name, Class[] types, Object[] args) throws Exception {
        // getDeclaredMethod sees only methods declared on clazz itself, not inherited ones.
        Method method = clazz.getDeclaredMethod(name, types);
        // Lets private and package-private members be called.
        method.setAccessible(true);
        return method.invoke(receiver, args);
    }

    /**
     * Looks the method up by the classes of the arguments, so it suits calls without null
     * arguments.
     */
    public static Object invoke(Class clazz, Object receiver, String name, Object[] args) throws Exception {
        Class[] types = new Class[args.length];
        for (int i = 0; i < args.length; i++) {
            // Uses runtime classes, so an Integer argument never matches an int parameter, nor a
            // subclass a supertype parameter.
            types[i] = args[i].getClass();
        }
        return invokeMethod(clazz, receiver, name, types, args);
    }

    public static Object getFieldValue(Class clazz, Object receiver, String name) throws Exception {
        Field field = clazz.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(receiver);
    }
}
