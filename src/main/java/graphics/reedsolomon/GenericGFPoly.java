/*
 * Represents polynomials whose coefficients are elements of one GenericGF. Addition is
 * coefficient-wise XOR, and products use the field's multiply. Every operation returns a new
 * polynomial made by the constructor, which copies its input and strips leading zeros, so degree
 * and isZero can read the array directly. ReedSolomonEncoder multiplies these polynomials to grow
 * its generator polynomials.
 */
package graphics.reedsolomon;

// Immutable polynomial over a GenericGF; coefficients run from the highest degree down, with
// leading zeros removed (the zero polynomial is {0}).
public final class GenericGFPoly {

    private final GenericGF field;
    private final int[] coefficients;

    public GenericGFPoly(GenericGF field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException("No coefficients");
        }
        this.field = field;
        int first = 0;
        // Leading zeros are skipped, but the last coefficient is always kept, so an all-zero array
        // becomes {0} and {0, 0, 5, 1} becomes {5, 1}.
        while (first < coefficients.length - 1 && coefficients[first] == 0) {
            first++;
        }
        int[] c = new int[coefficients.length - first];
        System.arraycopy(coefficients, first, c, 0, c.length);
        this.coefficients = c;
    }

    public GenericGF getField() {
        return field;
    }

    public int[] getCoefficients() {
        return coefficients;
    }

    public int degree() {
        return coefficients.length - 1;
    }

    public boolean isZero() {
        // Relies on the stripped leading zeros: only the zero polynomial can start with 0.
        return coefficients[0] == 0;
    }

    // Coefficient of x^degree.
    public int coefficient(int degree) {
        // Counts from the end of the array; for {1, 3, 2} (x^2 + 3x + 2), coefficient(0) is 2 and
        // coefficient(2) is 1.
        return coefficients[coefficients.length - 1 - degree];
    }

    // Addition and subtraction are both XOR in GF(2^n).
    public GenericGFPoly addOrSubtract(GenericGFPoly other) {
        checkField(other);
        int[] longer = coefficients, shorter = other.coefficients;
        if (longer.length < shorter.length) {
            longer = other.coefficients;
            shorter = coefficients;
        }
        int[] sum = longer.clone();
        // The shorter polynomial is XORed into the low-order end of a copy of the longer; e.g. {1,
        // 3, 2} plus {3, 1} gives {1, 0, 3}. When both have the same length the top terms can
        // cancel, and the constructor then drops them: {1, 2} plus {1, 3} gives {1}.
        int offset = longer.length - shorter.length;
        for (int i = 0; i < shorter.length; i++) {
            sum[offset + i] ^= shorter[i];
        }
        return new GenericGFPoly(field, sum);
    }

    public GenericGFPoly multiply(GenericGFPoly other) {
        checkField(other);
        // The product's degree is the sum of the two degrees, and terms that land in the same slot
        // are summed with XOR; e.g. {1, 1} times {1, 2} gives {1, 3, 2}.
        int[] product = new int[coefficients.length + other.coefficients.length - 1];
        for (int i = 0; i < coefficients.length; i++) {
            for (int j = 0; j < other.coefficients.length; j++) {
                product[i + j] ^= field.multiply(coefficients[i], other.coefficients[j]);
            }
        }
        return new GenericGFPoly(field, product);
    }

    // this * coefficient * x^degree
    public GenericGFPoly multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException("Negative degree");
        }
        if (coefficient == 0) {
            // Returns the field's shared zero polynomial instead of building an array of zeros.
            return field.getZero();
        }
        // The extra slots at the end stay 0, and they supply the shift by x^degree; e.g. {1, 3}
        // with degree 2 and coefficient 1 gives {1, 3, 0, 0}.
        int[] product = new int[coefficients.length + degree];
        for (int i = 0; i < coefficients.length; i++) {
            product[i] = field.multiply(coefficients[i], coefficient);
        }
        return new GenericGFPoly(field, product);
    }

    private void checkField(GenericGFPoly other) {
        // Fields are compared by identity, so two equal fields built separately still count as
        // different.
        if (field != other.field) {
            throw new IllegalArgumentException("Polynomials over different fields");
        }
    }

}
