// Stand-in for ObjectBox on machines without its native library (only used on aarch64, see pom.xml):
// conditions on the stored values, joined by AND, or() joining the previous and the next one by
// OR. String conditions ignore case and string order too (ObjectBox's defaults); nulls come first.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

public class QueryBuilder<T> {

    private final Box<T> box;
    private final List<Predicate<Map<Integer, Object>>> conditions = new ArrayList<>();
    private Comparator<Map<Integer, Object>> order;
    private boolean or;

    @Internal
    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    /**
     * Each condition here is a Java predicate tested on an in-memory row of values keyed by
     * property id, where ObjectBox builds a native query condition. After or(), the new condition
     * replaces the last stored one with their OR.
     */
    private QueryBuilder<T> add(Predicate<Map<Integer, Object>> condition) {
        if (or) {
            condition = conditions.remove(conditions.size() - 1).or(condition);
            or = false;
        }
        conditions.add(condition);
        return this;
    }

    public QueryBuilder<T> or() {
        if (conditions.isEmpty()) {
            throw new IllegalStateException("No previous condition to combine with OR");
        }
        or = true;
        return this;
    }

    public QueryBuilder<T> contains(Property<T> property, String value) {
        String part = value.toLowerCase(Locale.ROOT);
        return add(row -> row.get(property.id) instanceof String
                && ((String) row.get(property.id)).toLowerCase(Locale.ROOT).contains(part));
    }

    public QueryBuilder<T> greater(Property<T> property, long value) {
        return add(row -> row.get(property.id) instanceof Number && ((Number) row.get(property.id)).longValue() > value);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public QueryBuilder<T> order(Property<T> property) {
        Comparator<Object> values = Comparator.nullsFirst((a, b) -> a instanceof String
                ? String.CASE_INSENSITIVE_ORDER.compare((String) a, (String) b) : ((Comparable) a).compareTo(b));
        Comparator<Map<Integer, Object>> byProperty = Comparator.comparing(row -> row.get(property.id), values);
        order = order == null ? byProperty : order.thenComparing(byProperty);
        return this;
    }

    public Query<T> build() {
        if (or) {
            throw new IllegalStateException("No condition after or()");
        }
        return new Query<>(box, conditions.stream().reduce(row -> true, Predicate::and), order);
    }
}
