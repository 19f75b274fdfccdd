/*
 * Integer codes placed in SdkLoginResultVo.loginstate so Unity can tell which login event
 * happened; the values run from 1 to 5.
 */
package com.game.base;

public class GameSdkResultState {

	/**
	 * 用户登录成功
	 */
	public static final int Login_Success = 1;
	/**
	 * 用户登录失败
	 */
	public static final int Login_Failed = 2;
	/**
	 * 用户注销成功
	 */
	public static final int Login_Out = 3;
	/**
	 * 用户退出游戏
	 */
	public static final int Login_Exit = 4;
	/**
	 * 用户切换账号成功
	 */
	public static final int Login_Switch_Account_Success = 5;

}
