/*
 * Describes LeaguesNameEntity to ObjectBox: its name, numeric entity id, Java class, three
 * properties, key getter and cursor factory, all held in static constants and returned by the
 * EntityInfo methods. MyObjectBox.builder registers __INSTANCE, and LeaguesNameEntityCursor reads
 * the property ids and the key getter from here. These ids match buildEntityLeaguesNameEntity in
 * MyObjectBox: entity 4, properties 1 to 3.
 */
package com.sollazo.nbascore.models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class LeaguesNameEntity_ implements EntityInfo<LeaguesNameEntity> {

    // region 内部

    public final static String __ENTITY_NAME = "LeaguesNameEntity";
    public final static String __DB_NAME = "LeaguesNameEntity";

    /**
     * Same value as the entityBuilder.id call in MyObjectBox.buildEntityLeaguesNameEntity, so the
     * two must be changed together.
     */
    public final static int __ENTITY_ID = 4;
    public final static Class<LeaguesNameEntity> __ENTITY_CLASS = LeaguesNameEntity.class;
    public final static CursorFactory<LeaguesNameEntity> __CURSOR_FACTORY = new LeaguesNameEntityCursor.Factory();

    @Internal
    public static final LeaguesNameEntityIdGetter __ID_GETTER = new LeaguesNameEntityIdGetter();

    /**
     * Declared before the Property fields because their constructors receive it. Static fields
     * initialize top to bottom, so placing it later would pass them null.
     */
    public final static LeaguesNameEntity_ __INSTANCE = new LeaguesNameEntity_();

    /**
     * The arguments are the owner, the ordinal in __ALL_PROPERTIES, the model property id, the
     * Java type and the name. The id property also passes true and its database name.
     */
    public final static Property<LeaguesNameEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<LeaguesNameEntity> clicked = new Property<>(__INSTANCE, 1, 2, boolean.class, "clicked");
    public final static Property<LeaguesNameEntity> leagueName = new Property<>(__INSTANCE, 2, 3, String.class, "leagueName");

    @SuppressWarnings("unchecked")
    public final static Property<LeaguesNameEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            clicked,
            leagueName
    };
    public final static Property<LeaguesNameEntity> __ID_PROPERTY = id;

    // endregion


    @Internal
    public static final class LeaguesNameEntityIdGetter implements IdGetter<LeaguesNameEntity> {
        @Override
        public long getId(LeaguesNameEntity entity) {
            // Reads the public field directly, so it is 0 until put assigns a key.
            return entity.id;
        }
    }


    @Override
    public Property<LeaguesNameEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<LeaguesNameEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<LeaguesNameEntity> getIdGetter() {
        return __ID_GETTER;
    }


    @Override
    public CursorFactory<LeaguesNameEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }


    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<LeaguesNameEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }
}
