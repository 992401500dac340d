package Core.member;

import java.util.Vector;

import org.olap4j.metadata.Member;

/**
 * Esta funcion organiza los miembros en un nuevo vector osea crea un
 * vector que que tiene esta manera una dimension tiene su lista de miembros
 * para dos dimesiones tenemos dos vectores con sus respectivos miembos como lo ve abajo
 * M1 D1,  M2 D1, M3 D1, M4 D1, M5 D1
 * M1 D2,  M2 D2
 *
 * @param vectorTree vector con arreglos de tipo Member[], uno por dimension
 */

public class ManagementMembers {

    //vector principal recibido
    Vector vectorTree;
    //vector secundario donde se organizan
    Vector vectorMain;

    /**
     * The node vectors are built at once, so vectorTree must already hold one Member[] per
     * dimension.
     */
    public ManagementMembers(Vector vectorTree) {
        this.vectorTree = vectorTree;
        this.createVectorMembers();
    }

    /**
     * esta funcion pasa los miembros del vector tipo Member[] a tipo 
     * MyNodeMember
     */
    private void createVectorMembers() {
        vectorMain = new Vector();
        // Each dimension starts with one node, built from element 0 of its array with father 0; an
        // empty array throws.
        for(int indice = 0; indice < vectorTree.size(); indice++) {
            Member[] memberVector = (Member[]) vectorTree.get(indice);
            Vector vectorAux = new Vector();
            MyNodeMember myNodeMember = new MyNodeMember(memberVector[0]);
            vectorAux.add(myNodeMember);
            vectorMain.add(vectorAux);
        }
    }

    public Vector getVectorMain() {
        return vectorMain;
    }

    /**
     * Replaces the organized vector without rebuilding it from vectorTree.
     */
    public void setVectorMain(Vector vectorMain) {
        this.vectorMain = vectorMain;
    }
}
