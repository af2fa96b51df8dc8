/*
 * A plain data holder whose public fields travel whole in an Intent extra through Java
 * serialization.
 */
package com.velmeria.course.entity;

import java.io.Serializable;

public class ArticleModel1 implements Serializable {
    public String name;
    public String img;
    public String url;
}
