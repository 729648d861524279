/*
 * Provides two static helpers for QR encoding: the alphanumeric-mode code of a character, and the
 * smallest version that holds a given bit count at a given level.
 */
package graphics.bits;

import graphics.WriterException;
import graphics.qrcode.ErrorCorrectionLevel;
import graphics.qrcode.Version;

public final class Encoder {

    // The 45 characters of alphanumeric mode; a character's code is its index here.
    private static final String ALPHANUMERIC = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ $%*+-./:";

    private Encoder() {
    }

    public static int alphanumericCode(char c) {
        // indexOf gives -1 for any character outside the set, such as lowercase 'a'; 'A' gives 10
        // and ':' gives 44.
        return ALPHANUMERIC.indexOf(c);
    }

    // Smallest version whose data codewords at ecLevel hold numBits.
    public static Version chooseVersion(int numBits, ErrorCorrectionLevel ecLevel) throws WriterException {
        for (int v = 1; v <= 40; v++) {
            Version version = Version.getVersionForNumber(v);
            // ordinal() indexes Version's per-level blocks in the order L, M, Q, H. For example,
            // 152 bits fit version 1 at L (19 data codewords, 152 bits), while 153 bits move up to
            // version 2.
            if (version.getEcBlocks()[ecLevel.ordinal()].getNumDataCodewords() * 8 >= numBits) {
                return version;
            }
        }
        throw new WriterException("Data too big: " + numBits + " bits");
    }

}
