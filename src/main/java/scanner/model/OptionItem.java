/*
 * Pairs a title with an icon resource id; both are public fields that the constructor sets and
 * callers may change.
 */
package scanner.model;

/**
 * One row of the Create QR list.
 */
public class OptionItem {
    public String title;
    public int iconRes;

    public OptionItem(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }
}
