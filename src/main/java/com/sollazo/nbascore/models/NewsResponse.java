/*
 * Holds the list of News items that Gson fills from the "list_of_news" key of a JSON reply.
 */
package com.sollazo.nbascore.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsResponse {

    @SerializedName("list_of_news")
    public List<News> list_of_news;

    public List<News> getList_of_news() {
        return list_of_news;
    }
}
