/*
 * Draws cells of a SpanTableHeader column header as labels with an expand, collapse or leaf icon
 * for OLAP members. Colors, font and alignment come from the header's "span", "even" or "odd"
 * style, or else from the header's own settings. Only odd header rows carry member icons. The
 * displayed column is first mapped to a node index at that row's level of the member tree in
 * vectorMain. That member is then compared with the next node at the same level to choose the
 * icon.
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
import misc.swing.table.SpanTableHeader;
import misc.swing.table.settings.Style;
import misc.swing.table.settings.Styles;

import org.olap4j.OlapException;
import org.olap4j.metadata.Member;
import org.olap4j.metadata.NamedList;

public class RenderTablaCols extends JLabel implements TableCellRenderer {

    private Icon[] iconos = null;
    private Vector vectorMain;
    private Span span = null;
    private static final long serialVersionUID = 1L;

    public RenderTablaCols(TreeMain treeMain) {
        setOpaque(true);
        setBorder(UIManager.getBorder("TableHeader.cellBorder"));
        this.vectorMain = treeMain.getVectorMain();
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
        // All three icons are reloaded from resources on every render call. A missing resource
        // leaves a null entry, so that state shows no icon.
        iconos = new Icon[3];
        iconos[0] = createImageIcon("Table/resources/Mas.gif");
        iconos[1] = createImageIcon("Table/resources/Menos.gif");
        iconos[2] = createImageIcon("Table/resources/Circulo.gif");
        SpanTableHeader spantableheader = (SpanTableHeader) table.getTableHeader();
        Style style = getStyle(spantableheader, row, col);
        if (style != null) {
            
            setForeground(style.getForeground());
            setBackground(style.getBackground());
            setFont(style.getFont());
            setHorizontalAlignment(style.getHorizontalAlignment());
        } else {
            setForeground(spantableheader.getForeground());
            setBackground(spantableheader.getBackground());
            setFont(spantableheader.getFont());
            setHorizontalAlignment(spantableheader.getHorizontalTextAlignment());
        }
        InterfaceMember interfaceMember = new InterfaceMember(vectorMain);

        // Odd rows hold members, and (row-1)/2 is their level: rows 1, 3 and 5 map to levels 0, 1
        // and 2. Even rows get text only.
        if ((row % 2) == 1) {
            int colReal = obtengaIndiceReal2((row - 1) / 2, col, vectorMain);
            MyNodeMember nodo1 = interfaceMember.getMyNodeMember((row - 1) / 2, colReal);
            // The next node may not exist at the end of a level, which leaves miembro2 null. nodo1
            // itself is expected to exist.
            MyNodeMember nodo2 = interfaceMember.getMyNodeMember((row - 1) / 2, colReal + 1);
            Member miembro1 = nodo1.getMember();
            Member miembro2 = null;
            if (nodo2 != null) {
                miembro2 = nodo2.getMember();
            }
            try {
            setIcon(null);
            if (value != null) {
                if (miembro2 != null) {
                    // If the next node descends from this member, the member is shown as expanded
                    // (minus icon).
                    if (validatorChildAncestor(miembro1, miembro2)) {
                        setIcon(iconos[1]);
                    } else {
                        // Otherwise a member with no children gets the circle icon and one with
                        // children gets the plus icon. Any other count clears the icon.
                        if (miembro1.getChildMemberCount() == 0) {
                            setIcon(iconos[2]);
                        } else if (miembro1.getChildMemberCount() > 0) {
                            setIcon(iconos[0]);
                        } else {
                            setIcon(null);
                        }
                    }
                } else {
                    if (miembro1.getChildMemberCount() == 0) {
                        setIcon(iconos[2]);
                    } else if (miembro1.getChildMemberCount() > 0) {
                        setIcon(iconos[0]);
                    } else {
                        setIcon(null);
                    }

                }
            }
            } catch (OlapException ex) {
                Logger.getLogger(RenderTablaCols.class.getName()).log(Level.SEVERE, null, ex);
            }
            this.setHorizontalTextPosition(SwingConstants.TRAILING);
            setText(value);
            return this;
        } else {
            setIcon(null);
        }
        this.setHorizontalTextPosition(SwingConstants.TRAILING);
        setText(value);
        return this;
    }

    /**
     * Depth-first search through member's descendants. It stops at the first child list that
     * contains target. An OlapException is logged and ends the search at that member with the
     * result gathered so far.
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
            Logger.getLogger(RenderTablaCols.class.getName()).log(Level.SEVERE, null, ex);
        }
        return retorno;
    }

    /**
     * Translates a column index at the deepest level into the index of its ancestor at level row,
     * by following father links upward. With 3 levels and row 0, the loop goes from level 2 to
     * level 1 and then to level 0. When row is already the deepest level, col is returned
     * unchanged.
     */
    private int obtengaIndiceReal2(int row, int col, Vector vectorMainCol) {
        int retorno = col;
        InterfaceMember interfaceMember = new InterfaceMember(vectorMainCol);
        for (int j = interfaceMember.getNumDimension() - 1; j > row; j--) {
            retorno = interfaceMember.getMyNodeMember(j, retorno).getFather();
        }
        return retorno;
    }

    protected void setText(Object value) {
        setText((value != null) ? value.toString() : "");
    }

    /**
     * A cell spanning more than one row and more than one column uses "span"; other cells
     * alternate between "even" and "odd" by row. A SpanException or a missing style set gives
     * null, so the caller falls back to the header's defaults. Styles that are not centered are
     * printed to standard output.
     */
    protected Style getStyle(SpanTableHeader spantableheader, int i, int j) {
        Style style = null;
        try {
            Span span = spantableheader.getSpanModel().getSpanAt(i, j);
            Styles styles = spantableheader.getStyles();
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
        if ((style != null) && (style.getHorizontalAlignment() != SwingConstants.CENTER)) {
            System.out.println("style: " + style.getName() + " :" + style.getHorizontalAlignment());
        }
        return style;
    }

    /**
     * The path is resolved relative to MainApp's package; null is returned when it is not found.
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
