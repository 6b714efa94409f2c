// Stand-in for ObjectBox's io.objectbox.query.Query (objectbox-java 2.9.1), used where no ObjectBox native
// library exists (the real library is used on x86-64). Runs its conditions against the Box's stored objects.
package io.objectbox.query;

import java.util.List;

import io.objectbox.Box;
import io.objectbox.Property;

public class Query<T> {
    private final Box<T> box;
    private final List<Property<T>> properties;
    private final List<String> values;

    Query(Box<T> box, List<Property<T>> properties, List<String> values) {
        this.box = box;
        this.properties = properties;
        this.values = values;
    }

    public T findFirst() {
        List<T> found = box.internalFindEqual(properties, values, true);
        return found.isEmpty() ? null : found.get(0);
    }

    public List<T> find() {
        return box.internalFindEqual(properties, values, false);
    }
}
