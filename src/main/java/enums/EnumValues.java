package enums;

/**
 * values() of an enum stored as ints: the n constants are 1 to n, in declaration order.
 */
public final class EnumValues {
    public static int[] values(int n) {
        int[] values = new int[n];
        for (int i = 0; i < n; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
