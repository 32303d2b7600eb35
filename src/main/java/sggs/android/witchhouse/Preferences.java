package sggs.android.witchhouse;

/**
 * Holds app-wide static values.
 */
public class Preferences {

	//工具栏菜单  游戏
	public static int MENU_GAME 	= 1001;
}
