/*
 * LitePal-persisted game record whose fields are all plain strings, score included, so any numeric
 * use needs parsing first.
 */
package com.velmeria.course.entity;

import org.litepal.crud.LitePalSupport;

//游戏实体
public class YouxiModel extends LitePalSupport {

    public String sysId;//软件自定义ID
    public String title;
    public String yunyingshang;
    public String type;//游戏类型
    public String image;
    public String huamian;
    public String renqi;
    public String biaoqian;
    public String score;

}
