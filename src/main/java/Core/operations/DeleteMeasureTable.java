/*
 * Removes a measure member from dimension 0 of the cube table. The constructor wraps the table in
 * an InterfaceMember and stores the result of operations in vectorMain for getVectorMain.
 */
package Core.operations;

import Core.member.InterfaceMember;
import Core.member.MyNodeMember;

import java.util.Vector;

import org.olap4j.metadata.Member;

public class DeleteMeasureTable {
    Vector vectorMain;
    InterfaceMember interfaceMember;

    public DeleteMeasureTable(Vector vectorMember, Member member) {
        this.vectorMain = vectorMember;
        this.interfaceMember = new InterfaceMember(vectorMain);
        this.vectorMain = operations(member);
    }

    private Vector operations(Member member) {
        System.out.println(" BANDERA HOY" + member.getUniqueName());
        // clone copies only the outer vector, so a removal also changes the dimension 0 vector
        // that the caller passed in.
        Vector vectorMemberAux = (Vector) this.vectorMain.clone();

        System.out.println("tamaño medidas"+ ((Vector)vectorMemberAux.get(0)).size());
        // A node in dimension 0 whose member equals the given one by Member.equals is removed by
        // index, and no other dimension is read or changed.
        for (int i = 0; i < ((Vector)vectorMemberAux.get(0)).size(); i++) {
            if (((MyNodeMember)((Vector)vectorMemberAux.get(0)).get(i)).getMember().equals(member)) {
                ((Vector)vectorMemberAux.get(0)).remove(i);
            }
        }
        System.out.println("tamaño medidas" + ((Vector)vectorMemberAux.get(0)).size());

        return vectorMemberAux;
    }

    public Vector getVectorMain() {
        return vectorMain;
    }
}
