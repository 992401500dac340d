package WorkSpace.CubeConfiguration;

import Core.CubeConfiguration.Conexion;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.QuadCurve2D;
import java.util.Vector;

import javax.swing.JDesktopPane;
import javax.swing.JTree;

//Permite pintar los conectores entre los jinternalframe
public class MyJDesktopPane extends JDesktopPane{

    QuadCurve2D q = new QuadCurve2D.Float();
    DND dndListener;
    Vector joins;
    int band=0;

    public MyJDesktopPane(DND dndListener,JTree tre_consulta) {
	super();
        this.dndListener=dndListener;
        // The pane builds its own DND bound to itself. Frames and checkboxes must use getDND() so
        // they share the join list this pane draws.
        this.dndListener=new DND(this,tre_consulta);
        tre_consulta.addMouseListener(new MyTreeMouseListener(tre_consulta,this));
        setBackground(new Color(190, 230, 250));
    }

    	@Override
    	protected synchronized void paintComponent(Graphics g) {
    		        // This uses the same geometry as DND.paint, and the two must change together.
    		        joins=dndListener.getJoins();
    		        Graphics2D g1=(Graphics2D)getGraphics();//metodo que optine los gráficos 
    		        Component[] com=getComponents();
    		        int num=getComponentCount();
    		        int y1=0,y2=0,auxx1=0,auxx2=0,auxx3=0,auxx4=0,auxy1=0,auxy2=0,x1=0,x2=0;
    		        for(int i=0;i<joins.size();i++){
    		            Conexion con=(Conexion)joins.elementAt(i);//permite crear igual cantidad de conectores que los que existen
    		            for(int j=0;j<num;j++){
    		                if(con.getFromTable().equalsIgnoreCase(com[j].getName())){
    		                    auxx1=com[j].getLocation().x;
    		                    auxy1=com[j].getLocation().y;
    		                }
    		                if(con.getToTable().equalsIgnoreCase(com[j].getName())){
    		                    auxx3=com[j].getLocation().x;
    		                    auxy2=com[j].getLocation().y;
    		                }
		            }
    		            auxx2=auxx1+120;
    		            auxx4=auxx3+120;
    		            if(Math.abs(auxx4-auxx1)<Math.abs(auxx3-auxx2)){
    		                x1=auxx1;
    		                x2=auxx4;
    		            }
    		            else{
    		                x1=auxx2;
    		                x2=auxx3;
    		            }
    		            y1=auxy1+con.getFromY();
    		            y2=auxy2+con.getToY();
    		            g1.setColor(new Color(112, 181, 250));
    				    g1.setStroke(new ShapeStroke(new Shape[] {
    		                new Ellipse2D.Float(0,0,6, 6),
    				        new Ellipse2D.Float(0,0,6, 6) }, 15));
    		
    		            q.setCurve(x1,y1,x1,y2,x2,y2);//La primeraa pareja de numeros representa la lugar donde empiezan los puentes
    		            g1.draw(q);
    		        }
    		        g1.dispose();
    		        // Each request schedules another paint of that small region, which runs this
    		        // method again and redraws the connectors.
    		        repaint(0, 0, 3, 3);
    		        repaint(70, 0, 2, 2);//Importante tomar en cuenta la posiciones en las cuales se quiere repintar
    		        repaint(70, 900, 2, 2);
    	}
    

    /**
     * @return el DND que maneja los conectores de este panel
     */
    public DND getDND() {
      return dndListener;
    }

}
