package app.data;

/** A pipeline log record, the value PipelineRecordEncoder writes; its fields are not kept in this app. */
public final class PipelineRecord {
}
