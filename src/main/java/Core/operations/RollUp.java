/*
 * Collapses an expanded member of the level table back to a single row and drops the rows its
 * descendants produced in every later level. The constructor builds an InterfaceMember over the
 * input and immediately replaces vectorMain with the result of operations. That result is null
 * when no entry following the member descends from it. validatorChildAncestor supplies the
 * descendant test through olap4j child lists, and the package-private getVectorMain hands the
 * result to DrillDown_RollUp.
 */
package Core.operations;

import Core.member.InterfaceMember;
import Core.member.MyNodeMember;

import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.olap4j.OlapException;
import org.olap4j.metadata.Member;
import org.olap4j.metadata.NamedList;

public class RollUp {

    Vector vectorMain;
    InterfaceMember interfaceMember;

    public RollUp(Vector vectorMain, int dimension, int member) {
        this.vectorMain = vectorMain;
        interfaceMember = new InterfaceMember(vectorMain);
        this.vectorMain = operations(dimension, member);
    }
    
    private Vector operations(int dimension, int member){
        Vector pila = new Vector();
        Vector vector = new Vector();
        //Copia sin cambios las dimensiones anteriores
        for (int i = 0; i < dimension; i++) {
            vector.add((Vector) vectorMain.get(i));
        }
        Vector vectorAuxiliar2 = new Vector();
        for (int i = 0; i < member; i++) {
            vectorAuxiliar2.add(interfaceMember.getMyNodeMember(dimension, i));
        }
        // Stack walk over the entries after member. A candidate that descends from the top of pila
        // is pushed; otherwise the top is popped and the same candidate is retried against the
        // next ancestor. The walk ends when pila empties or a lookup returns null, leaving indice
        // at the last entry of the unbroken run of descendants. Example: member at 2, descendants
        // at 3 and 4, unrelated entry at 5 gives indice 4.
        int indice = member;
        pila.add(interfaceMember.getMyNodeMember(dimension, member));    
        while (pila.size() > 0) {
            indice++;
            if (interfaceMember.getMyNodeMember(dimension, indice) == null) {
                indice--;
                break;
            }
            Member ancestorMember = ((MyNodeMember) pila.get(pila.size() - 1)).getMember();
            Member candidateMember = interfaceMember.getMyNodeMember(dimension,indice).getMember();
            if (validatorChildAncestor(ancestorMember, candidateMember)) {
                pila.add(interfaceMember.getMyNodeMember(dimension, indice));
            } else {
                indice--;
                pila.remove(pila.size() - 1);
            }
        }
        // Only a non-empty run means the member was expanded; otherwise the method returns null.
        if (indice > member) {
            vectorAuxiliar2.add(interfaceMember.getMyNodeMember(dimension, member));
            // resta is the number of rows removed from this level and the amount later fathers in
            // the next level shift back by; in the example it is 2.
            int resta = indice - member;
            for (int i = indice + 1; i < interfaceMember.getNumMember(dimension); i++) {
                vectorAuxiliar2.add(interfaceMember.getMyNodeMember(dimension, i));
            }
            vector.add(vectorAuxiliar2);
            int fatherPosicion = member;
            int indexPosicion = 0;
            for (int i = dimension + 1; i < interfaceMember.getNumDimension(); i++) {
                Vector vectorAuxiliar3 = new Vector();
                // fatherPosicion becomes the first entry under the kept row; if none has that
                // father it keeps its old value.
                for (int j = 0; j < interfaceMember.getNumMember(i); j++) {
                    if (interfaceMember.getMyNodeMember(i, j).getFather() == fatherPosicion) {
                        fatherPosicion = j;
                        break;
                    }
                }
                // The last entry under the last removed row of the previous level ends the removed
                // block here; indexPosicion carries over from the previous level when none
                // matches.
                for (int j = 0; j < interfaceMember.getNumMember(i); j++) {
                    if (interfaceMember.getMyNodeMember(i, j).getFather() == indice) {
                        indexPosicion = j;
                    }
                }
                indice = indexPosicion;
                System.out.println("Este es fatherPosicion: " + fatherPosicion + ", y este es el indexPosicion: " + indice);
                for (int k = 0; k < fatherPosicion; k++) {
                    vectorAuxiliar3.add(interfaceMember.getMyNodeMember(i, k));
                }
                // The first child of the kept row stays and the rest of the block up to indice is
                // dropped; later entries are cloned before their father is shifted.
                vectorAuxiliar3.add(interfaceMember.getMyNodeMember(i, fatherPosicion));
                for (int j = indice + 1; j < interfaceMember.getNumMember(i); j++) {
                    MyNodeMember myNodeMember = (MyNodeMember) interfaceMember.getMyNodeMember(i, j).clone();
                    int padre = myNodeMember.getFather() - resta;
                    myNodeMember.setFather(padre);
                    vectorAuxiliar3.add(myNodeMember);
                }
                // This level lost indice minus fatherPosicion rows, which becomes the shift for
                // the next level's fathers.
                resta = indice - fatherPosicion;
                vector.add(vectorAuxiliar3);
            }
        } else {
            vector = null;
        }
        return vector;
    }

    /**
     * Depth-first descendant test that returns true at any depth. It returns false on a leaf, or
     * when every branch fails or throws.
     */
    public boolean validatorChildAncestor(Member member, Member childAncestor) {
        boolean retorno = false;
        try {
            NamedList<? extends Member> memberList = member.getChildMembers();
            if (memberList.contains(childAncestor)) {
                retorno = true;
            } else {
                for (int i = 0; i < memberList.size(); i++) {
                    retorno = validatorChildAncestor(memberList.get(i), childAncestor);
                    if (retorno) {
                        return retorno;
                    }
                }
                return retorno;
            }

        } catch (OlapException ex) {
            Logger.getLogger(DrillDown_RollUp.class.getName()).log(Level.SEVERE, null, ex);
        }
        return retorno;
    }

    Vector getVectorMain() {
       return this.vectorMain;
    }
}
