package app.data;

/** A log event ready to send: the event built by an e8_2 builder. */
public final class pb {

    public final e8_2 event;

    private pb(e8_2 event) {
        this.event = event;
    }

    public static pb c(e8_2 event) {
        return new pb(event);
    }

    @Override
    public String toString() {
        return "pb{" + event + "}";
    }
}
