// Stand-in for ObjectBox's io.objectbox.BoxStore (objectbox-java 2.9.1), used where no ObjectBox native library
// exists (the real library is used on x86-64). Holds one table per entity in memory: rows of property values
// keyed by object id, with an id sequence per entity that removals do not reset.
package io.objectbox;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class BoxStore {
    final Object lock = new Object();
    private final Map<Class<?>, EntityInfo<?>> entityInfos = new HashMap<>();
    private final Map<Class<?>, Table> tables = new HashMap<>();
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();

    BoxStore(BoxStoreBuilder builder) {
        StoredModel model = new StoredModel(builder.model);
        for (EntityInfo<?> info : builder.entityInfoList) {
            model.check(info);
            entityInfos.put(info.getEntityClass(), info);
            tables.put(info.getEntityClass(), new Table());
        }
    }

    @SuppressWarnings("unchecked")
    public <T> Box<T> boxFor(Class<T> entityClass) {
        synchronized (lock) {
            Box<T> box = (Box<T>) boxes.get(entityClass);
            if (box == null) {
                EntityInfo<T> info = (EntityInfo<T>) entityInfos.get(entityClass);
                if (info == null) {
                    throw new IllegalArgumentException(entityClass + " is not a known entity. Please add it and"
                            + " trigger generation again.");
                }
                box = new Box<>(this, info);
                boxes.put(entityClass, box);
            }
            return box;
        }
    }

    /** Called by a cursor completing a put: id 0 takes the next id of the sequence, another id replaces. */
    long putValues(Class<?> entityClass, long id, Map<Integer, Object> values) {
        synchronized (lock) {
            Table table = tables.get(entityClass);
            if (id == 0) {
                id = ++table.lastId;
            } else if (id > table.lastId) {
                throw new IllegalArgumentException("ID is higher or equal to internal ID sequence: " + id
                        + " (vs. " + (table.lastId + 1) + "). Use ID 0 (zero) to insert new entities.");
            }
            table.rows.put(id, values);
            return id;
        }
    }

    /** Rows of an entity in id order; callers hold {@link #lock} while reading them. */
    TreeMap<Long, Map<Integer, Object>> rows(Class<?> entityClass) {
        return tables.get(entityClass).rows;
    }

    private static final class Table {
        final TreeMap<Long, Map<Integer, Object>> rows = new TreeMap<>();
        long lastId;
    }
}
