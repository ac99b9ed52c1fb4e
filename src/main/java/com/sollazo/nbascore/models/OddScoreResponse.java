/*
 * Wraps the OddScore rows that Gson reads from the "array_data_table" key; the list stays null
 * when the key is absent.
 */
package com.sollazo.nbascore.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OddScoreResponse {

    @SerializedName("array_data_table")
    public List<OddScore> array_data_table;

    public List<OddScore> getArray_data_table() {
        return array_data_table;
    }
}
