/*
 * Holds the headline, subline, author name, publish date and body text of one article, filled by
 * Gson from the matching JSON keys and read through the getters.
 */
package com.sollazo.nbascore.models;

import com.google.gson.annotations.SerializedName;

public class NewsContent {
    @SerializedName("headline")
    public String headline;

    @SerializedName("subline")
    public String subline;

    @SerializedName("author_name")
    public String author_name;
    @SerializedName("date_pub")
    public String date_pub;

    @SerializedName("news_text")
    public String news_text;

    public NewsContent() {
    }

    public String getAuthor_name() {
        return author_name;
    }

    /**
     * date_pub stays the raw string from the JSON; nothing here parses it.
     */
    public String getDate_pub() {
        return date_pub;
    }

    public String getHeadline() {
        return headline;
    }

    public String getNews_text() {
        return news_text;
    }

    public String getSubline() {
        return subline;
    }
}
