package Core.queryMDX;

import Core.tree.MyDefaultMutableTreeNode;

import java.util.Vector;

import javax.swing.tree.DefaultTreeModel;

/**
 * Turns the member tree into an MDX set. Each root-to-leaf path becomes a Crossjoin of its
 * members. The paths under one child of the root are joined with Union, and the results for all
 * root children are joined with Union again.
 */
public class QueryAxis {

    Vector pila;
    Vector cadenasDeUnion;
    //Se guarda la primera cadena de union, y si hay 2 o mas jerarquias
    //se hacen uniones usando cada elemento de este vector.
    Vector ultimate;

    DefaultTreeModel modelo;

    public QueryAxis(DefaultTreeModel modelo) {


        this.modelo = modelo;
        createQuery();
    }

    private void createQuery() {

        pila = new Vector();
        ultimate = new Vector();
        initial((MyDefaultMutableTreeNode) modelo.getRoot());
    }

    private void initial(MyDefaultMutableTreeNode nodito) {

        //Si tiene hijos
        if (nodito.getChildCount() > 0) {

            //Se van recorriendo los hijos
            for (int i = 0; i < nodito.getChildCount(); i++) {

                cadenasDeUnion = new Vector();

                //Esta funcion guarda en la pila todos los hijos de los hijos
                funcionR((MyDefaultMutableTreeNode) nodito.getChildAt(i));
                
                // Every subtree has at least one leaf, so cadenasDeUnion is never empty here.
                ultimate.add(recorrerVectorDeUniones(0));
                
                cadenasDeUnion = null;
            }
        }
    }

    /**
     * pila works as a stack shared across calls, and each next node is reached by a further
     * recursive call. The most recently pushed child is taken first, so siblings are visited from
     * last to first. Query wraps the axis in Hierarchize. Recursion depth grows with the number of
     * nodes visited, not with tree height.
     */
    private void funcionR(MyDefaultMutableTreeNode nodito) {

        //Si el nodo que es parametro tiene hijos, 
        //se van apilando sus hijos
        if (nodito.getChildCount() > 0) {

            for (int i = 0; i < nodito.getChildCount(); i++) {

                pila.add(nodito.getChildAt(i));

            }
            if (!pila.isEmpty()) {

                //para conservar el orden de izq a der
                MyDefaultMutableTreeNode recursiv = (MyDefaultMutableTreeNode) pila.remove(pila.size() - 1);
                funcionR(recursiv);
            }
        } //cuando nodito no tiene mas hijos significa que llego a una hoja, 
        //y se crea la cadena desde la raiz hasta ahí
        else {

            // The path includes the root, which MiClaseVector drops. The root member therefore
            // never appears in the set.
            MiClaseVector vectorNodos = new MiClaseVector(nodito.getPath());

            cadenasDeUnion.add(generarConsulta(vectorNodos, 0));

            //Se desapila el siguiente elemento
            if (!pila.isEmpty()) {

                MyDefaultMutableTreeNode node = (MyDefaultMutableTreeNode) pila.remove(pila.size() - 1);
                funcionR(node);
            }
        }
    }

    /**
     * Nests to the right. Path members A, B, C give Crossjoin({A},Crossjoin({B},{C})).
     */
    private String generarConsulta(MiClaseVector vectorNodos, int indice) {

        //De izquierda a derecha
        if (vectorNodos.length() > indice + 1) {

            return crossjoin("{" + vectorNodos.getMiembro(indice).getUniqueName()
                    + "}", generarConsulta(vectorNodos, indice + 1));
        } else {
            return "{" + vectorNodos.getMiembro(indice).getUniqueName() + "}";
        }
    }

    private String union(String IZQ, String DER) {

        return "Union(" + IZQ + "," + DER + ")";
    }

    private String crossjoin(String IZQ, String DER) {

        return "Crossjoin(" + IZQ + "," + DER + ")";
    }

    /**
     * Nests to the right: strings s0, s1, s2 give Union(s0,Union(s1,s2)). An empty vector throws
     * on get(0).
     */
    private String recorrerVectorDeUniones(int indice) {
        if (cadenasDeUnion.size() > indice + 1) {
            return union((String) cadenasDeUnion.get(indice), recorrerVectorDeUniones(indice + 1));
        } else {
            return (String) cadenasDeUnion.get(indice);
        }
    }
    
    public String getQueryAxis(){
        
        return recorrerVectorUltimate(0);
    }
    
    /**
     * This does not rebuild ultimate. getQueryAxis still reflects the model passed to the
     * constructor.
     */
    public void setModelo(DefaultTreeModel modelo){
        
        this.modelo=modelo;
    }
    
    /**
     * If the root has no children, ultimate is empty and get(0) throws.
     */
    private String recorrerVectorUltimate(int indice) {
        if (ultimate.size() > indice + 1) {
            return union((String) ultimate.get(indice), recorrerVectorUltimate(indice + 1));
        } else {
            return (String) ultimate.get(indice);
        }
    }
}
