package com.lansato;

/**
 * One row of the navigation drawer: its title and the drawable resource of its icon.
 */
public class NavItem {
	public String Title;
	public int Icon;

	public NavItem(String title, int icon) {
		Title = title;
		Icon = icon;
	}
}
