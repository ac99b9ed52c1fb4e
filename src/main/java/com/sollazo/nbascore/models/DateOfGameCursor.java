/*
 * Writes DateOfGame objects into the ObjectBox store. put hands the id and gday to the native
 * collect call and copies the id it returns back into the entity. Property ids come from
 * DateOfGame_, whose nested Factory is what ObjectBox uses to build a cursor for each transaction.
 */
package com.sollazo.nbascore.models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class DateOfGameCursor extends Cursor<DateOfGame> {
    public final static DateOfGame_.DateOfGameIdGetter ID_GETTER = DateOfGame_.__ID_GETTER;

    public final static int __ID_gday = DateOfGame_.gday.id;

    public DateOfGameCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
        super(tx, rawCursor, DateOfGame_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DateOfGame entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(DateOfGame entity) {
        String gday = entity.getGday();
        // A null gday is passed with property id 0, which the collect call takes as no value, so
        // nothing is written for that property.
        int __id1 = gday != null ? __ID_gday : 0;

        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, gday, 0, null, 0, null, 0, null,
                0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0);
        // Writing the stored id back lets a new entity learn its id, so a later put updates the
        // same record.
        entity.id = __assignedId;

        return __assignedId;
    }

    @Internal
    public static final class Factory implements CursorFactory<DateOfGame> {
        @Override
        public Cursor<DateOfGame> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DateOfGameCursor(tx, cursor, boxStore);
        }
    }
}
