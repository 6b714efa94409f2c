// Stand-in for ObjectBox's io.objectbox.internal.IdGetter (objectbox-java 2.9.1), used where no ObjectBox
// native library exists (the real library is used on x86-64). Reads the id of an entity object.
package io.objectbox.internal;

import io.objectbox.annotation.apihint.Internal;

@Internal
public interface IdGetter<T> {
    long getId(T object);
}
