package app.data;

/** A status log record, the value StatusRecordEncoder writes; its fields are not kept in this app. */
public final class StatusRecord {
}
