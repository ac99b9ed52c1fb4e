/*
 * Carries one news item that Gson parses from the n_img, n_link, n_id, n_title, figcaption and
 * writer_title keys, with every value exposed through a getter.
 */
package com.sollazo.nbascore.models;

import com.google.gson.annotations.SerializedName;

public class News {
    @SerializedName("n_img")
    public String n_img;
    @SerializedName("n_link")
    public String n_link;
    @SerializedName("n_id")
    public int n_id;
    @SerializedName("n_title")
    public String n_title;
    @SerializedName("figcaption")
    public String figcaption;
    @SerializedName("writer_title")
    public String writer_title;


    /**
     * The only constructor, so code that builds a News must supply all six values at once.
     */
    public News(String n_img, String n_link, int n_id, String n_title, String figcaption, String writer_title) {
        this.n_img = n_img;
        this.n_link = n_link;
        this.n_id = n_id;
        this.n_title = n_title;
        this.figcaption = figcaption;
        this.writer_title = writer_title;
    }

    public String getFigcaption() {
        return figcaption;
    }

    public int getN_id() {
        return n_id;
    }

    public String getN_img() {
        return n_img;
    }

    public String getN_link() {
        return n_link;
    }

    public String getN_title() {
        return n_title;
    }

    public String getWriter_title() {
        return writer_title;
    }
}
