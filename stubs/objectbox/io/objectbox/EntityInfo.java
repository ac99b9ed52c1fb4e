// Stand-in for ObjectBox on machines without its native library (only used on aarch64, see pom.xml):
// the members the entities' generated X_ classes implement.
package io.objectbox;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public interface EntityInfo<T> {

    String getEntityName();
    String getDbName();
    Class<T> getEntityClass();
    int getEntityId();
    Property<T>[] getAllProperties();
    Property<T> getIdProperty();
    IdGetter<T> getIdGetter();
    CursorFactory<T> getCursorFactory();
}
