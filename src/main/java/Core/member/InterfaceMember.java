package Core.member;

import java.util.Vector;

/**
 * Esta clse es usada a la hora de realziar alguna operacion
 * y este le proporciona informacion sobre las dimensiones, miembros, miembros padres e hijos
 * en el cubo.
 * @param vector de vectores en donde estan las dimensiones y los miembros de cada una
 */
public class InterfaceMember {

    //Vecotr principal donde se organiza los vectores
    Vector vectorMain;

    /**
     * The caller's vector is kept as given, not copied, so later changes to it show here.
     */
    public InterfaceMember(Vector vector) {
        this.vectorMain = vector;
    }

    /**
     * funcion que devuelve el vector con los miembros deseados
     * @param dimension numero de dimension en la que se desea obtener
     * @return vector de la dimension o null si no existe
     */
    public Vector getVectorDimension(int dimension) {
        Vector vectorAux = null;
        // Only indexes at or past the end give null; a negative index reaches Vector.get and
        // throws.
        if (dimension < vectorMain.size()) {
            vectorAux = (Vector) vectorMain.get(dimension);
        }
        return vectorAux;
    }

    /**
     * Obtiene en la posicion (dimension, indice) un nodo con su respecitva posicion del padre y el miembro
     * @param dimension numero de dimension en la que se desea obtener
     * @param indice numero de posicion
     * @return tipo MyNode 
     */
    public MyNodeMember getMyNodeMember(int dimension, int indice) {
        Vector vectorAux = this.getVectorDimension(dimension);
        MyNodeMember myNodeMember = null;
        // Any null along the way, from a missing dimension or an index past the end, is returned
        // as null.
        if (vectorAux != null && indice < vectorAux.size()) {
            myNodeMember = (MyNodeMember) vectorAux.get(indice);
        }
        return myNodeMember;
    }

    public int getNumDimension() {
        return vectorMain.size();
    }

    public int getNumMember(int dimension) {
        // There is no bounds check here, so an out-of-range dimension throws; 0 is returned only
        // for a null entry.
        if(vectorMain.get(dimension) != null) {
            return ((Vector) vectorMain.get(dimension)).size();
        }
        else {
            return 0;
        }
    }
}
