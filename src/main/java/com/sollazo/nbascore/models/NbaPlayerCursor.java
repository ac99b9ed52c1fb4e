/*
 * Writes NbaPlayer objects to the native ObjectBox cursor. put splits the ten string fields over
 * three native calls: four, four, then two strings together with the three ints. The first call
 * opens the object, the middle one adds to it, and the last completes it and returns the key,
 * which put copies onto the entity. Property ids come from NbaPlayer_, whose Factory instance
 * creates this cursor for each transaction.
 */
package com.sollazo.nbascore.models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class NbaPlayerCursor extends Cursor<NbaPlayer> {

    public NbaPlayerCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, NbaPlayer_.__INSTANCE, boxStore);
    }

    // region ===实体属性ID===

    public final static int __ID_player_id     = NbaPlayer_.player_id.id;
    public final static int __ID_player_name   = NbaPlayer_.player_name.id;
    public final static int __ID_player_img    = NbaPlayer_.player_img.id;
    public final static int __ID_player_link   = NbaPlayer_.player_link.id;
    public final static int __ID_player_number = NbaPlayer_.player_number.id;
    public final static int __ID_team_id       = NbaPlayer_.team_id.id;
    public final static int __ID_height        = NbaPlayer_.height.id;
    public final static int __ID_weight        = NbaPlayer_.weight.id;
    public final static int __ID_age           = NbaPlayer_.age.id;
    public final static int __ID_player_pos    = NbaPlayer_.player_pos.id;
    public final static int __ID_short_name    = NbaPlayer_.short_name.id;
    public final static int __ID_exp           = NbaPlayer_.exp.id;
    public final static int __ID_college       = NbaPlayer_.college.id;

    // endregion


    // region ===获取实体ID===

    public final static NbaPlayer_.NbaPlayerIdGetter ID_GETTER = NbaPlayer_.__ID_GETTER;

    @Override
    public final long getId(NbaPlayer entity) {
        return ID_GETTER.getId(entity);
    }

    // endregion


    @Override
    public final long put(NbaPlayer entity) {
        String player_name = entity.getPlayer_name();
        // A zero id leaves the slot unused, so a null string is simply not written.
        int __id1 = player_name != null ? __ID_player_name : 0;
        String player_img = entity.getPlayer_img();
        int __id2 = player_img != null ? __ID_player_img : 0;
        String player_link = entity.getPlayer_link();
        int __id3 = player_link != null ? __ID_player_link : 0;
        String team_id = entity.getTeam_id();
        int __id4 = team_id != null ? __ID_team_id : 0;

        // Flag 1 starts a multi-call put. The key argument is 0 here because only the last call
        // passes entity.id and receives the key.
        collect400000(this.cursor, 0,
                1, __id1, player_name, __id2, player_img, __id3, player_link, __id4, team_id);
        String height = entity.getHeight();
        int __id5 = height != null ? __ID_height : 0;
        String age = entity.getAge();
        int __id6 = age != null ? __ID_age : 0;
        String player_pos = entity.getPlayer_pos();
        int __id7 = player_pos != null ? __ID_player_pos : 0;
        String short_name = entity.getShort_name();
        int __id8 = short_name != null ? __ID_short_name : 0;

        // Flag 0 continues the put begun above without starting or finishing it.
        collect400000(this.cursor, 0,
                0, __id5, height, __id6, age, __id7, player_pos, __id8, short_name);
        String exp = entity.getExp();
        int collectId9 = exp != null ? __ID_exp : 0;
        String coll = entity.getCollege();
        int collectId10 = coll != null ? __ID_college : 0;

        // Flag 2 completes the put. The last two strings go in with player_id, player_number and
        // weight in the three long slots, and all remaining slots are zero. The returned key is
        // new when entity.id was 0 and the same key otherwise.
        long __id = Cursor.collect313311(cursor, entity.id,
                2, collectId9, exp, collectId10, coll,
                0, null, 0, null,
                __ID_player_id, entity.getPlayer_id(), __ID_player_number, entity.getPlayer_number(),
                __ID_weight, entity.getWeight(),
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Keeping the key on the object lets a later put update this row instead of inserting a
        // second one with the same unique values.
        entity.id = __id;

        return __id;
    }


    /**
     * 实体CURSOR工厂
     */
    @Internal
    public static final class Factory implements CursorFactory<NbaPlayer> {
        @Override
        public Cursor<NbaPlayer> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new NbaPlayerCursor(tx, cursor, boxStore);
        }
    }
}
