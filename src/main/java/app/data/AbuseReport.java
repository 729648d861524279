package app.data;

/** The value AbuseReportEncoder writes; its fields are not kept in this app. */
public final class AbuseReport {
}
