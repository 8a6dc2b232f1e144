/*
 * Runtime-retained annotation holding a class and a flag that defaults to true.
 */
package annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NullSafeType {
    Class value();

    boolean nullSafe() default true;
}
