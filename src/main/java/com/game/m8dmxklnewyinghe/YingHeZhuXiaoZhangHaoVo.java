/*
 * Gson target for the JSON passed to the forum, customer chat and account-cancellation calls; all
 * of its fields are strings.
 */
package com.game.m8dmxklnewyinghe;

public class YingHeZhuXiaoZhangHaoVo {
    public String ServerId;
    public String ServerName;
    public String UID;
    public String RoleId;
    public String RoleName;
    public String Level;
    public String VipLevel;
    public String Extend;
    public String GameName;
}
