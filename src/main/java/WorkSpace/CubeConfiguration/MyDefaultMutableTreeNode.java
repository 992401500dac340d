/*
 * A tree node that keeps, beside its displayed user object, a name, a column name and a
 * uniquemenbers string, each with a getter and a setter.
 */
package WorkSpace.CubeConfiguration;

import javax.swing.tree.DefaultMutableTreeNode;

public class MyDefaultMutableTreeNode extends DefaultMutableTreeNode{
    String name=null;
    String namecolumn=null;
    String uniquemenbers=null;

    public MyDefaultMutableTreeNode(String name,String namecolumn,String uniquemenbers) {
        super(name);
        this.name=name;
        this.namecolumn=namecolumn;
        this.uniquemenbers=uniquemenbers;
    }

    public MyDefaultMutableTreeNode(String name) {
        super(name);
        this.name=name;
    }

    /**
     * Leaves the user object and all three fields null.
     */
    public MyDefaultMutableTreeNode() {
    }

    public String getName(){
        return name;
    }

    public String getNameColumn(){
        return namecolumn;
    }

    public String getUniqueMenbers(){
        return uniquemenbers;
    }

    /**
     * Changes only the field. The label the tree shows comes from the user object passed to super,
     * so the two can differ.
     */
    public void setName(String name){
        this.name=name;
    }

    public void setNameColumn(String namecolumn){
        this.namecolumn=namecolumn;
    }

    public void setUniqueMenbers(String uniquemenbers){
        this.uniquemenbers=uniquemenbers;
    }
}
