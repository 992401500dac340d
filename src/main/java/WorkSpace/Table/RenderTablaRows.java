/*
 * Draws cells of the SpanTable row header as labels with an expand, collapse or leaf icon for OLAP
 * members. In this table each column is one level of the member tree in vectorMain. The displayed
 * row is mapped to the node index at that level through parent links. That member is compared with
 * the next node at the same level: minus when the next node descends from it, plus when it has
 * children, and a circle when it has none. Colors and alignment come from the table's styles, or
 * from selection colors when the cell is selected.
 */
package WorkSpace.Table;

import Core.member.InterfaceMember;
import Core.member.MyNodeMember;
import Core.tree.TreeMain;

import WorkSpace.MainApp;

import java.awt.Component;
import java.net.URL;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

import misc.swing.table.Span;
import misc.swing.table.SpanException;
import misc.swing.table.SpanTable;
import misc.swing.table.SpanTableHeader;
import misc.swing.table.settings.Style;
import misc.swing.table.settings.Styles;

import org.olap4j.OlapException;
import org.olap4j.metadata.Member;
import org.olap4j.metadata.NamedList;

public class RenderTablaRows extends JLabel implements TableCellRenderer {

    private Icon[] iconos = null;
    private TreeMain treeMain = null;
    private Vector vectorMain;
    private static final long serialVersionUID = 1L;

    public RenderTablaRows(TreeMain treeMain) {
        setOpaque(true);
        setBorder(UIManager.getBorder("TableHeader.cellBorder"));
        this.vectorMain = treeMain.getVectorMain();
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
        // Icons are reloaded on every render call; a missing resource leaves that entry null.
        iconos = new Icon[3];
        iconos[0] = createImageIcon("Table/resources/Mas.gif");
        iconos[1] = createImageIcon("Table/resources/Menos.gif");
        iconos[2] = createImageIcon("Table/resources/Circulo.gif");

        InterfaceMember interfaceMember = new InterfaceMember(vectorMain);

        // col is the level and row the index at the deepest level, so the index is lifted to level
        // col before the lookup.
        int rowReal = obtengaIndiceReal(row, col, vectorMain);
        MyNodeMember nodo1 = interfaceMember.getMyNodeMember(col, rowReal);
        // At the end of a level there is no next node, which leaves miembro2 null and falls back
        // to the child-count test.
        MyNodeMember nodo2 = interfaceMember.getMyNodeMember(col, rowReal + 1);
        Member miembro1 = nodo1.getMember();
        Member miembro2 = null;
        if (nodo2 != null) {
            miembro2 = nodo2.getMember();
        }

        SpanTableHeader spantableheader = (SpanTableHeader) table.getTableHeader();
        // Styles and spans are read from the row-header table itself, not from its header; the
        // header is used only for fallback colors and font.
        Style style = getStyle((SpanTable) table, row, col);
        if (style != null) {
            // Selection colors override the style's colors; font and alignment still follow the
            // style.
            if (isSelected) {
                setForeground(table.getSelectionForeground());
                setBackground(table.getSelectionBackground());
            } else {
                setForeground(style.getForeground());
                setBackground(style.getBackground());
            }
            setFont(style.getFont());
            setHorizontalAlignment(style.getHorizontalAlignment());
        } else {
            if (isSelected) {
                setForeground(table.getSelectionForeground());
                setBackground(table.getSelectionBackground());
            } else {
                setForeground(spantableheader.getForeground());
                setBackground(spantableheader.getBackground());
            }
            setFont(spantableheader.getFont());
            setHorizontalAlignment(((SpanTable) table).getHorizontalTextAlignment());
        }

        try {
        // Icons are chosen only for non-null values. With a null value, the label keeps the icon
        // from its previous use.
        if (value != null) {
            if (miembro2 != null) {
                if (validatorChildAncestor(miembro1, miembro2)) {
                    setIcon(iconos[1]);
                } else {
                    if (miembro1.getChildMemberCount() == 0) {
                        setIcon(iconos[2]);
                    } else {
                        setIcon(iconos[0]);
                    }
                }
            } else {
                if (miembro1.getChildMemberCount() == 0) {
                    setIcon(iconos[2]);
                } else {
                    setIcon(iconos[0]);
                }

            }
        }
        } catch (OlapException ex) {
            Logger.getLogger(RenderTablaRows.class.getName()).log(Level.SEVERE, null, ex);
        }
        this.setHorizontalTextPosition(SwingConstants.TRAILING);
        setText(value);
        return this;
    }

    /**
     * Método que valida si un miembro dado es ancestro de otro.
     */
    public boolean validatorChildAncestor(Member member, Member target) {
        boolean retorno = false;
        try {
            NamedList<? extends Member> memberList = member.getChildMembers();
            if (memberList.contains(target)) {
                retorno = true;
            } else {
                for (int i = 0; i < memberList.size(); i++) {
                    retorno = validatorChildAncestor(memberList.get(i), target);
                    if (retorno == true) {
                        return retorno;
                    }
                }
            }
        } catch (OlapException ex) {
            Logger.getLogger(RenderTablaRows.class.getName()).log(Level.SEVERE, null, ex);
        }
        return retorno;
    }

    /**
     * Walks father links from the deepest level up to level col. With 3 levels and col 1, only
     * level 2 is lifted, giving the index of the row's parent at level 1.
     */
    private int obtengaIndiceReal(int row, int col, Vector vectorMainRow) {
        int retorno = row;
        InterfaceMember interfaceMember = new InterfaceMember(vectorMainRow);
        for (int j = interfaceMember.getNumDimension() - 1; j > col; j--) {
            retorno = interfaceMember.getMyNodeMember(j, retorno).getFather();
        }
        return retorno;
    }

    protected void setText(Object value) {
        setText((value != null) ? value.toString() : "");
    }

    /**
     * Multi-row, multi-column spans use "span"; other cells use "even" or "odd" by row parity. A
     * SpanException or missing style set yields null, so the caller uses the defaults.
     */
    protected Style getStyle(SpanTable spantable, int i, int j) {
        Style style = null;
        try {
            Span span = spantable.getSpanModel().getSpanAt(i, j);
            Styles styles = spantable.getStyles();
            if (styles != null) {
                if ((span.getSpanC() > 1) && (span.getSpanR() > 1)) {
                    style = styles.get("span");
                } else if ((i % 2) == 0) {
                    style = styles.get("even");
                } else {
                    style = styles.get("odd");
                }
            }
        } catch (SpanException spanexception) {
        }
        return style;
    }

    /**
     * Resolved relative to MainApp's package; a missing resource gives null and a message on
     * standard error.
     */
    private static ImageIcon createImageIcon(String path) {
        URL imgURL = MainApp.class.getResource(path);
        if (imgURL != null) {
            return new ImageIcon(imgURL);
        } else {
            System.err.println("Could not find file: " + path);
            return null;
        }
    }
}
