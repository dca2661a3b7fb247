package com.midedor.sdk.utils;

/**
 * Shared mutable static settings; every reader sees whatever value was last assigned.
 */
public class UCSdkConfig {
	
	//游戏ID
	public static int gameId = 0;
	
	//合作商编号
	public static int cpId = 0;
	
	//UC 游戏服区编号
	public static int serverId = 0;
	
	//测试模式
	public static boolean debugMode = false;
}
