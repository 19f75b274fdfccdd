/*
 * Login result that Gson turns into JSON before it is sent to Unity.
 */
package com.game.base;

public class SdkLoginResultVo {

	public String userid;
	public String token;
	/**
	 * 用于标示结果状态
	 */
	public int loginstate;
	public String type;
	public String sessid;
	public String time;

}
