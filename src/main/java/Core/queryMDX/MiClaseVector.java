package Core.queryMDX;

import Core.tree.MyDefaultMutableTreeNode;

import javax.swing.tree.TreeNode;

import org.olap4j.metadata.Member;

/**
 * Holds a tree path, root first, and keeps only the nodes below the root. A path of length 3
 * yields 2 nodes.
 */
public class MiClaseVector {
    
    //vector se pasa como path
    TreeNode[] vector;
    
    //nodos son los nodos, sin considerar la raiz
    MyDefaultMutableTreeNode[] nodos;
    
    public MiClaseVector(TreeNode[] vector){
        
        this.vector=vector;
        // The path must not be empty; length 0 would give an array size of -1.
        nodos=new MyDefaultMutableTreeNode[vector.length-1];
        crearNodos();
    }
    
    public void crearNodos(){
        
        //Se ignora el primer nodo, porque es la raiz
        for(int i=1;i<vector.length;i++){
            
            nodos[i-1]=(MyDefaultMutableTreeNode) vector[i];
        }
    }
    
    public int length(){
        
        return nodos.length;
    }
    
    public Member getMiembro(int indice){
        
        return nodos[indice].getMiembro();
    }
}
