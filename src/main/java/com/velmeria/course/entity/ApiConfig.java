/*
 * Static endpoint table in which baseUrl ends with a slash and no path starts with one, so baseUrl
 * + login joins them with exactly one separator.
 */
package com.velmeria.course.entity;

public class ApiConfig {
    public static final String baseUrl = "https://203.0.113.10/m/";//服务器地址
    public static final String login = "api/dologin";//登陆接口
    public static final String register = "api/doRegister";//注册接口
    public static final String delAccount = "api/delAccount";//注销账号接口
    public static final String modifyPw = "api/updatePsw";//修改密码接口
    public static final String modifyVip = "api/updateVip";//更改vip时间接口
    public static final String queryConfigByKey = "api/queryConfigByKey";//获取配置接口
    public static final String queryVipPriceByKey = "api/queryVipPriceByKey";//获取VIP价格接口
}
