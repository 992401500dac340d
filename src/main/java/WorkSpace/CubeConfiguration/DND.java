/*
 * Lets the user drag from one field checkbox onto a field checkbox in another table window to
 * create a join. Each join is recorded as a Conexion in joins, shown as a "table.field &
 * table.field" node under root child 2, and drawn as a curve on the desktop pane. In a drag,
 * dragEnter records the first checkbox entered as from, with its screen position. drop then
 * records to, calls truejoin, resets all six drag fields and repaints. truejoin splits the
 * "table,field" names, rejects joins within one table, stores each checkbox's y offset inside its
 * window and skips duplicates through Existe. delJoin removes every join touching a closed table,
 * and paint redraws all remaining joins.
 */
package WorkSpace.CubeConfiguration;

import Core.CubeConfiguration.Conexion;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.geom.Ellipse2D;
import java.awt.geom.QuadCurve2D;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Es la clase que se encarga del arrastre de los campos hacia el cubo y permite tambien generar las relaciones entre tablas
 */

public class DND  implements DragGestureListener, DragSourceListener,DropTargetListener, Transferable {

    MyJDesktopPane pane;
    JTree tre_consulta;
    /**
     * Holds the single flavor, filled in the static block below.
     */
    final static DataFlavor[] supportedFlavors = {null};
    boolean band=true;
    Vector joins=new Vector();
    String from=null;
    String to=null;
    int fromx=0;
    int fromy=0;
    int tox=0;
    int toy=0;

    static {
        try {
            supportedFlavors[0] = new DataFlavor("application/x-java-jvm-local-objectref");
        } catch (Exception ex) {
			ex.printStackTrace();
		}
    }

    Object object;

    public DND(MyJDesktopPane pane,JTree tre_consulta) {
        this.pane=pane;
        this.tre_consulta=tre_consulta;
    }

    public Object getTransferData(DataFlavor flavor) {
        if (flavor.isMimeTypeEqual(DataFlavor.stringFlavor))
            return object;
        else
            return null;
    }

    public DataFlavor[] getTransferDataFlavors() {
        return supportedFlavors;
    }

    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return flavor.isMimeTypeEqual("application/x-java-jvm-local-objectref");
    }
//DRAGGING

    public void dragGestureRecognized(DragGestureEvent ev) {
        // The null cursor selects the default drag cursor. This object serves as both the
        // Transferable and the DragSourceListener.
        ev.startDrag(null,this,this);
    }

    public void dragDropEnd(DragSourceDropEvent ev) {
        // A drag released outside any checkbox leaves no start for the next drag.
        from=null;
    }

    public void dragEnter(DragSourceDragEvent ev) { }

    public void dragExit(DragSourceEvent ev) { }

    public void dragOver(DragSourceDragEvent ev) { }

    public void dropActionChanged(DragSourceDragEvent ev) { }

//DROPPING
    public void dragEnter(DropTargetDragEvent ev) {
        // Only the first checkbox entered is kept as the join start. The drag begins over its own
        // source checkbox, so that one is recorded. Later entries are ignored until from is reset
        // by drop, truejoin, the end of the drag or setFromNull.
        if(from==null){
            Object target=ev.getSource();
            Container container=(Container)((DropTarget)target).getComponent();
            from=container.getName();
            // Screen coordinates are stored. truejoin later subtracts the window's screen y to get
            // an offset inside the window.
            fromx=container.getLocationOnScreen().x;
            fromy=container.getLocationOnScreen().y;
        }
    }

    public void dragExit(DropTargetEvent ev) { }

    public void dragOver(DropTargetDragEvent ev) {
        dropTargetDrag(ev);
    }

    public void dropActionChanged(DropTargetDragEvent ev) {
        dropTargetDrag(ev);
    }

    /**
     * Removes every join whose from or to table equals TableNull, ignoring case, together with its
     * tree node under root child 2. After each removal i is set to -1, so the scan restarts at
     * index 0 because later entries have shifted. For example, with joins A-B, C-D and B-C,
     * closing B removes A-B, restarts, skips C-D, removes B-C, restarts and ends with only C-D.
     */
    void delJoin(String TableNull){//permite eliminar los conectores de las tablas quitadas del cubo
        DefaultTreeModel modelo=(DefaultTreeModel)tre_consulta.getModel();
        //Se actualiza el arbol
        DefaultMutableTreeNode query=(DefaultMutableTreeNode)modelo.getChild(modelo.getRoot(),2);
        for(int i=0;i<joins.size();i++){
            Conexion con=(Conexion)joins.elementAt(i);
            if(con.getFromTable().equalsIgnoreCase(TableNull)){
                for(int j=0;j<query.getChildCount();j++){
                    // The label compared must match the format built in truejoin.
                    if(query.getChildAt(j).toString().trim().equalsIgnoreCase(con.getFromTable()+"."+con.getFromField()+" & "+con.getToTable()+"."+con.getToField())){
                        tre_consulta.setSelectionPath(new TreePath(query.getPath()));
                        query.remove(j);
                        break;//se rompe el siclo porque ya se elimino el join
                    }
                }
                joins.remove(i);
                i=-1;
            }
            else if(con.getToTable().equalsIgnoreCase(TableNull)){
                for(int j=0;j<query.getChildCount();j++){
                    if(query.getChildAt(j).toString().trim().equalsIgnoreCase(con.getFromTable()+"."+con.getFromField()+" & "+con.getToTable()+"."+con.getToField())){
                        tre_consulta.setSelectionPath(new TreePath(query.getPath()));
                        query.remove(j);
                        break;//se rompe el siclo porque ya se elimino el join
                    }
                }
                joins.remove(i);
                i=-1;
            }
        }
        tre_consulta.updateUI();
        tre_consulta.setSelectionPath(new TreePath(query.getPath()));
        pane.updateUI();
        // Redraws the joins that remain.
        paint();
    }

    void dropTargetDrag(DropTargetDragEvent ev) {
        ev.acceptDrag(ev.getDropAction());
    }

    public void drop(DropTargetDropEvent ev) {
        // The drop is accepted before the target is read.
        ev.acceptDrop(ev.getDropAction());
        try {
            Object target=ev.getSource();
            Container container=(Container)((DropTarget)target).getComponent();
            to=container.getName();
            tox=container.getLocationOnScreen().x;
            toy=container.getLocationOnScreen().y;
            if(to!=null && from!=null){
                truejoin(from,to);
            }
            // Clearing from lets the next drag's dragEnter record a new start.
            fromx=0;
            fromy=0;
            tox=0;
            toy=0;
            from=null;
            to=null;
            paint();
        } catch(Exception ex) {  ex.printStackTrace(); }
        // The drop is reported complete even when the block above printed an exception.
        ev.dropComplete(true);
    }

    /**
     * Tables and fields are compared. A pair counts as existing in either direction, so a.id to
     * b.id and b.id to a.id are one join.
     */
    private boolean Existe(Conexion conexion){
        boolean existe=false;
        for(int i=0;i<joins.size();i++){
            Conexion con=(Conexion)joins.elementAt(i);
            //filtro para saber si ya existe el join
            if(con.getFromField().equalsIgnoreCase(conexion.getFromField()) && con.getFromTable().equalsIgnoreCase(conexion.getFromTable())){
                if(con.getToField().equalsIgnoreCase(conexion.getToField()) && con.getToTable().equalsIgnoreCase(conexion.getToTable())){
                    existe=true;
                }
            }
            else if(con.getFromField().equalsIgnoreCase(conexion.getToField()) && con.getFromTable().equalsIgnoreCase(conexion.getToTable())
                    && con.getToField().equalsIgnoreCase(conexion.getFromField()) && con.getToTable().equalsIgnoreCase(conexion.getFromTable())){
                existe=true;
            }
        }
        return existe;
    }

    /**
     * Returns the text after the first comma, for example "ventas,id" gives "id". A string with no
     * comma gives "". Any later comma is skipped, so "a,b,c" gives "bc".
     */
    private String nombreField(String campo){
        String namecampo="";
        boolean band=false;
        for(int i=0;i<campo.length();i++){
            if(campo.charAt(i)==','){
                band=true;
                i++;
            }
            if(band){
                namecampo=namecampo+campo.charAt(i);
	        }
        }
        return namecampo;
    }

    /**
     * Returns the text before the first comma, or the whole string when there is none.
     */
    private String nombreTable(String table){
        String nametable="";
        for(int i=0;i<table.length();i++){
            if(table.charAt(i)==','){
                return nametable;
            }
            nametable=nametable+table.charAt(i);
        }
        return nametable;
    }

    /**
     * Comparing tables ignores case. A join within one table clears the drag state instead of
     * being stored.
     */
    private void truejoin(String from,String to){//une las tablas con los checkbox seleccionados
    	String table1, table2;
    	String field1, field2;
    	int ycf=0;
    	int yct=0;
    	
        table1=nombreTable(from);
        table2=nombreTable(to);
        if(table1.equalsIgnoreCase(table2)==false){//Se compara para saber si no se esta conectando a la misma tabla
            field1=nombreField(from);
            field2=nombreField(to);
            Conexion conexion=new Conexion();
            conexion.setFrom(table1,field1);
            conexion.setTo(table2,field2);
            Component[] com=pane.getComponents();
    	    int num=pane.getComponentCount();
            // Finds the screen y of each table's window by matching component names. If no name
            // matches, the value stays 0.
            for(int j=0;j<num;j++){//Ciclo para obtener las posiciones de las tablas
                if(table1.equalsIgnoreCase(com[j].getName()))
                    ycf=com[j].getLocationOnScreen().y;
                if(table2.equalsIgnoreCase(com[j].getName()))
                    yct=com[j].getLocationOnScreen().y;
            }
            // Stores the checkbox's x on screen and its y relative to its window plus 12. For
            // example, a box at screen y 300 in a window at screen y 240 stores 72. paint adds
            // this to the window's y.
            conexion.setPositionFrom(fromx,fromy-ycf+12);
            conexion.setPositionTo(tox,toy-yct+12);
            if(Existe(conexion)==false){//Si ya se encuentra el join no se agrega
                joins.add(conexion);//guarda los datos del join
		        DefaultTreeModel modelo=(DefaultTreeModel)tre_consulta.getModel();
                DefaultMutableTreeNode query=(DefaultMutableTreeNode)modelo.getChild(modelo.getRoot(),2);
                DefaultMutableTreeNode childfrom=new DefaultMutableTreeNode(conexion.getFromTable()+"."+conexion.getFromField()+" & "+conexion.getToTable()+"."+conexion.getToField());
                // Index 0 puts the newest join first under the joins node.
                modelo.insertNodeInto(childfrom,query,0);
                tre_consulta.setSelectionPath(new TreePath(childfrom.getPath()));
            }
        }
        else{
            fromx=0;
            fromy=0;
            tox=0;
            toy=0;
            from=null;
            to=null;
        }
    }


    /**
     * Draws every join onto the pane's Graphics. Component.getGraphics returns null when the pane
     * is not displayable, so the pane must be shown before this runs.
     */
    public void paint(){//sirve para pintar las lineas
        QuadCurve2D q = new QuadCurve2D.Float();
        Graphics2D g=(Graphics2D)pane.getGraphics();
        Component[] com=pane.getComponents();
        int num=pane.getComponentCount();
        int y1=0,y2=0,auxx1=0,auxx2=0,auxx3=0,auxx4=0,auxy1=0,auxy2=0,x1=0,x2=0;
        for(int i=0;i<joins.size();i++){
            Conexion con=(Conexion)joins.elementAt(i);//crea igual cantidad de conectores que los que existen
            for(int j=0;j<num;j++){
                if(con.getFromTable().equalsIgnoreCase(com[j].getName())){
                    auxx1=com[j].getLocation().x;
                    auxy1=com[j].getLocation().y;
                }
                if(con.getToTable().equalsIgnoreCase(com[j].getName())){
                    auxx3=com[j].getLocation().x;
                    auxy2=com[j].getLocation().y;
                }
            }
            // 120 is the window width set by MyInternalFrame, so auxx2 and auxx4 are the right
            // edges.
            auxx2=auxx1+120;
            auxx4=auxx3+120;
            // Picks the pair of facing edges. For example, with window A at x 0 and window B at x
            // 300, |420 - 0| is 420 and |300 - 120| is 180, so the else branch joins A's right
            // edge at 120 to B's left edge at 300.
            if(Math.abs(auxx4-auxx1)<Math.abs(auxx3-auxx2)){
                x1=auxx1;
                x2=auxx4;
            }
            else{
                x1=auxx2;
                x2=auxx3;
            }
            y1=auxy1+con.getFromY();
            y2=auxy2+con.getToY();
            g.setColor(new Color(112, 181, 250));
		    g.setStroke(new ShapeStroke(new Shape[] {
                new Ellipse2D.Float(0,0,6, 6),
		        new Ellipse2D.Float(0,0,6, 6) }, 15));

            // With the control point at (x1, y2), the curve leaves the start vertically and
            // reaches the end horizontally.
            q.setCurve(x1,y1,x1,y2,x2,y2);
            g.draw(q);
        }
        g.dispose();
    }

    /**
     * Returns the live vector, which MyJDesktopPane reads on every paint.
     */
    public Vector getJoins(){
        return joins;
    }
    /**
     * Lets callers discard a recorded drag start so the next dragEnter sets a new one.
     */
    public void setFromNull(){
        from=null;
    }
}
