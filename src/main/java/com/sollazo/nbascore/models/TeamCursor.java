/*
 * Writes Team entities into ObjectBox through the native cursor, in the same pattern as
 * StandingCursor. The six string property IDs are copied from Team_ when the class loads. put
 * sends the first four strings in an opening call and the last two in the call that completes the
 * write and returns the ID. The nested Factory lets the store create this cursor for each
 * transaction.
 */
package com.sollazo.nbascore.models;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class TeamCursor extends Cursor<Team> {
    public static final Team_.TeamIdGetter ID_GETTER = Team_.__ID_GETTER;

    public final static int __ID_team_id = Team_.team_id.id;
    public final static int __ID_team_name = Team_.team_name.id;
    public final static int __ID_team_link = Team_.team_link.id;
    public final static int __ID_team_logo = Team_.team_logo.id;
    public final static int __ID_main_group_id = Team_.main_group_id.id;
    public final static int __ID_group_teams = Team_.group_teams.id;

    public TeamCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Team_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Team entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of this object within its box.
     */
    @Override
    public final long put(Team entity) {
        String team_id = entity.getTeam_id();
        // Null strings get property ID 0, so the collector leaves that slot empty.
        int __id1 = team_id != null ? __ID_team_id : 0;
        String team_name = entity.getTeam_name();
        int __id2 = team_name != null ? __ID_team_name : 0;
        String team_link = entity.getTeam_link();
        int __id3 = team_link != null ? __ID_team_link : 0;
        String team_logo = entity.getTeam_logo();
        int __id4 = team_logo != null ? __ID_team_logo : 0;

        // Flag 1 starts the put, and the key argument is not used yet.
        collect400000(cursor, 0, 1,
                __id1, team_id, __id2, team_name, __id3, team_link, __id4, team_logo);

        String main_group_id = entity.getMain_group_id();
        int fieldId = main_group_id != null ? __ID_main_group_id : 0;
        String group_teams = entity.getGroup_teams();
        int __id = group_teams != null ? __ID_group_teams : 0;


        // Flag 2 completes the put, with main_group_id and group_teams in the first two string
        // slots. All numeric slots carry ID 0 because every stored Team field besides id is a
        // String. An entity.id of 0 gets a fresh ID, which is assigned back so the next put
        // updates this team.
        return entity.id = collect313311(cursor, entity.id, 2,
                fieldId, main_group_id, __id, group_teams, 0, null, 0, null,
                0, 0L, 0, 0L, 0, 0L, 0, 0, 0,
                0, 0, 0, 0, 0.0f, 0, 0.0);
    }

    @Internal
    public static final class Factory implements CursorFactory<Team> {
        @Override
        public Cursor<Team> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TeamCursor(tx, cursor, boxStore);
        }
    }


}
