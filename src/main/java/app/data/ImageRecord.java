package app.data;

/** A image log record, the value ImageRecordEncoder writes; its fields are not kept in this app. */
public final class ImageRecord {
}
