// Stand-in for ObjectBox on machines without its native library (only used on aarch64, see pom.xml):
// keeps of the model only each property's id and flags (unique, self-assignable id), one line
// "entity propertyId flags" per property; the other ids and uids are not needed in memory.
package io.objectbox;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ModelBuilder {

    private final StringBuilder model = new StringBuilder();

    public ModelBuilder lastEntityId(int id, long uid) { return this; }
    public ModelBuilder lastIndexId(int id, long uid) { return this; }
    public ModelBuilder lastRelationId(int id, long uid) { return this; }

    public EntityBuilder entity(String name) {
        return new EntityBuilder(name);
    }

    public byte[] build() {
        return model.toString().getBytes(StandardCharsets.UTF_8);
    }

    public class EntityBuilder {
        private final String name;
        private final List<PropertyBuilder> properties = new ArrayList<>();

        EntityBuilder(String name) {
            this.name = name;
        }

        public EntityBuilder id(int id, long uid) { return this; }
        public EntityBuilder lastPropertyId(int id, long uid) { return this; }
        public EntityBuilder flags(int flags) { return this; }

        public PropertyBuilder property(String name, int type) {
            PropertyBuilder property = new PropertyBuilder();
            properties.add(property);
            return property;
        }

        public ModelBuilder entityDone() {
            for (PropertyBuilder p : properties) {
                model.append(name).append(' ').append(p.id).append(' ').append(p.flags).append('\n');
            }
            return ModelBuilder.this;
        }
    }

    public static class PropertyBuilder {
        private int id;
        private int flags;

        public PropertyBuilder id(int id, long uid) {
            this.id = id;
            return this;
        }

        public PropertyBuilder flags(int flags) {
            this.flags = flags;
            return this;
        }

        public PropertyBuilder indexId(int id, long uid) { return this; }
    }
}
