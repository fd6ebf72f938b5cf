/*
 * Arithmetic in a finite field of size elements, built from a primitive reduction value. The
 * constructor fills exponent and log tables once, so multiply, inverse, log and exp become table
 * lookups, while addition and subtraction are both XOR. Six shared fields are created in the
 * static block, and zeroPoly is reused by newMonomial for zero coefficients.
 */
package unnamed;

public final class GaloisField {
    public static final GaloisField field4096;
    public static final GaloisField field1024;
    public static final GaloisField field64;
    public static final GaloisField field16;
    public static final GaloisField field256;
    public static final GaloisField field256Alt;
    public final int[] expTable;
    public final int[] logTable;
    public final GaloisPolynomial zeroPoly;
    public final int primitive;
    public final int size;
    public final int generatorBase;

    static {
        field4096 = new GaloisField(4201, 4096, 1);
        field1024 = new GaloisField(1033, 1024, 1);
        field64 = new GaloisField(67, 64, 1);
        field16 = new GaloisField(19, 16, 1);
        field256 = new GaloisField(285, 256, 0);
        field256Alt = new GaloisField(301, 256, 1);
    }

    public GaloisField(int primitive, int size, int generatorBase) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = generatorBase;
        this.expTable = new int[size];
        this.logTable = new int[size];
        int x = 1;

        int i;
        // Repeated doubling: when x reaches size it is reduced by XOR with primitive and masked to
        // the low bits. For size 16 and primitive 19, x=8 doubles to 16, then (16^19)&15 gives 3.
        for(i = 0; i < size; ++i) {
            this.expTable[i] = x;
            x <<= 1;
            if (x >= size) {
                x = (x ^ this.primitive) & size - 1;
            }
        }

        // Covers exponents 0 to size-2; logTable[0] stays 0, which is why log rejects 0.
        for(i = 0; i < size - 1; ++i) {
            this.logTable[this.expTable[i]] = i;
        }

        this.zeroPoly = new GaloisPolynomial(this, new int[]{0});
        new GaloisPolynomial(this, new int[]{1});
    }

    public final int getGeneratorBase() {
        return this.generatorBase;
    }

    public final GaloisPolynomial getZero() {
        return this.zeroPoly;
    }

    public final GaloisPolynomial newMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        } else if (coefficient == 0) {
            return this.zeroPoly;
        } else {
            // degree+1 entries with the coefficient first and zeros after, so degree 2 with
            // coefficient 5 gives [5,0,0].
            int[] coefficients = new int[degree + 1];
            coefficients[0] = coefficient;
            return new GaloisPolynomial(this, coefficients);
        }
    }

    public static int addOrSubtract(int a, int b) {
        return a ^ b;
    }

    public int exp(int a) {
        // No bounds check, so a must be in 0 to size-1.
        return this.expTable[a];
    }

    public int log(int a) {
        if (a == 0) {
            throw new IllegalArgumentException();
        } else {
            return this.logTable[a];
        }
    }

    public int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        } else {
            // Uses exponent size-1-log(a); for size 16 and log(a)=3 it reads expTable[12].
            return this.expTable[this.size - this.logTable[a] - 1];
        }
    }

    public int multiply(int a, int b) {
        // A zero factor returns 0 because 0 has no log; otherwise the logs are added modulo
        // size-1.
        return a != 0 && b != 0 ? this.expTable[(this.logTable[a] + this.logTable[b]) % (this.size - 1)] : 0;
    }

    @Override
    public final String toString() {
        // Produces text such as GF(0x13,16) for primitive 19 and size 16.
        String primitiveHex = Integer.toHexString(this.primitive);
        int fieldSize = this.size;
        StringBuilder builder = new StringBuilder(20);
        builder.append("GF(0x");
        builder.append(primitiveHex);
        builder.append(',');
        builder.append(fieldSize);
        builder.append(')');
        return builder.toString();
    }
}
