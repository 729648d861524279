/*
 * Pairs an icon resource id with its title text; both fields are public and mutable.
 */
package scanner.model;

/**
 * One row of the navigation drawer.
 */
public class NavItem {
    public int iconRes;
    public String title;

    public NavItem(int iconRes, String title) {
        this.iconRes = iconRes;
        this.title = title;
    }
}
