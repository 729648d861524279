package app.data;

/** A feature log record, the value FeatureRecordEncoder writes; its fields are not kept in this app. */
public final class FeatureRecord {
}
