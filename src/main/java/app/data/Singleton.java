/*
 * Lazily creates one shared instance; getInstance is synchronized so concurrent first calls cannot
 * create two.
 */
package app.data;

public final class Singleton {
    public static Singleton instance;

    public static synchronized Singleton getInstance() {
        if (instance == null) {
            instance = new Singleton();
        }
        return instance;
    }
}
