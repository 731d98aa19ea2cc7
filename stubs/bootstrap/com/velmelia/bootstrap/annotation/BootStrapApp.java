// Stand-in for the module-bootstrap library (not served by any registry here): the members the app uses.
package com.velmelia.bootstrap.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a module's bootstrap class; the app's asset list (see SDKApp) names each such class. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface BootStrapApp {
    String name();

    int priority() default 0;

    boolean isMain() default false;
}
