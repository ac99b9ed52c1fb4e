/*
 * Gson wrapper whose newsContent key holds the article; getNewsContent returns null when that key
 * is missing.
 */
package com.sollazo.nbascore.models;

import com.google.gson.annotations.SerializedName;

public class NewsContentResponse {
    @SerializedName("newsContent")
    public NewsContent newsContent;

    public NewsContentResponse() {
    }

    public NewsContent getNewsContent() {
        return newsContent;
    }
}
