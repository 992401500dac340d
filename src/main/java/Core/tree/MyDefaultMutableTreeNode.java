/*
 * A Swing tree node that carries an olap4j Member and two integer tags. TreeMain uses the father
 * tag to link the nodes of each level to their parents.
 */
package Core.tree;

import javax.swing.tree.DefaultMutableTreeNode;

import org.olap4j.metadata.Member;

public class MyDefaultMutableTreeNode extends DefaultMutableTreeNode {
    
    Member miembro;
    int lugarJerarquia = 0;
    /**
     * Index of the parent within the previous level's node array. It defaults to 0, which attaches
     * the node to the first node of that level.
     */
    int father = 0;
    
    public MyDefaultMutableTreeNode(Member miembro){
        
        this.miembro=miembro;
    }
    
    public String getName(){
        
        return miembro.getName();
    }
    
    public String getUniqueName(){
        
        return miembro.getUniqueName();
    }
    
    public Member getMiembro(){
        
        return miembro;
    }
    
    public int getLugarJerarquia(){
        
        return lugarJerarquia;
    }
    
    public int getFather(){
        
        return father;
    }
    
    public void setLugarJerarquia(int lugarJerarquia){
        
        this.lugarJerarquia=lugarJerarquia;
    }
    
    public void setFather(int father){
        
        this.father=father;
    }
}
