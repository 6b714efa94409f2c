// Stand-in for ObjectBox's io.objectbox.annotation.Entity (objectbox-java-api 2.9.1), used where no ObjectBox
// native library exists (the real library is used on x86-64). Marks a class stored in a Box.
package io.objectbox.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Entity {
}
