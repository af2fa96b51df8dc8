package com.velmeria.course.entity;

import org.litepal.crud.LitePalSupport;

/**
 * One tutorial row of the cadmodel table: a title and its HTML content.
 */
public class Cadmodel extends LitePalSupport {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
