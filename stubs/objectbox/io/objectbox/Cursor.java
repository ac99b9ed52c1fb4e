// Stand-in for ObjectBox on machines without its native library (only used on aarch64, see pom.xml):
// the base of the entities' generated cursors. Their put hands the entity's values, keyed by
// property id, to the static collect* methods in one or more calls (PUT_FLAG_FIRST opens the
// record, PUT_FLAG_COMPLETE stores it under the given id, or a new one for 0, and returns that id).
// A property id 0 marks an unused slot.
package io.objectbox;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class Cursor<T> {

    protected static final int PUT_FLAG_FIRST = 1;
    protected static final int PUT_FLAG_COMPLETE = 1 << 1;

    /** The cursors whose put is running, by handle. */
    private static final Map<Long, Cursor<?>> OPEN = new ConcurrentHashMap<>();

    protected final Transaction tx;
    protected final long cursor;
    protected final EntityInfo<T> entityInfo;
    protected final BoxStore boxStore;
    private Map<Integer, Object> record;

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.tx = tx;
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStore = boxStore;
        OPEN.put(cursor, this);
    }

    public abstract long getId(T entity);

    public abstract long put(T entity);

    void close() {
        OPEN.remove(cursor);
    }

    private long collect(long key, int flags, Object... idsAndValues) {
        if ((flags & PUT_FLAG_FIRST) != 0) {
            record = new HashMap<>();
        } else if (record == null) {
            throw new IllegalStateException("A put must start with PUT_FLAG_FIRST");
        }
        for (int i = 0; i < idsAndValues.length; i += 2) {
            if ((Integer) idsAndValues[i] != 0) {
                record.put((Integer) idsAndValues[i], idsAndValues[i + 1]);
            }
        }
        if ((flags & PUT_FLAG_COMPLETE) == 0) {
            return 0;
        }
        Map<Integer, Object> done = record;
        record = null;
        return boxStore.boxFor(entityInfo.getEntityClass()).store(key, done);
    }

    protected static long collect313311(long cursor, long keyIfComplete, int flags,
            int idStr1, String valueStr1, int idStr2, String valueStr2, int idStr3, String valueStr3,
            int idBA1, byte[] valueBA1,
            int idLong1, long valueLong1, int idLong2, long valueLong2, int idLong3, long valueLong3,
            int idInt1, int valueInt1, int idInt2, int valueInt2, int idInt3, int valueInt3,
            int idFloat1, float valueFloat1, int idDouble1, double valueDouble1) {
        // whole numbers are kept as Long and fractions as Double, whichever slot carried them
        return OPEN.get(cursor).collect(keyIfComplete, flags, idStr1, valueStr1, idStr2, valueStr2,
                idStr3, valueStr3, idBA1, valueBA1, idLong1, valueLong1, idLong2, valueLong2, idLong3, valueLong3,
                idInt1, (long) valueInt1, idInt2, (long) valueInt2, idInt3, (long) valueInt3,
                idFloat1, (double) valueFloat1, idDouble1, valueDouble1);
    }

    protected static long collect400000(long cursor, long keyIfComplete, int flags,
            int idStr1, String valueStr1, int idStr2, String valueStr2,
            int idStr3, String valueStr3, int idStr4, String valueStr4) {
        return OPEN.get(cursor).collect(keyIfComplete, flags, idStr1, valueStr1, idStr2, valueStr2,
                idStr3, valueStr3, idStr4, valueStr4);
    }
}
