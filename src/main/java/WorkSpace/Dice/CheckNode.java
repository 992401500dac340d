/*
 * Tree node with a checked state that, when built from one olap4j object, also keeps that object,
 * a flag for its kind and its name as the user object. DiceCube builds its tree from these nodes
 * and reads isSelected, getMember and getDimension. setSelected carries a check down to
 * descendants only for nodes in DIG_IN_SELECTION mode.
 */
package WorkSpace.Dice;

import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;

import org.olap4j.metadata.Cube;
import org.olap4j.metadata.Dimension;
import org.olap4j.metadata.Hierarchy;
import org.olap4j.metadata.Level;
import org.olap4j.metadata.Member;

public class CheckNode extends DefaultMutableTreeNode 
{
   
    /**
     * Any mode other than DIG_IN_SELECTION, this one included, makes setSelected change only this
     * node.
     */
    public final static int SINGLE_SELECTION = 0;
   
    /**
     * In this mode setSelected also calls setSelected on each child, and each child then acts by
     * its own mode.
     */
    public final static int DIG_IN_SELECTION = 4;
   
    protected int selectionMode;
    protected boolean isSelected = false;
    /**
     * At most one of these five flags is set, and only by the one-argument constructor; only the
     * member flag has a getter.
     */
    boolean hierarchy = false;
    boolean cube = false;
    boolean dimension = false;
    boolean member = false;
    boolean level = false;
    /**
     * Only the field for the matched type is assigned and the rest stay null, so getMember and
     * getDimension return null for other kinds of node.
     */
    Hierarchy hierarchyObject;
    Cube cubeObject;
    Dimension dimensionObject;
    Member memberObject;
    Level levelObject;
    
    /**
     * The user object starts as the argument and is replaced by getName() of the first type that
     * matches, tried in the order Hierarchy, Cube, Dimension, Member, Level. A failed cast
     * throws, and each catch moves on to the next type. With no match, the argument stays the
     * user object and every flag stays false.
     * A null argument leaves a null user object. selectionMode keeps its default 0, which equals
     * SINGLE_SELECTION.
     */
    public CheckNode(Object nodeSpecifier) 
    {
        this.setUserObject(nodeSpecifier);
        
        try {
            hierarchyObject = (Hierarchy) nodeSpecifier;
            this.setUserObject(hierarchyObject.getName());
            this.hierarchy = true;
        }
        catch (Exception hierarchyException) {
            try {
                cubeObject = (Cube) nodeSpecifier;
                this.setUserObject(cubeObject.getName());
                this.cube = true;
            }
            catch (Exception cubeException) {
                try {
                    dimensionObject = (Dimension) nodeSpecifier;
                    this.setUserObject(dimensionObject.getName());
                    this.dimension = true;
                }
                catch (Exception dimensionException) {
                    try {
                        memberObject = (Member) nodeSpecifier;
                        this.setUserObject(memberObject.getName());
                        this.member = true;
                    }
                    catch (Exception memberException) {
                        try {
                            levelObject = (Level) nodeSpecifier;
                            this.setUserObject(levelObject.getName());
                            this.level = true;
                        }
                        catch (Exception levelException) {
                           
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Keeps no typed olap4j object: all five flags stay false and the getters return null. These
     * nodes start in DIG_IN_SELECTION mode, so checking one checks its subtree as far as each
     * child's own mode allows.
     */
    public CheckNode(Object userObject, boolean allowsChildren, boolean isSelected) 
    {
        super(userObject, allowsChildren);
        this.isSelected = isSelected;
        this.setSelectionMode(DIG_IN_SELECTION);
    }
   
    public void setSelectionMode(int mode) 
    {
        selectionMode = mode;
    }
   
    public int getSelectionMode() 
    {
        return selectionMode;
    }
    
    /**
     * children is the inherited list, null until a child is added, so a leaf only stores its own
     * state. Each child must be a CheckNode or the cast throws ClassCastException. Example: a
     * dig-in root with single-mode children A and B, where A has child C: setSelected(true) on the
     * root marks the root, A and B, but not C.
     */
    public void setSelected(boolean isSelected) 
    {
        this.isSelected = isSelected;
        if (selectionMode == DIG_IN_SELECTION) 
        {
            if (children != null) 
            {
                Enumeration enume = children.elements();
                while (enume.hasMoreElements()) 
                {
                    CheckNode node = (CheckNode)enume.nextElement();
                    node.setSelected( isSelected );
                }
            }
        }
    }
    
    public boolean isSelected() 
    {
        return isSelected;
    }
    /**
     * Reports the flag set at construction, not whether memberObject is non-null.
     */
    public boolean isMember()
    {
        return this.member;
    }
    public Member getMember()
    {
        return this.memberObject;
    }
    public Dimension getDimension(){
        return this.dimensionObject;
    }
}
