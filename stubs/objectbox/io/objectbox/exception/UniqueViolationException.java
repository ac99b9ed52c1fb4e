// Stand-in for ObjectBox on machines without its native library (only used on aarch64, see pom.xml):
// thrown by a put whose value of a unique property equals another stored object's.
package io.objectbox.exception;

public class UniqueViolationException extends RuntimeException {

    public UniqueViolationException(String message) {
        super(message);
    }
}
