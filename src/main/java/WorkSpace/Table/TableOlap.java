/*
 * Builds a pivot-table view of an olap4j CellSet inside a scroll pane. It has three parts: a fixed
 * row-header table of row members, a data table of formatted cell values under a column header
 * with two rows per level, and a GOlap chart fed the same matrices. The member trees set the
 * sizes: their leaf counts give the rows and data columns, and their depths give the fixed columns
 * and header levels. The construirMatriz methods fill string matrices and width records, then
 * initComponents builds both SpanTables, merges cells along the trees with span and spanH, and
 * installs them in the pane. Mouse clicks call Core_2 drill, delete or pivot operations, and
 * TableOlapNew then rebuilds everything in place from Core_2's new cell set and trees.
 */
package WorkSpace.Table;

import Core.main.Core_2;
import Core.member.InterfaceMember;
import Core.tree.MyDefaultMutableTreeNode;
import Core.tree.TreeMain;

import WorkSpace.Graphic.GOlap;

import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.TableColumn;

import misc.swing.table.DefaultSpanCellRenderer;
import misc.swing.table.DefaultSpanHeaderCellRenderer;
import misc.swing.table.SpanException;
import misc.swing.table.SpanModel;
import misc.swing.table.SpanTable;
import misc.swing.table.SpanTableHeader;
import misc.swing.table.settings.Setting;
import misc.swing.table.settings.TableSetting;
import misc.swing.table.settings.TableStyles;

import org.olap4j.Cell;
import org.olap4j.CellSet;
import org.olap4j.CellSetAxis;
import org.olap4j.Position;
import org.olap4j.metadata.Member;

public class TableOlap {

    /**
     * Set by the selection listener and cleared after a middle-click popup, so a popup opens only
     * after a fresh selection event in the fixed table.
     */
    boolean flagt = false;
    /**
     * Real member indices gathered by the fixed table's popup actions before they call Core_2.
     */
    Vector selecion;
    private static final long serialVersionUID = 1L;
    /**
     * N_ROWS and N_COLS are the leaf counts of the row and column trees. N_FIXED_COLS and
     * N_HEADER_ROWS are their depths: one fixed column per row level and two header rows per
     * column level.
     */
    private int N_ROWS = 0;
    private int N_COLS = 0;
    private int N_HEADER_ROWS = 0;
    private int N_FIXED_COLS = 0;
    private SpanTable dataTable;
    private SpanTable fixedTable;
    private TableSetting tableSetting;
    /**
     * Selection model last reported by MyTableSelectionListener; the middle-click popup reads the
     * clicked column's selection from it, and it stays null until a selection event has happened.
     */
    TableSelectionModel tsm;
    /**
     * Column labels: dimension names for the fixed table, and for the data table the member name
     * of each column's last header level.
     */
    Object[] etiquetasFixed;
    Object[] etiquetasData;
    /**
     * MatrizFixed is rows by row levels of member names. MatrizHeader is data columns by twice the
     * column levels, alternating dimension and member names. matrizdataT is rows by data columns
     * of formatted values, and matrizCorner is the blank header block of the fixed table.
     */
    String[][] MatrizFixed;
    String[][] MatrizHeader;
    String[][] matrizdataT;
    String[][] matrizCorner;
    CellSet cellSet;
    Core_2 core;
    JScrollPane pane1;
    GOlap grafico;
    JScrollPane paneG;
    TreeMain tRows;
    TreeMain tCols;
    MyDefaultMutableTreeNode Rroot;
    MyDefaultMutableTreeNode Croot;
    /**
     * Longest name length seen, in characters, per fixed column (vecTams) and per data column
     * (vecTamsH); initComponents turns these into pixel widths.
     */
    private int[] vecTams = null;
    private int[] vecTamsH = null;

    /**
     * Saves the current scroll offsets and reads the sizes from the two tree roots. The matrices
     * are filled before initComponents because the table builders read the labels, widths and
     * corner block those steps produce. The chart is created last, from the finished matrices.
     */
    public TableOlap(CellSet cellSet, TreeMain tRows, TreeMain tCols, Core_2 core, JScrollPane pane1, JScrollPane paneG) {
        sch = pane1.getHorizontalScrollBar().getValue();
        scv = pane1.getVerticalScrollBar().getValue();
        this.tRows = tRows;
        this.tCols = tCols;
        this.core = core;
        this.pane1 = pane1;
        this.paneG = paneG;
        Rroot = (MyDefaultMutableTreeNode) tRows.getModelo().getRoot();
        Croot = (MyDefaultMutableTreeNode) tCols.getModelo().getRoot();
        N_ROWS = Rroot.getLeafCount();
        N_FIXED_COLS = Rroot.getDepth();
        N_HEADER_ROWS = Croot.getDepth();
        N_COLS = Croot.getLeafCount();
        // The width records are allocated before the construirMatriz calls, which write into them.
        vecTams = new int[N_FIXED_COLS];
        vecTamsH = new int[N_COLS];
        for (int i = 0; i < N_FIXED_COLS; i++) {
            vecTams[i] = 0;
        }
        for (int i = 0; i < N_COLS; i++) {
            vecTamsH[i] = 0;
        }

        construirMatrizFixed(cellSet);
        construirMatrizHeader(cellSet);
        construirMatrizCorner();
        construirMatrizdataT(cellSet);
        initComponents();
        grafico = new GOlap(matrizdataT, MatrizFixed, MatrizHeader, paneG);
    }

    /**
     * Rebuild used by the click handlers after Core_2 changes the query. It repeats the
     * constructor's steps but refreshes the existing chart with setData, so it needs an instance
     * the constructor has already built. The scroll offsets captured here are restored at the end
     * of initComponents, so the view keeps its place after a drill or delete.
     */
    public void TableOlapNew(CellSet cellSet, TreeMain tRows, TreeMain tCols, Core_2 core, JScrollPane pane1, JScrollPane paneG) {
        sch = pane1.getHorizontalScrollBar().getValue();
        scv = pane1.getVerticalScrollBar().getValue();
        this.tRows = tRows;
        this.tCols = tCols;
        this.core = core;
        this.pane1 = pane1;
        this.paneG = paneG;


        Rroot = (MyDefaultMutableTreeNode) tRows.getModelo().getRoot();
        Croot = (MyDefaultMutableTreeNode) tCols.getModelo().getRoot();
        N_ROWS = Rroot.getLeafCount();
        N_FIXED_COLS = Rroot.getDepth();
        N_HEADER_ROWS = Croot.getDepth();
        N_COLS = Croot.getLeafCount();


        // Fresh width records, so name lengths from the previous query do not carry over into the
        // new column widths.
        vecTams = new int[N_FIXED_COLS];
        vecTamsH = new int[N_COLS];
        for (int i = 0; i < N_FIXED_COLS; i++) {
            vecTams[i] = 0;
        }
        for (int i = 0; i < N_COLS; i++) {
            vecTamsH[i] = 0;
        }

        construirMatrizFixed(cellSet);
        construirMatrizHeader(cellSet);
        construirMatrizCorner();
        construirMatrizdataT(cellSet);
        initComponents();
        grafico.setData(matrizdataT, MatrizFixed, MatrizHeader, paneG);
    }

    /**
     * Creates new data and fixed tables from the current matrices, each with N_HEADER_ROWS * 2
     * header rows so the corner header lines up with the column header. The fixed table becomes
     * the pane's row header and its header the upper-left corner; then column widths are set and
     * the saved offsets restored.
     */
    private void initComponents() {

        tableSetting = new TableSetting();
        tableSetting.setTableStyles(new TableStyles());
        dataTable = createDataTable(N_HEADER_ROWS * 2, matrizdataT, MatrizHeader);
        fixedTable = createFixedTable(N_HEADER_ROWS * 2, MatrizFixed, matrizCorner);
        // The menu waits for a selection in the new fixed table.
        flagt = false;
        fixedTable.getTableSelectionModel().addTableSelectionListener(new MyTableSelectionListener());

        pane1.setRowHeaderView(fixedTable);
        pane1.setCorner(ScrollPaneConstants.UPPER_LEFT_CORNER, fixedTable.getTableHeader());
        // Makes the row-header viewport follow the fixed table's preferred size whenever the table
        // is resized.
        fixedTable.addComponentListener(new ComponentAdapter() {

            public void componentResized(ComponentEvent e) {
                pane1.getRowHeader().setPreferredSize(fixedTable.getPreferredSize());
            }
        });
        TableColumn tCol = null;
        for (int numCol = 0; numCol < vecTams.length; numCol++) {
            if (getFixedTable() != null) {
                tCol = getFixedTable().getColumnModel().getColumn(numCol);
                // Pixel width is 7 per character plus 5, and anything not over 40 falls back to
                // 120: a longest name of 8 gives 61, while one of 5 gives exactly 40 and so gets
                // 120.
                int t = vecTams[numCol] * 7 + 5;
                if (t > 40) {

                    tCol.setPreferredWidth(t);
                } else {

                    tCol.setPreferredWidth(120);
                }
                tCol = null;
            }

        }
        tCol = null;
        for (int numCol = 0; numCol < vecTamsH.length; numCol++) {
            if (getTable() != null) {
                tCol = getTable().getTableHeader().getColumnModel().getColumn(numCol);
                // Data columns use a margin of 13 instead of 5: 4 characters give 41, while 3 give
                // 34 and fall back to 120.
                int t = vecTamsH[numCol] * 7 + 13;
                if (t > 40) {

                    tCol.setPreferredWidth(t);
                } else {

                    tCol.setPreferredWidth(120);
                }
                tCol = null;
            }

        }
        pane1.setViewportView(dataTable);
        // Set only after the new view is installed, so the rebuilt tables show the same scroll
        // position as before.
        pane1.getHorizontalScrollBar().setValue(sch);
        pane1.getVerticalScrollBar().setValue(scv);
        pane1.updateUI();
        pane1.setVisible(true);
    }

    public SpanTable getFixedTable() {
        return fixedTable;
    }

    public SpanTable getTable() {
        return dataTable;
    }

    ////////////////////METODO PARA LA TABLA CENTRAL/////////////////
    private SpanTable createDataTable(int headerRow, Object[][] dataT, Object[][] fixedT1) {

        // Builds the data table from matrizdataT with etiquetasData as column labels, and a header
        // model built from MatrizHeader with headerRow rows. The overridden getSetting creates its
        // Setting once and copies the table's current lines, margins, colors, font and alignment
        // into it on every call.
        SpanTable table = new SpanTable(dataT, etiquetasData) {

            private static final long serialVersionUID = 1L;

            public Setting getSetting() {
                if (setting == null) {
                    setting = new Setting(false, true);
                }
                setting.setShowHorizontalLines(showHorizontalLines);
                setting.setShowVerticalLines(showVerticalLines);

                setting.setRowMargin(rowMargin);
                setting.setColumnMargin(getColumnModel().getColumnMargin());

                setting.setHorizontalLinesColor(horizontalLinesColor);
                setting.setVerticalLinesColor(verticalLinesColor);
                setting.setBackground(getBackground());
                setting.setForeground(getForeground());

                setting.setFont(getFont());

                setting.setHorizontalTextAlignment(horizontalTextAlignment);
                return setting;
            }
        };
        final SpanTableHeader header = (SpanTableHeader) table.getTableHeader();
        header.setDataModel(new HeaderTableModel1(headerRow, table.getColumnModel(), fixedT1));
        header.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {

                // Odd header rows hold member names and even ones dimension names, so row r maps
                // to column level (r - 1) / 2; row 3 is level 1. The clicked display column is
                // turned into a member index at that level before the call, and 1 selects the
                // column tree, as 0 does in the fixed-table handlers.
                if (e.getButton() == MouseEvent.BUTTON1) {

                    int row = header.rowAtPoint(e.getPoint());
                    int col = header.columnAtPoint(e.getPoint());
                    if (row % 2 == 1) {
                        int colReal = obtengaIndiceReal2((row - 1) / 2, col, core.getTreeCol().getVectorMain());
                        core.drillDown_RollUp(1, (row - 1) / 2, colReal);
                        // The view is rebuilt only when Core_2 reports both getBandera and
                        // getExito; otherwise the current tables stay as they are.
                        if (core.getBandera() && core.getExito()) {
                            TableOlapNew(core.getCellSet(), core.getTreeRow(), core.getTreeCol(), core, pane1, paneG);
                        }

                    }
                }
                // Right-click on a member-name row deletes the member at the same level and real
                // index that a left-click would drill.
                if (e.getButton() == MouseEvent.BUTTON3) {
                    int row = header.rowAtPoint(e.getPoint());
                    int col = header.columnAtPoint(e.getPoint());
                    if (row % 2 == 1) {
                        int colReal = obtengaIndiceReal2((row - 1) / 2, col, core.getTreeCol().getVectorMain());
                        core.deleteMember(1, (row - 1) / 2, colReal);
                        if (core.getBandera() && core.getExito()) {
                            TableOlapNew(core.getCellSet(), core.getTreeRow(), core.getTreeCol(), core, pane1, paneG);
                        }

                    }
                }
            }
        });

        // Merges header cells for each top-level column member in turn; spanH returns the number
        // of columns its subtree covers, which becomes the start column of the next sibling.
        int retorno2 = 0;
        int retorno3 = 0;
        SpanModel spanModel = header.getSpanModel();
        for (int j = 0; j < Croot.getChildCount(); j++) {
            retorno3 = spanH((MyDefaultMutableTreeNode) Croot.getChildAt(j), spanModel, retorno2) + retorno2;
            retorno2 = retorno3;
        }

        // Auto-resize is off so the preferred widths set in initComponents hold and wide results
        // scroll horizontally.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);


        table.setDefaultRenderer(Object.class, new DefaultSpanCellRenderer());
        table.getTableHeader().setDefaultRenderer(new RenderTablaCols(tCols));
        table.setSetting(tableSetting.getDataSetting());
        header.setSetting(tableSetting.getHeaderSetting());

        return table;
    }
      /**
       * Horizontal (sch) and vertical (scv) scroll offsets captured at the start of each build and
       * restored at the end of initComponents.
       */
      int scv=0;
      int sch=0;

    /////////////////METODO PARA LA TABLA FIJA///////////////////////
    private SpanTable createFixedTable(int headerRow, Object[][] fixedT, Object[][] fixedT2) {
        // Builds the row-header table from MatrizFixed with dimension names as labels; clicks on
        // member cells are passed to Core_2 for the row axis.
        final SpanTable table = new SpanTable(fixedT, etiquetasFixed);

        table.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // Left-click drills down or rolls up the clicked row member: the display row is
                // first mapped to the member index at the clicked column's level, and 0 selects
                // the row tree.
                if (e.getButton() == MouseEvent.BUTTON1) {
                    int row = table.rowAtPoint(e.getPoint());
                    int col = table.columnAtPoint(e.getPoint());
                    int rowReal = obtengaIndiceReal(row, col, core.getTreeRow().getVectorMain());
                    core.drillDown_RollUp(0, col, rowReal);
                    if (core.getBandera() && core.getExito()) {
                        TableOlapNew(core.getCellSet(), core.getTreeRow(), core.getTreeCol(), core, pane1, paneG);
                    }


                }
                // Middle-click opens a popup only after a selection event. mins and maxs come from
                // the clicked column's selection and are fixed when the popup opens, not when an
                // item is chosen.
                if (e.getButton() == MouseEvent.BUTTON2) {

                    if (flagt) {
                        int row = table.rowAtPoint(e.getPoint());
                        int col = table.columnAtPoint(e.getPoint());
                        final int rowReal = obtengaIndiceReal(row, col, core.getTreeRow().getVectorMain());
                        final int mins = tsm.getListSelectionModelAt(col).getMinSelectionIndex();
                        final int maxs = tsm.getListSelectionModelAt(col).getMaxSelectionIndex();
                        JPopupMenu popup;
                        // When the lowest and highest selected rows coincide, only a single-member
                        // delete is offered, applied to the member of the clicked row.
                        if (mins == maxs) {

                            popup = new JPopupMenu();
                            popup.addSeparator();
                            popup.add("Delete Member").addActionListener(new java.awt.event.ActionListener() {

                                public void actionPerformed(ActionEvent e) {
                                    String actCom = e.getActionCommand();
                                    if (actCom.equals("Delete Member")) {
                                        core.deleteMember(0, col, rowReal);
                                        if (core.getBandera() && core.getExito()) {
                                            TableOlapNew(core.getCellSet(), core.getTreeRow(), core.getTreeCol(), core, pane1, paneG);
                                        }
                                    }

                                }
                            });
                            popup.addSeparator();
                            popup.show(table, e.getX(), e.getY());

                        } else {
                            popup = new JPopupMenu();
                            popup.addSeparator();
                            popup.add("Hold Members Selection").addActionListener(new java.awt.event.ActionListener() {

                                public void actionPerformed(ActionEvent e) {
                                    String actCom = e.getActionCommand();
                                    System.out.println(table.getModel().getRowCount());

                                    if (actCom.equals("Hold Members Selection")) {

                                        // d is the number of entries at this level in the row
                                        // tree's main vector, and so the range of member indices
                                        // the loop below walks.
                                        int d = ((Vector) core.getTreeRow().getVectorMain().get(col)).size();
                                        int nr = table.getModel().getRowCount();

                                        selecion = new Vector();
                                        // Collects the real member indices of the selected rows,
                                        // scanning from the bottom.
                                        for (int r = (nr - 1); r >= 0; r = r - 1) {
                                            if (tsm.getListSelectionModelAt(col).isSelectedIndex(r)) {
                                                selecion.add(obtengaIndiceReal(r, col, core.getTreeRow().getVectorMain()));
                                            }
                                        }
                                        boolean flag2 = false;
                                        // Every member index from d-1 down to 0 that is not in the
                                        // selection is deleted, highest first.
                                        for (int p = d - 1; p >= 0; p = p - 1) {
                                            for (int r = 0; r < selecion.size(); r = r + 1) {
                                                if (p == (Integer) selecion.get(r)) {
                                                    flag2 = true;
                                                    break;
                                                }
                                            }
                                            if (flag2 == false) {
                                                core.deleteMember(0, col, p);

                                            }
                                            flag2 = false;
                                        }

                                        // Unlike the other handlers, only getExito is checked
                                        // before rebuilding.
                                        if (core.getExito()) {
                                            TableOlapNew(core.getCellSet(), core.getTreeRow(), core.getTreeCol(), core, pane1, paneG);
                                        }



                                    }
                                }
                            });
                            popup.addSeparator();
                            popup.add("Delete Members Selection").addActionListener(new java.awt.event.ActionListener() {

                                public void actionPerformed(ActionEvent e) {
                                    String actCom = e.getActionCommand();
                                    if (actCom.equals("Delete Members Selection")) {
                                        // The members of the selected rows are found before any
                                        // deletion, once each, as rows of one merged cell share one.
                                        // Going from maxs down to mins means each deletion happens
                                        // at a higher index than any still pending.
                                        selecion = new Vector();
                                        for (int r = maxs; r >= mins; r = r - 1) {
                                            if (tsm.getListSelectionModelAt(col).isSelectedIndex(r)) {
                                                Integer rowReal = obtengaIndiceReal(r, col, core.getTreeRow().getVectorMain());
                                                if (!selecion.contains(rowReal)) {
                                                    selecion.add(rowReal);
                                                }
                                            }
                                        }
                                        for (int r = 0; r < selecion.size(); r = r + 1) {
                                            core.deleteMember(0, col, (Integer) selecion.get(r));
                                        }
                                        if (core.getExito()) {
                                            TableOlapNew(core.getCellSet(), core.getTreeRow(), core.getTreeCol(), core, pane1, paneG);
                                        }


                                    }
                                }
                            });
                            popup.addSeparator();
                            popup.show(table, e.getX(), e.getY());

                        }
                        // Cleared so the next middle-click needs a new selection event before
                        // another popup opens.
                        flagt = false;
                    }
                }
            }
        }
        );

        // Combine cell in table
        int retorno2 = 0;
        // Each top-level row member's subtree is merged in turn; span returns the rows it covers,
        // which becomes the start row of the next sibling.
        int retorno3 = 0;
        SpanModel spanModel = table.getSpanModel();
        for (int j = 0; j < Rroot.getChildCount(); j++) {
            retorno3 = span((MyDefaultMutableTreeNode) Rroot.getChildAt(j), spanModel, retorno2) + retorno2;
            retorno2 = retorno3;
        }

        SpanTableHeader header = (SpanTableHeader) table.getTableHeader();
        header.setDataModel(new HeaderTableModel1(headerRow, table.getColumnModel(), fixedT2));
        spanModel = header.getSpanModel();
        // A single left-click on any corner header row above the last one pivots rows and columns
        // and rebuilds, without checking Core_2's flags.
        header.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {

                int row = header.rowAtPoint(e.getPoint());
                if (e.getClickCount() == 1 && e.getButton() == MouseEvent.BUTTON1) {

                    if (row < header.getRowCount() - 1) {

                        core.pivot();
                        TableOlapNew(core.getCellSet(), core.getTreeRow(), core.getTreeCol(), core, pane1, paneG);
                    }
                }

            }
        });
        try {
            // Merges the corner's top N_HEADER_ROWS * 2 - 1 rows across all fixed columns into one
            // block, with the argument order used in span, leaving the last header row separate; a
            // failure is only printed.
            spanModel.combine(0, 0, N_HEADER_ROWS * 2 - 1, N_FIXED_COLS);
        } catch (SpanException e) {
            e.printStackTrace();
        }
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // Row cells are drawn by RenderTablaRows, which is given the row tree.
        table.setDefaultRenderer(Object.class, new RenderTablaRows(tRows));
        table.getTableHeader().setDefaultRenderer(new DefaultSpanHeaderCellRenderer());

        table.setSetting(tableSetting.getRowHeaderSetting());
        header.setSetting(tableSetting.getHeaderSetting());

        return table;
    }

    /**
     * Reads the row axis (axis 1) of the cell set. For each of the N_ROWS positions, the member at
     * level j gives MatrizFixed[i][j] and its dimension name the label of fixed column j. The axis
     * must have at least N_ROWS positions and each position at least N_FIXED_COLS members, or get
     * throws.
     */
    private void construirMatrizFixed(CellSet cellSet) {

        List<CellSetAxis> cellSetAxisList = cellSet.getAxes();
        CellSetAxis cellSetAxisElemento = cellSetAxisList.get(1);
        List<Position> positionList = cellSetAxisElemento.getPositions();
        MatrizFixed = new String[N_ROWS][N_FIXED_COLS];
        etiquetasFixed = new Object[N_FIXED_COLS];
        for (int i = 0; i < N_ROWS; i++) {
            Position positionElemento = positionList.get(i);

            List<Member> memberList = positionElemento.getMembers();
            for (int j = 0; j < N_FIXED_COLS; j++) {

                Member memberElemento = memberList.get(j);
                // Width tracking only counts members whose name is at least as long as their
                // dimension name.
                if (memberElemento.getName().length() >= memberElemento.getDimension().getName().length()) {
                    if (memberElemento.getName().length() >= vecTams[j]) {
                        vecTams[j] = memberElemento.getName().length();
                    } else if (memberElemento.getDimension().getName().length() >= vecTams[j]) {
                        vecTams[j] = memberElemento.getDimension().getName().length();
                    }
                }
                MatrizFixed[i][j] = memberElemento.getName();
                etiquetasFixed[j] = memberElemento.getDimension().getName();
            }
        }
    }

    /**
     * Fills each data cell from the cell set, passing coordinates in axis order: the column
     * position for axis 0, then the row position for axis 1. For row 2 and column 5 the list is
     * [5, 2].
     */
    private void construirMatrizdataT(CellSet cellSet) {


        matrizdataT = new String[N_ROWS][N_COLS];
        for (int row = 0; row < N_ROWS; row++) {
            for (int col = 0; col < N_COLS; col++) {
                List positions = new ArrayList(2);
                positions.add(col);
                positions.add(row);
                Cell cell = cellSet.getCell(positions);
                matrizdataT[row][col] = cell.getFormattedValue();
            }
        }
    }

    /**
     * Reads the column axis (axis 0). Level j of data column i puts the dimension name in header
     * row 2j and the member name in row 2j + 1, so two levels give dimension, member, dimension,
     * member. vecTamsH[i] keeps the longest of the name or dimension name over all levels, and the
     * column label ends as the last level's member name.
     */
    private void construirMatrizHeader(CellSet cellSet) {
        List<CellSetAxis> cellSetAxisList = cellSet.getAxes();
        CellSetAxis cellSetAxisElemento = cellSetAxisList.get(0);
        List<Position> positionList = cellSetAxisElemento.getPositions();
        MatrizHeader = new String[N_COLS][N_HEADER_ROWS * 2];
        etiquetasData = new Object[N_COLS];
        int l = 0;
        for (int i = 0; i < N_COLS; i++) {
            Position positionElemento = positionList.get(i);
            List<Member> memberList = positionElemento.getMembers();
            for (int j = 0; j < N_HEADER_ROWS; j++) {
                Member memberElemento = memberList.get(j);
                if (memberElemento.getName().length() >= memberElemento.getDimension().getName().length()) {
                    if (memberElemento.getName().length() > vecTamsH[i]) {
                        vecTamsH[i] = memberElemento.getName().length();
                    }
                } else {
                    if (memberElemento.getDimension().getName().length() > vecTamsH[i]) {
                        vecTamsH[i] = memberElemento.getDimension().getName().length();
                    }
                }

                MatrizHeader[i][j * 2] = memberElemento.getDimension().getName();
                MatrizHeader[i][j * 2 + 1] = memberElemento.getName();
                etiquetasData[i] = memberElemento.getName();
            }
        }
    }

    /**
     * Blank block of N_HEADER_ROWS * 2 rows by N_FIXED_COLS columns, used as the fixed table's
     * header data so the corner is as tall as the column header.
     */
    private void construirMatrizCorner() {
        matrizCorner = new String[N_HEADER_ROWS * 2][N_FIXED_COLS];
        for (int row = 0; row < (N_HEADER_ROWS * 2); row++) {
            for (int col = 0; col < N_FIXED_COLS; col++) {
                matrizCorner[row][col] = "";
            }
        }
    }

    /**
     * Recursively merges row-header cells. A node with children merges its leaf-count rows from
     * filaInicial in column level - 1, then recurses into its children with running start rows. It
     * returns that leaf count, or 0 for a leaf, which merges nothing. For a top member whose two
     * children have three leaves each: rows 0–5 in column 0, then rows 0–2 and 3–5 in column 1.
     */
    private int span(MyDefaultMutableTreeNode child, SpanModel spanModel, int filaInicial) {
        int retorno = 0;
        try {
            if (child.getChildCount() > 0) {

                spanModel.combine(filaInicial, child.getLevel() - 1, child.getLeafCount(), 1);
                retorno = child.getLeafCount();
                int retorno2 = filaInicial;
                int retorno3 = 0;
                for (int j = 0; j < child.getChildCount(); j++) {
                    retorno3 = span((MyDefaultMutableTreeNode) child.getChildAt(j), spanModel, retorno2) + retorno2;
                    retorno2 = retorno3;

                }
            }
        } catch (SpanException e) {
            e.printStackTrace();
            System.out.println("Hubo in problemma span");
        }
        return retorno;
    }

    /**
     * Column-header counterpart of span. A node with children merges both its dimension row
     * 2(level - 1) and its member row 2(level - 1) + 1 across its leaf count of columns from
     * columnaInicial, then recurses. A level-2 node over four leaves starting at column 4 merges
     * rows 2 and 3 across columns 4–7.
     */
    private int spanH(MyDefaultMutableTreeNode child, SpanModel spanModel, int columnaInicial) {
        int retorno = 0;
        try {
            if (child.getChildCount() > 0) {

                int columnasSpaneadas = child.getLeafCount();

                spanModel.combine((child.getLevel() - 1) * 2, columnaInicial, 1, columnasSpaneadas);
                spanModel.combine((child.getLevel() - 1) * 2 + 1, columnaInicial, 1, columnasSpaneadas);

                retorno = child.getLeafCount();
                int retorno2 = columnaInicial;
                int retorno3 = 0;
                for (int j = 0; j < child.getChildCount(); j++) {
                    retorno3 = spanH((MyDefaultMutableTreeNode) child.getChildAt(j), spanModel, retorno2) + retorno2;
                    retorno2 = retorno3;
                }
            }
        } catch (SpanException e) {
            e.printStackTrace();
            System.out.println("Hubo in problemma span");
        }
        return retorno;
    }

    /**
     * Turns a display row into a member index at level col. It starts from the row at the deepest
     * level and, for each level from the deepest down to col + 1, replaces the index with
     * getFather of that level's member. With three row levels and col 0 it steps through levels 2
     * and 1; at the deepest column the row is returned unchanged.
     */
    private int obtengaIndiceReal(int row, int col, Vector vectorMainRow) {

        int retorno = row;

        InterfaceMember interfaceMember = new InterfaceMember(vectorMainRow);
        int j = interfaceMember.getNumDimension() - 1;
        while (j > col) {

            retorno = interfaceMember.getMyNodeMember(j, retorno).getFather();
            j = j - 1;
        }
        return retorno;
    }

    /**
     * Same walk over the column tree, starting from the display column and stopping at the clicked
     * header level.
     */
    private int obtengaIndiceReal2(int row, int col, Vector vectorMainCol) {

        int retorno = col;

        InterfaceMember interfaceMember = new InterfaceMember(vectorMainCol);
        int j = interfaceMember.getNumDimension() - 1;

        while (j > row) {

            retorno = interfaceMember.getMyNodeMember(j, retorno).getFather();
            j = j - 1;
        }
        return retorno;
    }

    /**
     * Chart created by the constructor and refreshed through setData on each rebuild.
     */
    public GOlap getGrafico() {
        return grafico;
    }

    ////////////////////////////GUARDA LA SELECCION DE LA TABLA FIJA E IMPRIME EL EVENTO////////////
    public class MyTableSelectionListener implements TableSelectionListener {

        /**
         * Records that a selection has happened and keeps the event's source as tsm for the
         * middle-click popup; the remaining lines only print the event to standard output.
         */
        public void valueChanged(TableSelectionEvent e) {
            flagt = true;
            tsm = (TableSelectionModel) e.getSource();
            int column = e.getColumnIndex();
            int firstIndex = e.getFirstIndex();
            int lastIndex = e.getLastIndex();
            boolean isAdjusting = e.getValueIsAdjusting();
            System.out.println("tsm=" + tsm);
            System.out.println("column=" + column);
            System.out.println("firstIndex=" + firstIndex);
            System.out.println("lastIndex=" + lastIndex);
            System.out.println("isAdjusting=" + isAdjusting);
        }
    }
}
