// Stand-in for ObjectBox on machines without its native library (only used on aarch64, see pom.xml):
// one is handed to each cursor the entities' CursorFactory creates; nothing to commit in memory.
package io.objectbox;

public class Transaction {

    Transaction() {
    }
}
