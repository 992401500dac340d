package Core.member;

import org.olap4j.metadata.Member;

/**
 * tipo nodo usado para guardar la posicion del padre y poder ordenar en el cubo
 * father: posicion del padre en la dimension anterior
 * Por ejemplo
 * M1 D1 posicion 0, M2 D1 posicion 1, M3 D1 posicion 2, M4 D1 posicion 3, M5 D1 posicion 4
 * M1 D2 posicion 0, M2 D2 posicion 1
 * La posicion de M2 D2 le corresponde 1 por que este miembro es hijo de M2 D1 osea el dos
 * y como la dimension 1 se paso en el vector colocando a cada miembro de esta su respectiva posicion
 * al miembro M2 D2 le corresponde la posicion 1 por que es hijo del miembro que esta en esa posicion
 * Lo que quiere decir es que cuando se realize una operacion la forma de organizar el cubo viene por
 * cada miembro y a la vez nos guiamos de ahi y obtenemos nuestra columna o fila de manera general si tenemos esta posicion del padre tambien podemos a saber donde mirar
 * al padre del miembro padre y asi obtenemos su posicion anterior y asi creamos una secuencia y poder saber donde se ubisa el miembro
  */
public class MyNodeMember {
    /**
     * Index of this node's parent within the previous dimension's vector; AddMeasureTable and
     * DeleteMember read and shift it.
     */
    int father;
    Member member;
    
    public MyNodeMember(Member member) {
        // New nodes point at position 0 until setFather is called.
        this.father = 0;
        this.member = member;
    }

     public Member getMember() {
        return member;
    }

    public int getFather() {
        return father;
    }

    public void setFather(int father) {
        this.father = father;
    }

    public void setMember(Member member) {
        this.member = member;
    }

    /**
     * Copies the father index; the Member reference is shared by both nodes.
     */
    @Override
    public Object clone() {
        MyNodeMember myNodeMember = new MyNodeMember(member);
        myNodeMember.setFather(this.father);
        return myNodeMember;
    }


}
