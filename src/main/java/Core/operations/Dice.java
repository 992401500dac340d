/*
 * Holds a vector of olap4j members and builds from their unique names a comma-separated string in
 * parentheses, which is rebuilt whenever a member is added. For example, members with unique names
 * u1 and u2 give (u1,u2).
 */
package Core.operations;

import java.util.Vector;

import org.olap4j.metadata.Member;

public class Dice {

    public Vector elementosDice;
    String queryDice;

    public Dice(Vector elementos) {
        // The vector is kept, not copied, so setElementoDice adds to the caller's vector.
        elementosDice = elementos;
        queryDice = null;
        this.crearQueryDice();
    }

    public String getQueryDice(){
        return this.queryDice;
    }
    /**
     * An empty vector makes get(0) throw ArrayIndexOutOfBoundsException, so at least one member is
     * needed.
     */
    private void crearQueryDice(){
        String queryLocal = "(" + ((Member)(this.elementosDice.get(0))).getUniqueName();
        System.out.println("Electiva 3 Base de Datos "+queryLocal);
        for (int i = 1; i< this.elementosDice.size(); i++){
            queryLocal = queryLocal + ","+((Member)(this.elementosDice.get(i))).getUniqueName();
        }
        queryLocal = queryLocal + ")";
        this.queryDice = queryLocal;
    }

    public Vector getElementosDice() {
        return elementosDice;
    }
    /**
     * @param elementoNuevo miembro que se agrega a elementosDice
     */
    public void setElementoDice(Member elementoNuevo) {
       // A null member is ignored and the query string stays as it was.
       if(elementoNuevo!=null){
        this.elementosDice.add(elementoNuevo);
        this.crearQueryDice();
       }
    }
}
