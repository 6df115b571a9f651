/*
 * Stand-in for the Aliyun Sophix hotfix SDK (com.taobao.sophix): the annotation naming the real
 * Application class behind the stub application. Nothing reads it here.
 */
package com.taobao.sophix;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SophixEntry {
    Class<?> value();
}
