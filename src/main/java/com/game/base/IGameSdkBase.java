package com.game.base;

/**
 * recharge and update take a JSON string that is parsed as GameSdkVo.
 */
public interface IGameSdkBase {
	/**
	 * 重启游戏
	 */
	public void restartApplication();

	/** 初始化 */
	public void init();

	/**
	 * 登录和注册
	 */
	void login();

	/**
	 * 注销
	 */
	void logout();

	/** 退出游戏 */
	public void exit();

	/** 游戏充值 */
	public void recharge(String vo);

	/** 游戏数据上报 */
	public void update(String vo);
}
