/*
 * One menu permission from GetAppMenuType. AppMenuIco holds the menu code as a numeric string,
 * which MainActivity matches against drawable ids.
 */
package com.app.data;

/**
 * app权限实体类
 */
public class AuthorityAppData {

	public String AppMenuIco;//菜单图标编号
}
