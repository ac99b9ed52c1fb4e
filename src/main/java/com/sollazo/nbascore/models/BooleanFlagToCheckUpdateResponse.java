/*
 * Gson model for a response holding one boolean, flag_to_check, which reads false when the key is
 * absent.
 */
package com.sollazo.nbascore.models;

import com.google.gson.annotations.SerializedName;

public class BooleanFlagToCheckUpdateResponse {
    @SerializedName("flag_to_check")
    public boolean flag_to_check;

    public boolean isFlag_to_check() {
        return flag_to_check;
    }
}
