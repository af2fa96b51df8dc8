/*
 * LitePal-backed record of one image string and its title.
 */
package com.velmeria.course.entity;

import org.litepal.crud.LitePalSupport;

public class DataModel extends LitePalSupport {
    public String image;
    public String title;
}
