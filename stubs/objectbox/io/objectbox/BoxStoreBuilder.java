// Stand-in for ObjectBox's io.objectbox.BoxStoreBuilder (objectbox-java 2.9.1), used where no ObjectBox native
// library exists (the real library is used on x86-64). Collects the model bytes and the generated entity infos
// and opens a BoxStore, which here keeps its data in memory.
package io.objectbox;

import java.util.ArrayList;
import java.util.List;

import io.objectbox.annotation.apihint.Internal;

public class BoxStoreBuilder {
    final byte[] model;
    final List<EntityInfo<?>> entityInfoList = new ArrayList<>();

    @Internal
    public BoxStoreBuilder(byte[] model) {
        if (model == null) {
            throw new IllegalArgumentException("Model may not be null");
        }
        this.model = model;
    }

    @Internal
    public void entity(EntityInfo<?> entityInfo) {
        entityInfoList.add(entityInfo);
    }

    /** The store lives in memory, so the context is only checked, not used for a directory. */
    public BoxStoreBuilder androidContext(Object context) {
        if (context == null) {
            throw new NullPointerException("Context may not be null");
        }
        return this;
    }

    public BoxStore build() {
        return new BoxStore(this);
    }
}
