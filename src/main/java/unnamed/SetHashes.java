/*
 * Sums element hash codes with wrapping int overflow, counting null elements as zero.
 */
package unnamed;

import java.util.Set;

public abstract class SetHashes {

    public static int sumHashCodes(Set set) {
        int sum = 0;

        for (Object obj : set) {

            sum += obj == null ? 0 : obj.hashCode();
        }

        return sum;
    }
}
