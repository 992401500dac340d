package Core.hierarchy;

import java.util.Vector;

/**
 * Holds a vector describing a hierarchy.
 */
public class ManagementHierarchy {

    /**
     * Keeps the caller's vector by reference, so changes through either reference are seen by
     * both.
     */
    Vector vectorHierarchy;

    public ManagementHierarchy(Vector vec) {

        vectorHierarchy = vec;
    }

    public Vector getVectorHierarchy() {
        return vectorHierarchy;
    }
}
