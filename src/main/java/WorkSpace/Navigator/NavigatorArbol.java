/*
 * Connects to a Mondrian OLAP catalog through olap4j over a PostgreSQL JDBC driver, then describes
 * the schema's first cube as two nested Object[] trees that are handed to a Navigator panel along
 * with the live connection and the manager. In every nested array, index 0 holds the parent
 * metadata object and the later slots hold its children; a child that has no children of its own
 * is stored as the bare metadata object instead of an array. The first tree stops at hierarchies,
 * while the second goes down to the first level of each hierarchy and its members. If the
 * connection cannot be opened, an alert is shown instead and no panel is built.
 */
package WorkSpace.Navigator;

import Core.ManagerCube.Manager;

import WorkSpace.CubeConfiguration.ExitAlert;
import WorkSpace.MainApp;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;

import org.olap4j.OlapConnection;
import org.olap4j.OlapException;
import org.olap4j.OlapWrapper;
import org.olap4j.metadata.Cube;
import org.olap4j.metadata.Dimension;
import org.olap4j.metadata.Hierarchy;
import org.olap4j.metadata.Level;
import org.olap4j.metadata.Member;
import org.olap4j.metadata.NamedList;
import org.olap4j.metadata.Schema;

public class NavigatorArbol {

    /**
     * Root is {"Cube", dimensionsArray}, e.g. {"Cube", {cube, {Time, H1, H2}, Store}} for a cube
     * whose Time dimension has two hierarchies and whose Store dimension has none.
     */
    public Object[] arbol;
    /**
     * Filled as a side effect of obtenerCubos and shaped like arbol's dimension array, but
     * descending to levels and members; stays null if the cube list is empty or unreadable.
     */
    public Object[] arbolDice;
    Navigator navigatorTree;
    String xmlpath, user, password, url;
    JPanel pane1, paneG;
    OlapConnection connection = null;
    Manager manager;
    /**
     * Cleared only when conectar returns null, which tells callers the navigator was never built.
     */
    boolean flag = true;

    public NavigatorArbol(String xmlpath, String user, String password, String url, Manager manager) {

        this.manager = manager;
        this.url = url;
        this.user = user;
        this.xmlpath = xmlpath;
        this.password = password;
        // conectar also stores the result in the connection field, which is what Navigator
        // receives below.
        OlapConnection conexion = conectar();
        if (conexion != null) {
            // Must run before the Navigator is created, because it is also what assigns arbolDice.
            arbol = obtenerCubos(conexion);
            navigatorTree = new Navigator(arbol, arbolDice, connection, manager);

        } else {
            // navigatorTree stays null on this path, so getPanel returns null afterwards.
            flag = false;
            JFrame mainFrame = MainApp.getApplication().getMainFrame();
            ExitAlert alert = new ExitAlert(mainFrame, true, 2, "");
            alert.setLocationRelativeTo(mainFrame);
            MainApp.getApplication().show(alert);
            System.out.println("Ocurrio un problema en la conexion");
        }

    }

    public JPanel getPanel() {
        return navigatorTree;
    }

    public OlapConnection conectar() {

        // Field values are inserted verbatim between the ';' separators, so a value containing ';'
        // would split into another property.
        String connStr = "jdbc:mondrian:"
                + "Catalog=" + xmlpath + ";"
                + "JdbcDrivers=org.postgresql.Driver;"
                + "JdbcPassword=" + password + ";"
                + "JdbcUser=" + user + ";"
                + "Jdbc=" + url;

        try {
            // Obtenemos el driver de la libreria olap4j.
            Class.forName("mondrian.olap4j.MondrianOlap4jDriver");
            Connection jdbcConn = DriverManager.getConnection(connStr);
            // The JDBC connection Mondrian returns is unwrapped to reach the olap4j metadata API
            // used by the rest of this class.
            connection = ((OlapWrapper) jdbcConn).unwrap(OlapConnection.class);
        } catch (Exception ex) {
            // The error is only printed; connection keeps its previous value, null on the first
            // call, and the constructor treats null as a failed connection.
            ex.printStackTrace();
        }
        return connection;
    }

    public Object[] obtenerCubos(OlapConnection conexion) {
        Object[] cubosObject = null;
        try {
            Schema esquema = conexion.getOlapSchema();

            NamedList<Cube> cubosLista = esquema.getCubes();
            // Only the first cube is used; with no cubes, or on OlapException, both arbol and
            // arbolDice stay null.
            if (!cubosLista.isEmpty()) {
                cubosObject = new Object[2];
                cubosObject[0] = "Cube";
                Cube cuboElemento = cubosLista.get(0);
                cubosObject[1] = obtenerDimensiones(cuboElemento);
                arbolDice = obtenerDimensionesDice(cuboElemento);
            }
        } catch (OlapException ex) {
        }


        return cubosObject;
    }

    public Object[] obtenerDimensiones(Cube cuboElemento) {
        Object[] dimensionesObject = null;
        Dimension dimensionElemento;
        NamedList<Dimension> dimensionesLista = cuboElemento.getDimensions();
        if (!dimensionesLista.isEmpty()) {
            // One slot more than the dimension count, because slot 0 holds the cube itself.
            dimensionesObject = new Object[dimensionesLista.size() + 1];
            dimensionesObject[0] = cuboElemento;
            for (int i = 0; i < dimensionesLista.size(); i++) {
                dimensionElemento = dimensionesLista.get(i);
                dimensionesObject[i + 1] = obtenerJerarquias(dimensionElemento);
                // obtenerJerarquias returns null only for a dimension without hierarchies, which
                // then appears as a leaf.
                if (dimensionesObject[i + 1] == null) {
                    dimensionesObject[i + 1] = dimensionElemento;
                }
            }
        }
        return dimensionesObject;
    }

    public Object[] obtenerJerarquias(Dimension dimensionElemento) {
        Object[] jerarquiasObject = null;
        Hierarchy jerarquiaElemento;

        NamedList<Hierarchy> jerarquiasLista = dimensionElemento.getHierarchies();
        if (!jerarquiasLista.isEmpty()) {
            jerarquiasObject = new Object[jerarquiasLista.size() + 1];
            jerarquiasObject[0] = dimensionElemento;

            for (int i = 0; i < jerarquiasLista.size(); i++) {
                jerarquiaElemento = jerarquiasLista.get(i);
                //--------se agregan la todas las jerarquias 
                if (jerarquiasObject[i + 1] == null) {
                    jerarquiasObject[i + 1] = jerarquiaElemento;
                }
            }
        }

        return jerarquiasObject;
    }

    public Object[] obtenerDimensionesDice(Cube cuboElemento) {
        Object[] dimensionesObject = null;
        Dimension dimensionElemento;
        // Same layout as obtenerDimensions, but each dimension is expanded through
        // obtenerJerarquiasDice down to levels and members.
        NamedList<Dimension> dimensionesLista = cuboElemento.getDimensions();
        if (!dimensionesLista.isEmpty()) {
            dimensionesObject = new Object[dimensionesLista.size() + 1];
            dimensionesObject[0] = cuboElemento;
            for (int i = 0; i < dimensionesLista.size(); i++) {
                dimensionElemento = dimensionesLista.get(i);
                dimensionesObject[i + 1] = obtenerJerarquiasDice(dimensionElemento);
                if (dimensionesObject[i + 1] == null) {
                    dimensionesObject[i + 1] = dimensionElemento;
                }
            }
        }
        return dimensionesObject;
    }

    public Object[] obtenerJerarquiasDice(Dimension dimensionElemento) {
        Object[] jerarquiasObject = null;
        Hierarchy jerarquiaElemento;

        NamedList<Hierarchy> jerarquiasLista = dimensionElemento.getHierarchies();
        if (!jerarquiasLista.isEmpty()) {
            jerarquiasObject = new Object[jerarquiasLista.size() + 1];
            jerarquiasObject[0] = dimensionElemento;

            for (int i = 0; i < jerarquiasLista.size(); i++) {
                // Each hierarchy slot gets {hierarchy, firstLevelArray}, or the hierarchy itself
                // when it has no levels.
                jerarquiaElemento = jerarquiasLista.get(i);
                //--------se agregan la todas las jerarquias 

                jerarquiasObject[i + 1] = obtenerNiveles(jerarquiaElemento);
                if (jerarquiasObject[i + 1] == null) {
                    jerarquiasObject[i + 1] = jerarquiaElemento;


                }

            }
        }

        return jerarquiasObject;
    }

    public Object[] obtenerNiveles(Hierarchy jerarquiaElemento) {
        Object[] nivelesObject = null;
        Level nivelElemento;
        NamedList<Level> nivelesLista = jerarquiaElemento.getLevels();
        if (!nivelesLista.isEmpty()) {
            nivelesObject = new Object[2];  //dos porque solo se pondra el primer nivel de cada hirarquia
            nivelesObject[0] = jerarquiaElemento;
            nivelElemento = nivelesLista.get(0);
            // Example: a level with members [2019, 2020, 2021] where 2019 has quarters gives
            // {hierarchy, {level, {2019, ...}, 2020, 2021}}.
            nivelesObject[1] = obtenerMiembrosDice(nivelElemento);
        }
        return nivelesObject;
    }

    public Object[] obtenerMiembros(Level nivelElemento) {
        Object[] miembrosObject = null;
        try {
            Member miembroElemento;
            // Unlike obtenerMiembrosDice, every member of the level is expanded through its whole
            // descendant subtree.
            List<Member> miembrosLista = nivelElemento.getMembers();
            if (!miembrosLista.isEmpty()) {
                miembrosObject = new Object[miembrosLista.size() + 1];
                miembrosObject[0] = nivelElemento;
                for (int i = 0; i < miembrosLista.size(); i++) {
                    miembroElemento = miembrosLista.get(i);

                    miembrosObject[i + 1] = obtenerChildMiembros(miembroElemento);
                    if (miembrosObject[i + 1] == null) {
                        miembrosObject[i + 1] = miembroElemento;

                    }
                }
            }
        } catch (OlapException ex) {
        }
        return miembrosObject;
    }

    public Object[] obtenerMiembrosDice(Level nivelElemento) {
        Object[] miembrosObject = null;
        try {
            Member miembroElemento;
            List<Member> miembrosLista = nivelElemento.getMembers();
            if (!miembrosLista.isEmpty()) {
                miembrosObject = new Object[miembrosLista.size() + 1];
                miembrosObject[0] = nivelElemento;
                for (int i = 0; i < miembrosLista.size(); i++) {
                    miembroElemento = miembrosLista.get(i);

                    // only the first member is expanded with its children
                    if (i == 0) {
                        miembrosObject[i + 1] = obtenerChildMiembros(miembroElemento);
                    }
                    // For i > 0 the slot was never written, so those members are always leaves;
                    // the first member becomes a leaf only when it has no children.
                    if (miembrosObject[i + 1] == null) {
                        miembrosObject[i + 1] = miembroElemento;
                    }
                }
            }
        } catch (OlapException ex) {
        }
        return miembrosObject;
    }

    public Object[] obtenerChildMiembros(Member miembroElemento) {
        Object[] childMiembrosObject = null;
        try {
            Member childMiembroElemento;


            // Recursion depth equals the number of levels below this member; if reading children
            // throws, this call returns null and the caller stores the member as a leaf.
            List<? extends Member> childMiembrosLista = miembroElemento.getChildMembers();
            if (!childMiembrosLista.isEmpty()) {

                childMiembrosObject = new Object[childMiembrosLista.size() + 1];
                childMiembrosObject[0] = miembroElemento;

                for (int i = 0; i < childMiembrosLista.size(); i++) {
                    childMiembroElemento = childMiembrosLista.get(i);


                    // Depth-first: each child's whole subtree is built before moving to the next
                    // sibling.
                    childMiembrosObject[i + 1] = obtenerChildMiembros(childMiembroElemento);

                    if (childMiembrosObject[i + 1] == null) {
                        childMiembrosObject[i + 1] = childMiembroElemento;
                    }


                }

            }
        } catch (OlapException ex) {
        }

        return childMiembrosObject;

    }
}
