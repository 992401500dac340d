/*
 * Chooses between rolling up and drilling down a member of the level table. verificate examines
 * the entry right after the chosen member in the same level. If that entry descends from the
 * member at any depth, the member counts as already expanded and RollUp collapses it; otherwise
 * DrillDown expands it. The chosen operation's table becomes vectorMain, and bandera is copied
 * from DrillDown on the drill path only.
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

public class DrillDown_RollUp {

    Vector vectorMain;
    
    boolean bandera = true;

    public DrillDown_RollUp(Vector vectorMain, int dimension, int member) {

        this.vectorMain = vectorMain;
        InterfaceMember interfaceMember = new InterfaceMember(vectorMain);
        verificate(interfaceMember, dimension, member);
    }

    /**
     * Tests direct childhood only, by membership in getChildMembers; an OlapException yields
     * false.
     */
    private boolean validatorChild(Member member, Member child) {
        boolean retorno = false;
        try {
            NamedList<? extends Member> memberList = member.getChildMembers();
            if (memberList.contains(child)) {
                retorno = true;
            }
        } catch (OlapException ex) {
            Logger.getLogger(DrillDown_RollUp.class.getName()).log(Level.SEVERE, null, ex);
        }
        return retorno;
    }

    private void verificate(InterfaceMember interfaceMember, int dimension, int member) {
        MyNodeMember myNodeMember = interfaceMember.getMyNodeMember(dimension, member);
        MyNodeMember myNodeMember1 = interfaceMember.getMyNodeMember(dimension, member + 1);
        // A null next entry sends the call to DrillDown.
        if (myNodeMember1 != null && validatorChildAncestor(myNodeMember.getMember(), myNodeMember1.getMember())) {
            System.out.println("Clase DrillDown_RollUp, si es hijo vayase a RollUp");
            RollUp rollUp = new RollUp(vectorMain, dimension, member);
            // RollUp returns null when no following entry descends from the member; the table is
            // then kept and bandera stays true.
            if (rollUp.getVectorMain() != null) {
                vectorMain = rollUp.getVectorMain();
            }
        } else {
            System.out.println("Clase DrillDown_RollUp, no es hijo vayase a DrillDown");
            DrillDown drillDown= new DrillDown(vectorMain, dimension, member);
            bandera=drillDown.getBandera();
            vectorMain = drillDown.getVectorMain();
        }
    }

    public boolean getBandera() {
        return this.bandera;
    }
    
    public Vector getVectorMain() {
        return vectorMain;
    }

    /**
     * Depth-first search of member's subtree that returns true as soon as any level of descendants
     * contains childAncestor. An OlapException at a node is logged and that branch counts as
     * false.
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

}
