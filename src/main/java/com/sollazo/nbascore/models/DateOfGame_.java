/*
 * Holds the static metadata ObjectBox reads to store DateOfGame: names, the entity id, the id and
 * gday properties, the id getter and the cursor factory. Static fields initialize top to bottom.
 * __INSTANCE must therefore stay above the properties that pass it to their constructors, and the
 * properties must stay above __ALL_PROPERTIES, or those would capture null.
 */
package com.sollazo.nbascore.models;

import io.objectbox.EntityInfo;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "DateOfGame".
 * <p>
 * Can be used for QueryBuilder and for referencing DB names.
 */
public final class DateOfGame_ implements EntityInfo<DateOfGame> {

    /** @see #getDbName */
    public static final String __DB_NAME = "DateOfGame";

    public final static int __ENTITY_ID = 15;

    public final static String __ENTITY_NAME = "DateOfGame";

    public final static Class<DateOfGame> __ENTITY_CLASS = DateOfGame.class;

    /**
     * Returned by getCursorFactory; the store calls it to open a DateOfGameCursor for a
     * transaction.
     */
    public final static CursorFactory<DateOfGame> __CURSOR_FACTORY = new DateOfGameCursor.Factory();

    @Internal
    public final static DateOfGame_.DateOfGameIdGetter __ID_GETTER = new DateOfGame_.DateOfGameIdGetter();

    public static final DateOfGame_ __INSTANCE = new DateOfGame_();

    ///////////////  PROPERTIES ///////////////

    public final static io.objectbox.Property<DateOfGame> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * DateOfGameCursor reads this property's id as __ID_gday, the id under which put writes gday.
     */
    public final static io.objectbox.Property<DateOfGame> gday = new io.objectbox.Property<>(__INSTANCE, 1, 4, String.class, "gday");

    @SuppressWarnings("unchecked")
    public final static io.objectbox.Property<DateOfGame>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            gday
    };

    /**
     * Reported by getIdProperty as the entity's key field.
     */
    public final static io.objectbox.Property<DateOfGame> __ID_PROPERTY = id;

    @SuppressWarnings("unchecked")
    @Override
    public io.objectbox.Property<DateOfGame>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<DateOfGame> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DateOfGame> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<DateOfGame> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<DateOfGame> getEntityClass() {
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
     * Reads the public id field directly; DateOfGameCursor.getId delegates here through ID_GETTER.
     */
    @Internal
    public static final class DateOfGameIdGetter implements IdGetter<DateOfGame> {
        @Override
        public long getId(DateOfGame object) {
            return object.id;
        }
    }
}
