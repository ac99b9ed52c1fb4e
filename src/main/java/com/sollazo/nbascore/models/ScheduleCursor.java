/*
 * Writes Schedule objects into an ObjectBox store. put reads each field through its getter and
 * sends the values in four calls: three calls of four string slots each, then a completing call.
 * The completing call carries the last string, the game_done int and the object's id. The store
 * returns the id it used, and put saves it on the entity. Factory lets the store create a cursor
 * per transaction. The static ids are copied from the property table in Schedule_.
 */
package com.sollazo.nbascore.models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for a table of object of class Schedule.
 */
public final class ScheduleCursor extends Cursor<Schedule> {
    /**
     * Shared key reader from Schedule_; getId delegates to it.
     */
    public static final Schedule_.ScheduleIdGetter ID_GETTER = Schedule_.__ID_GETTER;

    /**
     * Property ids copied from Schedule_ so put can tag each value with the stored field it
     * belongs to.
     */
    public final static int __ID_game_id = Schedule_.game_id.id;
    public final static int __ID_home_id = Schedule_.home_id.id;
    public final static int __ID_away_id = Schedule_.away_id.id;
    public final static int __ID_game_date = Schedule_.game_date.id;
    public final static int __ID_game_time = Schedule_.game_time.id;
    public final static int __ID_game_tv = Schedule_.game_tv.id;
    public final static int __ID_stadium = Schedule_.stadium.id;
    public final static int __ID_ticket_link = Schedule_.ticket_link.id;
    public final static int __ID_ticket_title = Schedule_.ticket_title.id;
    public final static int __ID_game_result = Schedule_.game_result.id;
    public final static int __ID_game_date_day = Schedule_.game_date_day.id;
    public final static int __ID_top_score_w = Schedule_.top_score_w.id;
    public final static int __ID_top_score_l = Schedule_.top_score_l.id;
    public final static int __ID_game_done = Schedule_.game_done.id;

    public ScheduleCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Schedule_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Schedule entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(Schedule entity) {
        String gameId = entity.getGame_id();
        // A zero id marks the slot as empty, so a null string is left out of the record instead of
        // being stored.
        int __id1 = gameId != null ? __ID_game_id : 0;
        String homeId = entity.getHome_id();
        int __id2 = homeId != null ? __ID_home_id : 0;
        String awayId = entity.getAway_id();
        int __id3 = awayId != null ? __ID_away_id : 0;
        String gameDate = entity.getGame_date();
        int __id4 = gameDate != null ? __ID_game_date : 0;

        // PUT_FLAG_FIRST opens a write that spans several calls; the real key is passed only with
        // the completing call further down.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, gameId, __id2, homeId, __id3, awayId, __id4, gameDate);

        String gameTime = entity.getGame_time();
        int __id5 = gameTime != null ? __ID_game_time : 0;
        String gameTv = entity.getGame_tv();
        int __id6 = gameTv != null ? __ID_game_tv : 0;
        String stadium = entity.getStadium();
        int __id7 = stadium != null ? __ID_stadium : 0;
        String ticketLink = entity.getTicket_link();
        int __id8 = ticketLink != null ? __ID_ticket_link : 0;

        // Flag 0 adds these four strings to the record already opened above.
        collect400000(cursor, 0, 0,
                __id5, gameTime, __id6, gameTv, __id7, stadium, __id8, ticketLink);

        String ticketTitle = entity.getTicket_title();
        int __id9 = ticketTitle != null ? __ID_ticket_title : 0;
        String gameResult = entity.getGame_result();
        int __id10 = gameResult != null ? __ID_game_result : 0;
        String gameDateDay = entity.getGame_date_day();
        int __id11 = gameDateDay != null ? __ID_game_date_day : 0;
        String topScoreW = entity.getTop_score_w();
        int __id12 = topScoreW != null ? __ID_top_score_w : 0;

        // Third batch: ticket_title, game_result, game_date_day and top_score_w, with the same
        // null-to-zero rule.
        collect400000(cursor, 0, 0,
                __id9, ticketTitle, __id10, gameResult, __id11, gameDateDay, __id12, topScoreW);

        String topScoreL = entity.getTop_score_l();
        int __id13 = topScoreL != null ? __ID_top_score_l : 0;
        // game_done is a primitive, so its id is always set and the value is written even when it
        // is 0.
        int __id14 = __ID_game_done;
        int gameDone = entity.getGame_done();

        // The slot layout is three strings, a byte array, three longs, three ints, a float and a
        // double. top_score_l fills the first string slot and game_done the first int slot; every
        // other slot has id 0. An entity.id of 0 asks the store for a new id; a nonzero id
        // overwrites that object.
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_COMPLETE,
                __id13, topScoreL, 0, null, 0, null, 0, null,
                0, 0, 0, 0, 0, 0, __id14, gameDone, 0, 0, 0, 0, 0, 0, 0, 0);
        // Writing the id back makes a second put of the same object update it instead of inserting
        // a copy.
        entity.id = __assignedId;
        return __assignedId;
    }

    /**
     * Lets the store build a ScheduleCursor for a given transaction; Schedule_ holds one shared
     * instance in __CURSOR_FACTORY.
     */
    @Internal
    public static final class Factory implements CursorFactory<Schedule> {
        @Override
        public Cursor<Schedule> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ScheduleCursor(tx, cursor, boxStore);
        }
    }
}
