package app.data;

/** The value MetricSnapshotEncoder writes; its fields are not kept in this app. */
public final class MetricSnapshot {
}
