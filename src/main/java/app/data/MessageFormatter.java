/*
 * Static helper that fills %s placeholders from left to right; any other % sequence is copied
 * through unchanged.
 */
package app.data;

public final class MessageFormatter {

    /**
     * Replaces each %s in template with the next argument; arguments left over are appended in
     * square brackets. Never throws for a mismatch.
     */
    public static String format(String template, Object... args) {
        // Sixteen characters per argument is only a sizing guess for the buffer; the builder grows
        // as needed.
        StringBuilder sb = new StringBuilder(template.length() + 16 * args.length);
        int start = 0;
        int i = 0;
        while (i < args.length) {
            int placeholder = template.indexOf("%s", start);
            // When the template runs out of placeholders, the loop stops and the remaining
            // arguments are listed at the end.
            if (placeholder == -1) {
                break;
            }
            sb.append(template, start, placeholder).append(args[i++]);
            start = placeholder + 2;
        }
        // Copies the rest of the template, including any %s left once the arguments run out; for
        // example, format("%s-%s", 1) gives "1-%s".
        sb.append(template, start, template.length());
        // For example, format("a", 1, 2) finds no placeholder, so it gives "a [1, 2]".
        if (i < args.length) {
            sb.append(" [").append(args[i++]);
            while (i < args.length) {
                sb.append(", ").append(args[i++]);
            }
            sb.append(']');
        }
        return sb.toString();
    }
}
