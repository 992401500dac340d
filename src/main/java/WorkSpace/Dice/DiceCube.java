/*
 * Swing panel that shows cube metadata as a checkable tree and, when the apply button is pressed,
 * passes the checked members to the core's dice operation. The constructor builds the tree from a
 * nested array with processHierarchy, attaches the renderer and mouse listener, prunes root
 * children with deleteDimensions and only then puts the tree in the scroll pane. On apply,
 * selectionR walks the tree into elemetosdice, core.dice receives that vector, and
 * manager.printAll follows.
 */
package WorkSpace.Dice;

import Core.ManagerCube.Manager;
import Core.main.Core_2;

import WorkSpace.MainApp;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.LayoutStyle;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;
import org.olap4j.metadata.Hierarchy;

public class DiceCube extends JPanel
{
    /**
     * Nested array: element 0 becomes a node and each later element a child, or a whole subtree
     * when it is itself an array.
     */
    public Object[] arbolDice;
    Core_2 core;
    private JTree tree;
    Vector elemetosdice;
    Vector measures;
    Manager manager;
    /**
     * True until deleteDimensions has dropped the root's first child, so that removal happens at
     * most once per panel.
     */
    boolean band = true;
    /**
     * initComponents must run first because jScrollPane1 is used at the end, and funcionCreadora
     * must run before the renderer and listener are attached because it creates the tree they go
     * on.
     */
    public DiceCube(Manager manager, Object[] arbolDice) 
    {
        initComponents();
        this.arbolDice = arbolDice;
        this.core = manager.getCore();
        
        this.manager = manager;
        funcionCreadora( arbolDice);
    	tree.setCellRenderer(new CheckRenderer());
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        tree.putClientProperty("JTree.lineStyle", "Angled");
        tree.addMouseListener(new NodeSelectionListener(tree));
        
        deleteDimensions();
        jScrollPane1.setViewportView(tree);
    }

    /**
     * Each call makes a new JTree; the renderer, selection mode and listener set in the
     * constructor apply only to the tree made before them.
     */
    public void funcionCreadora( Object[] hierarchy ) 
    {
        CheckNode root = processHierarchy( hierarchy );
        tree = new JTree(root);
    }
    /**
     * Setting i to -1 makes the loop restart at index 0 after the first child is dropped; later
     * removals step i back so the child that slid into slot i is checked too. Example: children A,
     * B, C, D with B's dimension on the rows: A is dropped, then B, leaving C and D. Every child
     * passed to existe must wrap a Dimension, since existe reads its name.
     */
    private void deleteDimensions(){
        DefaultTreeModel modelo = (DefaultTreeModel)this.tree.getModel();        
        
        CheckNode query = (CheckNode)modelo.getRoot();       
        int j = query.getChildCount();
        for(int i=0; i<j; i++){
            if(i==0 && band == true){
		
		band = false;
                query.remove(i);		
       		i=-1;        		
                j--;                
            } else if(existe((CheckNode)query.getChildAt(i))){
                query.remove(i);
                j--;
                i--;
            }
        }
	
	// Removal goes through the nodes, not the model, so no model event fires; updateUI makes the
	// tree rebuild its view.
	tree.updateUI();	
    }
    /**
     * True when the node's dimension name equals, ignoring case, the dimension name of any
     * hierarchy in the columns or the rows.
     */
    private boolean existe(CheckNode nodo){
        // This local shadows the field band and leaves it untouched.
        boolean band = false;
        
        Vector cols = manager.getCore().getVectorHierarchiesCols();        
        Vector rows = manager.getCore().getVectorHierarchiesRows();
        
        for(int i=0;i<rows.size();i++){
            if( nodo.getDimension().getName().equalsIgnoreCase(((Hierarchy)rows.get(i)).getDimension().getName()) ){
                band=true;
                break;
            }
        }	
        for(int i=0;i<cols.size();i++){     
            if( nodo.getDimension().getName().equalsIgnoreCase(((Hierarchy)cols.get(i)).getDimension().getName()) ){
                band=true;
                break;
            }
        }	
	
        return band;
    }
    /**
     * Example: {cube, {dimA, m1, m2}, dimB} gives cube with children dimA, holding m1 and m2, and
     * dimB. An empty array throws ArrayIndexOutOfBoundsException at element 0.
     */
    private CheckNode processHierarchy( Object[] hierarchy ) 
    {
        CheckNode node = new CheckNode(hierarchy[0]);
        for (int i = 1; i < hierarchy.length; i++) 
        {
            Object nodeSpecifier = hierarchy[i];
            CheckNode child;
            if (nodeSpecifier instanceof Object[]) 
            {
                child = processHierarchy((Object[])nodeSpecifier);
            }
            else {
                child = new CheckNode(nodeSpecifier);
            }
            node.add(child);
        }
        return( node );
    }
    private void initComponents() {
        btn_aplicar = new JButton();
        jScrollPane1 = new JScrollPane();
        jLabel1 = new JLabel();

        setName("Form");

        // Texts and the icon come from the resource map that MainApp's application context holds
        // for this class.
        ResourceMap resourceMap = Application.getInstance(MainApp.class).getContext().getResourceMap(DiceCube.class);
        btn_aplicar.setText(resourceMap.getString("btn_aplicar.text")); // NOI18N
        btn_aplicar.setName("btn_aplicar");
        btn_aplicar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btn_aplicarActionPerformed(evt);
            }
        });

        jScrollPane1.setName("jScrollPane1");

        jLabel1.setIcon(resourceMap.getIcon("jLabel1.icon")); // NOI18N
        jLabel1.setText(resourceMap.getString("jLabel1.text")); // NOI18N
        jLabel1.setName("jLabel1");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 312, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(96, 96, 96)
                        .addComponent(jLabel1)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(140, Short.MAX_VALUE)
                .addComponent(btn_aplicar)
                .addGap(133, 133, 133))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 522, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(btn_aplicar)
                .addGap(89, 89, 89)
                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 167, GroupLayout.PREFERRED_SIZE)
                .addGap(84, 84, 84))
        );
    }

    /**
     * A fresh vector on each click means earlier selections are not carried over to core.dice.
     */
    private void btn_aplicarActionPerformed(java.awt.event.ActionEvent evt) 
    {
        elemetosdice = new Vector();
            selectionR((CheckNode)tree.getModel().getRoot());
            core.dice(elemetosdice);
            manager.printAll();        
    }
/**
 * A checked child adds its Member and its subtree is skipped; an unchecked child with children is
 * searched further. A checked node not built from a Member adds null, since getMember returns null
 * for it.
 */
private void selectionR(CheckNode nodep)
    {
        for(int i = 0; i<nodep.getChildCount(); i++)
        {
            CheckNode child = (CheckNode)nodep.getChildAt(i);
	    if(child.isSelected())
            {
                elemetosdice.add(child.getMember());
            }
            else
            {
                if(child.getChildCount() > 0)
                {

                    selectionR(child);
                }
                else
                {
                    if(child.isSelected())
                    {
                        elemetosdice.add(child.getMember());
                    }
                }
            }
        }
    }

    private JButton btn_aplicar;
    private JLabel jLabel1;
    private JScrollPane jScrollPane1;

}
