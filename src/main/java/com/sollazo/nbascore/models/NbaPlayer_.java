/*
 * Supplies ObjectBox with the metadata for NbaPlayer: entity name and id, the Java class, fourteen
 * Property descriptors, the key getter and the cursor factory, all static constants returned by
 * the EntityInfo methods. MyObjectBox.builder registers __INSTANCE, and NbaPlayerCursor reads its
 * property ids and key getter from here. Entity id 13 and property ids 1 to 14 mirror
 * buildEntityNbaPlayer in MyObjectBox.
 */
package com.sollazo.nbascore.models;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class NbaPlayer_ implements EntityInfo<NbaPlayer> {

    // region 内部

    public final static String __ENTITY_NAME = "NbaPlayer";
    public final static String __DB_NAME = "NbaPlayer";

    /**
     * Same value as the entityBuilder.id call in MyObjectBox.buildEntityNbaPlayer, so the two must
     * be changed together.
     */
    public final static int __ENTITY_ID = 13;
    public final static Class<NbaPlayer> __ENTITY_CLASS = NbaPlayer.class;
    /**
     * Created before __INSTANCE, which is fine because it needs only the Factory class, not this
     * object.
     */
    public final static CursorFactory<NbaPlayer> __CURSOR_FACTORY = new NbaPlayerCursor.Factory();

    @Internal
    public static final NbaPlayerIdGetter __ID_GETTER = new NbaPlayerIdGetter();

    /**
     * Must precede the Property fields below, which pass it to their constructors; a later
     * position would hand them null during static initialization.
     */
    public final static NbaPlayer_ __INSTANCE = new NbaPlayer_();

    /**
     * The second and third arguments are the ordinal in __ALL_PROPERTIES and the model property
     * id. Here the id is always the ordinal plus one; for example, college is ordinal 13 and id
     * 14.
     */
    public final static Property<NbaPlayer> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<NbaPlayer> player_id = new Property<>(__INSTANCE, 1, 2, int.class, "player_id");
    public final static Property<NbaPlayer> player_name = new Property<>(__INSTANCE, 2, 3, String.class, "player_name");
    public final static Property<NbaPlayer> player_img = new Property<>(__INSTANCE, 3, 4, String.class, "player_img");
    public final static Property<NbaPlayer> player_link = new Property<>(__INSTANCE, 4, 5, String.class, "player_link");
    public final static Property<NbaPlayer> player_number = new Property<>(__INSTANCE, 5, 6, int.class, "player_number");
    public final static Property<NbaPlayer> team_id = new Property<>(__INSTANCE, 6, 7, String.class, "team_id");
    public final static Property<NbaPlayer> height = new Property<>(__INSTANCE, 7, 8, String.class, "height");
    public final static Property<NbaPlayer> weight = new Property<>(__INSTANCE, 8, 9, int.class, "weight");
    public final static Property<NbaPlayer> age = new Property<>(__INSTANCE, 9, 10, String.class, "age");
    public final static Property<NbaPlayer> player_pos = new Property<>(__INSTANCE, 10, 11, String.class, "player_pos");
    public final static Property<NbaPlayer> short_name = new Property<>(__INSTANCE, 11, 12, String.class, "short_name");
    public final static Property<NbaPlayer> exp = new Property<>(__INSTANCE, 12, 13, String.class, "exp");
    public final static Property<NbaPlayer> college = new Property<>(__INSTANCE, 13, 14, String.class, "college");

    /**
     * Entries follow the ordinals given to each Property, so index i in this array holds ordinal
     * i; reordering breaks that match.
     */
    @SuppressWarnings("unchecked")
    public final static Property<NbaPlayer>[] __ALL_PROPERTIES = new Property[]{
            id,
            player_id,
            player_name,
            player_img,
            player_link,
            player_number,
            team_id,
            height,
            weight,
            age,
            player_pos,
            short_name,
            exp,
            college
    };
    /**
     * The only property built with the id flag set to true, returned by getIdProperty.
     */
    public final static Property<NbaPlayer> __ID_PROPERTY = id;

    // endregion


    @Internal
    public static final class NbaPlayerIdGetter implements IdGetter<NbaPlayer> {
        @Override
        public long getId(NbaPlayer entity) {
            // Direct field read, returning 0 for an object that has not been put yet.
            return entity.id;
        }
    }


    @Override
    public Property<NbaPlayer>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<NbaPlayer> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<NbaPlayer> getIdGetter() {
        return __ID_GETTER;
    }


    @Override
    public CursorFactory<NbaPlayer> getCursorFactory() {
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
    public Class<NbaPlayer> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }
}
