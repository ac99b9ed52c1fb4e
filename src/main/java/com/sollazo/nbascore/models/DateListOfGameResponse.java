/*
 * Gson model for a response carrying a list of game dates under dateListOfGame plus a msg string;
 * either stays null if the JSON lacks it.
 */
package com.sollazo.nbascore.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DateListOfGameResponse {
    @SerializedName("dateListOfGame")
    public List<DateOfGame> dateListOfGame;
    @SerializedName("msg")
    public String msg;

    public List<DateOfGame> getDateListOfGame() {
        return dateListOfGame;
    }

    public String getMsg() {
        return msg;
    }
}
