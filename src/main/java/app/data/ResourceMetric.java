package app.data;

/** The value ProtoEncoderThree writes; its fields are not kept in this app. */
public final class ResourceMetric {
}
