/*
 * Removes one member from a dimension of the cube table, together with the members that hang from
 * it in every later dimension. The constructor refuses members of type ALL and members of a
 * measure dimension: it leaves vectorMain as received and sets bandera to false. Otherwise it
 * replaces vectorMain with the table built by operations, and getBandera tells whether the removal
 * was done. Nodes link to the previous dimension through their father index, so removing a block
 * in one dimension shifts the father indices in the next.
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

/**
 * Clase para borrar un miembro y todas las relaciones con ese Miembro
 */
public class DeleteMember {

    Vector vectorMain;
    /**
     * Stays true unless the member is refused. It also stays true if getDimensionType throws, and
     * in that case vectorMain is the unchanged table.
     */
    boolean bandera = true;
    InterfaceMember interfaceMember;

    public DeleteMember(Vector vectorMember, int dimension, int member) {
        
        try {
            this.vectorMain = vectorMember;
            this.interfaceMember = new InterfaceMember(vectorMain);
            // getDimensionType can throw OlapException, which the catch logs at SEVERE.
            if (this.interfaceMember.getMyNodeMember(dimension, member).getMember().getMemberType() == Member.Type.ALL || interfaceMember.getMyNodeMember(dimension, member).getMember().getDimension().getDimensionType().equals(Dimension.Type.MEASURE)) {
                bandera = false;
            } else {
                this.vectorMain = operations(dimension, member);
            }           
        } catch (OlapException ex) {
            Logger.getLogger(DeleteMember.class.getName()).log(Level.SEVERE, null, ex);
        }
        
    }

    public boolean getBandera() {
        return this.bandera;
    }

    public Vector getVectorMain()
    {
        return vectorMain;
    }

    /**
     * Builds a new outer vector in three parts. Earlier dimensions are reused as they are, the
     * chosen dimension loses the node at index member, and each later dimension loses the block of
     * children of the block removed above it.
     */
    private Vector operations(int dimension, int member) {
        Vector vectorMemberAux = new Vector();        
                
        for (int i = 0; i < dimension; i++) {
            vectorMemberAux.add((Vector) this.vectorMain.get(i));
        }

        Vector vectorAux2 = new Vector();
        // The nodes before and after member are added by reference; their fathers point into an
        // earlier dimension that does not change, so they need no shift.
        for (int i = 0; i < member; i++) {
            vectorAux2.add(this.interfaceMember.getMyNodeMember(dimension, i));
        }

        for (int i = (member + 1); i < interfaceMember.getNumMember(dimension); i++) {
            vectorAux2.add(this.interfaceMember.getMyNodeMember(dimension, i));
        }
        vectorMemberAux.add(vectorAux2);


        // These values carry the removed block from one level to the next. fatherPosicion becomes
        // the first removed index, indiceUltimoHijo the last, and cantidadARestar how many nodes
        // were removed in the level above.
        int indiceUltimoHijo = member; // indice del ultimo hijo a borrar
        int cantidadARestar = 1;  // cantidad a restar a la posicion del padre
        int fatherPosicion = member;  //posicion del padre
        int indexPosicion = 0;
        for (int i = (dimension + 1); i < interfaceMember.getNumDimension(); i++) {
            Vector vectorAux3 = new Vector();
            //para obtener la posicion
            for (int j = 0; j < interfaceMember.getNumMember(i); j++) {
                // The range between the first child and the last child is removed as one block, so
                // the children of one parent must sit next to each other.
                if (interfaceMember.getMyNodeMember(i, j).getFather() == fatherPosicion) {
                    fatherPosicion = j;
                    break;
                }
            }
            //para saber el indice
            for (int j = 0; j < interfaceMember.getNumMember(i); j++) {
                // indexPosicion ends as the last node whose father is the last removed index
                // above, because the loop keeps overwriting it.
                if (interfaceMember.getMyNodeMember(i, j).getFather() == indiceUltimoHijo) {
                    indexPosicion = j;
                }
            }
            indiceUltimoHijo = indexPosicion;
            System.out.println("Este es fatherPosicion: "+ fatherPosicion+", y este es el indexPosicion: "+indiceUltimoHijo);

            // The nodes before the block keep their father, because their parents' indices did not
            // move.
            for (int j = 0; j < fatherPosicion; j++) {
                vectorAux3.add(this.interfaceMember.getMyNodeMember(i, j));
            }
            
            // For example, deleting member 1 of dimension 0 when the next level's fathers are
            // [0,0,1,1,1,2] gives fatherPosicion 2 and indiceUltimoHijo 4. Nodes 0 and 1 are kept,
            // and node 5 is cloned with father 2-1=1.
            for (int j = (indiceUltimoHijo + 1); j < interfaceMember.getNumMember(i); j++) {
                // Cloning leaves the received node's father untouched while the copy is shifted.
                MyNodeMember myNodeMember = (MyNodeMember)(this.interfaceMember.getMyNodeMember(i, j).clone());
                int aux2 = myNodeMember.getFather() - cantidadARestar;
                System.out.println("Este es el valor del padre: " + aux2);
                myNodeMember.setFather(aux2);
                vectorAux3.add(myNodeMember);
            }
            // In the example 4-2+1=3 nodes were removed, so the next level subtracts 3 from the
            // fathers of the nodes it keeps after its own block.
            cantidadARestar = (indiceUltimoHijo - fatherPosicion) + 1;
            vectorMemberAux.add(vectorAux3);           
        }
        
        return vectorMemberAux;

    }
}
