package com.galdeza.goldenline.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The answer type of a call whose callback is declared as Callback&lt;?&gt; because its callers
 * take different types. ServiceFactory uses it for callbacks that name no type of their own.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ResultType {
    Class<?> value();
}
