// Stand-in for LitePal's org.litepal.annotation.Column (not served by the registries here): column options of a
// bean field, read by the LitePal stand-in when it creates the bean's table.
package org.litepal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    boolean unique() default false;

    /** SQL default of the column, used when a row is saved with the field null. Empty: no default. */
    String defaultValue() default "";

    /** The field is not stored. */
    boolean ignore() default false;
}
