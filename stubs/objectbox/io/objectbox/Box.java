// Stand-in for ObjectBox on machines without its native library (only used on aarch64, see pom.xml):
// the stored objects of one entity class, as their values by property id (the values the
// entity's generated cursor hands over), in id order. put assigns the next id of the sequence to
// an object with id 0 (the cursor writes it back into the object), and rejects a value of a
// unique property (model flag 32) that another stored object holds; put(Collection) stores all
// objects or, when one fails, none (the id sequence is not rolled back). Reads build new objects.
package io.objectbox;

import io.objectbox.annotation.apihint.Internal;
import io.objectbox.exception.UniqueViolationException;
import io.objectbox.query.QueryBuilder;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;

public class Box<T> {

    private static final int UNIQUE = 32;
    private static final int ID_SELF_ASSIGNABLE = 128;
    private static final AtomicLong HANDLES = new AtomicLong();

    private final BoxStore store;
    private final EntityInfo<T> info;
    private final Map<Integer, Integer> flags; // property id -> model flags
    private final Property<T>[] properties;
    private final Field[] fields;
    private final Constructor<?> constructor;
    private TreeMap<Long, Map<Integer, Object>> rows = new TreeMap<>();
    private long sequence = 1;

    Box(BoxStore store, EntityInfo<T> info, Map<Integer, Integer> flags) {
        this.store = store;
        this.info = info;
        this.flags = flags;
        properties = info.getAllProperties();
        fields = new Field[properties.length];
        for (int i = 0; i < properties.length; i++) {
            fields[i] = field(info.getEntityClass(), properties[i].name);
        }
        constructor = Arrays.stream(info.getEntityClass().getDeclaredConstructors())
                .min(Comparator.comparingInt(Constructor::getParameterCount)).orElseThrow();
        constructor.setAccessible(true);
    }

    private static Field field(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new IllegalStateException(type.getName() + " has no field " + name);
    }

    public synchronized long put(T entity) {
        Cursor<T> cursor = info.getCursorFactory().createCursor(new Transaction(), HANDLES.incrementAndGet(), store);
        try {
            return cursor.put(entity);
        } finally {
            cursor.close();
        }
    }

    public synchronized void put(Collection<T> entities) {
        if (entities == null) {
            return;
        }
        TreeMap<Long, Map<Integer, Object>> before = new TreeMap<>(rows);
        try {
            for (T entity : entities) {
                put(entity);
            }
        } catch (RuntimeException e) {
            rows = before;
            throw e;
        }
    }

    /** Called by Cursor when a put completes. */
    synchronized long store(long id, Map<Integer, Object> record) {
        if (id == 0) {
            id = sequence++;
        } else if ((flags.getOrDefault(info.getIdProperty().id, 0) & ID_SELF_ASSIGNABLE) != 0) {
            sequence = Math.max(sequence, id + 1);
        } else if (id >= sequence) {
            throw new IllegalArgumentException("ID is higher or equal to internal ID sequence: " + id
                    + " (vs. " + sequence + "). Use ID 0 (zero) to insert new entities.");
        }
        for (Map.Entry<Integer, Object> value : record.entrySet()) {
            Integer propertyFlags = flags.get(value.getKey());
            if (propertyFlags == null) {
                throw new IllegalStateException(info.getDbName() + " has no property with id " + value.getKey());
            }
            if ((propertyFlags & UNIQUE) == 0 || value.getValue() == null) {
                continue;
            }
            for (Map.Entry<Long, Map<Integer, Object>> row : rows.entrySet()) {
                if (row.getKey() != id && value.getValue().equals(row.getValue().get(value.getKey()))) {
                    throw new UniqueViolationException("Unique constraint for " + info.getDbName()
                            + " property " + value.getKey() + " would be violated by putting " + value.getValue());
                }
            }
        }
        record.put(info.getIdProperty().id, id);
        rows.put(id, record);
        return id;
    }

    public synchronized List<T> getAll() {
        List<T> all = new ArrayList<>();
        for (Map<Integer, Object> row : rows.values()) {
            all.add(read(row));
        }
        return all;
    }

    public synchronized long count() {
        return rows.size();
    }

    public synchronized void removeAll() {
        rows.clear();
    }

    public synchronized void remove(Collection<T> entities) {
        for (T entity : entities) {
            rows.remove(info.getIdGetter().getId(entity));
        }
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    /** The stored values of each object by property id, in id order (for queries). */
    @Internal
    public synchronized List<Map<Integer, Object>> rows() {
        return new ArrayList<>(rows.values());
    }

    /** A new object holding the stored values; a property without a value keeps the constructor's. */
    @Internal
    @SuppressWarnings("unchecked")
    public T read(Map<Integer, Object> row) {
        try {
            Object[] args = Arrays.stream(constructor.getParameterTypes())
                    .map(p -> p.isPrimitive() ? Array.get(Array.newInstance(p, 1), 0) : null).toArray();
            T entity = (T) constructor.newInstance(args);
            for (int i = 0; i < properties.length; i++) {
                Object value = row.get(properties[i].id);
                Class<?> type = fields[i].getType();
                if (value == null) {
                    continue;
                } else if (type == int.class || type == Integer.class) {
                    value = ((Number) value).intValue();
                } else if (type == boolean.class || type == Boolean.class) {
                    value = ((Number) value).longValue() != 0;
                }
                fields[i].set(entity, value);
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read " + info.getDbName(), e);
        }
    }
}
