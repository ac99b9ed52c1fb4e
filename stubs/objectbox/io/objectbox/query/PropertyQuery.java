// Stand-in for ObjectBox on machines without its native library (only used on aarch64, see pom.xml):
// the values of one property of a query's objects, objects without a value left out.
package io.objectbox.query;

import io.objectbox.Property;

import java.util.Objects;

public class PropertyQuery {

    private final Query<?> query;
    private final Property<?> property;

    PropertyQuery(Query<?> query, Property<?> property) {
        this.query = query;
        this.property = property;
    }

    public String[] findStrings() {
        return query.rows().map(row -> row.get(property.id)).filter(Objects::nonNull).map(String.class::cast)
                .toArray(String[]::new);
    }
}
