/*
 * Holds the row axis: a TreeMain built from the cube members and dimensions, plus a QueryAxis that
 * turns the tree's current model into an MDX set string. Each editing method passes the change to
 * the tree and then builds a new QueryAxis from the tree's model, so getQueryAxis reflects the
 * last accepted change.
 */
package Core.queryMDX;

import Core.tree.TreeMain;

import java.util.Vector;

import org.olap4j.metadata.Member;

public class Rows {

    QueryAxis queryAxis;
    TreeMain tree;
    /**
     * Copies the tree's flag after each drill or delete call. Measure changes and setTreeMain
     * leave it as it was.
     */
    boolean bandera = true;

    public Rows(Vector createMembers, Vector createDimensions) {

        tree = new TreeMain(createMembers, createDimensions);
        queryAxis = new QueryAxis(tree.getModelo());
    }
    
    public void DrillDown_RollUp(int indiceDimension, int indiceMiembro) {

        tree.drillDown_RollUp(indiceDimension, indiceMiembro);

        bandera = tree.getBandera();

        // When the tree rejects the operation, the tree keeps its old model, so the old QueryAxis
        // is still valid and is kept.
        if (bandera) {

            queryAxis = new QueryAxis(tree.getModelo());
        }
    }

    public boolean getBandera() {

        return bandera;
    }

    public String getQueryAxis() {

        return queryAxis.getQueryAxis();
    }

    public TreeMain getTreeMain() {

        return tree;
    }

    /**
     * The replacement tree's model is read right away, so the tree passed in must already have a
     * model.
     */
    public void setTreeMain(TreeMain tree) {
        this.tree = tree;
        queryAxis = new QueryAxis(this.tree.getModelo());
    }
    
    public Vector getVectorHierarchies() {

        return tree.getVectorHierarchy();
    }

    public void addMeasure(Member measure) {

        // Measure edits do not report a flag, so the axis is always rebuilt.
        tree.addMeasure(measure);
        queryAxis = new QueryAxis(tree.getModelo());
    }

    public void deleteMeasure(Member measure) {

        tree.deleteMeasure(measure);
        queryAxis = new QueryAxis(tree.getModelo());
    }

    public void deleteMember(int indiceDimension, int indiceMiembro) {

        tree.deleteMember(indiceDimension, indiceMiembro);
        bandera = tree.getBandera();
        if (bandera) {

            queryAxis = new QueryAxis(tree.getModelo());
        }
    }
    
    /**
     * queryAxis is rebuilt so it matches the restored tree.
     */
    public void setVectorMain(Vector vectorMain) {
        tree.setVectorMain(vectorMain);
        queryAxis = new QueryAxis(tree.getModelo());
    }
}
