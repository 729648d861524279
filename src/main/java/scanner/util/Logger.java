/*
 * Tagged logger that joins its arguments into one message and hands it to every registered
 * Printer. The Printer set and minLevel are static and shared by all Logger instances. A Printer
 * writing to Android's Log is registered when the class loads.
 */
package scanner.util;

import android.util.Log;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class Logger {

    public String tag;
    public static Printer defaultPrinter;

    /**
     * Copy-on-write set, so printers can be added or removed while log iterates over it.
     */
    public static Set<Printer> listeners = new CopyOnWriteArraySet<Printer>();
    /**
     * With 3, only level 3 and higher reach printers; the default printer has no case above 3.
     */
    public static int minLevel = 3;

    static {
        defaultPrinter = new Printer() {

            @Override
            public void print(int type, String tag, String msg, Throwable tr) {
                // Levels 0..3 map to verbose, info, warning and error.
                switch (type) {
                    case 0:
                        Log.v(tag, msg, tr);
                        break;
                    case 1:
                        Log.i(tag, msg, tr);
                        break;
                    case 2:
                        Log.w(tag, msg, tr);
                        break;
                    case 3:
                        Log.e(tag, msg, tr);
                        break;
                }
            }
        };
        listeners.add(defaultPrinter);
    }

    public Logger(String tag) {
        this.tag = tag;
    }

    public final String log(int type, Object... obs) {
        if (minLevel > type || listeners.size() <= 0) {
            return null;
        }
        Throwable tr = null;
        StringBuilder sb = new StringBuilder();
        // Every argument is appended as text, Throwables included, and the last Throwable found is
        // also passed on. Example: log(3, "a", 5) returns "a 5".
        for (Object o : obs) {
            if (o instanceof Throwable) {
                tr = (Throwable) o;
            }
            sb.append(String.valueOf(o));
            sb.append(" ");
        }
        String msg = sb.toString().trim();

        for (Printer l : listeners) {
            l.print(type, tag, msg, tr);
        }
        return msg;
    }

    public interface Printer {

        void print(int type, String tag, String msg, Throwable e);

    }
}
