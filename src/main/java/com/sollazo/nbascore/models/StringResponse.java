/*
 * Wraps a single message string. Gson reads the JSON key "message" into the field msg, which
 * getMsg returns.
 */
package com.sollazo.nbascore.models;

import com.google.gson.annotations.SerializedName;

public class StringResponse {
    @SerializedName("message")
    public String msg;


    public StringResponse(String msg){
        this.msg = msg;

    }

    public String getMsg(){
        return msg;
    }

}
