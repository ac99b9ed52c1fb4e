/*
 * Supplies ObjectBox with the Team entity's model: entity ID 2, the seven properties, the ID
 * property, the ID getter and the cursor factory. The store reads it through the EntityInfo
 * getters, and TeamCursor reads its property IDs when writing. As in Standing_, the order of the
 * static fields matters, because __INSTANCE is created before the Property fields that name it as
 * their owner.
 */
package com.sollazo.nbascore.models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox metadata for {@link Team}, stored under the DB name "Team".
 */
public final class Team_ implements EntityInfo<Team> {

    public static final String __DB_NAME = "Team";

    public static final int __ENTITY_ID = 2;
    public static final String __ENTITY_NAME = "Team";

    public static final Class<Team> __ENTITY_CLASS = Team.class;


    public static final CursorFactory<Team> __CURSOR_FACTORY = new TeamCursor.Factory();
    @Internal
    public static final TeamIdGetter __ID_GETTER = new TeamIdGetter();

    /**
     * Placed below the Property fields, it would still be null when they are constructed, leaving
     * them without an owner.
     */
    public final static Team_ __INSTANCE = new Team_();

    /**
     * The arguments are owner, ordinal, property ID, type and name, and true marks the ID
     * property. Here each ID is the ordinal plus one, from id at 1 to group_teams at 7.
     */
    public final static Property<Team> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<Team> team_id = new Property<>(__INSTANCE, 1, 2, String.class, "team_id");
    public final static Property<Team> team_name = new Property<>(__INSTANCE, 2, 3, String.class, "team_name");
    public final static Property<Team> team_link = new Property<>(__INSTANCE, 3, 4, String.class, "team_link");
    public final static Property<Team> team_logo = new Property<>(__INSTANCE, 4, 5, String.class, "team_logo");
    public final static Property<Team> main_group_id = new Property<>(__INSTANCE, 5, 6, String.class, "main_group_id");
    public final static Property<Team> group_teams = new Property<>(__INSTANCE, 6, 7, String.class, "group_teams");

    /**
     * Ordered by ordinal, so each getAllProperties index matches that property's ordinal.
     */
    @SuppressWarnings("unchecked")
    public final static Property<Team>[] __ALL_PROPERTIES = new Property[]{
            id,
            team_id,
            team_name,
            team_link,
            team_logo,
            main_group_id,
            group_teams
    };

    public final static Property<Team> __ID_PROPERTY = id;


    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<Team> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<Team>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }


    @Override
    public Property<Team> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Team> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Team> getCursorFactory() {
        return __CURSOR_FACTORY;
    }


    /**
     * Reads the public id field; TeamCursor.getId delegates here.
     */
    @Internal
    public static final class TeamIdGetter implements IdGetter<Team> {
        @Override
        public long getId(Team object) {
            return object.id;
        }
    }

}
