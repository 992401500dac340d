/*
 * Builds a vertical column of checkboxes, one per entry of campos, and keeps the query tree in
 * step with which boxes are checked. Each box is named "title,entry" and is registered as both
 * drop target and drag source with the shared DND listener, which splits that name at the comma.
 * Checking a box appends a "title.entry" node under the root's first child. Unchecking removes the
 * first child with exactly that text. The tree must already have a root with at least one child
 * before any box changes state.
 */
package WorkSpace.CubeConfiguration;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSource;
import java.awt.dnd.DropTarget;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Esta clase nos permite crear un grupo de checkboxes a partir de una lista de campos
 */

public class CheckBoxes extends JPanel implements ItemListener {
    /**
     * After the constructor this holds only the last box created, so itemStateChanged works from
     * the event source instead.
     */
    JCheckBox aux;
    Vector campos;
    JPanel checkPanel;
    JTree tre_consulta;
    String title;


    public CheckBoxes(Vector campos,JTree tre_consulta,String title,DND dndListener) {
	    super(new BorderLayout());
        this.tre_consulta=tre_consulta;
        this.title=title;
        super.setName(title);
        this.setBackground(Color.lightGray);
        this.setSize(100,200);
        this.campos=campos;
        checkPanel=new JPanel(new GridLayout(campos.size(),1));
        checkPanel.setBackground(Color.lightGray);
        DragSource dragSource=new DragSource();
        for(int i=0;i<campos.size();i++){
            aux=new JCheckBox((campos.get(i)).toString());
            aux.setFont(new Font("arial",Font.PLAIN,9));
            // The comma form, for example "ventas,id", is what DND.nombreTable and nombreField
            // parse. The tree label uses a dot instead and is split by
            // MyInternalFrame.getNameTable.
            aux.setName(title+","+campos.get(i).toString());
            aux.setBackground(Color.lightGray);
		    aux.setSelected(false);
	        aux.addItemListener(this);

            checkPanel.add(aux);
            // The DropTarget attaches itself to the checkbox when constructed, so the object need
            // not be kept.
            new DropTarget(aux,DnDConstants.ACTION_MOVE, dndListener);
            // Drags that start on the box reach DND.dragGestureRecognized.
            dragSource.createDefaultDragGestureRecognizer(aux,DnDConstants.ACTION_MOVE, dndListener);
        }


        add(checkPanel,BorderLayout.BEFORE_LINE_BEGINS);
    }

    /**
     * Leaves every field null and adds no boxes.
     */
    public CheckBoxes() {
    }

    public void itemStateChanged(ItemEvent e) {
	    String name="";
	    String name1="";
        DefaultTreeModel modelo=(DefaultTreeModel)tre_consulta.getModel();
	    // Root child 0 holds the selected fields.
	    DefaultMutableTreeNode query=(DefaultMutableTreeNode)modelo.getChild(modelo.getRoot(),0);
        JCheckBox source=(JCheckBox)e.getItemSelectable();
        name1=title+"."+source.getText();
        if(e.getStateChange()==ItemEvent.DESELECTED){
            for(int i=0;i<query.getChildCount();i++){
                name=query.getChildAt(i).toString();
                if(name1.compareTo(name)==0){
                    query.remove(i);
                    // Jumping i to the child count ends the scan after the first match. Because
                    // the node is removed directly rather than through the model, updateUI
                    // refreshes the display.
                    i=query.getChildCount();
                    tre_consulta.updateUI();
		        }
	        }
	    }
        else if (e.getStateChange() == ItemEvent.SELECTED) {
            DefaultMutableTreeNode childfrom = new DefaultMutableTreeNode(title + "." + source.getText());
            // Inserting through the model at the last index notifies the tree, so no updateUI is
            // needed here.
            modelo.insertNodeInto(childfrom, query, query.getChildCount());
            tre_consulta.scrollPathToVisible(new TreePath(childfrom.getPath()));
	    }
    }
}
