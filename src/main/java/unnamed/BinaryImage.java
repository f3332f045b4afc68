/*
 * Immutable value holding a base address, a size, a name and an optional uuid. equals, hashCode
 * and toString all use these four fields, so two instances with equal fields can stand in for each
 * other as map keys or set members.
 */
package unnamed;

public final class BinaryImage extends AbstractBinaryImage {
    public final String name;
    public final String uuid;
    public final long baseAddress;
    public final long size;

    public BinaryImage(long baseAddress, long size, String name, String uuid) {
        this.baseAddress = baseAddress;
        this.size = size;
        this.name = name;
        this.uuid = uuid;
    }

    /**
     * Two objects are equal when base address, size and name match and their uuids are either both
     * null or equal. The name is dereferenced here, so it must not be null.
     */
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof AbstractBinaryImage) {
            BinaryImage other = (BinaryImage) obj;
            if (this.baseAddress == other.baseAddress && this.size == other.size && this.name.equals(other.name)) {
                String uuid = this.uuid;
                if (uuid == null) {
                    if (other.uuid == null) {
                        return true;
                    }
                } else if (uuid.equals(other.uuid)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public final int hashCode() {
        long address = this.baseAddress;
        // Each long is folded to an int by XORing its high and low halves, then mixed in with the
        // multiplier 1000003. For example, baseAddress 1 gives 1 ^ 1000003 = 1000002 at this step.
        int addressHash = ((int) (address ^ (address >>> 32))) ^ 1000003;
        long size = this.size;
        int hash = ((((addressHash * 1000003) ^ ((int) (size ^ (size >>> 32)))) * 1000003) ^ this.name.hashCode()) * 1000003;
        String uuid = this.uuid;
        // A null uuid adds 0, which agrees with equals, where two null uuids compare equal.
        return hash ^ (uuid == null ? 0 : uuid.hashCode());
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("BinaryImage{baseAddress=");
        stringBuilder.append(this.baseAddress);
        stringBuilder.append(", size=");
        stringBuilder.append(this.size);
        stringBuilder.append(", name=");
        stringBuilder.append(this.name);
        stringBuilder.append(", uuid=");
        return CommonUtils.appendAndClose(stringBuilder, this.uuid, '}');
    }
}
