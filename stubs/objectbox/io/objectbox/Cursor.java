// Stand-in for ObjectBox's io.objectbox.Cursor (objectbox-java 2.9.1), used where no ObjectBox native library
// exists (the real library is used on x86-64). Generated cursors put an object by handing its property values,
// keyed by property id, to the collect methods; the call carrying PUT_FLAG_COMPLETE stores the collected values
// in the BoxStore and returns the object's id (a new one when the given id is 0).
package io.objectbox;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import io.objectbox.annotation.apihint.Internal;

/**
 * In the library the collect methods are native calls that write into the database inside the
 * cursor's transaction. Here the values gather in a Java map, and tx is kept but never read. The
 * library's Cursor can also get and remove objects, which this one cannot.
 */
@Internal
public abstract class Cursor<T> implements Closeable {
    protected static final int PUT_FLAG_FIRST = 1;
    protected static final int PUT_FLAG_COMPLETE = 1 << 1;

    private static final AtomicLong LAST_HANDLE = new AtomicLong();
    private static final Map<Long, Cursor<?>> OPEN = new ConcurrentHashMap<>();

    protected final Transaction tx;
    protected final long cursor;
    protected final EntityInfo<T> entityInfo;
    protected final BoxStore boxStoreForEntities;

    private Map<Integer, Object> collected;

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.tx = tx;
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStoreForEntities = boxStore;
        OPEN.put(cursor, this);
    }

    /**
     * Handles come from a process-wide counter and only key the OPEN map. In the library a handle
     * refers to a native cursor.
     */
    static long nextHandle() {
        return LAST_HANDLE.incrementAndGet();
    }

    protected abstract long getId(T entity);

    public abstract long put(T entity);

    @Override
    public void close() {
        OPEN.remove(cursor);
    }

    protected static long collect400000(long cursor, long keyIfComplete, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3, int idStr4, String valueStr4) {
        Cursor<?> target = open(cursor, flags);
        target.value(idStr1, valueStr1);
        target.value(idStr2, valueStr2);
        target.value(idStr3, valueStr3);
        target.value(idStr4, valueStr4);
        return target.finish(flags, keyIfComplete);
    }

    protected static long collect313311(long cursor, long keyIfComplete, int flags,
                                        int idStr1, String valueStr1, int idStr2, String valueStr2,
                                        int idStr3, String valueStr3,
                                        int idBA1, byte[] valueBA1,
                                        int idLong1, long valueLong1, int idLong2, long valueLong2,
                                        int idLong3, long valueLong3,
                                        int idInt1, int valueInt1, int idInt2, int valueInt2,
                                        int idInt3, int valueInt3,
                                        int idFloat1, float valueFloat1, int idDouble1, double valueDouble1) {
        Cursor<?> target = open(cursor, flags);
        target.value(idStr1, valueStr1);
        target.value(idStr2, valueStr2);
        target.value(idStr3, valueStr3);
        target.value(idBA1, valueBA1 != null ? valueBA1.clone() : null);
        target.value(idLong1, valueLong1);
        target.value(idLong2, valueLong2);
        target.value(idLong3, valueLong3);
        target.value(idInt1, valueInt1);
        target.value(idInt2, valueInt2);
        target.value(idInt3, valueInt3);
        target.value(idFloat1, valueFloat1);
        target.value(idDouble1, valueDouble1);
        return target.finish(flags, keyIfComplete);
    }

    private static Cursor<?> open(long cursor, int flags) {
        Cursor<?> target = OPEN.get(cursor);
        if (target == null) {
            throw new IllegalStateException("Cursor " + cursor + " is not open");
        }
        if ((flags & PUT_FLAG_FIRST) != 0 || target.collected == null) {
            target.collected = new HashMap<>();
        }
        return target;
    }

    /** Property id 0 marks an unused slot (or a null value), which is not stored. */
    private void value(int propertyId, Object value) {
        if (propertyId != 0 && value != null) {
            collected.put(propertyId, value);
        }
    }

    private long finish(int flags, long keyIfComplete) {
        if ((flags & PUT_FLAG_COMPLETE) == 0) {
            return 0;
        }
        Map<Integer, Object> values = collected;
        collected = null;
        return boxStoreForEntities.putValues(entityInfo.getEntityClass(), keyIfComplete, values);
    }
}
