/*
 * Creates the internal window for one table, sized from its field count and placed on a grid. When
 * the window closes, its node under root child 1 is removed, then every "table.field" node under
 * root child 0 whose table part matches, then through DND.delJoin every join that touches it.
 * Iconifying, deiconifying, activating, deactivating and the closing event each redraw the join
 * lines.
 */
package WorkSpace.CubeConfiguration;

import java.awt.BorderLayout;
import java.awt.Color;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JTree;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Permite crear las ventanas de las tablas
 */

public class MyInternalFrame extends JInternalFrame implements InternalFrameListener{
    JTree tre_consulta;
    String name="";
    DND dndListener;

    public MyInternalFrame(String name,int num,int x,int y,JTree tre_consulta,DND dndListener){
        // The window is titled with name and is closable, but not resizable, maximizable or
        // iconifiable.
        super(name,false,true,false,false);
        this.name=name;
        this.dndListener=dndListener;
        super.setName(name);
        super.setBackground(Color.lightGray);
        this.tre_consulta=tre_consulta;
        // Above four fields the height is (num+3)*28, so 6 fields give 252. A num of 0 or less
        // matches no case, so no size is set. The width 120 matches the edge offset in DND.paint.
        if(num>4){
            this.setSize(120,(num+3)*28);
        }
        else{
            switch(num){
                case 1: this.setSize(120,60);
                break;
                case 2: this.setSize(120,120);
                break;
                case 3: this.setSize(120,140);
                break;
                case 4: this.setSize(120,170);
                break;
            }
        }

        // The path is resolved against this class's package. createImageIcon returns null when the
        // resource is missing.
        ImageIcon icon=createImageIcon("../resources/icont.jpg","starcube");
        super.setFrameIcon(icon);
        // Columns are 160 pixels apart and rows 24.
        this.setLocation(160*x,y*24);
        setLayout(new BorderLayout());
        addInternalFrameListener(this);
    }

    public ImageIcon createImageIcon(String path,String description){
        URL imgURL = getClass().getResource(path);
        if (imgURL != null) {
            return new ImageIcon(imgURL, description);
        } else {
            System.err.println("Couldn't find file: " + path);
            return null;
        }
    }

    public void internalFrameOpened(InternalFrameEvent e) {
    }

    public void internalFrameClosed(InternalFrameEvent e) {
        DefaultTreeModel modelo=(DefaultTreeModel)tre_consulta.getModel();
	    DefaultMutableTreeNode query=(DefaultMutableTreeNode)modelo.getChild(modelo.getRoot(),1);

        //Eliminacion del arbol de las tablas que ya no son necesarias
        int i=0;
        for(i=0;i<query.getChildCount();i++){
            // title is the frame title passed to super as name.
            if(query.getChildAt(i).toString().trim().equalsIgnoreCase(title)){
                tre_consulta.setSelectionPath(new TreePath(query.getPath()));
                query.remove(i);
                break;
            }
        }

        //Eliminacion de los CheckeBoxes del arbol, relacionadas con las tablas ya no existentes
           DefaultMutableTreeNode query1=(DefaultMutableTreeNode)modelo.getChild(modelo.getRoot(),0);
           i=0;
           int j=query1.getChildCount();
           while(i<j){
               String name=getNameTable(query1.getChildAt(i).toString());
               if(name.equalsIgnoreCase(title)){
                   query1.remove(i);
                   // Stepping i and j back after a removal makes the loop check the node that
                   // shifted into index i and keeps the bound equal to the reduced child count.
                   i--;
                   j--;
              }
              i++;
           }
           tre_consulta.updateUI();
           tre_consulta.setSelectionPath(new TreePath(query1.getPath()));
           // Join tables are matched against this.name, which is the same string as the title.
           dndListener.delJoin(this.name);
    }

    public void internalFrameIconified(InternalFrameEvent e) {
        dndListener.paint();
    }

    public void internalFrameDeiconified(InternalFrameEvent e) {
        dndListener.paint();
    }

    public void internalFrameActivated(InternalFrameEvent e) {
        dndListener.paint();
    }

    public void internalFrameDeactivated(InternalFrameEvent e) {
        dndListener.paint();
    }

    public void internalFrameClosing(InternalFrameEvent e) {
        dndListener.paint();
    }

    /**
     * Returns the text before the first dot, for example "ventas.id" gives "ventas", or the whole
     * string when there is no dot.
     */
    public String getNameTable(String name){
        String aux="";
        for(int i=0;i<name.length();i++){
            if(name.charAt(i)=='.')
                return aux;
            else
                aux=aux+name.charAt(i);
        }
        return aux;
    }
}
