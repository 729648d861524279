package app.data;

/** The value AndroidMemoryReadingEncoder writes; its fields are not kept in this app. */
public final class AndroidMemoryReading {
}
