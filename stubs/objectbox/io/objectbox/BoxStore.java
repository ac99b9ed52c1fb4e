// Stand-in for ObjectBox on machines without its native library (only used on aarch64, see pom.xml):
// the store keeps every box in memory, so its data lasts as long as the store (the app process).
package io.objectbox;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BoxStore {

    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();

    /** model: ModelBuilder.build()'s lines "entity propertyId flags". */
    BoxStore(byte[] model, List<EntityInfo<?>> entities) {
        Map<String, Map<Integer, Integer>> flags = new HashMap<>();
        for (String line : new String(model, StandardCharsets.UTF_8).split("\n")) {
            String[] f = line.split(" ");
            flags.computeIfAbsent(f[0], e -> new HashMap<>()).put(Integer.parseInt(f[1]), Integer.parseInt(f[2]));
        }
        for (EntityInfo<?> info : entities) {
            if (!flags.containsKey(info.getDbName())) {
                throw new IllegalStateException("Entity " + info.getDbName() + " is not in the model");
            }
            boxes.put(info.getEntityClass(), new Box<>(this, info, flags.get(info.getDbName())));
        }
    }

    @SuppressWarnings("unchecked")
    public <T> Box<T> boxFor(Class<T> entityClass) {
        Box<T> box = (Box<T>) boxes.get(entityClass);
        if (box == null) {
            throw new IllegalArgumentException(entityClass + " is not a known entity");
        }
        return box;
    }
}
