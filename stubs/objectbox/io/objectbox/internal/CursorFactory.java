// Stand-in for ObjectBox on machines without its native library (only used on aarch64, see pom.xml):
// creates the entity's generated cursor, whose put hands the entity's values to Cursor.collect*.
package io.objectbox.internal;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public interface CursorFactory<T> {

    Cursor<T> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore);
}
