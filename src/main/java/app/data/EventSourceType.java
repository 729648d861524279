package app.data;

/** The source code a logged inference or load event reports; no code is logged in this app. */
public enum EventSourceType {
}
