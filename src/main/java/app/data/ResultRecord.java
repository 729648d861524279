package app.data;

/** A result log record, the value ResultRecordEncoder writes; its fields are not kept in this app. */
public final class ResultRecord {
}
