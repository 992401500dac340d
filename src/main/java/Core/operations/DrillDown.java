/*
 * Drills one member of a level-structured member table down to its children and reshapes every
 * later level to match. The table is a Vector of per-level Vectors of MyNodeMember, and each
 * entry's father is an index into the previous level; InterfaceMember gives indexed access to it.
 * The constructor checks the chosen member's child count through olap4j. Only when that count is
 * positive does it replace vectorMain with the result of operations2. Callers then read
 * getVectorMain and getBandera, which is false when there was nothing to drill or the rebuild
 * failed.
 */
package Core.operations;

import Core.member.InterfaceMember;
import Core.member.MyNodeMember;

import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.olap4j.OlapException;
import org.olap4j.metadata.Member;

public class DrillDown {

    /**
     * Level table being reshaped; after construction it holds the drilled result, or the input
     * when no drill took place.
     */
    Vector vectorMain;
    /**
     * Stays true unless the member had no children or operations2 caught an OlapException; an
     * exception thrown by the child-count check leaves it true.
     */
    boolean bandera = true;

    /**
     * Indexed view over the input table; every read in operations and operations2 goes through it,
     * so lookups see the input's positions, not those of the table being built.
     */
    InterfaceMember interfaceMember;

    public DrillDown(Vector vectorMain, int dimension, int member) {
        this.vectorMain = vectorMain;
        interfaceMember = new InterfaceMember(vectorMain);
        try {
        // Drilling needs at least one child; with none the table is left exactly as passed in.
        if (interfaceMember.getMyNodeMember(dimension, member).getMember().getChildMemberCount() > 0) {
            this.vectorMain = operations2(dimension, member);
        }else{
            this.bandera=false;
        }
        } catch (OlapException ex) {
            // An OlapException here is only logged: vectorMain stays the input and bandera keeps
            // its initial true.
            Logger.getLogger(DrillDown.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    public boolean getBandera(){
        return this.bandera;
    }

    public Vector getVectorMain() {
        return vectorMain;
    }

    /**
     * Rebuild with the same first two stages as operations2. For each later level it gathers the
     * children of the affected parents by scanning the whole level once per parent, and copies
     * that set childrenNumber times with fathers shifted by the copy index plus fatherPosicionAux.
     * It then shifts the entries after the first affected one by the copied count minus one.
     */
    private Vector operations(int dimension, int member) {

        Vector vector = null;
        try {
            vector = new Vector();

            //Parte constante al inicio
            for (int i = 0; i < dimension; i++) {
                vector.add((Vector) vectorMain.get(i));
            }
            Vector vectorAuxiliar2 = new Vector();
            
            for (int i = 0; i < member; i++) {
                vectorAuxiliar2.add(interfaceMember.getMyNodeMember(dimension, i));
            }
            vectorAuxiliar2.add(interfaceMember.getMyNodeMember(dimension, member));
            List<? extends Member> memberList = interfaceMember.getMyNodeMember(dimension, member).getMember().getChildMembers();

            for (int i = 0; i < memberList.size(); i++) {
                MyNodeMember myNodeMember = new MyNodeMember(memberList.get(i));
                myNodeMember.setFather(interfaceMember.getMyNodeMember(dimension, member).getFather());
                vectorAuxiliar2.add(myNodeMember);
            }
            for (int i = member + 1; i < interfaceMember.getNumMember(dimension); i++) {
                vectorAuxiliar2.add(interfaceMember.getMyNodeMember(dimension, i));
            }
            vector.add(vectorAuxiliar2);
            //Termina parte constante al inicio

            //Ajusta el father en el vector auxiliar
            int childrenNumber = memberList.size() + 1;
            // fatherNumberAux counts the affected parents in the previous level and
            // fatherPosicionAux marks the first of them; both start as the drilled member alone.
            int fatherNumberAux = 1;
            int fatherPosicionAux = member;

            //Agregando Vectores 
            for (int i = dimension + 1; i < interfaceMember.getNumDimension(); i++) {

                int fatherPosicion = fatherPosicionAux;
                int fatherNumber = fatherNumberAux;
                fatherNumberAux = 0;

                //Determina cuando comienza a hacer cambios en las rutas
                for (int j = 0; j < interfaceMember.getNumMember(i); j++) {
                    if (interfaceMember.getMyNodeMember(i, j).getFather() == fatherPosicion) {
                        fatherPosicionAux = j;
                        break;
                    }
                }

                //Parte Inicial donde no hay cambios
                Vector vectorAuxiliar3 = new Vector();
                for (int j = 0; j < fatherPosicionAux; j++) {
                    vectorAuxiliar3.add(interfaceMember.getMyNodeMember(i, j));
                }

                //Vector donde se guardan los hijos de los padres afectados
                Vector vectorAux = new Vector();

                for (int a = 0; a < fatherNumber; a++) {
                    for (int r = 0; r < interfaceMember.getNumMember(i); r++) {
                        if (interfaceMember.getMyNodeMember(i, r).getFather() == fatherPosicion) {
                            fatherNumberAux++;
                            vectorAux.add(interfaceMember.getMyNodeMember(i, r));
                        }
                    }
                    fatherPosicion++;
                }

                //Agregando y ajustando datos al vectorAux3
                for (int a = 0; a < childrenNumber; a++) {
                    for (int b = 0; b < vectorAux.size(); b++) {
                        MyNodeMember myNodeMember = new MyNodeMember(((MyNodeMember) vectorAux.get(b)).getMember());
                        myNodeMember.setFather(myNodeMember.getFather() + a + fatherPosicionAux);
                        vectorAuxiliar3.add(myNodeMember);
                    }
                }

                fatherNumberAux = fatherNumberAux * childrenNumber;

                for (int a = fatherPosicionAux + 1; a < interfaceMember.getNumMember(i); a++) {
                    MyNodeMember myNodeMember = interfaceMember.getMyNodeMember(i, a);
                    int padre = myNodeMember.getFather() + fatherNumberAux - 1;
                    myNodeMember.setFather(padre);
                    vectorAuxiliar3.add(myNodeMember);
                }

                vector.add(vectorAuxiliar3);
            }

        } catch (OlapException ex) {
            Logger.getLogger(RollUp.class.getName()).log(Level.SEVERE, null, ex);
        }
        return vector;
    }

    /**
     * Levels before dimension are reused as the same Vector objects. At dimension, a new entry for
     * each child of the drilled member is inserted right after it. In every later level, the block
     * of entries descending from the affected parents is repeated once per new row above them. The
     * fathers of everything after that block are pushed down by the number of inserted parent
     * rows.
     */
    private Vector operations2(int dimension, int member) {

        Vector vector = null;
        try {
            vector = new Vector();

            //Parte constante al inicio
            for (int i = 0; i < dimension; i++) {
                vector.add((Vector) vectorMain.get(i));
            }
            
            Vector vectorAuxiliar2 = new Vector();
            
            for (int i = 0; i < member; i++) {
                vectorAuxiliar2.add(interfaceMember.getMyNodeMember(dimension, i));
            }
            vectorAuxiliar2.add(interfaceMember.getMyNodeMember(dimension, member));
            // The member stays in place with its children directly after it, so every later
            // position in this level moves up by memberList.size().
            List<? extends Member> memberList = interfaceMember.getMyNodeMember(dimension, member).getMember().getChildMembers();

            for (int i = 0; i < memberList.size(); i++) {
                MyNodeMember myNodeMember = new MyNodeMember(memberList.get(i));
                // Children take the drilled member's father, not its index, so they sit beside it
                // under the same parent in the previous level.
                myNodeMember.setFather(interfaceMember.getMyNodeMember(dimension, member).getFather());
                vectorAuxiliar2.add(myNodeMember);
            }
            for (int i = member + 1; i < interfaceMember.getNumMember(dimension); i++) {
                vectorAuxiliar2.add(interfaceMember.getMyNodeMember(dimension, i));
            }
            vector.add(vectorAuxiliar2);
            //Termina parte constante al inicio

            //Inicializando Variables que irán cambiando
            int childrenNumber = memberList.size();
            // numeroElementos is how many consecutive parents in the previous level are affected,
            // starting at numeroPosicionPrimerPadre; at dimension itself that is only the drilled
            // member. primerElemento is not reset per level, so if no entry has the sought father
            // it keeps the previous level's value.
            int numeroElementos = 1;
            int numeroPosicionPrimerPadre = member;
            int primerElemento=0;

            //Ejecutando la vuelta al vector completa en las demás dimensiones
            for (int i = dimension + 1; i < interfaceMember.getNumDimension(); i++) {

                int numeroElementosNuevo = 0;
                // Finds the first entry under the first affected parent; entries before it descend
                // from untouched parents and are copied unchanged.
                for (int j = 0; j < interfaceMember.getNumMember(i); j++) {
                    if (interfaceMember.getMyNodeMember(i, j).getFather() == numeroPosicionPrimerPadre) {
                        primerElemento=j;
                        break;
                    }
                }
                
                //Parte Inicial donde no hay cambios
                Vector vectorAuxiliar3 = new Vector();
                for (int j = 0; j < primerElemento; j++) {
                    vectorAuxiliar3.add(interfaceMember.getMyNodeMember(i, j));
                }
                
                // Counts the children of each affected parent. The copy below takes that many
                // entries by position from primerElemento, so it relies on them being contiguous.
                for (int a = 0; a < numeroElementos; a++) {
                    for (int r = 0; r < interfaceMember.getNumMember(i); r++) {
                        if (interfaceMember.getMyNodeMember(i, r).getFather() == numeroPosicionPrimerPadre) {
                            numeroElementosNuevo++;
                        }
                    }
                    numeroPosicionPrimerPadre++;
                }
                //Definiendo Vector y ajustándolo
                MyNodeMember myNodeMemberVector[] = new MyNodeMember[numeroElementosNuevo];
                
                int rr = 0;
                
                for (int h = primerElemento; h < numeroElementosNuevo+primerElemento; h++) {
                    myNodeMemberVector[rr] = interfaceMember.getMyNodeMember(i, h);
                    rr++;
                }
                int padreASumar= numeroElementos;
                //Agregando y ajustando datos al vectorAux3
                for (int h = 0; h < childrenNumber+1; h++) {
                    for (int r = 0; r < numeroElementosNuevo; r++) {
                        MyNodeMember myNodeMember = (MyNodeMember) myNodeMemberVector[r].clone();
                        int padre = myNodeMember.getFather();
                        myNodeMember.setFather(padre + (padreASumar*h));
                        vectorAuxiliar3.add(myNodeMember);
                    }
                }
                
                // The previous level gained numeroElementos*childrenNumber rows before these
                // parents, so each later father moves by that much; in the example, father 2
                // becomes 4. These entries are changed without a clone.
                int multiplicador= numeroElementos*childrenNumber;
                
                for (int h = primerElemento+ numeroElementosNuevo; h < interfaceMember.getNumMember(i); h++) {
                    MyNodeMember myNodeMember = interfaceMember.getMyNodeMember(i, h);
                    int padre = myNodeMember.getFather() + multiplicador;
                    myNodeMember.setFather(padre);
                    vectorAuxiliar3.add(myNodeMember);
                }
                vector.add(vectorAuxiliar3);
                
                // The next level's affected parents are this level's block, which in the input's
                // indexes starts at primerElemento and spans numeroElementosNuevo entries.
                numeroPosicionPrimerPadre=primerElemento;
                numeroElementos=numeroElementosNuevo;
            }

        } catch (OlapException ex) {
            // On an OlapException nothing is drilled: the input vector is kept and bandera turns
            // false.
            Logger.getLogger(RollUp.class.getName()).log(Level.SEVERE, null, ex);
            bandera = false;
            vector = vectorMain;
        }
        return vector;
    }

    /**
     * Prints each entry's level, position and olap4j unique name to standard output, then its
     * father index on the next line.
     */
    public void imprimirVector(Vector vector) {
        for (int i = 0; i < vector.size(); i++) {
            for (int j = 0; j < ((Vector) vector.get(i)).size(); j++) {
                System.out.println("nivel: " + i + " miembro:" + j + " " + ((MyNodeMember) ((Vector) vector.get(i)).get(j)).getMember().getUniqueName());
                System.out.println(((MyNodeMember) ((Vector) vector.get(i)).get(j)).getFather());
            }
        }
    }

}
