package misc.swing.table;

/**
 * Gives access to two span tables, one fixed and one holding data.
 */
public interface OlapTable {

    SpanTable getFixedTable();

    SpanTable getDataTable();
}
