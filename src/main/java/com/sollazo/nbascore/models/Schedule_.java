/*
 * Describes the Schedule entity to ObjectBox: its name, entity id, class, a Property for each
 * stored field, which one is the key, how to read the key and how to make a cursor. Each Property
 * records its position in __ALL_PROPERTIES and its property id. ScheduleCursor copies those ids
 * for writing, and the same Property objects serve when building queries. The interface methods
 * only return these static values, so the single __INSTANCE serves every caller.
 */
package com.sollazo.nbascore.models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "Schedule". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Schedule_ implements EntityInfo<Schedule> {

    /**
     * The entity name and store name are the same string, so the Java class name and the stored
     * name match.
     */
    public static final String __ENTITY_NAME = "Schedule";

    public static final String __DB_NAME = "Schedule";

    public static final int __ENTITY_ID = 14;

    public static final Class<Schedule> __ENTITY_CLASS = Schedule.class;

    public static final CursorFactory<Schedule> __CURSOR_FACTORY = new ScheduleCursor.Factory();

    @Internal
    public static final ScheduleIdGetter __ID_GETTER = new ScheduleIdGetter();

    /**
     * Static fields initialize in textual order, so __INSTANCE must stay above the Property fields
     * that receive it. Placed below them, each Property would get null.
     */
    public final static Schedule_ __INSTANCE = new Schedule_();

    /**
     * Arguments are the owning entity, the position in __ALL_PROPERTIES, the property id, the Java
     * type and the field name. true marks the key property, and the final string is its stored
     * name.
     */
    public final static Property<Schedule> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Position and id differ by one throughout: game_id is position 1 with id 2, and game_done is
     * position 14 with id 15.
     */
    public final static Property<Schedule> game_id = new Property<>(__INSTANCE, 1, 2, String.class, "game_id");

    public final static Property<Schedule> home_id = new Property<>(__INSTANCE, 2, 3, String.class, "home_id");

    public final static Property<Schedule> away_id = new Property<>(__INSTANCE, 3, 4, String.class, "away_id");

    public final static Property<Schedule> game_date = new Property<>(__INSTANCE, 4, 5, String.class, "game_date");

    public final static Property<Schedule> game_time = new Property<>(__INSTANCE, 5, 6, String.class, "game_time");

    public final static Property<Schedule> game_tv = new Property<>(__INSTANCE, 6, 7, String.class, "game_tv");

    public final static Property<Schedule> stadium = new Property<>(__INSTANCE, 7, 8, String.class, "stadium");

    public final static Property<Schedule> ticket_link = new Property<>(__INSTANCE, 8, 9, String.class, "ticket_link");

    public final static Property<Schedule> ticket_title = new Property<>(__INSTANCE, 9, 10, String.class, "ticket_title");

    public final static Property<Schedule> game_result = new Property<>(__INSTANCE, 10, 11, String.class, "game_result");

    public final static Property<Schedule> game_date_day = new Property<>(__INSTANCE, 11, 12, String.class, "game_date_day");

    public final static Property<Schedule> top_score_w = new Property<>(__INSTANCE, 12, 13, String.class, "top_score_w");

    public final static Property<Schedule> top_score_l = new Property<>(__INSTANCE, 13, 14, String.class, "top_score_l");

    public final static Property<Schedule> game_done = new Property<>(__INSTANCE, 14, 15, int.class, "game_done");

    /**
     * Listed in position order, so slot n holds the Property created with position n, from id at 0
     * to game_done at 14.
     */
    public final static Property<Schedule>[] __ALL_PROPERTIES = new Property[]{
            id,
            game_id,
            home_id,
            away_id,
            game_date,
            game_time,
            game_tv,
            stadium,
            ticket_link,
            ticket_title,
            game_result,
            game_date_day,
            top_score_w,
            top_score_l,
            game_done
    };

    /**
     * id is the key property, returned by getIdProperty.
     */
    public final static Property<Schedule> __ID_PROPERTY = id;

    @Override
    public Property<Schedule>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Schedule> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Schedule> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Schedule> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Schedule> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads the key straight from the public field; ScheduleCursor.getId goes through this getter.
     */
    @Internal
    public static final class ScheduleIdGetter implements IdGetter<Schedule> {

        @Override
        public long getId(Schedule object) {
            // Returns 0 for an object whose id was never set or assigned by a put.
            return object.id;
        }
    }

}
