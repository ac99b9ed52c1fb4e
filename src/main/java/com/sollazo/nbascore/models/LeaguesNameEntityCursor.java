/*
 * Writes LeaguesNameEntity objects into the ObjectBox store. Factory builds this cursor for a
 * transaction, and getId reads the key through the getter from LeaguesNameEntity_. put sends the
 * name and the clicked flag to the native cursor in one call, then copies the returned key onto
 * the entity.
 */
package com.sollazo.nbascore.models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class LeaguesNameEntityCursor extends Cursor<LeaguesNameEntity> {

    public LeaguesNameEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LeaguesNameEntity_.__INSTANCE, boxStore);
    }

    // region ===实体属性ID===

    public final static int __ID_clicked    = LeaguesNameEntity_.clicked.id;
    public final static int __ID_leagueName = LeaguesNameEntity_.leagueName.id;

    // endregion


    // region ===获取实体ID===

    public final static LeaguesNameEntity_.LeaguesNameEntityIdGetter ID_GETTER = LeaguesNameEntity_.__ID_GETTER;

    @Override
    public final long getId(LeaguesNameEntity entity) {
        return ID_GETTER.getId(entity);
    }

    // endregion


    @Override
    public final long put(LeaguesNameEntity entity) {
        String leagueName = entity.getLeagueName();
        // A property id of 0 marks the slot as unused, so a null leagueName is left out of the
        // record instead of being written.
        int __id3 = leagueName != null ? __ID_leagueName : 0;
        // Flag 3 combines the library's first and complete put flags, so this single call carries
        // the whole object. clicked goes in as 1 or 0 in a long slot, and every other slot is zero
        // or null.
        long __id = collect313311(this.cursor, entity.id,
                3, __id3, leagueName, 0, null, 0, null, 0, null,
                __ID_clicked, entity.isClicked() ? 1L : 0L, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Writing the key back means a later put of the same object updates it rather than
        // inserting it again.
        entity.id = __id;
        return __id;
    }


    /**
     * 实体CURSOR工厂
     */
    @Internal
    public static final class Factory implements CursorFactory<LeaguesNameEntity> {
        @Override
        public Cursor<LeaguesNameEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new LeaguesNameEntityCursor(tx, cursor, boxStore);
        }
    }
}
