package app.barcode;

/** Chooses the executor barcode tasks run on; a scanner provider is given one. */
public final class ExecutorSelector {
}
