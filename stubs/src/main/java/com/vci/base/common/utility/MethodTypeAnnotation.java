/*
 * Stand-in for the platform's marker of a method's kind (for example "batch").
 */
package com.vci.base.common.utility;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MethodTypeAnnotation {
	String getMethodType();
}
