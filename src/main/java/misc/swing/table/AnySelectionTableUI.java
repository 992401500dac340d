package misc.swing.table;

/**
 * The UI that SpanTableUI.createUI hands out: span painting with selection of any cell set
 * through the table's TableSelectionModel.
 */
public class AnySelectionTableUI extends SpanTableUI {
}
