package w6;

/** Chooses the executor barcode tasks run on; a scanner provider is given one. */
public final class d_2 {
}
