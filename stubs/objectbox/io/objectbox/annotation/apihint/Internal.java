// Stand-in for ObjectBox's io.objectbox.annotation.apihint.Internal (objectbox-java-api 2.9.1), used where no
// ObjectBox native library exists (the real library is used on x86-64). Marks API meant for generated code only.
package io.objectbox.annotation.apihint;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface Internal {
}
