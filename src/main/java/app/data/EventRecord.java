package app.data;

/** A event log record, the value EventRecordEncoder writes; its fields are not kept in this app. */
public final class EventRecord {
}
