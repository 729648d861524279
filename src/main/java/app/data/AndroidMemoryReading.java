package app.data;

/** The value ProtoEncoderFour writes; its fields are not kept in this app. */
public final class AndroidMemoryReading {
}
