/*
 * Adds a measure member to the cube table, which is a vector holding one vector of MyNodeMember
 * nodes per dimension. The constructor wraps the received table in an InterfaceMember and then
 * replaces vectorMain with the table that operations2 returns, so getVectorMain gives the result
 * once construction ends. operations2 looks only at dimension 0. If no node there already holds a
 * member equal to the new one, it appends a copy of that dimension's first node carrying the new
 * member.
 */
package Core.operations;

import Core.member.InterfaceMember;
import Core.member.MyNodeMember;

import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.olap4j.OlapException;
import org.olap4j.metadata.Dimension;
import org.olap4j.metadata.Member;

public class AddMeasureTable {

    /**
     * Starts as the table passed in; after the constructor it holds the table returned by
     * operations2.
     */
    Vector vectorMain;
    /**
     * Reads the received table by (dimension, index) and keeps pointing at that outer vector even
     * after vectorMain is replaced.
     */
    InterfaceMember interfaceMember;

    public AddMeasureTable(Vector vectorMember, Member member) {
        this.vectorMain = vectorMember;
        this.interfaceMember = new InterfaceMember(vectorMain);
        // This must run after interfaceMember is set, because operations2 reads dimension 0's
        // first node through it.
        this.vectorMain = this.operations2(member);
    }

    private Vector operations(Member member) {
        Vector vectorMemberAux = (Vector) vectorMain.clone();
        Vector vectorArriba = new Vector();
        Vector vectorAbajo = new Vector();
        int posMeasure = 0;

        try {
            /**
             * Obtener la posicion de la primera dimesion measures y el primer
             * elemento o primera posicion
             */
            Member primeraMeasure = null;

            for (int i = 0; i < interfaceMember.getNumDimension(); i++) {
                if (interfaceMember.getMyNodeMember(i, 0).getMember().getDimension().getDimensionType().equals(Dimension.Type.MEASURE)) {
                    posMeasure = i;
                    primeraMeasure = interfaceMember.getMyNodeMember(i, 0).getMember();
                    break;
                }
            }
            /**
             * Buscar lugar en Measure para agregar segunda MEASURE con su
             * respectiva referencia al padre
             */
            Vector vectorMeasure = new Vector();

            for (int i = 0; i < interfaceMember.getNumMember(posMeasure); i++) {
                if (interfaceMember.getMyNodeMember(posMeasure, i).getMember().equals(primeraMeasure)) {
                    MyNodeMember myNodeMember = (MyNodeMember) interfaceMember.getMyNodeMember(posMeasure, i).clone();

                    myNodeMember.setMember(member);
                    vectorMeasure.add(myNodeMember);
                }
            }

            /**
             * Asigna al vector Vector superiores la dimension de las Measures
             * con su respectivos valores
             */
            vectorArriba.add(vectorMeasure);

            /**
             * Agregar niveles superiores
             */
            if (posMeasure > 0) {
                int cont = 0;

                for (int k = posMeasure - 1; k >= 0; k--) {
                    Vector nivelesSuperiores = new Vector();
                    //  en medio de este for agrega todos los niveles superiotes con su respectiva posicion de su padre
                    for (int i = 0; i < ((Vector) vectorArriba.get(cont)).size(); i++) {
                        MyNodeMember myNodeMember = (MyNodeMember) this.interfaceMember.getMyNodeMember(k, ((MyNodeMember) ((Vector) vectorArriba.get(cont)).get(i)).getFather()).clone();
                        nivelesSuperiores.add(myNodeMember);
                    }
                    vectorArriba.add(nivelesSuperiores);
                    cont++;
                }
            }
            /**
             * agrega niveles inferiores
             */
            if (interfaceMember.getNumDimension() > vectorArriba.size()) {
                int cont = 0;
                for (int i = vectorArriba.size(); i < interfaceMember.getNumDimension(); i++) {
                    Vector nivelesInferiores = new Vector();
                    if (i != vectorArriba.size()) {
                        int j = 0;
                        while (interfaceMember.getMyNodeMember(i, j).getFather() < ((Vector) vectorAbajo.get(cont)).size()) {
                            MyNodeMember myNodeMember = (MyNodeMember) this.interfaceMember.getMyNodeMember(i, j).clone();
                            nivelesInferiores.add(myNodeMember);
                            j++;
                            if (j == this.interfaceMember.getNumMember(i)) {
                                break;
                            }
                        }
                        vectorAbajo.add(nivelesInferiores);
                        cont++;
                    //en medio de estos dos for agrega todos los niveles inferiotes con su respectiva posicion de su padre
                    } else {
                        for (int j = 0; j < ((Vector) vectorArriba.get(0)).size(); j++) {
                            MyNodeMember myNodeMember = (MyNodeMember) this.interfaceMember.getMyNodeMember(i, j).clone();
                            nivelesInferiores.add(myNodeMember);
                        }
                        vectorAbajo.add(nivelesInferiores);
                    }
                }
            }

            /**
             * Cambiar los padres de los diferentes niveles
             */
            if (vectorArriba.size() > 1) {
                int cont = posMeasure - 1;
                int aux = 0;
                for (int i = 0; i < vectorArriba.size()-1; i++) {
                    for (int j = 0; j < ((Vector)vectorArriba.get(i)).size(); j++) {
                        aux = ((MyNodeMember) ((Vector)vectorArriba.get(i)).get(j)).getFather();
                        ((MyNodeMember) ((Vector)vectorArriba.get(i)).get(j)).setFather(aux + this.interfaceMember.getNumMember(cont));
                    }
                    cont--;
                }
            }
            if (vectorAbajo.size()> 0) {
                int cont = posMeasure;
                int aux = 0;
                for (int i = 0; i < vectorAbajo.size(); i++) {
                    for (int j = 0; j < ((Vector) vectorAbajo.get(i)).size(); j++) {
                        aux = ((MyNodeMember) ((Vector) vectorAbajo.get(i)).get(j)).getFather();
                        ((MyNodeMember) ((Vector) vectorAbajo.get(i)).get(j)).setFather(aux + this.interfaceMember.getNumMember(cont));
                    }
                    cont++;
                }
            }

            int cont = posMeasure;
            /**
             * Comienza el relleno de tabla dependiendo de los valores obtenidos
             * anteriormente
             */
            for (int i = 0; i < vectorArriba.size(); i++) {
                for (int j = 0; j < ((Vector) vectorArriba.get(i)).size(); j++) {
                    ((Vector) vectorMemberAux.get(cont)).add((MyNodeMember) ((Vector) vectorArriba.get(i)).get(j));
                }
                cont--;
            }

            if (vectorAbajo.size() > 0) {
                int cont2 = posMeasure + 1;
                for (int i = 0; i < vectorAbajo.size(); i++) {
                    for (int j = 0; j < ((Vector) vectorAbajo.get(i)).size(); j++) {
                        ((Vector) vectorMemberAux.get(cont2)).add((MyNodeMember) ((Vector) vectorAbajo.get(i)).get(j));
                    }
                    cont2++;
                }
            }

            System.out.println("El vectorArriba tiene: " + vectorArriba.size());
            System.out.println("El vectorAbajo tiene: " + vectorAbajo.size());
            return vectorMemberAux;

        } catch (OlapException ex) {
            Logger.getLogger(AddMeasureTable.class.getName()).log(Level.SEVERE, null, ex);
        }

        return vectorMemberAux;
    }

    public Vector getVectorMain() {
        return vectorMain;
    }

    /**
     * Returns a table with the given member added at the end of dimension 0, or with dimension 0
     * unchanged when an equal member is already there. Vector.clone copies only the outer vector,
     * so the inner dimension vectors are shared and the append also shows in the vector the caller
     * passed in.
     */
    private Vector operations2(Member member) {
        Vector vectorMemberAux = (Vector) vectorMain.clone();
        // Set to 1 once any node in dimension 0 holds a member equal to the new one. The loop
        // keeps going after a match, which only repeats the same assignment.
        int bandera = 0;

        // Dimension 0 must exist and hold MyNodeMember nodes, and matching is decided by
        // Member.equals.
        for (int i = 0; i < ((Vector) vectorMemberAux.get(0)).size(); i++) {
            if (((MyNodeMember) ((Vector) vectorMemberAux.get(0)).get(i)).getMember().equals(member)) {
                bandera = 1;
            }
        }

        if (bandera == 0) {
            // The new node copies the father index of dimension 0's first node. For example, if
            // that node's father is 0, the added measure also gets father 0.
            MyNodeMember myNodeMember = (MyNodeMember) this.interfaceMember.getMyNodeMember(0, 0).clone();
            myNodeMember.setMember(member);
            ((Vector) vectorMemberAux.get(0)).add(myNodeMember);
        }
        // When bandera is 1 this is only a copy of the outer vector, and its inner vectors are the
        // caller's, left as they were.
        return vectorMemberAux;
    }
}
