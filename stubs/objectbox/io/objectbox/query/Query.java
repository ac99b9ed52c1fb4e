// Stand-in for ObjectBox on machines without its native library (only used on aarch64, see pom.xml):
// evaluated at each find against the box's current objects, in id order unless ordered.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class Query<T> {

    private final Box<T> box;
    private final Predicate<Map<Integer, Object>> filter;
    private final Comparator<Map<Integer, Object>> order;

    Query(Box<T> box, Predicate<Map<Integer, Object>> filter, Comparator<Map<Integer, Object>> order) {
        this.box = box;
        this.filter = filter;
        this.order = order;
    }

    Stream<Map<Integer, Object>> rows() {
        Stream<Map<Integer, Object>> rows = box.rows().stream().filter(filter);
        return order == null ? rows : rows.sorted(order);
    }

    public List<T> find() {
        return find(0, 0);
    }

    /** limit 0: no limit. */
    public List<T> find(long offset, long limit) {
        return rows().skip(offset).limit(limit == 0 ? Long.MAX_VALUE : limit).map(box::read).collect(Collectors.toList());
    }

    public PropertyQuery property(Property<T> property) {
        return new PropertyQuery(this, property);
    }
}
