/*
 * Gson target for the JSON that Unity passes to recharge and update; fields with initializers keep
 * them when the key is missing, and the rest stay null or 0.
 */
package com.game.base;

public class GameSdkVo {

	/* 传到SDK层的充值Model */
	public String ServerId = "";
	public String ServerName = "";
	public String RoleName = "";
	public int RoleLevel = 0;
	public int Price = 0;
	public String ProductId = "";
	public String GuildName = "";
	public String UID = "";
	public String Acc = "";
	public int VipLevel = 0;
	public int HasPoint;
	public String TotalScore;
	public String Time;
	public String Sex;
	public String Order;// 订单号
	public String Extend;
	public String Subject;
	public String PayNotice;// 通知地址
	public int Living;
	public int RealName;
	public String NotifyId;
	public String CreateTime;
	public String GameId;// 游戏ID
	public String ItemName = "元宝";
	public String Sign;
}
