package app.data;

/** The value ProtoEncoderOne writes; its fields are not kept in this app. */
public final class AbuseReport {
}
