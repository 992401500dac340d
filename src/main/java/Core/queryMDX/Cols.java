package Core.queryMDX;

import Core.tree.TreeMain;

import java.util.Vector;

import org.olap4j.metadata.Member;

/**
 * Column axis. It owns a TreeMain built from the cube data and a QueryAxis that is rebuilt from
 * the tree's model whenever the tree changes.
 */
public class Cols {
    
    QueryAxis queryAxis;
    TreeMain tree;
    boolean bandera=true;
    
    //Se guardan los datos del cubo con los que se creo el arbol.
    Vector createMembers;
    Vector createDimensions;
    
    public Cols(Vector createMembers, Vector createDimensions){
        
        tree = new TreeMain(createMembers, createDimensions);
        queryAxis=new QueryAxis(tree.getModelo());
        
        this.createDimensions=createDimensions;
        this.createMembers=createMembers;
    }
    
    public void DrillDown_RollUp(int indiceDimension, int indiceMiembro){
        
        tree.drillDown_RollUp(indiceDimension, indiceMiembro);
        
        bandera=tree.getBandera();
        
        // The axis set is rebuilt only when the tree reports success. Otherwise the previous
        // QueryAxis stays, so getQueryAxis keeps returning the last set built.
        if(bandera){
            
            queryAxis=new QueryAxis(tree.getModelo());
        }
    }
    
    public boolean getBandera(){
        
        return bandera;
    }
    
    public String getQueryAxis(){
        
        return queryAxis.getQueryAxis();
    }
    
    public TreeMain getTreeMain(){
        
        return tree;
    }
    
    /**
     * queryAxis must be rebuilt here, or it would still describe the old tree's model.
     */
    public void setTreeMain(TreeMain tree){
        this.tree = tree;
        queryAxis = new QueryAxis(this.tree.getModelo());
    }
    
    public Vector getVectorHierarchies(){
        
        return tree.getVectorHierarchy();
    }
    
    public void addMeasure(Member measure){
        
        tree.addMeasure(measure);
        queryAxis = new QueryAxis(tree.getModelo());
    }
    
    public void deleteMeasure(Member measure){
        
        tree.deleteMeasure(measure);
        queryAxis = new QueryAxis(tree.getModelo());
    }
    
    public void deleteMember(int indiceDimension, int indiceMiembro){
        
        tree.deleteMember(indiceDimension, indiceMiembro);
        bandera=tree.getBandera();
        if(bandera){
            
            queryAxis=new QueryAxis(tree.getModelo());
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
