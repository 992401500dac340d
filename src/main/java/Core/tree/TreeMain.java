/*
 * Keeps the member layout of one axis as a vector of levels, each a vector of MyNodeMember, inside
 * ManagementMembers. It rebuilds a DefaultTreeModel from that layout after each change. Drill,
 * roll-up and member deletion are delegated to operation objects that return a new layout and a
 * success flag, and only accepted layouts replace the current one. Measure add and delete always
 * replace the layout. Dimension hierarchies are held separately in ManagementHierarchy.
 */
package Core.tree;

import Core.hierarchy.ManagementHierarchy;
import Core.member.ManagementMembers;
import Core.member.MyNodeMember;
import Core.operations.AddMeasureTable;
import Core.operations.DeleteMeasureTable;
import Core.operations.DeleteMember;
import Core.operations.DrillDown_RollUp;

import java.util.Vector;

import javax.swing.tree.DefaultTreeModel;

import org.olap4j.metadata.Member;

public class TreeMain {
    
    DefaultTreeModel modelo;
    ManagementMembers managementMember;
    ManagementHierarchy managementHierarchy;
    /**
     * Result of the last deleteMember or drillDown_RollUp call. The measure methods and
     * setVectorMain do not change it.
     */
    boolean bandera=true;
    
    //Info del cubo
    Vector createMembers;
    Vector createDimensions;
    
    public TreeMain(Vector createMembers, Vector createDimensions){
        
        this.createDimensions=createDimensions;
        this.createMembers=createMembers;
        
        // ManagementMembers must exist first, because the first tree is built from the vector it
        // returns.
        managementMember=new ManagementMembers(createMembers);
        modelo=createTree(managementMember.getVectorMain());
                
        managementHierarchy=new ManagementHierarchy(createDimensions);
    }
    
    public void deleteMember(int indiceDimension, int indiceMiembro){
        
        DeleteMember deleteMember=new DeleteMember(managementMember.getVectorMain(),
                indiceDimension, indiceMiembro);
        
        bandera=deleteMember.getBandera();
        
        // On failure, both the stored layout and modelo stay unchanged, so holders of the old
        // model still see the current tree.
        if(bandera){
            managementMember.setVectorMain(deleteMember.getVectorMain());
            modelo=createTree(managementMember.getVectorMain());
        }
    }
    
    public Vector getVectorMain(){
        
        return managementMember.getVectorMain();
    }
        
    /**
     * Links each node of level i to the node of level i-1 whose index equals its father tag.
     * Children keep their order within the level. A child whose father index does not match any
     * node of the previous level is never inserted. Each call returns a new model object and does
     * not update an existing one.
     */
    private DefaultTreeModel createTree(Vector vectorMain){

        Vector vector = createMyDefaultTreeNodes(vectorMain);

        MyDefaultMutableTreeNode raiz = ((MyDefaultMutableTreeNode[]) vector.get(0))[0];
        DefaultTreeModel modelo = new DefaultTreeModel(raiz);

        MyDefaultMutableTreeNode father;
        MyDefaultMutableTreeNode child;
        Vector vectorSalvacion;
        
        for (int i = 1; i < vector.size(); i++) {

            for (int j = 0; j < ((MyDefaultMutableTreeNode[]) vector.get(i - 1)).length; j++) {

                father = ((MyDefaultMutableTreeNode[]) vector.get(i - 1))[j];
                vectorSalvacion = new Vector();
                for (int k = 0; k < ((MyDefaultMutableTreeNode[]) vector.get(i)).length; k++) {

                    child = ((MyDefaultMutableTreeNode[]) vector.get(i))[k];
                    // Example: if the level has A(father 0), B(father 1) and C(father 0), then
                    // parent 0 receives A and C at positions 0 and 1, and parent 1 receives B.
                    if (child.getFather() == j) {

                        vectorSalvacion.add(child);
                    }
                }

                for (int k = 0; k < vectorSalvacion.size(); k++) {

                    // Inserting through the model rather than through the node keeps the model's
                    // listeners informed.
                    modelo.insertNodeInto((MyDefaultMutableTreeNode) vectorSalvacion.get(k), father, k);
                }
            }
        }
        return modelo;
    }
    
    /**
     * Returns one node array per level. Entry 0 holds only a root node, made from the first member
     * of level 0. The loop starts at level 0 again, so entry i+1 holds level i.
     */
    private Vector createMyDefaultTreeNodes(Vector vectorMain) {

        Vector nodeTree = new Vector();

        MyNodeMember myNodeMember = (MyNodeMember) ((Vector) vectorMain.get(0)).get(0);

        MyDefaultMutableTreeNode[] myDefaultMutableTreeNodeVectorPrimero =
                new MyDefaultMutableTreeNode[1];

        myDefaultMutableTreeNodeVectorPrimero[0] =
                new MyDefaultMutableTreeNode(myNodeMember.getMember());

        myDefaultMutableTreeNodeVectorPrimero[0].setFather(myNodeMember.getFather());

        nodeTree.add(myDefaultMutableTreeNodeVectorPrimero);

        MyNodeMember[] myNodeMemberVector;
        MyDefaultMutableTreeNode[] myDefaultMutableTreeNodeVector;

        // Because level 0 is copied again here, the root ends up with a second node for its own
        // member as a child. Deeper levels hang under that child when their father index points to
        // it.
        for (int i = 0; i < vectorMain.size(); i++) {

            myNodeMemberVector = new MyNodeMember[((Vector) vectorMain.get(i)).size()];

            for (int j = 0; j < myNodeMemberVector.length; j++) {

                myNodeMemberVector[j] = (MyNodeMember) ((Vector) vectorMain.get(i)).get(j);
            }

            //creamos el vector de mydefaultmutabletreenodes para cada hijo
            myDefaultMutableTreeNodeVector =
                    new MyDefaultMutableTreeNode[myNodeMemberVector.length];

            //agregamos los mydefaultmutabletreenodes creados a partir de los myNodemembers
            //a lo que posteriormente se vuelve el arbol
            for (int j = 0; j < myDefaultMutableTreeNodeVector.length; j++) {

                //para cada miembro del nivel, se crea un nodo de arbol, se
                //asocia con su miembro y se guarda el lugar del padre para establacer las jerarquias
                myDefaultMutableTreeNodeVector[j] = new MyDefaultMutableTreeNode(myNodeMemberVector[j].getMember());

                myDefaultMutableTreeNodeVector[j].setFather(myNodeMemberVector[j].getFather());
            }

            nodeTree.add(myDefaultMutableTreeNodeVector);
        }

        //hasta aca ya se crearon los nodos con las relaciones padre hijo den nodetree
        imprimirVectorMyDefaultMutableTreeNode(nodeTree);

        return nodeTree;
    }
    
    public DefaultTreeModel getModelo() {

        return modelo;
    }
    
    /**
     * Prints each node's father index and unique name in preorder, descending recursively through
     * all children.
     */
    public void imprimirArbol(MyDefaultMutableTreeNode nodo) {

        System.out.println(nodo.father + ": " + nodo.getUniqueName());

        if (nodo.getChildCount() > 0) {

            for (int i = 0; i < nodo.getChildCount(); i++) {

                imprimirArbol((MyDefaultMutableTreeNode) nodo.getChildAt(i));
            }
        }        
    }
    
    public void imprimirVectorMyDefaultMutableTreeNode(Vector vector){
        
        for(int i=0;i<vector.size();i++){
            
            for(int j=0;j<((MyDefaultMutableTreeNode[])vector.get(i)).length;j++){
                
                System.out.println("nivel: "+i+" miembro:"+j+" "+
                        ((MyDefaultMutableTreeNode[])vector.get(i))[j].getMiembro().getUniqueName());
                
                System.out.println(((MyDefaultMutableTreeNode[])vector.get(i))[j].getFather());
            }
        }
    }
    
    public void drillDown_RollUp(int indiceDimension, int indiceMiembro){
        
        DrillDown_RollUp drillDown_RollUp=new DrillDown_RollUp(managementMember.getVectorMain(),
                indiceDimension, indiceMiembro);
        
        bandera=drillDown_RollUp.getBandera();
        // Only an accepted drill replaces the layout and the tree. getBandera tells the caller
        // which case happened.
        if(bandera){
            managementMember.setVectorMain(drillDown_RollUp.getVectorMain());
            modelo=createTree(managementMember.getVectorMain());
        }
    }

    public void addMeasure(Member measure) {
        
        AddMeasureTable addMeasureTable=new AddMeasureTable(managementMember.getVectorMain(),measure);
        
        // Measures are added through the same layout vector, so the tree is rebuilt to include
        // them.
        managementMember.setVectorMain(addMeasureTable.getVectorMain());
        modelo=createTree(managementMember.getVectorMain());
    }

    public void deleteMeasure(Member measure) {
        
        DeleteMeasureTable deleteMeasureTable=new DeleteMeasureTable(managementMember.getVectorMain(),
                measure);
        
        managementMember.setVectorMain(deleteMeasureTable.getVectorMain());
        modelo=createTree(managementMember.getVectorMain());
    }

    public boolean getBandera(){
        
        return bandera;
    }
    
    public Vector getVectorHierarchy() {

        return managementHierarchy.getVectorHierarchy();
    }
    
    /**
     * Replaces the layout directly, with no operation object in between, and rebuilds the model
     * from it.
     */
    public void setVectorMain(Vector vectorMain) {
        
        managementMember.setVectorMain(vectorMain);
        modelo = createTree(managementMember.getVectorMain());
    }
}
