package sggs.android.witchhouse;

/**
 * Holds app-wide static values. 0X3E9 is 1001 in decimal.
 */
public class Preferences {

	//工具栏菜单  游戏
	public static int MENU_GAME 	= 0X3E9;
}
