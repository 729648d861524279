package app.data;

/** A download log record, the value DownloadRecordEncoder writes; its fields are not kept in this app. */
public final class DownloadRecord {
}
