package app.data;

/** The value ResourceMetricEncoder writes; its fields are not kept in this app. */
public final class ResourceMetric {
}
