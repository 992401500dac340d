/*
 * Stores a cube file read from disk as a row of the xml table and, for a private save, records the
 * roles it is shared with. Each constructor saves at once: the five-argument one inserts with
 * access "1", the six-argument one with access "0" and then adds one cube row per model row marked
 * "true". Both read the file through getFile and getBytesFromFile and stamp the row with
 * getCurrentJavaSqlDate. The saved flag is set only after every insert succeeds, so callers check
 * isSaved after construction.
 */
package Core.CubeConfiguration;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.table.DefaultTableModel;

public class FileStorage {

    Connection con=null;
    PreparedStatement ps=null;
    ResultSet rs=null;

    String path,cubeName,username;
    Date date;
    String url;

    boolean saved=false;
    DefaultTableModel model =new DefaultTableModel();
     public FileStorage(Connection con, String path,String cubeName,String username,String url){
        super();
        this.con=con;
        this.url=url;
        this.cubeName=cubeName;
        this.username=username;
        this.path=path;
        saveFilePublic();
     }
     public FileStorage(Connection con, String path,String cubeName,String username,String url, DefaultTableModel model){
        super();
        this.con=con;
        this.url=url;
        this.cubeName=cubeName;
        this.username=username;
        this.path=path;
        this.model=model;
        saveFilePrivate();
     }
     
     /**
      * Resolves path against resources/xmlfiles under the working directory: with user.dir /app
      * and path cube.xml the result is /app/resources/xmlfiles/cube.xml. Existence is not checked
      * here, so a missing file fails later in getBytesFromFile.
      */
     private File getFile(){
        File xmlfile=new File(System.getProperty("user.dir"));
        String xmlpath = xmlfile.getAbsolutePath()+"/resources/xmlfiles/";
        File xmlpathfile=new File(xmlpath);
        File cubeFile=new File(xmlpathfile.getAbsolutePath()+"/"+path);
        System.out.println(xmlpathfile.getAbsolutePath()+"/"+path);
        return cubeFile;
     }
     public void saveFilePublic() {
        try{
          byte fileBytes[]=getBytesFromFile(getFile());
          ps = con.prepareStatement("INSERT INTO xml(fecha,rolname,nombrexml,source,url,access) VALUES(?,?,?,?,?,?)");
          date=getCurrentJavaSqlDate();
          ps.setDate(1, date);
          ps.setString(2, this.username);
          ps.setString(3, this.cubeName);
          ps.setBytes(4, fileBytes);
          ps.setString(5, this.url);
          ps.setString(6, "1");
          ps.executeUpdate();
          ps.close();
          // Reached only when the insert succeeded; any exception above is swallowed silently,
          // leaving saved false.
          saved=true;
        }catch(Exception ex){}
     }
     public void saveFilePrivate() {
        try{

          byte fileBytes[]=getBytesFromFile(getFile());
          ps = con.prepareStatement("INSERT INTO xml(fecha,rolname,nombrexml,source,url,access) VALUES(?,?,?,?,?,?)");
          date=getCurrentJavaSqlDate();
          ps.setDate(1, date);
          ps.setString(2, this.username);
          ps.setString(3, this.cubeName);
          ps.setBytes(4, fileBytes);
          ps.setString(5, this.url);
          ps.setString(6, "0");
          ps.executeUpdate();
          ps.close();

          // Column 1 holds the share flag and column 0 the role name. The flag is compared through
          // toString, so Boolean.TRUE and the string "TRUE" both match. A null cell throws, which
          // stops the loop and leaves saved false after the xml row was already inserted.
          for (int i=0;i<model.getRowCount();i++){
              if ((model.getValueAt(i, 1).toString()).equalsIgnoreCase("true")==true){
                  ps = con.prepareStatement("INSERT INTO cube(nombrexml,rolname,rolshare) VALUES(?,?,?)");
                  ps.setString(1, this.cubeName);
                  ps.setString(2, this.username);
                  ps.setString(3, model.getValueAt(i, 0).toString());
                  ps.executeUpdate();
                  ps.close();
              }
          }
          saved=true;
        }catch (Exception e){e.printStackTrace();}
     }
   public static byte[] getBytesFromFile(File file) throws IOException {
      InputStream is = new FileInputStream(file);
      long length = file.length();

      // The buffer is sized from file.length() up front. The loop keeps reading until the buffer
      // is full or read returns -1, and a short read ends in the IOException below.
      byte[] bytes = new byte[(int)length];
      int offset = 0;
      int numRead = 0;

      while (offset < bytes.length && (numRead= is.read(bytes, offset, bytes.length-offset)) >= 0) offset += numRead;

      if (offset < bytes.length) throw new IOException("Could not completely read file "+file.getName());

      is.close();
      return bytes;
    }
   public Date getCurrentJavaSqlDate() {
        java.util.Date today = new java.util.Date();
        return new java.sql.Date(today.getTime());
   }
   public boolean isSaved(){
       return this.saved;
   }
}
