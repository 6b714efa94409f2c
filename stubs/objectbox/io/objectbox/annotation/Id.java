// Stand-in for ObjectBox's io.objectbox.annotation.Id (objectbox-java-api 2.9.1), used where no ObjectBox
// native library exists (the real library is used on x86-64). Marks the long id field of an entity.
package io.objectbox.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Id {
}
