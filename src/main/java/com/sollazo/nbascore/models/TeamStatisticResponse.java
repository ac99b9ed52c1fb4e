/*
 * Gson target holding two title-and-value pairs, title1 with value1 and title2 with value2, plus a
 * description, each read from the JSON key of the same name. No constructor is declared, so absent
 * keys leave their fields null and the getters return null.
 */
package com.sollazo.nbascore.models;

import com.google.gson.annotations.SerializedName;

public class TeamStatisticResponse {
    @SerializedName("title1")
    public String title1;

    @SerializedName("title2")
    public String title2;

    @SerializedName("value1")
    public String value1;

    @SerializedName("value2")
    public String value2;

    @SerializedName("description")
    public String description;


    public String getDescription() {
        return description;
    }

    public String getTitle1() {
        return title1;
    }

    public String getTitle2() {
        return title2;
    }

    public String getValue1() {
        return value1;
    }

    public String getValue2() {
        return value2;
    }
}
