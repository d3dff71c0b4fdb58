/*
 * Orders strings without regard to case through one shared instance. It is raw-typed and casts
 * both arguments to String, so other element types throw ClassCastException.
 */
package galrito.xxplayer.maxvideoplayer.fragment;

import java.util.Comparator;

public final class CaseInsensitiveComparator implements Comparator {

    public static final CaseInsensitiveComparator INSTANCE;

    static {
        INSTANCE = new CaseInsensitiveComparator();
    }

    private CaseInsensitiveComparator() {
    }

    @Override
    public final int compare(Object o1, Object o2) {
        return ((String)o1).compareToIgnoreCase((String)o2);
    }

}
