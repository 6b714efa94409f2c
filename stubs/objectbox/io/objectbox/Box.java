// Stand-in for ObjectBox's io.objectbox.Box (objectbox-java 2.9.1), used where no ObjectBox native library
// exists (the real library is used on x86-64). Puts objects through the generated Cursor of their entity and
// reads them back as new objects built with the entity's no-arg constructor, filled field by field from the
// stored property values (@Transient fields are not stored and come back unset).
package io.objectbox;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.objectbox.annotation.apihint.Internal;
import io.objectbox.query.QueryBuilder;

public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> entityInfo;

    Box(BoxStore store, EntityInfo<T> entityInfo) {
        this.store = store;
        this.entityInfo = entityInfo;
    }

    public long put(T entity) {
        synchronized (store.lock) {
            Cursor<T> cursor = entityInfo.getCursorFactory().createCursor(new Transaction(), Cursor.nextHandle(),
                    store);
            try {
                return cursor.put(entity);
            } finally {
                cursor.close();
            }
        }
    }

    public void removeAll() {
        synchronized (store.lock) {
            store.rows(entityInfo.getEntityClass()).clear();
        }
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this, 0, entityInfo.getDbName());
    }

    /**
     * Used by Query: the objects, in id order, whose String properties equal the given values (ASCII case
     * ignored, the default of equal(Property, String)); with firstOnly at most one.
     */
    @Internal
    public List<T> internalFindEqual(List<Property<T>> properties, List<String> values, boolean firstOnly) {
        List<T> result = new ArrayList<>();
        synchronized (store.lock) {
            for (Map.Entry<Long, Map<Integer, Object>> row : store.rows(entityInfo.getEntityClass()).entrySet()) {
                if (matches(row.getKey(), row.getValue(), properties, values)) {
                    result.add(read(row.getKey(), row.getValue()));
                    if (firstOnly) {
                        break;
                    }
                }
            }
        }
        return result;
    }

    private static <T> boolean matches(long id, Map<Integer, Object> row, List<Property<T>> properties,
                                       List<String> values) {
        for (int i = 0; i < properties.size(); i++) {
            Property<T> property = properties.get(i);
            Object stored = property.isId ? id : row.get(property.id);
            if (!(stored instanceof String) || !equalsIgnoreAsciiCase((String) stored, values.get(i))) {
                return false;
            }
        }
        return true;
    }

    private static boolean equalsIgnoreAsciiCase(String a, String b) {
        if (b == null || a.length() != b.length()) {
            return false;
        }
        for (int i = 0; i < a.length(); i++) {
            char x = a.charAt(i);
            char y = b.charAt(i);
            if (x != y && !(x < 128 && y < 128 && Character.toLowerCase(x) == Character.toLowerCase(y))) {
                return false;
            }
        }
        return true;
    }

    private T read(long id, Map<Integer, Object> row) {
        Class<T> entityClass = entityInfo.getEntityClass();
        try {
            Constructor<T> constructor = entityClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            T entity = constructor.newInstance();
            for (Property<T> property : entityInfo.getAllProperties()) {
                Object value = property.isId ? id : row.get(property.id);
                if (value != null) {
                    Field field = field(entityClass, property.name);
                    field.setAccessible(true);
                    field.set(entity, convert(value, field.getType()));
                }
            }
            return entity;
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException("Entity " + entityClass.getName() + " has no no-arg constructor", e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not read " + entityClass.getName() + " " + id, e);
        }
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(type.getName() + "." + name);
    }

    /** Booleans and the smaller integer types are handed to the cursor collect methods as long or int. */
    private static Object convert(Object value, Class<?> type) {
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == boolean.class || type == Boolean.class) {
                return number.longValue() != 0;
            } else if (type == int.class || type == Integer.class) {
                return number.intValue();
            } else if (type == short.class || type == Short.class) {
                return number.shortValue();
            } else if (type == byte.class || type == Byte.class) {
                return number.byteValue();
            } else if (type == char.class || type == Character.class) {
                return (char) number.intValue();
            }
        }
        return value;
    }
}
