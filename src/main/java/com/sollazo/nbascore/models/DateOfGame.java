/*
 * ObjectBox entity and Gson model for one game day string. gday is unique in the store, and
 * @Id(assignable = true) lets a caller-set id be stored as given.
 */
package com.sollazo.nbascore.models;

import com.google.gson.annotations.SerializedName;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Unique;

@Entity
public class DateOfGame {
    @Id(assignable = true)
    public long id;
    @SerializedName("gday")
    @Unique
    public String gday;

    public DateOfGame(String gday) {
        this.gday = gday;
    }

    public DateOfGame(long id, String gday) {
        this.id = id;
        this.gday = gday;
    }

    public String getGday() {
        return gday;
    }
}
