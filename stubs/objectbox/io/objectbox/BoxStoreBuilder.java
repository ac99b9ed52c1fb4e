// Stand-in for ObjectBox on machines without its native library (only used on aarch64, see pom.xml):
// collects the model and the entities' EntityInfo for a new, empty in-memory BoxStore.
package io.objectbox;

import java.util.ArrayList;
import java.util.List;

public class BoxStoreBuilder {

    private final byte[] model;
    private final List<EntityInfo<?>> entities = new ArrayList<>();

    public BoxStoreBuilder(byte[] model) {
        this.model = model;
    }

    public void entity(EntityInfo<?> entityInfo) {
        entities.add(entityInfo);
    }

    /** Nothing is kept on disk, so the context (its files directory) is not needed. */
    public BoxStoreBuilder androidContext(Object context) {
        return this;
    }

    public BoxStore build() {
        return new BoxStore(model, entities);
    }
}
