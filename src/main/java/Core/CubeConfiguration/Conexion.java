/*
 * Holds one join between two table columns: the from and to table and field names, plus an x,y
 * position for each end. Setters fill each pair and getters return the stored values.
 * CubeSchemaWriter matches the table names to find keys and join chains.
 */
package Core.CubeConfiguration;

public class Conexion{
    String fromtable,fromfield,totable,tofield;
    int fromx,fromy,tox,toy;
    
    public void setFrom(String ft,String ff){
        fromtable=ft;
        fromfield=ff;
    }
    
    public void setTo(String tt,String tf){
        totable=tt;
        tofield=tf;
    }
    
    public void setPositionFrom(int x, int y){
        fromx=x;
        fromy=y;
    }
    
    public void setPositionTo(int x, int y){
        tox=x;
        toy=y;
    }
    
    public String getFromTable(){
        return fromtable;
    }
    public String getToTable(){
        return totable;
    }
    public String getFromField(){
        return fromfield;
    }
    public String getToField(){
        return tofield;
    }
    public int getFromX(){
        return fromx;
    }
    public int getFromY(){
        return fromy;
    }
    public int getToX(){
        return tox;
    }
    public int getToY(){
        return toy;
    }
}
