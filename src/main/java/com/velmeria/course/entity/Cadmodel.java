/*
 * LitePal maps the two private fields to columns; with only getters, rows are read from the
 * database rather than built in code.
 */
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

    public String getContent() {
        return content;
    }
}
