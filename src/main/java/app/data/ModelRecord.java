package app.data;

/** A model log record, the value ModelRecordEncoder writes; its fields are not kept in this app. */
public final class ModelRecord {
}
