/*
 * Runs one MDX query against an olap4j connection as soon as the object is built. The constructor
 * stores the query text and the connection and calls executeQuery, which fills cellSet or, on an
 * OlapException, shows an error dialog and clears the success flag. Callers should check getExito
 * before reading getCellSet. The private printer writes the axes and the cell values to standard
 * output.
 */
package Core.queryMDX;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.olap4j.Cell;
import org.olap4j.CellSet;
import org.olap4j.CellSetAxis;
import org.olap4j.OlapConnection;
import org.olap4j.OlapException;
import org.olap4j.OlapStatement;
import org.olap4j.Position;
import org.olap4j.metadata.Member;

public class ExecuteQuery {
    
    OlapConnection connection;
    String query;
    CellSet cellSet;
    /**
     * Only the catch block in executeQuery ever sets this, and nothing sets it back to true, so
     * one failed run keeps getExito false for this object.
     */
    boolean exito=true;
    
    public ExecuteQuery(String query, OlapConnection connection){
        
        this.query=query;
        this.connection=connection;
        // The query runs inside the constructor, so the result or the failure is already known
        // when the caller gets the object.
        executeQuery();
    }

    public void executeQuery(){
        
        try {

            OlapStatement olapStatement = connection.createStatement();
            cellSet = olapStatement.executeOlapQuery(query);
        }
        catch (OlapException ex) {
            
            System.out.println("Execution failed: ");
            // The exception text appears in a modal error dialog. cellSet keeps its earlier value,
            // which is null when the first run fails.
            JOptionPane.showMessageDialog(new JFrame(), ex.toString(),
            "Query error", JOptionPane.ERROR_MESSAGE);
            exito=false;
        }
    }
    
    public CellSet getCellSet(){
        
        return cellSet;
    }
    
    public boolean getExito(){
        
        return exito;
    }
    
    /**
     * Prints each axis as its ordinal followed by its positions, one brace group per position with
     * member unique names separated by commas, then every cell row by row.
     */
    private void imprimirQuery(CellSet cellSet) {

        for (final CellSetAxis axis : cellSet.getAxes()) {

            System.out.print(axis.getAxisOrdinal() + ": ");
            
            boolean firstPos = true;
            
            for (final Position position : axis.getPositions()) {
                
                if (!firstPos) {
                    
                    System.out.print(", ");
                }
                
                System.out.print("{");
                
                boolean first = true;
                
                for (Member member : position.getMembers()) {
                    
                    if (!first) {
                        
                        System.out.print(", ");
                    }
                    
                    System.out.print(member.getUniqueName());
                    first = false;
                }
                
                System.out.print("}");
                firstPos = false;
            }
            
            System.out.println("");
        }
        
        // The cell loop assumes exactly two axes, with axis 0 as columns and axis 1 as rows.
        // getCell takes coordinates in axis order, so column comes before row: column 2 of row 0
        // is the list [2, 0].
        final CellSetAxis cols = cellSet.getAxes().get(0);
        final CellSetAxis rows = cellSet.getAxes().get(1);

        for (int row = 0; row < rows.getPositions().size(); row++) {
            
            System.out.println("Row #" + (row + 1) + ":");
            
            for (int col = 0; col < cols.getPositions().size(); col++) {
                
                List positions = new ArrayList(2);
                positions.add(col);
                positions.add(row);
                Cell cell = cellSet.getCell(positions);
                System.out.println(cell.getFormattedValue());
            }
        }
    }
}
