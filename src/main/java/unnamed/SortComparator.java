/*
 * Comparator whose ordering is picked by mode: modes 0 to 3 compare files or byte arrays, and any
 * other value compares NamedEntry keys.
 */
package unnamed;

import java.io.File;
import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int mode;

    public SortComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.mode) {
            case 0 -> {
                File first = (File) a;
                File second = (File) b;
                // The arguments are swapped, so newer files sort first.
                return Long.compare(second.lastModified(), first.lastModified());
            }
            case 1 -> {
                File first = (File) a;
                File second = (File) b;
                // Also reversed, so names sort from Z to A.
                return second.getName().compareTo(first.getName());
            }
            case 2 -> {
                File first = (File) a;
                File second = (File) b;
                String firstName = first.getName();
                int prefixLength = FileNames.prefixLength;
                // Only the first FileNames.prefixLength characters count; a name shorter than that
                // makes substring throw.
                String firstPrefix = firstName.substring(0, prefixLength);
                String secondPrefix = second.getName().substring(0, prefixLength);
                return firstPrefix.compareTo(secondPrefix);
            }
            case 3 -> {
                byte[] firstBytes = (byte[]) a;
                byte[] secondBytes = (byte[]) b;
                // Shorter arrays sort first; arrays of equal length compare byte by byte as signed
                // values, so {1, 5} against {1, 3} returns 2.
                if (firstBytes.length == secondBytes.length) {
                    for (int i = 0; i < firstBytes.length; i++) {
                        if (firstBytes[i] != secondBytes[i]) {
                            return firstBytes[i] - secondBytes[i];
                        }
                    }
                    return 0;
                }
                return firstBytes.length - secondBytes.length;
            }
            default -> {
                return ((NamedEntry) a).key.compareTo(((NamedEntry) b).key);
            }
        }
    }
}
