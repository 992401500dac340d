/*
 * Swing panel that lists cube records stored as XML sources in a database and lets the user open,
 * delete or refresh them. The constructor builds the components, keeps the connection and
 * collaborators, then fills the table through listcubes, where the combo box chooses between the
 * user's own rows and rows other users share. Opening a row runs downloadFile, which writes the
 * stored bytes to a local file named by getFile and sets the fullpath and url fields that the open
 * handler then passes to NavigatorArbol. Deleting checks ownership and asks for confirmation
 * before removing the row from both tables. Every query reuses the ps and rs fields, so calls must
 * run one at a time on the event thread.
 */
package WorkSpace.Cube;

import Core.ManagerCube.Manager;

import WorkSpace.CubeConfiguration.ExitAlert;
import WorkSpace.MainApp;
import WorkSpace.Navigator.NavigatorArbol;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Properties;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;
import org.noos.xing.mydoggy.ToolWindow;

public class MyCubes extends JPanel {

    /**
     * Connection supplied by the constructor and used by every query in this panel.
     */
    Connection con=null;
    /**
     * Statement and result set shared by all query methods; each call overwrites them, so they
     * only hold the latest query.
     */
    PreparedStatement ps=null;
    ResultSet rs=null;
    ToolWindow toolWindow;
    JPanel pane;
    /**
     * Table model fetched in listcubes; deletecube, downloadFile, getFile and the open handler
     * read it, so listcubes must run before any of them, which the constructor ensures.
     */
    DefaultTableModel model;
    /**
     * Set by downloadFile from the url column and read by the open handler; if no record matched,
     * it keeps the value from the previous download.
     */
    String url;
    JPanel paneG;
    Manager manager;
    String username;
    ImageIcon imagen;
    /**
     * Name of the cube being deleted, kept for the success and failure messages.
     */
    String cubename;
    /**
     * Local XML path set as a side effect of getFile and passed by the open handler to
     * NavigatorArbol.
     */
    String fullpath;

/**
*  Nos sirve para mostrar todos los cubos que el usuario ha realizado 
*/
    public MyCubes(Connection con,ToolWindow toolWindow,JPanel pane,Manager manager,String username) {
        // Components must exist before the table and buttons below are touched.
        initComponents();
        // With single selection, getSelectedRow names exactly the one row that delete acts on.
        tbl_cubeinfo.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.con=con;
        this.pane=pane;
        this.toolWindow=toolWindow;
        this.manager=manager;
        this.username=username;
        // These texts replace the ones initComponents loaded from the resource map.
        btn_opencube.setText("Open Cube");
        btn_del.setText("Delete Cube");
        btn_update.setText("Update");
        // Runs last because the queries need con and username set above.
        listcubes();
}

/**
*  Nos sirve para borrar un cubo, previa consulta si el usuario en sesion es el propietario del cubo
*/
    private void deletecube()
    {
        // Nothing happens unless a row is selected and its Owner column equals the session user
        // ignoring case, e.g. user "Ana" may delete a row owned by "ana".
        int j=tbl_cubeinfo.getSelectedRow();
        if (j!=-1 && username.equalsIgnoreCase(model.getValueAt(j,1).toString()))
        {
            try
            {
                // The xml record goes first, then the cube rows with the same owner and name; if
                // the second statement fails after the first succeeded, the catch still reports
                // the whole delete as failed.
                ps=con.prepareStatement("DELETE FROM xml WHERE rolname=? and nombrexml=?");
                // Taken before the updates so the messages below name this cube rather than an
                // earlier one.
                cubename=model.getValueAt(j,0).toString();
                ps.setString(1,model.getValueAt(j,1).toString());
                ps.setString(2,model.getValueAt(j,0).toString());
                ps.executeUpdate();
                ps.close();
                ps=con.prepareStatement("DELETE FROM cube WHERE rolname=? and nombrexml=?");
                ps.setString(1,model.getValueAt(j,1).toString());
                ps.setString(2,model.getValueAt(j,0).toString());
                ps.executeUpdate();
                ps.close();
                imagen = createImageIcon("resources/Ok.png");
                lbl_icono1.setIcon(imagen);
                lbl_message.setText("The Cube " +cubename + " has been deleted");

                // Reloads so the removed row disappears from the table.
                listcubes();  
            }
            catch(Exception e)
            {
                System.out.println("No se pudo borrar el cubo " +cubename);
                manager.getStatusB().setText("Can't delete Cube " +cubename);
            }
        }
    }

    private void listcubes()
    {
        // One array is reused for every row; insertRow copies its values into a new row, so
        // overwriting it on the next pass does not change rows already added.
        Object[] fila=new Object[3];
        model=(DefaultTableModel) tbl_cubeinfo.getModel();

        // The count is captured once because each removal shrinks the table; with 3 rows, row 0 is
        // removed three times.
        for(int j=tbl_cubeinfo.getRowCount(),i=0;i<j;i++)
        {
            model.removeRow(0);
        }
        // Index 0 is "My Cubes" and index 1 is "Shared Cubes", matching the order of the combo
        // model built in initComponents.
        if (cbx_typeCube.getSelectedIndex()==0)
        {
            try
            {
                // Own cubes: every xml record whose owner is the session user.
                ps=con.prepareStatement("select * from xml where rolname=?");
                ps.setString(1, username);
                rs=ps.executeQuery();

                while(rs.next())
                {
                    String  rolname=rs.getString("rolname");
                    String  nombrexml=rs.getString("nombrexml");
                    Date fecha=rs.getDate("fecha");
                    fila[0]=nombrexml;
                    fila[1]=rolname;
                    // A null date makes toString throw, which the generic catch prints, leaving
                    // only the rows added so far.
                    fila[2]=fecha.toString();

                    model.insertRow(model.getRowCount(),fila);
                }
                ps.close();
            }
            catch(SQLException sqlException)
            {
                sqlException.printStackTrace();
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
        }
        else
        {
            try
            {
                // Records of other owners whose access flag is "1" are listed for everyone.
                ps=con.prepareStatement("select * from xml where access=? and rolname!=?");
                ps.setString(1, "1");
                ps.setString(2, username);
                rs=ps.executeQuery();

                while(rs.next())
                {
                    String  rolname=rs.getString("rolname");
                    String  nombrexml=rs.getString("nombrexml");
                    Date fecha=rs.getDate("fecha");

                    fila[0]=nombrexml;
                    fila[1]=rolname;
                    fila[2]=fecha.toString();

                    model.insertRow(model.getRowCount(),fila);
                   
                }
                ps.close();
                // Records with access "0" appear only when a matching cube row, joined on name and
                // owner, has rolshare equal to the session user.
                ps=con.prepareStatement("select * from xml,cube where xml.nombrexml=cube.nombrexml and xml.rolname=cube.rolname and access=? and rolshare=?");
                ps.setString(1, "0");
                ps.setString(2, username);
                rs=ps.executeQuery();

                while(rs.next())
                {
                    String  rolname=rs.getString("rolname");
                    String  nombrexml=rs.getString("nombrexml");
                    Date fecha=rs.getDate("fecha");

                    fila[0]=nombrexml;
                    fila[1]=rolname;
                    // Stored as a Date object; the model's column class is Object, so the table
                    // shows it through its toString.
                    fila[2]=fecha;

                    model.insertRow(model.getRowCount(),fila);

                }
                ps.close();
            }
            catch(SQLException sqlException)
            {
                sqlException.printStackTrace();
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Crear el archivo XML en un directorio local, previa consulta del XML en la DB
     */

 public void downloadFile(int i)
 {
  try
  {
   // Owner (column 1) and name (column 0) of row i identify the record.
   ps = con.prepareStatement("SELECT source,url FROM xml WHERE rolname=? and nombrexml=?");
   ps.setString(1,model.getValueAt(i,1).toString());
   ps.setString(2,model.getValueAt(i,0).toString());
   rs=ps.executeQuery();
   // Only the first matching record is used; with none, no file is written and fullpath and url
   // keep their earlier values.
   if (rs.next())
   {
    byte[] fileBytes = rs.getBytes("source");
    // getFile also sets fullpath; FileOutputStream replaces any earlier contents, and
    // try-with-resources closes the stream before url is read.
    try (OutputStream os = new FileOutputStream(getFile(i))) {
     os.write(fileBytes);
    }
    url=rs.getString("url");
  }
  ps.close();
 }
 catch (Exception e)
 {
  // Errors are only printed, so the open handler goes on with whatever fullpath and url hold.
  e.printStackTrace();
 }
}

/*
 * Se le pasa para i para consultar por el nombre del XML
 */
    private File getFile(int i)
    {
            // Path is the working directory plus resources/xmlfiles/<cube name>.xml, e.g. user.dir
            // /home/u/app and cube Sales give /home/u/app/resources/xmlfiles/Sales.xml.
            File xmlfile=new File(System.getProperty("user.dir"));

            String xmlpath = xmlfile.getAbsolutePath()+ "/resources/xmlfiles/";

            File xmlpathfile=new File(xmlpath);
            fullpath=xmlpathfile.getAbsolutePath()+ "/" +model.getValueAt(i,0).toString() + ".xml";
            File cubeFile=null;
            // An empty file is created only when the directory is new; otherwise just the File
            // object is returned and the output stream creates or replaces the file.
            if(!xmlpathfile.exists())   //Si el directorio no existe se crea de lo contrario se abre el ya existente
            {
                    try
                    {
                            xmlpathfile.mkdirs();
                            cubeFile=new File(fullpath);
                            cubeFile.createNewFile();
                    }
                    catch (IOException ex)
                    {
                        ex.printStackTrace();
                    }
            }
            else
            {
                    cubeFile=new File(fullpath);
            }
            return cubeFile;
    }


    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        cbx_typeCube = new JComboBox();
        jScrollPane1 = new JScrollPane();
        tbl_cubeinfo = new JTable();
        btn_opencube = new JButton();
        btn_del = new JButton();
        btn_update = new JButton();
        lbl_icono = new JLabel();
        lbl_icono1 = new JLabel();
        lbl_message = new JLabel();

        setName("Form"); // NOI18N

        // The item order fixes the index that listcubes tests.
        cbx_typeCube.setModel(new DefaultComboBoxModel(new String[] { "My Cubes", "Shared Cubes" }));
        cbx_typeCube.setName("cbx_typeCube"); // NOI18N
        // JComboBox fires one event for the deselected item and one for the selected item, so a
        // change reloads the table twice.
        cbx_typeCube.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                cbx_typeCubeItemStateChanged(evt);
            }
        });

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        // Column order is name, owner, date; every other method reads the model by these indices.
        tbl_cubeinfo.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Cube Name", "Owner", "Date"
            }
        ) {
            // All three columns are read-only, so the table only serves for selection.
            boolean[] canEdit = new boolean [] {
                false, false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        tbl_cubeinfo.setName("tbl_cubeinfo"); // NOI18N
        // No row sorter is installed, so a selected view row is also the model row that getValueAt
        // reads.
        tbl_cubeinfo.getTableHeader().setReorderingAllowed(false);
        jScrollPane1.setViewportView(tbl_cubeinfo);
        tbl_cubeinfo.getColumnModel().getColumn(0).setResizable(false);
        tbl_cubeinfo.getColumnModel().getColumn(1).setResizable(false);
        tbl_cubeinfo.getColumnModel().getColumn(2).setResizable(false);

        // Texts and the icon come from the application resource map, keyed by each component name.
        ResourceMap resourceMap = Application.getInstance(MainApp.class).getContext().getResourceMap(MyCubes.class);
        btn_opencube.setText(resourceMap.getString("btn_opencube.text")); // NOI18N
        btn_opencube.setName("btn_opencube"); // NOI18N
        btn_opencube.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btn_opencubeActionPerformed(evt);
            }
        });

        btn_del.setText(resourceMap.getString("btn_del.text")); // NOI18N
        btn_del.setName("btn_del"); // NOI18N
        btn_del.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btn_delActionPerformed(evt);
            }
        });

        btn_update.setText(resourceMap.getString("btn_update.text")); // NOI18N
        btn_update.setName("btn_update"); // NOI18N
        btn_update.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btn_updateActionPerformed(evt);
            }
        });

        lbl_icono.setHorizontalAlignment(SwingConstants.CENTER);
        lbl_icono.setIcon(resourceMap.getIcon("lbl_icono.icon")); // NOI18N
        lbl_icono.setText(resourceMap.getString("lbl_icono.text")); // NOI18N
        lbl_icono.setHorizontalTextPosition(SwingConstants.CENTER);
        lbl_icono.setName("lbl_icono"); // NOI18N

        lbl_icono1.setText(resourceMap.getString("lbl_icono1.text")); // NOI18N
        lbl_icono1.setName("lbl_icono1"); // NOI18N

        lbl_message.setText(resourceMap.getString("lbl_message.text")); // NOI18N
        lbl_message.setName("lbl_message"); // NOI18N

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                            .addGroup(Alignment.LEADING, layout.createSequentialGroup()
                                .addComponent(btn_opencube)
                                .addGap(15, 15, 15)
                                .addComponent(btn_del)
                                .addPreferredGap(ComponentPlacement.UNRELATED)
                                .addComponent(btn_update, GroupLayout.DEFAULT_SIZE, 84, Short.MAX_VALUE))
                            .addGroup(Alignment.LEADING, layout.createSequentialGroup()
                                .addComponent(lbl_icono1, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(lbl_message, GroupLayout.DEFAULT_SIZE, 169, Short.MAX_VALUE))))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(92, 92, 92)
                        .addComponent(cbx_typeCube, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 237, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(65, 65, 65)
                        .addComponent(lbl_icono, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(16, 16, 16)
                .addComponent(cbx_typeCube, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 221, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(btn_opencube)
                    .addComponent(btn_del)
                    .addComponent(btn_update))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(lbl_icono1, GroupLayout.PREFERRED_SIZE, 59, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lbl_message, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(lbl_icono, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(119, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

/*
 * Nos abre el arbol con la informacion del cubo
 */
    private void btn_opencubeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btn_opencubeActionPerformed

        boolean flag=false;
        // The table allows one selection, so the first selected row found is the one to open.
        for (int i=0;i<tbl_cubeinfo.getRowCount();i++)
        {
            if (tbl_cubeinfo.isRowSelected(i) )
            {
           
              // Must run first because it sets the fullpath and url that the navigator is built
              // from.
              downloadFile(i);

              manager.setCubeName(model.getValueAt(i,0).toString());
              // Cube login name and password come from the cube.user and cube.password keys of the
              // application settings.
              Properties settings=MainApp.settings();
              NavigatorArbol panelnavigator =new NavigatorArbol(fullpath,settings.getProperty("cube.user"),settings.getProperty("cube.password"),url,manager);
              // The shared pane's old contents are replaced by the navigator panel before the tool
              // window is shown.
              pane.removeAll();
              pane.add(panelnavigator.getPanel());
              toolWindow.setActive(true);
              lbl_message.setText("");
              lbl_icono1.setIcon(null);
              flag=true;
              // Returning here means the check below is reached only when no row is selected.
              return;
            }
        }
        if (flag==false)
        {
            // Local icon; the imagen field is left unchanged.
            ImageIcon imagen = createImageIcon("resources/question.png");
            lbl_icono1.setIcon(imagen);
            lbl_message.setText("First Select a Cube");
            manager.getStatusB().setText("First Select a Cube");
        }
        }//GEN-LAST:event_btn_opencubeActionPerformed
/*
 * Previa confirmacion borramos el cubo seleccionado si somos amos del cubo
 */
    private void btn_delActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btn_delActionPerformed

        int j = tbl_cubeinfo.getSelectedRow();
        if (j!=-1)
        {
            // The ownership check happens before the dialog so non-owners get an error instead of
            // a confirmation.
            if (username.equalsIgnoreCase(model.getValueAt(j,1).toString()))
            {
                JFrame mainFrame = MainApp.getApplication().getMainFrame();
                ExitAlert confirmation = new ExitAlert(mainFrame,true,0, model.getValueAt(j,0).toString());
                confirmation.setLocationRelativeTo(mainFrame);
                // deletecube runs only when the dialog's return status is 1, and it checks
                // selection and ownership again itself.
                MainApp.getApplication().show(confirmation);
                
                if (confirmation.getReturnStatus()==1)
                {
                    deletecube();
                }
            }
            else
            {
                // Error path for rows owned by someone else; no statement is run.
                imagen = createImageIcon("resources/Error.png");
                lbl_icono1.setIcon(imagen);
                lbl_message.setText("Only Owner can delete the Cube");
            }
        }
    }//GEN-LAST:event_btn_delActionPerformed

    private void btn_updateActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btn_updateActionPerformed
        // Clears the last status before reloading so an old result is not shown next to fresh
        // data.
        lbl_message.setText("");
        lbl_icono1.setIcon(null);
        listcubes();
    }//GEN-LAST:event_btn_updateActionPerformed

/*
 * De acuerdo a la eleccion del usuario del tipo de cubos a mostrar, actualizamos la tabla con la informacion de los cubos
 */
    private void cbx_typeCubeItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cbx_typeCubeItemStateChanged
        
        // Clears the status and reloads the list for the newly chosen category.
        lbl_message.setText("");
        lbl_icono1.setIcon(null);
        listcubes();
    }//GEN-LAST:event_cbx_typeCubeItemStateChanged

/*
 * Carga una imagen desde los recursos de MainApp
 */
    private static ImageIcon createImageIcon(String path) {
        // A path without a leading slash resolves against MainApp's package; a missing resource
        // returns null, and setIcon(null) then just clears the label's icon.
        URL imgURL = MainApp.class.getResource(path);
        if (imgURL != null) {
            return new ImageIcon(imgURL);
        } else {
            System.err.println("Could not find file: " + path);
            return null;
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btn_del;
    private JButton btn_opencube;
    private JButton btn_update;
    private JComboBox cbx_typeCube;
    private JScrollPane jScrollPane1;
    private JLabel lbl_icono;
    /**
     * Small status icon shown beside lbl_message, while lbl_icono holds the fixed image from the
     * resource map.
     */
    private JLabel lbl_icono1;
    private JLabel lbl_message;
    private JTable tbl_cubeinfo;
    // End of variables declaration//GEN-END:variables

}
