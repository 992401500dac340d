/*
 * Describes a measure taken from a database column: source field, data type name, table, primary
 * key column, aggregate, display format and a completed flag, mostly as plain getters and setters.
 * The constructor taking a java.sql.Types code maps it to one of three type names. The static
 * getFormat maps a Types code to one of the format patterns that the static block builds once when
 * the class loads. toString returns the source field, so a measure appears under its column name
 * wherever it is shown as text.
 */
package Core.CubeConfiguration;

import java.sql.Types;
import java.text.DecimalFormat;

/**
 * Describes a measure: source field, data type, table and format.
 *
 */
public class MeasureType {

    public static final String[] AGG_FUNCS_ARRAY = {"SUM", "AVG", "COUNT", "MIN", "MAX"};

    /**
     * The Types-code constructor picks from this by index: 0 "String", 1 "Numeric", 2 "Integer".
     */
    static final String[] DATATYPE_VALUES = {"String", "Numeric", "Integer"};

    /**
     * Filled by the static block below: index 0 is "Standard", 1 an integer pattern and 2 a
     * decimal pattern. The patterns come from toLocalizedPattern, so they follow the JVM's default
     * locale.
     */
    public static String[] FORMAT_ARRAY = null;

    static {
        DecimalFormat decimalFmt = new DecimalFormat();
        DecimalFormat intFmt = new DecimalFormat();
        intFmt.setMaximumFractionDigits(0);

        FORMAT_ARRAY = new String[3];
        FORMAT_ARRAY[0] = "Standard";
        FORMAT_ARRAY[1] = intFmt.toLocalizedPattern();
        FORMAT_ARRAY[2] = decimalFmt.toLocalizedPattern();
    }

    public MeasureType() {
    }

    /**
     * typeName is stored unchecked, so it need not be one of DATATYPE_VALUES. This is the only
     * constructor that sets priKeyColName.
     */
    public MeasureType(String srcField, String typeName, String tblName, String priKeyColName) {
        setSourceField(srcField);
        this.dataTypeName = typeName;
        this.tableName = tblName;
        this.priKeyColName = priKeyColName;
    }

    public MeasureType(String srcField, int sqlDataType, String tblName) {
        setSourceField(srcField);
        // BIGINT, NUMERIC and INTEGER map to "Integer"; FLOAT, DOUBLE and DECIMAL map to
        // "Numeric"; VARCHAR, date and time types and every other code map to "String". For
        // example, Types.DECIMAL gives "Numeric" while Types.NUMERIC gives "Integer".
        switch (sqlDataType) {
            case Types.BIGINT:
            case Types.NUMERIC:
            case Types.INTEGER:
                dataTypeName = DATATYPE_VALUES[2];
                break;

            case Types.FLOAT:
            case Types.DOUBLE:
            case Types.DECIMAL:
                dataTypeName = DATATYPE_VALUES[1];
                break;

            case Types.VARCHAR:
                dataTypeName = DATATYPE_VALUES[0];
                break;

            case Types.DATE:
            case Types.TIME:
            case Types.TIMESTAMP:
                dataTypeName = DATATYPE_VALUES[0];
                break;

            default:
                dataTypeName = DATATYPE_VALUES[0];
                break;
        }
        tableName = tblName;
    }

    public boolean isCompleted() {
        return completed;
    }

    public String getSourceField() {
        return srcField;
    }

    public String getSummarizeBy() {
        return summarizeBy;
    }

    public String getDataFieldName() {
        return dataFieldName;
    }

    public void setCompleted(boolean b) {
        completed = b;
    }

    public void setSourceField(String srcField) {
        this.srcField = srcField;
    }

    public void setSummarizeBy(String summarizeBy) {
        this.summarizeBy = summarizeBy;
    }

    public void setDataFieldName(String dataFldNm) {
        this.dataFieldName = dataFldNm;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String fmt) {
        format = fmt;
    }

    public String getTypeName() {
        return dataTypeName;
    }

    public void setTypeName(String typeName) {
        dataTypeName = typeName;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    @Override
    public String toString() {
        return getSourceField();
    }

    private boolean completed = false;

    private String format = "";

    private String srcField = "";

    private String summarizeBy = "";

    private String dataFieldName = "";

    /**
     * Stays null after the no-argument constructor until setTypeName is called, unlike the String
     * fields above that start as "". priKeyColName is also null unless set.
     */
    private String dataTypeName;

    private String tableName = "";

    private String priKeyColName;

    /**
     * Gets the priKeyColName
     * @return Returns a String
     */
    public String getPriKeyColName() {
        return priKeyColName;
    }

    /**
     * Sets the priKeyColName
     * @param priKeyColName The priKeyColName to set
     */
    public void setPriKeyColName(String priKeyColName) {
        this.priKeyColName = priKeyColName;
    }

    /**
     * Unlike the instance getFormat, this ignores any stored format and derives one from a Types
     * code. Integer types, VARCHAR and date/time types give FORMAT_ARRAY[1]; FLOAT, DOUBLE and
     * DECIMAL give FORMAT_ARRAY[2]; anything else gives "Standard".
     */
    public static String getFormat(int dataType) {
        String format = FORMAT_ARRAY[0];
        switch (dataType) {
            case Types.BIGINT:
            case Types.NUMERIC:
            case Types.INTEGER:
                format = FORMAT_ARRAY[1];
                break;

            case Types.FLOAT:
            case Types.DOUBLE:
            case Types.DECIMAL:
                format = FORMAT_ARRAY[2];
                break;

            case Types.VARCHAR:
                format = FORMAT_ARRAY[1];
                break;

            case Types.DATE:
            case Types.TIME:
            case Types.TIMESTAMP:
                format = FORMAT_ARRAY[1];
                break;

            default:
                format = FORMAT_ARRAY[0];
                break;
        }
        return format;
    }
}
