package app.data;

/** The value ProtoEncoderTwo writes; its fields are not kept in this app. */
public final class MetricSnapshot {
}
