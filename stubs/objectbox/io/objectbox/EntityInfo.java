// Stand-in for ObjectBox's io.objectbox.EntityInfo (objectbox-java 2.9.1), used where no ObjectBox native library
// exists (the real library is used on x86-64). Generated "Entity_" classes describe an entity through it.
package io.objectbox;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public interface EntityInfo<T> {
    String getEntityName();

    String getDbName();

    Class<T> getEntityClass();

    int getEntityId();

    Property<T>[] getAllProperties();

    Property<T> getIdProperty();

    IdGetter<T> getIdGetter();

    CursorFactory<T> getCursorFactory();
}
