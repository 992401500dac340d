/*
 * Turns the measures table and the dimension tree into a Schema document and saves it as
 * cubeName.xml. The constructor and each uploadXML run three steps in this order. createMeasures
 * reads the measure rows and their column types through connection. getXMLString builds the
 * Schema, Cube, Table, Dimension, Hierarchy, Level and Measure elements. createCubeSchema then
 * serializes xmlDoc. The steps share fields rather than arguments: the static factTableName comes
 * from the first measure, joins is loaded from the panel in getDimensionForeignKey and reused by
 * the other join lookups, and Dimensiontable and levelTables carry values between builders.
 */
package Core.CubeConfiguration;

import WorkSpace.CubeConfiguration.MyDefaultMutableTreeNode;
import WorkSpace.CubeConfiguration.MyJDesktopPane;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultTreeModel;

import nu.xom.Attribute;
import nu.xom.Document;
import nu.xom.Element;
import nu.xom.Serializer;

/**
 * Builds the cube schema XML from the measures table, the dimension tree and the panel's joins,
 * and writes it under the working directory. isXMLOk reports false once any join lookup, the
 * build or the write has failed.
 */
public class CubeSchemaWriter {
    String saveLocation;
    String cubeName;
    JTable tbl_measures;
    JTree tre_dimension;
    /**
     * joins holds the panel's Conexion list and is assigned only in getDimensionForeignKey, so
     * getJoins and getHierarchyPrimaryKey need one dimension whose table differs from the fact
     * table to be processed first. joins1 keeps the last getJoins result, snowjoins the key
     * columns of the current snowflake hierarchy, and levelTables that hierarchy's distinct level
     * tables.
     */
    Vector joins1, joins, snowjoins, levelTables;
    /**
     * connection serves the metadata queries in createMeasures and compruebaType; con is only
     * passed on to FileStorage.
     */
    Connection connection;
    Connection con;
    MeasureType[] measures;
    MyJDesktopPane pnl_contenedor;
    /**
     * Table part of the dimension currently being built. createDimensionElements sets it and
     * createHierarchyElement reads it for that dimension's hierarchies.
     */
    String Dimensiontable="";
    String XMLFileName="";
    String username,url;
    FileStorage f;
    /**
     * Never set back to true, so a failure in the constructor's run stays reported after later
     * uploadXML runs.
     */
    boolean xmlerror=true;

    Document xmlDoc;
    Document xmlXActionDoc;
    final static String STANDARD_FORMAT = "Standard";

    /**
     * Runs the whole pipeline at once, so the table, tree, panel and connection must already hold
     * the cube's data. createMeasures must precede getXMLString, which needs measures and sets
     * factTableName, and getXMLString must precede createCubeSchema, which writes xmlDoc.
     */
    public CubeSchemaWriter(String saveLocation, String cubeName,
        JTable tbl_measures, JTree tre_dimension,MyJDesktopPane pnl_contenedor,Connection connection,
        Connection con,String username,String url) {
        this.saveLocation = saveLocation;
        this.username=username;
        this.cubeName = cubeName;
        this.url=url;
        this.tbl_measures = tbl_measures;
        this.tre_dimension = tre_dimension;
        this.connection = connection;
        this.con=con;
        this.pnl_contenedor = pnl_contenedor;
        createMeasures();
        getXMLString();
        createCubeSchema();

    }

    /**
     * The directory path is the working directory with saveLocation appended directly, so
     * saveLocation "/cubes" and file "Sales.xml" give user.dir/cubes/Sales.xml. The directory and
     * an empty file are created only when the directory is missing; otherwise just the File is
     * returned and FileOutputStream creates or truncates it later.
     */
    private File init(String XMLFileName) {
        File xmlfile = new File(System.getProperty("user.dir"));
        String xmlpath =  xmlfile.getAbsolutePath()+saveLocation;

        File xmlpathfile = new File(xmlpath);
        File cubeFile = null;

        if (!xmlpathfile.exists()) {
            try {
                xmlpathfile.mkdirs();
                cubeFile = new File(xmlpathfile.getAbsolutePath() + "/" + XMLFileName);
                cubeFile.createNewFile();

            } catch (IOException ex) {
                  ex.printStackTrace();
            }
        } else {
            cubeFile = new File(xmlpathfile.getAbsolutePath() + "/" + XMLFileName);

        }
        return cubeFile;

    }

    /**
     * Overwrites cubeName.xml with xmlDoc, four-space indent and CRLF line ends. Any exception
     * leaves the file unwritten or partial, and isXMLOk then reports false.
     */
    public void createCubeSchema() {
        try {
            // Kept in a field because uploadXML passes it to FileStorage after this method
            // returns.
            XMLFileName=cubeName + ".xml";
            File file = init(XMLFileName);
            OutputStream out = new FileOutputStream(file);
            Serializer serializer = new Serializer(out, "UTF-8");
            serializer.setIndent(4);
            serializer.setLineSeparator("\r\n");
            serializer.setPreserveBaseURI(false);
            serializer.write(xmlDoc);
            serializer.flush();

            if (out != null) {
                try {
                    out.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }

        } catch (Exception ex) {
            xmlerror = false;
        }
    }




    private Element createElement(String elemName) {
        return new Element(elemName);
    }

    private Attribute createAttribute(String attribName, String attribVal) {
        return new Attribute(attribName, attribVal);
    }



    /**
     * Replaces xmlDoc with a new Schema root holding one Cube: the fact Table element first, then
     * the dimensions, then one Measure per entry of measures. An exception thrown here or inside
     * the dimension, hierarchy and join builders ends the build, leaves the partial tree in xmlDoc
     * and sets xmlerror to false.
     */
    public void getXMLString() {
        try {
            Element measureChild, child, tblElem;

            MeasureType measureObj = null;
            String measureAttribColumn = "";

            Element root = new Element("Schema");
            root.addAttribute(new Attribute("name", cubeName));
            xmlDoc = new Document(root);

            child = new Element("Cube");
            child.addAttribute(new Attribute("name", cubeName));


            root.appendChild(child);

            
            // With no measures no Table element is added, and factTableName keeps whatever value
            // the static field already held.
            if (measures.length > 0) {
                factTableName =  measures[0].getTableName();
                tblElem = createElement("Table");
                tblElem.addAttribute(createAttribute("name", factTableName));
                child.appendChild(tblElem);
            }
            createDimensionElements(child);

            for (int j = 0; j < measures.length; j++) {
                measureObj = measures[j];

                measureChild = new Element("Measure");

                measureChild.addAttribute(createAttribute("name",
                        measureObj.getDataFieldName()));
                // The column is the text after the first dot, so "sales.amount" gives "amount".
                // Without a dot indexOf returns -1 and the whole string is kept.
                measureAttribColumn = measureObj.getSourceField();
                measureAttribColumn = measureAttribColumn.substring(measureAttribColumn.
                        indexOf(".") + 1);
                measureChild.addAttribute(createAttribute("column",
                        measureAttribColumn));

                // The aggregator is the summarize-by choice in lower case, so "Sum" becomes "sum".
                measureChild.addAttribute(createAttribute("aggregator",
                        measureObj.getSummarizeBy().toLowerCase()));
                measureChild.addAttribute(createAttribute("datatype",
                        measureObj.getTypeName()));
                measureChild.addAttribute(createAttribute("formatString",
                        measureObj.getFormat()));
                child.appendChild(measureChild);
            }

        } catch (Exception ex) {
            xmlerror = false;
        }
    }

    /**
     * The element is appended to parent before it is returned, so callers only add attributes.
     */
    private Element createDimensionElement(Element parent, String elemName) {
        Element childElem;

        childElem = createElement(elemName);
        parent.appendChild(childElem);

        return childElem;
    }

    /**
     * Adds a Dimension element to the cube for each child of the dimension tree root.
     */
    private void createDimensionElements(Element child) {
        MyDefaultMutableTreeNode query1, nodo;
        String keyColName;
        Element dimElem;
        int dimCount = 0;
        DefaultTreeModel modelo = (DefaultTreeModel)tre_dimension.getModel();


        query1 = (MyDefaultMutableTreeNode) modelo.getRoot();

        // Each direct child of the root is one dimension. Its children are the hierarchies handled
        // by createHierarchyElement.
        dimCount = query1.getChildCount();

        for (int i = 0; i < dimCount; i++) {
            dimElem = createDimensionElement(child, "Dimension");
            nodo = (MyDefaultMutableTreeNode)query1.getChildAt(i);
 
            dimElem.addAttribute(createAttribute("name",
                        nodo.getName()));
            // The table is the text before the first dot of the node's column. A column without a
            // dot makes substring throw, which getXMLString catches.
            Dimensiontable = nodo.getNameColumn().substring(0,nodo.getNameColumn().indexOf("."));
        	// A dimension on the fact table itself gets no foreignKey and marks the build as
        	// failed, but its hierarchies are still written. Otherwise the lookup also loads joins
        	// from the panel, and later lookups in this pass depend on that.
        	if(!Dimensiontable.equalsIgnoreCase(factTableName)){	
        		keyColName = getDimensionForeignKey(factTableName, Dimensiontable);
                // A missing or empty key leaves the attribute off. For the missing case,
                // getDimensionForeignKey has already set xmlerror.
                if (keyColName != null) {
                    if (keyColName.length() > 0) {

                        dimElem.addAttribute(createAttribute("foreignKey",
                                keyColName));
                    }
                }

            }else xmlerror = false;
            
            createHierarchyElement(nodo, dimElem);
        }

    }


    /**
     * hier is the dimension node, and each of its children is one hierarchy. Every hierarchy gets
     * hasAll and an allMemberName, so hierarchy "Time" gets "All time". It then gets either one
     * Table or, for a snowflake, nested Join elements, followed by its levels. The primaryKey and
     * the table named here come from the dimension node's column, not the hierarchy's.
     */
    private void createHierarchyElement(MyDefaultMutableTreeNode hier,
                                        Element dimensionElement) {
        Element hierarchyElem, tblElem;
        String keyColName, allMemberName;
        int d;
        MyDefaultMutableTreeNode hieraux;
        
        snowjoins = new Vector();
        for (d = 0; d < hier.getChildCount(); d++) {
        	hieraux = (MyDefaultMutableTreeNode) hier.getChildAt(d);
        
        	hierarchyElem = new Element("Hierarchy");
        	hierarchyElem.addAttribute(createAttribute("name", hieraux.getName()));

        	hierarchyElem.addAttribute( createAttribute("hasAll", "true"));
        	allMemberName = "All " + hieraux.getName().toLowerCase();
        	hierarchyElem.addAttribute(createAttribute("allMemberName",
                allMemberName));
		
        	// Dimensiontable was set by createDimensionElements for this same dimension, so the
        	// primaryKey is skipped exactly when that dimension sits on the fact table.
        	if (!Dimensiontable.equalsIgnoreCase(factTableName)){
				keyColName = getHierarchyPrimaryKey(factTableName, hier.getNameColumn().substring(0, hier.getNameColumn().indexOf("."))); 
				if (keyColName != null){ 
					if (keyColName.length() > 0){ 
						hierarchyElem.addAttribute(createAttribute("primaryKey",keyColName)); 
			        } 
			    }

        	}
        
        	dimensionElement.appendChild(hierarchyElem);

        	// In a snowflake the levels span several tables. The Table is therefore replaced by
        	// Join elements built from the key columns and levelTables that getHierarchyTableJoins
        	// fills. primaryKeyTable names the dimension node's table, the same one used for the
        	// primaryKey lookup.
        	if(isSnowFlake(hieraux)){// es snowflake
        		hierarchyElem.addAttribute(createAttribute("primaryKeyTable",hier.getNameColumn().substring(0, hier.getNameColumn().indexOf(".")))); 
        		snowjoins = getHierarchyTableJoins(hieraux);
                // gets join table
                createJoinElement(snowjoins, 0,0, hierarchyElem);
            }else{
	            tblElem = createElement("Table");
                tblElem.addAttribute(createAttribute("name", hier.getNameColumn().substring(0, hier.getNameColumn().indexOf(".")))); 
                hierarchyElem.appendChild(tblElem);

            }

            // Levels are appended after the Table or Join so they follow it inside the Hierarchy.
            createLevelElements(hieraux, hierarchyElem);
        }

    }

    /**
     * Builds nested Join elements from snowjoins, read two entries at a time from index, and from
     * levelTables starting at index1; each Join takes the second entry as leftKey and the first as
     * rightKey. With entries s0..s3 and tables t0..t2, the outer Join gets leftKey s1, rightAlias
     * t1, rightKey s0 and Table t0. It holds an inner Join with leftKey s3, rightKey s2, Table t1
     * and Table t2. An empty list makes get(0) throw, which getXMLString catches.
     */
    private void createJoinElement(Vector snowjoins,int index,int index1,Element parent){
    	
    	Element joinElem,tableElem;
        String leftColumn = snowjoins.get(index).toString();
        index++;
        String rightColumn = snowjoins.get(index).toString();
        joinElem = new Element("Join");
        joinElem.addAttribute(createAttribute("leftKey", rightColumn));
        // More pairs follow, so the right side will be the next nested Join, named by the alias of
        // the next level table.
        if (index < snowjoins.size()-1){
        	joinElem.addAttribute(createAttribute("rightAlias", levelTables.get(index1+1).toString()));
        	joinElem.addAttribute(createAttribute("rightKey",leftColumn));
        }else  joinElem.addAttribute(createAttribute("rightKey",leftColumn));
        	parent.appendChild(joinElem);

        tableElem = new Element("Table");
        tableElem.addAttribute(createAttribute("name", levelTables.get(index1).toString()));
        joinElem.appendChild(tableElem);
        if (index < snowjoins.size()-1){
        	index++;
        	index1++;
        	createJoinElement(snowjoins,index,index1,joinElem);
        }else{
           	// Last pair: the right side is a plain Table for the next level table, and the
           	// recursion ends.
           	tableElem = new Element("Table");
           	tableElem.addAttribute(createAttribute("name", levelTables.get(index1+1).toString()));
            joinElem.appendChild(tableElem);
        }
       

   }
    

    /**
     * Emits one Level per step down the first-child chain below the hierarchy, as many steps as
     * getDepth reports, so each level node must have the next level as its first child. Each Level
     * takes its table and column from the text before and after the first dot, so "store.city"
     * gives table "store" and column "city". It also gets uniqueMembers and, from compruebaType,
     * an optional type.
     */
    private void createLevelElements(MyDefaultMutableTreeNode hier, Element parent) {
        MyDefaultMutableTreeNode nodop,nodoh;
        Element levelElement;
        String levelAttribColumn = "";
        nodop = hier;
        for (int i=0 ; i < hier.getDepth(); i++){
        	nodoh = (MyDefaultMutableTreeNode)nodop.getChildAt(0);
        	levelElement = createDimensionElement(parent, "Level");
                       
        	levelElement.addAttribute(createAttribute("name", nodoh.getName()));
        	levelElement.addAttribute(createAttribute("table", nodoh.getNameColumn().substring(0, nodoh.getNameColumn().indexOf("."))));
        	levelAttribColumn = nodoh.getNameColumn();
        	levelAttribColumn = levelAttribColumn.substring(levelAttribColumn.indexOf(".") + 1);
        	levelElement.addAttribute(createAttribute("column",levelAttribColumn));
        	levelElement.addAttribute(createAttribute("uniqueMembers",nodoh.getUniqueMenbers()));
        	compruebaType(nodoh,levelElement);
        	
        	nodop = nodoh;
        }
    }

    /**
     * Walks the same first-child chain as createLevelElements. It returns true as soon as a
     * level's table differs, ignoring case, from the hierarchy node's own table; if all levels use
     * that table, it returns false.
     */
    private boolean isSnowFlake(MyDefaultMutableTreeNode hier) {
        int i;
        MyDefaultMutableTreeNode nodoh, nodop;
        boolean isSnowFlake = false;
        String hierarchyTableName = hier.getNameColumn().substring(0, hier.getNameColumn().indexOf("."));
        nodop = hier;
        for (i = 0; i < hier.getDepth() && !isSnowFlake; i++) {
            nodoh = (MyDefaultMutableTreeNode)nodop.getChildAt(0);
            isSnowFlake = !(nodoh.getNameColumn().substring(0,nodoh.getNameColumn().indexOf(".")).
                            equalsIgnoreCase(
                            hierarchyTableName));
            nodop = nodoh;

        }
        return isSnowFlake;
    }

    //returns the joins in which the given table takes part
    private Vector getJoins(Object object) {
        Vector joinTable = new Vector();
        int i,size;
        i=0;
        size=joins.size();
        Conexion con1;
        for (i = 0; i < size; i++) {
            con1 = (Conexion) joins.elementAt(i);
            // Table names are compared exactly, case included, with the argument's toString, and
            // the matches keep their order in joins.
            if ((con1.getFromTable().equals(object.toString()))||(con1.getToTable().equals(object.toString()))) {
                joinTable.add(con1);
            }
        }

        return joinTable;
    }
    
    //collects the level tables of a hierarchy and returns the key columns joining them
    private Vector getHierarchyTableJoins(MyDefaultMutableTreeNode hier) {
        Vector joinTables ;
        // Rebuilt on each call and read afterwards by createJoinElement. It starts with the
        // hierarchy's own table, then adds each level table not yet listed, top level first. So a
        // hierarchy on product with levels product.name, category.name and dept.name gives
        // product, category, dept.
        levelTables = new Vector();
        String rigthtable = null,lefttable=null;
        int i,j;
        boolean esta = false;
        Conexion con1;
        MyDefaultMutableTreeNode nodop,nodoh;
        j=i=0;
        nodop = hier;
        levelTables.add(hier.getNameColumn().substring(0,hier.getNameColumn().indexOf(".")));
        for (i=0 ; i < hier.getDepth(); i++){
       	 nodoh = (MyDefaultMutableTreeNode)nodop.getChildAt(0);
       	 for (j=0;j<levelTables.size();j++){
       		 if (levelTables.get(j).toString().equals(nodoh.getNameColumn().substring(0,nodoh.getNameColumn().indexOf(".")))){
       			 esta = true;
       			 break;
       		 }
       	 }
       	 if(!esta){
       		 levelTables.add(nodoh.getNameColumn().substring(0,nodoh.getNameColumn().indexOf(".")));
       	 }
           	// Cleared each step; otherwise one repeated table would keep every later table from
           	// being added.
           	esta = false;
           	nodop = nodoh;
       }
       joinTables = new Vector();
       //hieracy lvl1 level2 level3 level4 
       for(i=0;i<levelTables.size();i++){
    	   joins1 = getJoins(levelTables.get(i));
    	   // The first table only locates its join with the fact table, matched exactly, and
    	   // records the far side as rigthtable. No key columns are added for it.
    	   if (i==0){
    		   for(j=0;j<joins1.size();j++){
    			   con1 = (Conexion)joins1.elementAt(j);
    			   if (con1.getFromTable().equals(factTableName)){
    				   rigthtable = con1.getToTable();
    				   lefttable = con1.getFromTable();
    				   break;
    			   }else if (con1.getToTable().equals(factTableName)){
    				   lefttable = con1.getToTable();
    				   rigthtable = con1.getFromTable();
    				   break;
    			   }
    		   }
    		   // Both names start as null, so they are still null only when no join of the first
    		   // table touches the fact table.
    		   if ((rigthtable==null) && (lefttable==null)){//error join hieracy lvl
    			   xmlerror = false;
    			   System.out.println("error join fact");
    		   }
    	   }else{
    		   // For each later table only its first join is examined. If that join starts at
    		   // rigthtable, toField then fromField are added and rigthtable moves to the to
    		   // table. If it ends there, fromField then toField are added and rigthtable moves to
    		   // the from table. Any other join marks the build as failed.
    		   j=0;
    		   if(j<joins1.size()){
        		   con1 = (Conexion)joins1.elementAt(j);
        		   if (con1.getFromTable().equals(rigthtable)){
        			   joinTables.add(con1.getToField());
        			   joinTables.add(con1.getFromField());
        			   rigthtable = con1.getToTable();
        			   lefttable = con1.getFromTable();
        		   }
        		   else if (con1.getToTable().equals(rigthtable)){
        			   joinTables.add(con1.getFromField());
        			   joinTables.add(con1.getToField());
        			   lefttable = con1.getToTable();
        			   rigthtable = con1.getFromTable();
        		   }
        		   else{
        			   xmlerror = false;
        			   System.out.println("error other join level "+i);
        		   }
        	   }
    	   }
       }
       Iterator it = joinTables.iterator();
       while(it.hasNext()){
    	   System.out.println("endjoins "+it.next());
       }
       
       return joinTables;
    }
    
    /**
     * Returns the dimension-side field of the first join linking the two tables in either
     * direction, or null if none. Names are compared case-sensitively here, unlike in
     * getDimensionForeignKey, so a join from customer.id to sales.cust_id gives "id" for dimension
     * customer.
     */
    private String getHierarchyPrimaryKey(String factTableName,
            String dimTableName) {
        String priKeyColName = null;
        Conexion con1;

        for (int i = 0; i < joins.size(); i++) {
            con1 = (Conexion) joins.elementAt(i);
            if ((con1.getFromTable().equals(dimTableName)) &&
                (con1.getToTable().equals(factTableName))) {
                priKeyColName = con1.getFromField();

                break;
            }
            if ((con1.getToTable().equals(dimTableName)) &&
                (con1.getFromTable().equals(factTableName))) {
                priKeyColName = con1.getToField();

                break;
            }
        }
        return priKeyColName;
    }

    /**
     * Reloads joins from the panel, then returns the fact-side field of the first join linking the
     * two tables in either direction, ignoring case. With a join from customer.id to sales.cust_id
     * and fact table sales it returns "cust_id". No match returns null and sets xmlerror to false.
     */
    private String getDimensionForeignKey(String factTableName,
                                          String dimTableName) {
        joins = pnl_contenedor.getDND().getJoins();
        String foreignKeyColName = null;
        String joinRightColName, joinLeftColName;
        String joinRightTableName, joinLeftTableName;
        Conexion con1;

        for (int i = 0; i < joins.size(); i++) {
            con1 = (Conexion) joins.elementAt(i);
            joinRightColName = con1.getToField();
            joinRightTableName = con1.getToTable();
            joinLeftColName = con1.getFromField();
            joinLeftTableName = con1.getFromTable();

            if ((factTableName.equalsIgnoreCase(joinRightTableName)) &&
                (dimTableName.equalsIgnoreCase(joinLeftTableName))) {
                foreignKeyColName = joinRightColName;

                break;
            }
            if ((dimTableName.equalsIgnoreCase(joinRightTableName)) &&
                (factTableName.equalsIgnoreCase(joinLeftTableName))) {
                foreignKeyColName = joinLeftColName;

                break;
            }
        }
        
        if (foreignKeyColName == null) xmlerror = false;
        
        return foreignKeyColName;
    }

    /**
     * Getters
     */

    public Document getXmlDocument() {
        return xmlDoc;
    }
    
    /**
     * Starts true and is only ever set to false: by a join lookup, the measures' query, the
     * building of the document or the writing of the file that fails.
     */
    public boolean isXMLOk(){
    	return xmlerror;
    }

    /**
     * Builds measures from the measure table: column 0 holds table.column, 1 the summarize-by
     * choice, 2 the format and 3 the measure name. The array gets rowcount minus 42 entries,
     * filled from row 0 while more than 42 rows remain, so 45 rows yield three measures from rows
     * 0 to 2. Every measure is tied to the table named in row 0.
     */
    private void createMeasures() {
	String aux="";
        int sqlDataType=0;
        DefaultTableModel model = (DefaultTableModel)tbl_measures.getModel();
        int rowcount = model.getRowCount();
        measures= new MeasureType[rowcount-42];
        String tblName="";
        int index = 0;
        // The first call keeps the text before the first dot; the second call finds no dot and
        // returns the name unchanged.
        aux = nombreTable(model.getValueAt(index, 0).toString());
        
        tblName = nombreTable(aux);
	try{
	      Statement s = connection.createStatement();
	      // The query is used only for its metadata, to find each measure's JDBC type by column
	      // label.
	      ResultSet result = s.executeQuery("select * from "+tblName);
	      ResultSetMetaData metaDatos=result.getMetaData();
	      int numcol = metaDatos.getColumnCount();
	      	while(rowcount>42){
                    // Labels are matched ignoring case, and the last match wins. A column that
                    // matches no label keeps the type found for the previous measure, or 0 for the
                    // first.
                    for(int i=1;i<=numcol;i++){
                        if(metaDatos.getColumnLabel(i).equalsIgnoreCase(model.getValueAt(index, 0).toString().substring(model.getValueAt(index, 0).toString().indexOf(".")+1))){
                            sqlDataType = metaDatos.getColumnType(i);
                        }
                    }
                    // The column name given to MeasureType is the part of column 0 after the first
                    // dot.
                    MeasureType auxmeasure = new MeasureType(model.getValueAt(index, 0).toString().substring(model.getValueAt(index, 0).toString().indexOf(".")+1),sqlDataType, tblName);
                    auxmeasure.setSummarizeBy(model.getValueAt(index, 1).toString());
                    auxmeasure.setFormat(model.getValueAt(index, 2).toString());
                    auxmeasure.setDataFieldName(model.getValueAt(index, 3).toString());
                    measures[index]=auxmeasure;
                    index++;
                    rowcount--;
		}
	      result.close();
	      s.close();
	}	
	catch(SQLException e){System.out.println("CD"+e.getMessage()); xmlerror = false;}
     }
    
    /**
     * Looks up the JDBC type of the level's column through its table's metadata and adds a type
     * attribute for Boolean, Numeric, Date or Timestamp columns; string and other types get none.
     * A failed query leaves the type at 0, which matches no case, so no attribute is added and
     * xmlerror is not changed. The method returns flag, which stays false.
     */
    private boolean compruebaType(MyDefaultMutableTreeNode nodoh, Element levelElement) {
    	String tblName = nodoh.getNameColumn().substring(0,nodoh.getNameColumn().indexOf("."));
    	String field = nodoh.getNameColumn().substring(nodoh.getNameColumn().
                indexOf(".") + 1);
    	boolean flag=false;
        int sqlDataType=0;
          	try{
          	      Statement s = connection.createStatement();
          	      ResultSet result = s.executeQuery("select * from "+tblName);
          	      ResultSetMetaData metaDatos=result.getMetaData();
          	      int numcol = metaDatos.getColumnCount();

                    for(int i=1;i<=numcol;i++){
                        if(metaDatos.getColumnLabel(i).equalsIgnoreCase(field)){
                            sqlDataType = metaDatos.getColumnType(i);
                        }
                    }
          	      	
          	      result.close();
          	      s.close();
          	}	
          	catch(SQLException e){System.out.println("CD"+e.getMessage());}
          	
         switch (sqlDataType) {
             //String
             case Types.LONGVARCHAR:
             case Types.CHAR:
             case Types.VARCHAR:
                 break;

             //boolean
             case Types.BIT:
                 
                 levelElement.addAttribute(createAttribute("type","Boolean"));
                 break;

             //Numeric
            case Types.BIGINT:
             case Types.NUMERIC:
             case Types.DECIMAL:
             case Types.INTEGER:
             case Types.SMALLINT:
             case Types.FLOAT:
             case Types.DOUBLE:
 				levelElement.addAttribute(createAttribute("type","Numeric"));
            	break;

             //Date
             case Types.DATE:
            	 levelElement.addAttribute(createAttribute("type","Date"));
                 break;

             //Timestamp
             case Types.TIMESTAMP:
            	 levelElement.addAttribute(createAttribute("type","Timestamp"));
                 break;
             default:
                 break;
         }
         return flag;
     }    

    /**
     * Reruns the pipeline under a new cube name, then passes the written file name, cube name,
     * user and url to FileStorage over con. getFileStorage returns that object afterwards.
     */
    public void uploadXML(String cubeName){
    	this.cubeName = cubeName;
    	createMeasures();
        getXMLString();
        createCubeSchema();
        f = new FileStorage(con, XMLFileName, cubeName, username, url);
    }
    
    /**
     * Same as the overload above, except the access table model is also passed to FileStorage.
     */
    public void uploadXML(String cubeName,DefaultTableModel modelaccess){
    	this.cubeName = cubeName;
    	createMeasures();
        getXMLString();
        createCubeSchema();
        f = new FileStorage(con, XMLFileName, cubeName, username, url,modelaccess);
    }
    
    public FileStorage getFileStorage(){
    	return f;
    }
    
    /**
     * Returns the characters before the first dot, or the whole string when there is none, so
     * "sales.amount" gives "sales".
     */
    private String nombreTable(String table){
		 String nametable="";
		 for( int i=0; i<table.length();i++){
			 if(table.charAt(i)=='.')
				 return nametable;
			 else
				 nametable += table.charAt(i);
		 }
		 return nametable;
	 }
    
    
    /**
     * Static, so every writer shares it and it keeps its last value between runs. getXMLString
     * sets it only when there is at least one measure.
     */
    static String factTableName = "";
}
