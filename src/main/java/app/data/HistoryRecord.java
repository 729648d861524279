package app.data;

/** A history log record, the value HistoryRecordEncoder writes; its fields are not kept in this app. */
public final class HistoryRecord {
}
