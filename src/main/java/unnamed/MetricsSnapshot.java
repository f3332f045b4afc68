/*
 * Carries five optional Long values and exposes them as a map keyed by their positions 0 to 4.
 */
package unnamed;

import java.util.HashMap;

public final class MetricsSnapshot extends KeyedRecord {
    public Long firstValue;

    public Long secondValue;

    public Long thirdValue;

    public Long fourthValue;

    public Long fifthValue;

    public MetricsSnapshot(int i) {
        super(i);
    }

    @Override
    public final HashMap toMap() {
        HashMap hashMap = new HashMap();
        hashMap.put(0, this.firstValue);
        hashMap.put(1, this.secondValue);
        hashMap.put(2, this.thirdValue);
        hashMap.put(3, this.fourthValue);
        hashMap.put(4, this.fifthValue);
        return hashMap;
    }
}
