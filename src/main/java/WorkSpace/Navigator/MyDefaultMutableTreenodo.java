/*
 * Tree node that wraps olap4j metadata for a navigator tree. The constructor works out which of
 * five metadata kinds the given object is, then stores it in the matching typed field and sets its
 * flag. It shows the object's name as the node's label. Callers read the kind through the
 * is-methods, then fetch the typed object with the matching getter.
 */
package WorkSpace.Navigator;

import javax.swing.tree.DefaultMutableTreeNode;

import org.olap4j.metadata.Cube;
import org.olap4j.metadata.Dimension;
import org.olap4j.metadata.Hierarchy;
import org.olap4j.metadata.Level;
import org.olap4j.metadata.Member;

public class MyDefaultMutableTreenodo extends DefaultMutableTreeNode {

    /**
     * At most one flag ends up true. It is the one whose cast and getName call both succeeded.
     */
    boolean hierarchy = false;
    boolean cube = false;
    boolean dimension = false;
    boolean member = false;
    boolean level = false;

    /**
     * A field can be set while its flag stays false, if the cast worked but getName threw.
     */
    Hierarchy hierarchyObject;
    Cube cubeObject;
    Dimension dimensionObject;
    Member memberObject;
    Level levelObject;

    /**
     * Kinds are tried in the order Hierarchy, Cube, Dimension, Member, Level, and the first cast
     * that succeeds wins. If nothing matches, the raw object stays the user object and every flag is
     * false. A null argument ends the same way, with a null user object.
     */
    public MyDefaultMutableTreenodo(Object nodeSpecifier) {
        // Set first so that an object of none of these kinds keeps the raw object as its label.
        setUserObject(nodeSpecifier);
        try {
            // A wrong type throws ClassCastException, which moves on to the next kind. A null
            // passes the cast, but getName then throws and the chain moves on the same way.
            hierarchyObject = (Hierarchy) nodeSpecifier;
            setUserObject(hierarchyObject.getName());
            hierarchy = true;
        } catch (Exception ex) {
            try {
                cubeObject = (Cube) nodeSpecifier;
                setUserObject(cubeObject.getName());
                cube = true;
            } catch (Exception ex2) {
                try {
                    dimensionObject = (Dimension) nodeSpecifier;
                    setUserObject(dimensionObject.getName());
                    dimension = true;
                } catch (Exception ex3) {
                    try {
                        memberObject = (Member) nodeSpecifier;
                        setUserObject(memberObject.getName());
                        member = true;
                    } catch (Exception ex4) {
                        try {
                            levelObject = (Level) nodeSpecifier;
                            setUserObject(levelObject.getName());
                            level = true;
                        } catch (Exception ex5) {
                        }
                    }
                }
            }
        }
    }

    public boolean isHierarchy() {
        return hierarchy;
    }

    public boolean isCube() {
        return cube;
    }

    public boolean isDimension() {
        return dimension;
    }

    /**
     * Null unless the object was a Hierarchy. Check isHierarchy first.
     */
    public Hierarchy getHierarchy() {
        return hierarchyObject;
    }

    public Cube getCube() {
        return cubeObject;
    }

    public Dimension getDimension() {
        return dimensionObject;
    }
    
}
