package app.data;

/** A options log record, the value OptionsRecordEncoder writes; its fields are not kept in this app. */
public final class OptionsRecord {
}
