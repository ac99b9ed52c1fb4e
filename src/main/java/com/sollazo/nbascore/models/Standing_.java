/*
 * Describes the Standing entity to ObjectBox: its name, numeric entity ID, class, property list,
 * ID property, ID getter and cursor factory. The store reads these through the EntityInfo getters,
 * while StandingCursor reads the same Property objects' IDs to label values in put. The static
 * fields form one initialization chain. The singleton __INSTANCE must exist before the Property
 * fields that take it as their owner, and the array and __ID_PROPERTY can only reference
 * properties declared above them.
 */
package com.sollazo.nbascore.models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class Standing_ implements EntityInfo<Standing> {

    public static final String __DB_NAME = "Standing";

    /**
     * Entity ID in the store's model; Team_ uses 2.
     */
    public static final int __ENTITY_ID = 3;
    public static final String __ENTITY_NAME = "Standing";

    public static final Class<Standing> __ENTITY_CLASS = Standing.class;


    public static final CursorFactory<Standing> __CURSOR_FACTORY = new StandingCursor.Factory();
    @Internal
    public static final StandingIdGetter __ID_GETTER = new StandingIdGetter();

    /**
     * Declared before the Property fields because each one passes it to its constructor; placed
     * below them, they would receive null during static initialization.
     */
    public final static Standing_ __INSTANCE = new Standing_();

    /**
     * The arguments are owner, ordinal, property ID, type and name, and the extra true marks this
     * as the ID property. The ordinal follows declaration order while the property ID does not:
     * rank has ordinal 5 but ID 3, league_id has ordinal 1 and ID 2, and team_id has ordinal 2 and
     * ID 4.
     */
    public final static Property<Standing> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<Standing> league_id = new Property<>(__INSTANCE, 1, 2, String.class, "league_id");
    public final static Property<Standing> team_id = new Property<>(__INSTANCE, 2, 4, String.class, "team_id");
    public final static Property<Standing> main_group_id = new Property<>(__INSTANCE, 3, 5, String.class, "main_group_id");
    public final static Property<Standing> group_teams = new Property<>(__INSTANCE, 4, 6, String.class, "group_teams");
    /**
     * The only non-string property besides id; StandingCursor writes it as a number through a long
     * slot, so it is never skipped for being null.
     */
    public final static Property<Standing> rank = new Property<>(__INSTANCE, 5, 3, int.class, "rank");
    public final static Property<Standing> win_lose = new Property<>(__INSTANCE, 6, 7, String.class, "win_lose");
    public final static Property<Standing> ties = new Property<>(__INSTANCE, 7, 8, String.class, "ties");
    public final static Property<Standing> percent = new Property<>(__INSTANCE, 8, 9, String.class, "percent");
    public final static Property<Standing> pf = new Property<>(__INSTANCE, 9, 10, String.class, "pf");
    public final static Property<Standing> pa = new Property<>(__INSTANCE, 10, 11, String.class, "pa");
    public final static Property<Standing> diff = new Property<>(__INSTANCE, 11, 12, String.class, "diff");
    public final static Property<Standing> home = new Property<>(__INSTANCE, 12, 13, String.class, "home");
    public final static Property<Standing> road = new Property<>(__INSTANCE, 13, 14, String.class, "road");
    public final static Property<Standing> strk = new Property<>(__INSTANCE, 14, 15, String.class, "strk");

    /**
     * Listed in ordinal order, so index i holds the property whose ordinal is i.
     */
    @SuppressWarnings("unchecked")
    public final static Property<Standing>[] __ALL_PROPERTIES = new Property[]{
            id,
            league_id,
            team_id,
            main_group_id,
            group_teams,
            rank,
            win_lose,
            ties,
            percent,
            pf,
            pa,
            diff,
            home,
            road,
            strk
    };

    /**
     * The same object as id, so getIdProperty and the first element of the array are identical.
     */
    public final static Property<Standing> __ID_PROPERTY = id;


    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<Standing> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<Standing>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }


    @Override
    public Property<Standing> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Standing> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Standing> getCursorFactory() {
        return __CURSOR_FACTORY;
    }


    /**
     * Reads the public id field directly; StandingCursor.getId delegates here.
     */
    @Internal
    public static final class StandingIdGetter implements IdGetter<Standing> {
        @Override
        public long getId(Standing object) {
            return object.id;
        }
    }

}
