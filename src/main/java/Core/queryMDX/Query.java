/*
 * Assembles the final MDX select text from prebuilt column and row set expressions, a cube name
 * and an optional slicer that it takes from a Dice. The string is built once, in the constructor.
 */
package Core.queryMDX;

import Core.operations.Dice;

public class Query {
    
    String rows;
    String cols;
    String dice;
    String query;
    String cubeName;
    
    public Query(String rows, String cols, Dice diceElemento, String cubeName){
        
        this.cubeName=cubeName;
        this.cols=cols;
        this.rows=rows;
        
        // With no Dice the slicer stays null and createQuery leaves out the WHERE clause.
        if(diceElemento!=null){
            
            this.dice=diceElemento.getQueryDice();
        }
        else{
            
            this.dice=null;
        }
        
        createQuery();
    }
    
    private void createQuery(){
        
        if(dice==null){
            
            query="select Hierarchize("+cols+") "+
                "ON COLUMNS,Hierarchize("+rows+") ON ROWS from ["+cubeName+"]";
        }
        else{
            
            // For example, cols {[A]}, rows {[B]} and cube Sales give select Hierarchize({[A]}) ON
            // COLUMNS,Hierarchize({[B]}) ON ROWS from [Sales], followed by WHERE and the dice
            // text.
            query="select Hierarchize("+cols+") "+
                    "ON COLUMNS,Hierarchize("+rows+") ON ROWS from ["+cubeName+
                    "] WHERE "+dice;
        }
    }
    
    public String getQuery(){
        System.out.println("Clase Query: "+query);
        return query;
    }
}
