/*
 * Writes Standing objects into an ObjectBox store through the library's native cursor. Standing_
 * supplies the metadata and property IDs, which this class copies into static constants when it
 * loads. Its nested Factory is how the store builds a cursor for each transaction. put streams the
 * entity's fields to native code in four consecutive collect calls. Only the last call finishes
 * the write, returns the stored ID and hands it back to the entity, so the calls must stay in this
 * order and inside one put.
 */
package com.sollazo.nbascore.models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class StandingCursor extends Cursor<Standing> {
    /**
     * Shared with Standing_, so getId reads the same public id field that the metadata's ID getter
     * reads.
     */
    public static final Standing_.StandingIdGetter ID_GETTER = Standing_.__ID_GETTER;

    /**
     * Each constant is the property ID from Standing_, not its ordinal. For example, rank has ID 3
     * although it is the sixth property, so reordering the fields in Standing_ does not change
     * which ID labels a value here.
     */
    public final static int __ID_league_id = Standing_.league_id.id;
    public final static int __ID_team_id = Standing_.team_id.id;
    public final static int __ID_main_group_id = Standing_.main_group_id.id;
    public final static int __ID_group_teams = Standing_.group_teams.id;
    public final static int __ID_rank = Standing_.rank.id;
    public final static int __ID_win_lose = Standing_.win_lose.id;
    public final static int __ID_ties = Standing_.ties.id;
    public final static int __ID_percent = Standing_.percent.id;
    public final static int __ID_pf = Standing_.pf.id;
    public final static int __ID_pa = Standing_.pa.id;
    public final static int __ID_diff = Standing_.diff.id;
    public final static int __ID_home = Standing_.home.id;
    public final static int __ID_road = Standing_.road.id;
    public final static int __ID_strk = Standing_.strk.id;

    public StandingCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Standing_.__INSTANCE, boxStore);
    }


    @Override
    public final long getId(Standing entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of this object within its box.
     */
    @Override
    public final long put(Standing entity) {
        String league_id = entity.getLeague_id();
        // A null string is sent with property ID 0, which the collector treats as an empty slot,
        // so the field is left unset rather than written.
        int __id1 = league_id != null ? __ID_league_id : 0;
        String team_id = entity.getTeam_id();
        int __id2 = team_id != null ? __ID_team_id : 0;
        String main_group_id = entity.getMain_group_id();
        int __id3 = main_group_id != null ? __ID_main_group_id : 0;
        String group_teams = entity.getGroup_teams();
        int __id4 = group_teams != null ? __ID_group_teams : 0;

        // Flag 1 opens a new put on this cursor, and the 0 passed as the key is not used until the
        // completing call.
        collect400000(cursor, 0, 1,
                __id1, league_id, __id2, team_id, __id3, main_group_id, __id4, group_teams);

        String win_lose = entity.getWin_lose();
        int __id6 = win_lose != null ? __ID_win_lose : 0;
        String ties = entity.getTies();
        int __id7 = ties != null ? __ID_ties : 0;
        String percent = entity.getPercent();
        int __id8 = percent != null ? __ID_percent : 0;
        String pf = entity.getPf();
        int __id9 = pf != null ? __ID_pf : 0;

        // Flag 0 appends these four strings to the put opened above.
        collect400000(cursor, 0, 0,
                __id6, win_lose, __id7, ties, __id8, percent, __id9, pf);

        String pa = entity.getPa();
        int __id10 = pa != null ? __ID_pa : 0;
        String diff = entity.getDiff();
        int __id11 = diff != null ? __ID_diff : 0;
        String home = entity.getHome();
        int __id12 = home != null ? __ID_home : 0;
        String road = entity.getRoad();
        int __id13 = road != null ? __ID_road : 0;

        collect400000(cursor, 0, 0,
                __id10, pa, __id11, diff, __id12, home, __id13, road);

        String strk = entity.getStrk();
        int __id14 = strk != null ? __ID_strk : 0;

        // Flag 2 completes the put. strk fills the first string slot, rank travels in the first
        // long slot, and every slot with ID 0 writes nothing. An id of 0 makes the store assign a
        // new ID, and the result is written back into entity.id so a later put of the same object
        // updates it instead of inserting it again.
        return entity.id = collect313311(cursor, entity.id, 2,
                __id14, strk, 0, null, 0, null, 0, null,
                __ID_rank, entity.getRank(), 0, 0L, 0, 0L, 0, 0, 0,
                0, 0, 0, 0, 0.0f, 0, 0.0);
    }

    /**
     * Reached through Standing_.__CURSOR_FACTORY, so the store can create a StandingCursor bound
     * to a transaction and a native cursor handle.
     */
    @Internal
    public static final class Factory implements CursorFactory<Standing> {
        @Override
        public Cursor<Standing> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new StandingCursor(tx, cursor, boxStore);
        }
    }


}
