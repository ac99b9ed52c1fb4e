// Stand-in for ObjectBox on machines without its native library (only used on aarch64, see pom.xml):
// reads an entity's id (implemented by the generated X_ classes).
package io.objectbox.internal;

public interface IdGetter<T> {

    long getId(T entity);
}
