package com.braletor.annotationlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names a class, its package and its parent for an annotation processor; nothing in this build
 * processes it.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface AptAnnotation {
    /**
     * With CLASS retention it stays in class files but cannot be read through reflection at run
     * time.
     */
    String className();

    String classPath();

    String superClassName();

    String superClassPath();
}
