/*
 * Gson target for one titled pair of string values, val_deff and val_off, read from the keys of
 * the same names; the getters only return them.
 */
package com.sollazo.nbascore.models;

import com.google.gson.annotations.SerializedName;

public class TeamStatistic {

    @SerializedName("title")
    public String title;
    @SerializedName("val_deff")
    public String val_deff;

    @SerializedName("val_off")
    public String val_off;

    public String getTitle() {
        return title;
    }

    public String getVal_deff() {
        return val_deff;
    }

    public String getVal_off() {
        return val_off;
    }
}
