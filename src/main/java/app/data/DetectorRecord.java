package app.data;

/** A detector log record, the value DetectorRecordEncoder writes; its fields are not kept in this app. */
public final class DetectorRecord {
}
