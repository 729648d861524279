/*
 * Builds generator polynomials over one field and caches them, each degree made from the one below
 * it times one more linear factor. Each degree is therefore computed at most once per encoder, and
 * later requests for it are plain list reads.
 */
package graphics.reedsolomon;

import java.util.ArrayList;
import java.util.List;

// Supplies the generator polynomials (x - a^b)(x - a^(b+1))...; b is the field's generator base.
public final class ReedSolomonEncoder {

    private final GenericGF field;
    // generators.get(d) has degree d.
    private final List<GenericGFPoly> generators = new ArrayList<>();

    public ReedSolomonEncoder(GenericGF field) {
        this.field = field;
        // Degree 0 is the constant 1, the seed the loop multiplies from.
        generators.add(new GenericGFPoly(field, new int[]{1}));
    }

    public GenericGF getField() {
        return field;
    }

    public GenericGFPoly buildGenerator(int degree) {
        if (degree < 0 || degree >= field.getSize()) {
            throw new IllegalArgumentException("Invalid generator degree: " + degree);
        }
        for (int d = generators.size(); d <= degree; d++) {
            // {1, root} is x + root, which equals x - root because subtraction is XOR. With
            // generator base 0, degree 1 uses exp[0] = 1 and gives x + 1. Degree 2 then multiplies
            // by x + exp[1] = x + 2, giving {1, 3, 2}.
            int root = field.getExpTable()[(d - 1 + field.getGeneratorBase()) % (field.getSize() - 1)];
            generators.add(generators.get(d - 1).multiply(new GenericGFPoly(field, new int[]{1, root})));
        }
        return generators.get(degree);
    }

}
