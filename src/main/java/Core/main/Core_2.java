package Core.main;

import Core.member.InterfaceMember;
import Core.operations.Dice;
import Core.queryMDX.Cols;
import Core.queryMDX.ExecuteQuery;
import Core.queryMDX.Query;
import Core.queryMDX.Rows;
import Core.tree.TreeMain;

import java.util.List;
import java.util.Vector;
import java.util.logging.Logger;

import org.olap4j.CellSet;
import org.olap4j.OlapConnection;
import org.olap4j.OlapException;
import org.olap4j.metadata.Dimension;
import org.olap4j.metadata.Hierarchy;
import org.olap4j.metadata.Level;
import org.olap4j.metadata.Member;
import org.olap4j.metadata.NamedList;

public class Core_2 {

    public Rows rows;
    public Cols cols;
    public OlapConnection connection;
    public CellSet cellset; // The matrix obtained from the query
    public TreeMain treeRow; // Tree rows of the table.
    public TreeMain treeCol; // Tree columns of the table.
    public Dice dice; //The structure dice of a table
    /**
     * Updated only by drillDown_RollUp and deleteMember, from the axis they changed.
     */
    boolean bandera = true; // Whether the last operation on a column/row changed it.
    boolean exito = true; // If has been executed a query
    String cubeName; // Select cube 
    Member[] membersMeasures; //A vector with all the members of the dimension Measures
    Vector backUpCols; // Backup of the columns, restored when a query fails.
    Vector backUpRows; // Backup of the rows, restored when a query fails.

    /*
     * 
     * cubeName -> The cube has been selected for make a query
     * rows -> vector of hierarchies in rows.
     * cols -> vector of hierarchies in columns
     * connection -> the OLAP connection
     */
    public Core_2(Vector rows, Vector cols, OlapConnection connection, String cubeName) {
        this.connection = connection;
        this.cubeName = cubeName;

        this.rows = new Rows(createMembers(rows), createHierarchies(rows));
        this.cols = new Cols(createMembers(cols), createHierarchies(cols));
        this.dice = null;

        // dice is still null, so the first query has no slicer. If it fails there is no backup to
        // restore, and cellset, treeRow and treeCol stay null.
        Query query = new Query(this.rows.getQueryAxis(), this.cols.getQueryAxis(), dice, this.cubeName);
        ExecuteQuery executeQuery = new ExecuteQuery(query.getQuery(), connection);
        this.exito = executeQuery.getExito();
        if (this.exito) {
            this.cellset = executeQuery.getCellSet();
            this.treeCol = this.cols.getTreeMain();
            this.treeRow = this.rows.getTreeMain();
        }
    }

    /**
     *
     * @param members-Rows or columns of JTable
     * @return One member by each hierarchy in rows or columns of JTable
     */
    public Vector createMembers(Vector members) {
        Vector miembros = new Vector();
        for (int i = 0; i < members.size(); i++) {
            try {
                // Rebuilt from the schema on every loop pass; it holds the members of the first
                // level of the first hierarchy of the cube's first dimension. It is only filled
                // when the passed vector has at least one hierarchy, and addAllMeasureTable reads
                // it.
                membersMeasures = new Member[this.connection.getOlapSchema().getCubes().get(this.cubeName).getDimensions().get(0).getHierarchies().get(0).getLevels().get(0).getMembers().size()];
                for (int contador = 0; contador < membersMeasures.length; contador++) {
                    membersMeasures[contador] = this.connection.getOlapSchema().getCubes().get(this.cubeName).getDimensions().get(0).getHierarchies().get(0).getLevels().get(0).getMembers().get(contador);
                }

                // Each entry is a one-element array holding the first member of the hierarchy's
                // first level. A hierarchy whose lookup throws OlapException is logged and gets no
                // entry.
                Hierarchy hierarchy = (Hierarchy) members.get(i);
                NamedList<Level> levelList = hierarchy.getLevels();
                Level level = levelList.get(0);
                List<Member> memberList = level.getMembers();
                Member member = memberList.get(0);
                Member[] memberVector = new Member[1];
                memberVector[0] = member;
                miembros.add(memberVector);
            } catch (OlapException ex) {
                Logger.getLogger(Core_2.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
            }
        }

        return miembros;
    }

    /**
     *
     * @param hierarchies- A vector with the hierarchies in Rows or Columns
     * @return A vector of hierarchies.
     */
    public Vector createHierarchies(Vector hierarchies) {
        // A new Vector is built, so later changes to the caller's vector do not reach the axis.
        // Elements are shared, and a non-Hierarchy element throws ClassCastException.
        Vector hierarchy = new Vector();
        for (int i = 0; i < hierarchies.size(); i++) {
            Hierarchy hie = (Hierarchy) hierarchies.get(i);
            hierarchy.add(hie);
        }
        return hierarchy;
    }

    /**
     *
     * @param axis 0 for rows, any other value for columns.
     * @param dimension Dimension where the operation is going to be executed.
     * @param member Member which going to be drill down from a treeNode.
     */
    public void drillDown_RollUp(int axis, int dimension, int member) {
        // Taken before the axis is changed, so backUp(1) can undo the change if the query fails.
        backUp(0);
        bandera = true;
        if (axis == 0) {
            this.rows.DrillDown_RollUp(dimension, member);
            // A false bandera means the axis did not change, so no query runs and exito keeps its
            // previous value.
            bandera = this.rows.getBandera();
        } else {
            this.cols.DrillDown_RollUp(dimension, member);
            bandera = this.cols.getBandera();
        }
        // cellset and the trees are replaced only on success; on failure the axes are restored
        // from the backup taken at the start.
        if (bandera) {
            Query query = new Query(this.rows.getQueryAxis(), this.cols.getQueryAxis(), this.dice, this.cubeName);
            ExecuteQuery executeQuery = new ExecuteQuery(query.getQuery(), this.connection);

            this.exito = executeQuery.getExito();
            if (this.exito) {
                this.cellset = executeQuery.getCellSet();
                this.treeCol = this.cols.getTreeMain();
                this.treeRow = this.rows.getTreeMain();
            } else {
                backUp(1);
            }
        }
    }

    /**
     * Swaps the row and column trees and executes the query again.
     */
    public void pivot() {
        backUp(0);
        // The backup is taken before the swap; a failed query swaps the trees back and gives each
        // axis its earlier main vector.
        TreeMain treeAux = this.cols.getTreeMain();
        this.cols.setTreeMain(this.rows.getTreeMain());
        this.rows.setTreeMain(treeAux);
        Query query = new Query(this.rows.getQueryAxis(), this.cols.getQueryAxis(), this.dice, this.cubeName);
        ExecuteQuery executeQuery = new ExecuteQuery(query.getQuery(), this.connection);

        this.exito = executeQuery.getExito();
        if (this.exito) {
            this.cellset = executeQuery.getCellSet();
            this.treeCol = this.cols.getTreeMain();
            this.treeRow = this.rows.getTreeMain();
        } else {
            this.rows.setTreeMain(this.cols.getTreeMain());
            this.cols.setTreeMain(treeAux);
            backUp(1);
        }

    }

    /**
     *
     * @param elementosDice-Members used to build the new dice.
     */
    public void dice(Vector elementosDice) {
        // The backup covers the axes. The dice is replaced before the query, and the previous one
        // is put back on failure.
        backUp(0);
        Dice previous = this.dice;
        Member measureASalvar = null;
        try {
            if (this.dice != null) {
                Vector vectorAuxiliar = this.dice.getElementosDice();
                // The measure of the previous dice is kept, wherever it stands in it
                for (int j = 0; measureASalvar == null && j < vectorAuxiliar.size(); j++) {
                    if (((Member) vectorAuxiliar.get(j)).getDimension().getDimensionType().equals(Dimension.Type.MEASURE)) {
                        measureASalvar = (Member) vectorAuxiliar.get(j);
                    }
                }

                // measureASalvar is null when the previous dice had no measure, and is passed on
                // as is.
                this.dice = new Dice(elementosDice);
                this.dice.setElementoDice(measureASalvar);

            } else {
                this.dice = new Dice(elementosDice);
            }

            Query query = new Query(this.rows.getQueryAxis(), this.cols.getQueryAxis(), this.dice, this.cubeName);
            ExecuteQuery executeQuery = new ExecuteQuery(query.getQuery(), this.connection);

            this.exito = executeQuery.getExito();
            if (this.exito) {
                this.cellset = executeQuery.getCellSet();
                this.treeCol = this.cols.getTreeMain();
                this.treeRow = this.rows.getTreeMain();
            } else {
                backUp(1);
                this.dice = previous;
            }
        } catch (OlapException ex) {
            Logger.getLogger(Core_2.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
    }

    /**
     *
     * @param axis 0 for rows, any other value for columns.
     * @param dimension Dimension where the operation is going to be executed.
     * @param member Member which going to be deleted.
     */
    public void deleteMember(int axis, int dimension, int member) {
        backUp(0);
        bandera = true;
        if (axis == 0) {
            this.rows.deleteMember(dimension, member);
            bandera = this.rows.getBandera();
        } else {
            this.cols.deleteMember(dimension, member);
            bandera = this.cols.getBandera();
        }
        if (bandera) {
            Query query = new Query(this.rows.getQueryAxis(), this.cols.getQueryAxis(), this.dice, this.cubeName);
            ExecuteQuery executeQuery = new ExecuteQuery(query.getQuery(), this.connection);

            this.exito = executeQuery.getExito();
            if (this.exito) {
                this.cellset = executeQuery.getCellSet();
                this.treeCol = this.cols.getTreeMain();
                this.treeRow = this.rows.getTreeMain();
            } else {
                backUp(1);
            }
        }
    }

    public void backUp(int opcion) {
        if (opcion == 0) {
            // The main vectors and each dimension's list are copied, as adding a measure grows a
            // list in place. The nodes are shared with the live tree, so restoring brings back
            // only which nodes the main vector holds and their order, not changes made inside a
            // node.
            backUpCols = (Vector) this.cols.getTreeMain().getVectorMain().clone();
            backUpRows = (Vector) this.rows.getTreeMain().getVectorMain().clone();
            for (int i = 0; i < backUpCols.size(); i++) {
                backUpCols.set(i, ((Vector) backUpCols.get(i)).clone());
            }
            for (int i = 0; i < backUpRows.size(); i++) {
                backUpRows.set(i, ((Vector) backUpRows.get(i)).clone());
            }
        } else {
            // Any value other than 0 restores. This needs an earlier backUp(0); otherwise null
            // vectors are set on both axes.
            this.cols.setVectorMain(backUpCols);
            this.rows.setVectorMain(backUpRows);
        }

    }

    /**
     * Returns 1 when a measure hierarchy is in the rows, 2 when it is only in the columns, 0 when
     * neither. Rows are checked first, so 1 wins if both hold.
     */
    public int findWhereMeasure() {
        int retorno = 0;
        try {
            Vector vectorRowsHierarchies = this.rows.getVectorHierarchies();
            for (int i = 0; i < vectorRowsHierarchies.size(); i++) {
                Hierarchy hierarchy = (Hierarchy) vectorRowsHierarchies.get(i);
                if (hierarchy.getDimension().getDimensionType().equals(Dimension.Type.MEASURE)) {
                    retorno = 1;
                    break;
                }
            }
            if (retorno == 0) {
                Vector vectorColsHierarchies = this.cols.getVectorHierarchies();
                for (int i = 0; i < vectorColsHierarchies.size(); i++) {
                    Hierarchy hierarchy = (Hierarchy) vectorColsHierarchies.get(i);
                    if (hierarchy.getDimension().getDimensionType().equals(Dimension.Type.MEASURE)) {
                        retorno = 2;
                        break;
                    }
                }
            }
        } catch (OlapException ex) {
            Logger.getLogger(Core_2.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        // With no measure on either axis and no dice yet, a dice holding member 0 of the first
        // dimension's first level is created. No query is run here; the next query picks it up.
        if (retorno == 0 && this.dice == null) {
            try {
                Vector vectorDice = new Vector();
                vectorDice.add(this.connection.getOlapSchema().getCubes().get(this.cubeName).getDimensions().get(0).getHierarchies().get(0).getLevels().get(0).getMembers().get(0));
                this.dice = new Dice(vectorDice);
            } catch (OlapException ex) {
                Logger.getLogger(Core_2.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
            }
        }
        System.out.println("La measure se encuentra en: " + retorno);
        return retorno;
    }

    /**
     * opcion 0 reads the dice, which must not be null, and returns only its first measure. opcion
     * 1 reads the rows, any other value the columns, returning each measure once by equals.
     * Returns null when no measure is found.
     */
    public Vector findWhatmeasure(int opcion) {
        Vector vectorRetorno = null;
        if (opcion == 0) {
            try {
                for (int i = 0; i < this.dice.getElementosDice().size(); i++) {
                    if (((Member) this.dice.getElementosDice().get(i)).getDimension().getDimensionType().equals(Dimension.Type.MEASURE)) {
                        vectorRetorno = new Vector();
                        vectorRetorno.add(this.dice.getElementosDice().get(i));
                        return vectorRetorno;
                    }
                }
            } catch (OlapException ex) {
                Logger.getLogger(Core_2.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
            }
        } else if (opcion == 1) {
            try {
                int valorAux = 0;
                InterfaceMember interfaceMember = new InterfaceMember(this.rows.getTreeMain().getVectorMain());

                for (int i = 0; i < interfaceMember.getNumDimension(); i++) {
                    for (int j = 0; j < interfaceMember.getNumMember(i); j++) {
                        if (interfaceMember.getMyNodeMember(i, j).getMember().getDimension().getDimensionType().equals(Dimension.Type.MEASURE)) {
                            if (vectorRetorno == null) {
                                vectorRetorno = new Vector();
                                vectorRetorno.add(interfaceMember.getMyNodeMember(i, j).getMember());
                            } else {
                                valorAux = 0;
                                for (int k = 0; k < vectorRetorno.size(); k++) {
                                    if (interfaceMember.getMyNodeMember(i, j).getMember().equals(vectorRetorno.get(k))) {
                                        valorAux = 1;
                                    }
                                }
                                if (valorAux == 0) {
                                    vectorRetorno.add(interfaceMember.getMyNodeMember(i, j).getMember());
                                }
                            }
                        }
                    }
                }
            } catch (OlapException ex) {
                Logger.getLogger(Core_2.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
            }
        } else {
            try {
                int valorAux = 0;
                InterfaceMember interfaceMember = new InterfaceMember(this.cols.getTreeMain().getVectorMain());

                for (int i = 0; i < interfaceMember.getNumDimension(); i++) {
                    for (int j = 0; j < interfaceMember.getNumMember(i); j++) {
                        if (interfaceMember.getMyNodeMember(i, j).getMember().getDimension().getDimensionType().equals(Dimension.Type.MEASURE)) {
                            if (vectorRetorno == null) {
                                vectorRetorno = new Vector();
                                vectorRetorno.add(interfaceMember.getMyNodeMember(i, j).getMember());
                            } else {
                                valorAux = 0;
                                for (int k = 0; k < vectorRetorno.size(); k++) {
                                    if (interfaceMember.getMyNodeMember(i, j).getMember().equals(vectorRetorno.get(k))) {
                                        valorAux = 1;
                                    }
                                }
                                if (valorAux == 0) {
                                    vectorRetorno.add(interfaceMember.getMyNodeMember(i, j).getMember());
                                }
                            }
                        }
                    }
                }
            } catch (OlapException ex) {
                Logger.getLogger(Core_2.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
            }
        }

        return vectorRetorno;
    }

    public void alterMeasureDice(Member newMeasure) {
        backUp(0);
        // The dice's elements as they were, made the dice again if the query fails.
        Vector previous = (Vector) this.dice.elementosDice.clone();
        try {
            // Only the first measure in the dice is removed. The dice must not be null here.
            for (int i = 0; i < this.dice.getElementosDice().size(); i++) {
                if (((Member) this.dice.getElementosDice().get(i)).getDimension().getDimensionType().equals(Dimension.Type.MEASURE)) {

                    this.dice.elementosDice.remove(i);
                    break;
                }
            }
            // The new measure is appended after the remaining dice elements, not put back at the
            // removed index.
            this.dice.setElementoDice(newMeasure);
            Query query = new Query(this.rows.getQueryAxis(), this.cols.getQueryAxis(), this.dice, this.cubeName);
            ExecuteQuery executeQuery = new ExecuteQuery(query.getQuery(), this.connection);

            this.exito = executeQuery.getExito();
            if (this.exito) {
                this.cellset = executeQuery.getCellSet();
                this.treeCol = this.cols.getTreeMain();
                this.treeRow = this.rows.getTreeMain();
            } else {
                backUp(1);
                this.dice = new Dice(previous);
            }
        } catch (OlapException ex) {
            Logger.getLogger(Core_2.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

    }

    public void deleteMeasureTable(Member measure) {
        backUp(0);
        // Same routing as addMeasureTable: only a measure found in the rows goes to rows,
        // everything else to columns.
        if (findWhereMeasure() == 1) {
            this.rows.deleteMeasure(measure);
        } else {
            this.cols.deleteMeasure(measure);
        }
        Query query = new Query(this.rows.getQueryAxis(), this.cols.getQueryAxis(), this.dice, this.cubeName);
        ExecuteQuery executeQuery = new ExecuteQuery(query.getQuery(), this.connection);

        this.exito = executeQuery.getExito();
        if (this.exito) {
            this.cellset = executeQuery.getCellSet();
            this.treeCol = this.cols.getTreeMain();
            this.treeRow = this.rows.getTreeMain();
        } else {
            backUp(1);
        }

    }

    public void addMeasureTable(Member measure) {
        // A result of 0 (no measure on either axis) or 2 both go to the columns. findWhereMeasure
        // may also create a dice as a side effect before this query runs.
        backUp(0);
        if (findWhereMeasure() == 1) {
            this.rows.addMeasure(measure);
        } else {
            this.cols.addMeasure(measure);
        }
        // On a failed query the axes are restored without the added measure; exito turns false and
        // cellset and both trees keep their previous values.
        Query query = new Query(this.rows.getQueryAxis(), this.cols.getQueryAxis(), this.dice, this.cubeName);
        ExecuteQuery executeQuery = new ExecuteQuery(query.getQuery(), this.connection);

        this.exito = executeQuery.getExito();
        if (this.exito) {
            this.cellset = executeQuery.getCellSet();
            this.treeCol = this.cols.getTreeMain();
            this.treeRow = this.rows.getTreeMain();
        } else {
            backUp(1);
        }
    }

    public void addAllMeasureTable() {
        // Starts at 1, so member 0 is skipped; member 0 is the same member findWhereMeasure puts
        // into a new dice. Each call runs its own query, so n members mean n - 1 queries.
        for (int i = 1; i < this.membersMeasures.length; i++) {
            addMeasureTable(this.membersMeasures[i]);
        }
    }

    /**
     * treeCol and treeRow are null until a query has succeeded, so these getters need getExito()
     * to have been true at least once.
     */
    public Vector getVectorMainCol() {
        return this.treeCol.getVectorMain();
    }

    public Vector getVectorMainRow() {
        return this.treeRow.getVectorMain();
    }

    /**
     * Every member of the Measures dimension, the first being the one a new dice starts with.
     */
    public Member[] getMembersMeasures() {
        return this.membersMeasures;
    }

    public CellSet getCellSet() {
        return this.cellset;
    }

    public TreeMain getTreeRow() {
        return this.treeRow;
    }

    public TreeMain getTreeCol() {
        return this.treeCol;
    }

    public boolean getBandera() {
        return this.bandera;
    }

    public Vector getVectorHierarchiesCols() {
        return this.treeCol.getVectorHierarchy();
    }

    public Vector getVectorHierarchiesRows() {
        return this.treeRow.getVectorHierarchy();
    }

    public boolean getExito() {
        return exito;
    }

}
