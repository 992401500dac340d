/*
 * Collects a cube definition across five tabs and hands it to CubeSchemaWriter. connect opens the
 * data source and fills the table list. addTable places tables on the desktop pane next to the
 * query tree, whose root children 0, 1 and 2 hold fields, tables and joins. On every tab change,
 * listFields copies the Fields branch into one list model that the measures and dimensions lists
 * share. The measures table, the dimension tree and the pane together form the state that save
 * passes to the writer. save runs only with a cube name and an open data source.
 */
package WorkSpace.CubeConfiguration;

import Core.CubeConfiguration.AccessCube;
import Core.CubeConfiguration.CubeSchemaWriter;
import Core.CubeConfiguration.JdbcManager;
import Core.CubeConfiguration.MeasureType;

import WorkSpace.MainApp;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * The cube wizard: a data source and its tables, the joins between them, the measures, the
 * dimensions with their hierarchies and levels, then the cube's name and who may use it.
 * CubeSchemaWriter turns these into the schema and FileStorage stores it.
 */
public class Wizard_ConfCube extends JDialog {

    /** CubeSchemaWriter reads the measures from the rows before the last 42 of the table. */
    static final int MEASURE_TABLE_PADDING = 42;

    /**
     * The connection given to the constructor, as opposed to the data source. It goes to
     * AccessCube and to the writer.
     */
    Connection con;
    /**
     * Null until connect succeeds. save refuses to run while it is null.
     */
    Connection dataSource;
    String username;
    /**
     * Set by connect from the trimmed URL field and passed on to the writer.
     */
    String url;
    /**
     * Count of tables added so far, used to place each new frame. For example, with 6 tables
     * already added, the next frame gets 6 % 5 = 1 and (6 / 5) * 10 = 10.
     */
    int tables;

    JTabbedPane steps = new JTabbedPane();
    JTextField txt_url = new JTextField("jdbc:postgresql://localhost:5432/olap", 30);
    DefaultListModel tablesModel = new DefaultListModel();
    JList lst_tables = new JList(tablesModel);
    JTree tre_consulta;
    MyJDesktopPane pnl_contenedor;
    /**
     * Both field lists below share this one model, so a single listFields call refills both steps.
     */
    DefaultListModel fieldsModel = new DefaultListModel();
    JList lst_measureFields = new JList(fieldsModel);
    JList lst_dimensionFields = new JList(fieldsModel);
    /**
     * Starts with 42 empty rows. Measures are inserted above them, so with 2 measures there are 44
     * rows and the next measure goes in at index 2.
     */
    DefaultTableModel measuresModel = new DefaultTableModel(new String[] {"Column", "Aggregator", "Format", "Name"}, MEASURE_TABLE_PADDING);
    JTable tbl_measures = new JTable(measuresModel);
    DefaultMutableTreeNode dimensionRoot = new MyDefaultMutableTreeNode("Dimensions");
    JTree tre_dimension = new JTree(dimensionRoot);
    /**
     * Fixed rows: 0 is Name, 1 is Column, 2 is Unique Members. editProperty reads them by these
     * indexes.
     */
    DefaultTableModel propertiesModel = new DefaultTableModel(new Object[][] {{"Name", ""}, {"Column", ""}, {"Unique Members", ""}}, new String[] {"Property", "Value"}) {
        public boolean isCellEditable(int row, int column) {
            // Only the Value column is editable, and only while a dimension node other than the
            // root is selected. The root is excluded explicitly because it is also a
            // MyDefaultMutableTreeNode.
            return column == 1 && tre_dimension.getLastSelectedPathComponent() instanceof MyDefaultMutableTreeNode
                    && tre_dimension.getLastSelectedPathComponent() != dimensionRoot;
        }
    };
    JTable tbl_properties = new JTable(propertiesModel);
    JTextField txt_name = new JTextField(20);
    JRadioButton rbt_public = new JRadioButton("Public", true);
    JRadioButton rbt_private = new JRadioButton("Private: shared with the accounts ticked");
    /**
     * Column 1 reports Boolean, so the Save step's table draws it as check boxes.
     */
    DefaultTableModel accessModel = new DefaultTableModel(new String[] {"Account", "Shared"}, 0) {
        public Class getColumnClass(int column) {
            return column == 1 ? Boolean.class : String.class;
        }
    };
    /**
     * A single space keeps the label's height before any message is shown.
     */
    JLabel lbl_message = new JLabel(" ");

    public Wizard_ConfCube(Frame parent, boolean modal, Connection con) {
        super(parent, "Create Cube", modal);
        setName("Wizard_ConfCube");
        this.con = con;
        DefaultMutableTreeNode query = new DefaultMutableTreeNode("Query");
        query.add(new DefaultMutableTreeNode("Fields"));
        query.add(new DefaultMutableTreeNode("Tables"));
        query.add(new DefaultMutableTreeNode("Joins"));
        tre_consulta = new JTree(query);
        // The pane is given the query tree. The pane's DND is later shared with each table frame.
        pnl_contenedor = new MyJDesktopPane(null, tre_consulta);

        steps.addTab("Data Source", dataSourceStep());
        steps.addTab("Tables and Joins", tablesStep());
        steps.addTab("Measures", measuresStep());
        steps.addTab("Dimensions", dimensionsStep());
        steps.addTab("Save", saveStep());
        // Each tab switch rebuilds the field lists, so fields ticked on the tables step show up
        // when the user moves to Measures or Dimensions.
        steps.addChangeListener(evt -> listFields());
        add(steps, BorderLayout.CENTER);
        add(lbl_message, BorderLayout.SOUTH);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // The framework packs the wizard when it shows it, so its size is its preferred size.
        setPreferredSize(new Dimension(1000, 700));
        // Applies the preferred size set just above.
        pack();
    }

    public void setUserName(String username) {
        this.username = username;
        // The AccessCube object is not kept. It is handed the connection, the user and
        // accessModel, which the Save step displays. The user name set here is also passed to the
        // writer in save.
        new AccessCube(con, username, accessModel);
    }

    private static JButton button(String text, java.awt.event.ActionListener action) {
        JButton button = new JButton(text);
        button.addActionListener(action);
        return button;
    }

    private static JPanel buttons(JButton... buttons) {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        for (JButton b : buttons) {
            panel.add(b);
        }
        return panel;
    }

    private JPanel dataSourceStep() {
        JPanel panel = new JPanel(new BorderLayout());
        JPanel source = new JPanel(new FlowLayout(FlowLayout.LEFT));
        source.add(new JLabel("Data source URL"));
        source.add(txt_url);
        source.add(button("Connect", evt -> connect()));
        panel.add(source, BorderLayout.NORTH);
        return panel;
    }

    /**
     * Connects to the data source with the account the navigator opens cubes with, and lists its
     * tables.
     */
    void connect() {
        try {
            // url is assigned before the connection attempt.
            url = txt_url.getText().trim();
            Properties settings = MainApp.settings();
            // Logs in with cube.user and cube.password from the settings, not with the application
            // database's own account.
            dataSource = DriverManager.getConnection(url, settings.getProperty("cube.user"), settings.getProperty("cube.password"));
            // Clearing first keeps a reconnect from listing tables twice.
            tablesModel.clear();
            for (Object table : JdbcManager.getTablas(dataSource, new String[] {"TABLE"})) {
                tablesModel.addElement(table);
            }
            lbl_message.setText("Connected: add the tables of the cube");
            // Moving to the tables tab also fires the change listener, so the field lists are
            // refreshed.
            steps.setSelectedIndex(1);
        } catch (SQLException e) {
            // On failure, only the message changes; the table list and dataSource keep their
            // earlier contents.
            lbl_message.setText("Can't connect: " + e.getMessage());
        }
    }

    private JPanel tablesStep() {
        JPanel left = new JPanel(new BorderLayout());
        left.add(new JScrollPane(lst_tables), BorderLayout.CENTER);
        left.add(buttons(button("Add Table", evt -> addTable())), BorderLayout.SOUTH);
        JSplitPane side = new JSplitPane(JSplitPane.VERTICAL_SPLIT, left, new JScrollPane(tre_consulta));
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, side, pnl_contenedor);
        // Gives the table list and query tree 220 pixels on the left.
        split.setDividerLocation(220);
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(split, BorderLayout.CENTER);
        panel.add(new JLabel("Tick the fields to use; drag a field onto a field of another table to join them; double click a join to remove it"), BorderLayout.NORTH);
        return panel;
    }

    /** Puts the selected table on the pane as a frame of field check boxes. */
    void addTable() {
        Object table = lst_tables.getSelectedValue();
        // Does nothing when no table is selected.
        if (table == null) {
            return;
        }
        // Skips a table when some component on the pane already has the table's name, so the same
        // table is not added twice.
        for (java.awt.Component c : pnl_contenedor.getComponents()) {
            if (table.toString().equals(c.getName())) {
                return;
            }
        }
        Vector fields = JdbcManager.getAtributos(dataSource, table.toString());
        // Frames are laid out in rows of five; the slot comes from the tables counter above.
        MyInternalFrame frame = new MyInternalFrame(table.toString(), fields.size(), tables % 5, (tables / 5) * 10, tre_consulta, pnl_contenedor.getDND());
        tables++;
        frame.add(new CheckBoxes(fields, tre_consulta, table.toString(), pnl_contenedor.getDND()), BorderLayout.CENTER);
        pnl_contenedor.add(frame);
        frame.setVisible(true);
        DefaultTreeModel modelo = (DefaultTreeModel) tre_consulta.getModel();
        DefaultMutableTreeNode tablesNode = (DefaultMutableTreeNode) modelo.getChild(modelo.getRoot(), 1);
        // Appends the table at the end of the Tables branch, which is root child 1.
        modelo.insertNodeInto(new DefaultMutableTreeNode(table), tablesNode, tablesNode.getChildCount());
    }

    /** The ticked fields, "table.field", offered to the measures and dimensions steps. */
    void listFields() {
        DefaultTreeModel modelo = (DefaultTreeModel) tre_consulta.getModel();
        DefaultMutableTreeNode fields = (DefaultMutableTreeNode) modelo.getChild(modelo.getRoot(), 0);
        // The lists are rebuilt from scratch, so fields that were unticked disappear.
        fieldsModel.clear();
        for (int i = 0; i < fields.getChildCount(); i++) {
            fieldsModel.addElement(fields.getChildAt(i).toString());
        }
    }

    private JPanel measuresStep() {
        // The Aggregator column can only hold one of the aggregator choices.
        tbl_measures.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(new JComboBox(MeasureType.AGG_FUNCS_ARRAY)));
        JComboBox formats = new JComboBox(MeasureType.FORMAT_ARRAY);
        // The Format editor is editable, so free text is accepted as well as the listed formats.
        formats.setEditable(true);
        tbl_measures.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(formats));
        JPanel left = new JPanel(new BorderLayout());
        left.add(new JScrollPane(lst_measureFields), BorderLayout.CENTER);
        left.add(buttons(button("Add Measure", evt -> addMeasure()), button("Remove Measure", evt -> removeMeasure())), BorderLayout.SOUTH);
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, left, new JScrollPane(tbl_measures)), BorderLayout.CENTER);
        return panel;
    }

    void addMeasure() {
        Object field = lst_measureFields.getSelectedValue();
        if (field != null) {
            // Keeps the text after the first dot, so "sales.amount" gives "amount". A value with
            // no dot gives indexOf -1 and stays whole.
            String column = field.toString().substring(field.toString().indexOf('.') + 1);
            // Inserts just above the 42 padding rows. The new row gets the first aggregator and
            // format, and the column as its name.
            measuresModel.insertRow(measuresModel.getRowCount() - MEASURE_TABLE_PADDING,
                    new Object[] {field, MeasureType.AGG_FUNCS_ARRAY[0], MeasureType.FORMAT_ARRAY[0], column});
        }
    }

    void removeMeasure() {
        int row = tbl_measures.getSelectedRow();
        // Only measure rows can be removed; the padding rows are refused.
        if (row >= 0 && row < measuresModel.getRowCount() - MEASURE_TABLE_PADDING) {
            measuresModel.removeRow(row);
        }
    }

    private JPanel dimensionsStep() {
        tbl_properties.addMouseListener(new MyMouseAdapter(propertiesModel));
        tre_dimension.addTreeSelectionListener(evt -> showProperties());
        // setDataVector in showProperties fires an UPDATE-type structure event, so editProperty
        // also runs then and writes the just-loaded values back.
        propertiesModel.addTableModelListener(evt -> {
            if (evt.getType() == TableModelEvent.UPDATE) {
                editProperty();
            }
        });
        JPanel left = new JPanel(new BorderLayout());
        left.add(new JScrollPane(lst_dimensionFields), BorderLayout.CENTER);
        left.add(buttons(button("Dimension", evt -> addDimensionNode(0)), button("Hierarchy", evt -> addDimensionNode(1)),
                button("Level", evt -> addDimensionNode(2)), button("Remove", evt -> removeDimensionNode())), BorderLayout.SOUTH);
        JSplitPane right = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(tre_dimension), new JScrollPane(tbl_properties));
        // The dimension tree takes 70% of any extra height; the properties table takes the rest.
        right.setResizeWeight(0.7);
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, left, right), BorderLayout.CENTER);
        return panel;
    }

    /**
     * Adds the selected field as a dimension (kind 0) under the root, a hierarchy (kind 1) under
     * the selected dimension, or a level (kind 2) at the end of the selected hierarchy's chain.
     */
    void addDimensionNode(int kind) {
        Object field = lst_dimensionFields.getSelectedValue();
        DefaultMutableTreeNode parent = (DefaultMutableTreeNode) tre_dimension.getLastSelectedPathComponent();
        if (field == null) {
            return;
        }
        // A dimension always goes under the root, whatever is selected.
        if (kind == 0) {
            parent = dimensionRoot;
        } else if (parent == null || parent.getLevel() < kind || (kind == 1 && parent.getLevel() != 1)) {
            lbl_message.setText(kind == 1 ? "Select a dimension for the hierarchy" : "Select a hierarchy for the level");
            return;
        }
        // Levels form a chain, not siblings. The new level goes below the deepest first child, so
        // with hierarchy H containing L1 and L1 containing L2, it goes under L2.
        while (kind == 2 && parent.getChildCount() > 0) {
            parent = (DefaultMutableTreeNode) parent.getChildAt(0);
        }
        String name = field.toString().substring(field.toString().indexOf('.') + 1);
        // A new node's name is the part of the field after its first dot, its column is the full
        // "table.field", and Unique Members starts as "false".
        MyDefaultMutableTreeNode node = new MyDefaultMutableTreeNode(name, field.toString(), "false");
        ((DefaultTreeModel) tre_dimension.getModel()).insertNodeInto(node, parent, parent.getChildCount());
        // Selecting the new node fires showProperties, so its properties show at once.
        tre_dimension.setSelectionPath(new TreePath(node.getPath()));
    }

    void removeDimensionNode() {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) tre_dimension.getLastSelectedPathComponent();
        // The root cannot be removed, and nothing happens when no node is selected.
        if (node != null && node != dimensionRoot) {
            ((DefaultTreeModel) tre_dimension.getModel()).removeNodeFromParent(node);
        }
    }

    private void showProperties() {
        Object selected = tre_dimension.getLastSelectedPathComponent();
        // An open cell edit is discarded first, so its value is not written into the rows loaded
        // for the newly selected node.
        if (tbl_properties.isEditing()) {
            tbl_properties.getCellEditor().cancelCellEditing();
        }
        // Selecting the root leaves the table as it was.
        if (selected instanceof MyDefaultMutableTreeNode && selected != dimensionRoot) {
            MyDefaultMutableTreeNode node = (MyDefaultMutableTreeNode) selected;
            propertiesModel.setDataVector(new Object[][] {{"Name", node.getName()}, {"Column", node.getNameColumn()},
                    {"Unique Members", node.getUniqueMenbers()}}, new String[] {"Property", "Value"});
        }
    }

    private void editProperty() {
        Object selected = tre_dimension.getLastSelectedPathComponent();
        if (selected instanceof MyDefaultMutableTreeNode && selected != dimensionRoot) {
            MyDefaultMutableTreeNode node = (MyDefaultMutableTreeNode) selected;
            node.setName(String.valueOf(propertiesModel.getValueAt(0, 1)));
            // The user object is set to the new name, so the tree label follows the Name property.
            node.setUserObject(node.getName());
            node.setNameColumn(String.valueOf(propertiesModel.getValueAt(1, 1)));
            node.setUniqueMenbers(String.valueOf(propertiesModel.getValueAt(2, 1)));
            ((DefaultTreeModel) tre_dimension.getModel()).nodeChanged(node);
        }
    }

    private JPanel saveStep() {
        // The group makes Public and Private mutually exclusive. Public starts selected.
        ButtonGroup access = new ButtonGroup();
        access.add(rbt_public);
        access.add(rbt_private);
        JPanel form = new JPanel(new GridLayout(0, 1));
        JPanel name = new JPanel(new FlowLayout(FlowLayout.LEFT));
        name.add(new JLabel("Cube name"));
        name.add(txt_name);
        form.add(name);
        form.add(rbt_public);
        form.add(rbt_private);
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(form, BorderLayout.NORTH);
        panel.add(new JScrollPane(new JTable(accessModel)), BorderLayout.CENTER);
        panel.add(buttons(button("Save Cube", evt -> save())), BorderLayout.SOUTH);
        return panel;
    }

    /**
     * Writes the schema and, when every dimension joins the fact table, stores it public or
     * shared with the ticked accounts.
     */
    void save() {
        String name = txt_name.getText().trim();
        // Checks that a name was entered and that connect has succeeded.
        if (name.length() == 0 || dataSource == null) {
            lbl_message.setText("Connect to a data source and name the cube");
            return;
        }
        CubeSchemaWriter writer = new CubeSchemaWriter("/resources/xmlfiles", name, tbl_measures, tre_dimension,
                pnl_contenedor, dataSource, con, username, url);
        // When isXMLOk is false, nothing is uploaded.
        if (!writer.isXMLOk()) {
            lbl_message.setText("A dimension of the Cube has no join to the fact table");
            return;
        }
        // Public uploads by name only. Private also passes the access table, so the ticked
        // accounts go with it.
        if (rbt_public.isSelected()) {
            writer.uploadXML(name);
        } else {
            writer.uploadXML(name, accessModel);
        }
        // Reports the result according to the writer's FileStorage.
        lbl_message.setText(writer.getFileStorage().isSaved() ? "The Cube " + name + " has been saved"
                : "The Cube " + name + " could not be saved");
    }
}
