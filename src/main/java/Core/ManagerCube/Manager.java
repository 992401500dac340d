/*
 * Ties one OLAP view's Swing panes and status bar to the Core_2 query object that feeds them. The
 * panes come in through the constructor and the core through setCore, which builds the TableOlap
 * into pane1 and paneG when the core reports success. printAll later redraws through that same
 * table. It therefore needs a prior setCore whose core succeeded; otherwise maintable is still
 * null.
 */
package Core.ManagerCube;

import Core.main.Core_2;

import WorkSpace.Table.TableOlap;
import WorkSpace.main.StatusBar;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import misc.swing.table.SpanTable;

public class Manager
{
    Core_2 core;
    TableOlap tablaolap;
    JScrollPane pane1;
    JScrollPane paneG;
    JPanel mdx;
    TableOlap maintable=null;
    JPanel paneDice;
    JPanel paneMeasures;
    String cubename="";
    boolean band=true;

    SpanTable fixedT;
    SpanTable dataT;

     StatusBar statusb;
    public Manager(JScrollPane pane1, JScrollPane paneG, JPanel mdx,JPanel paneDice, JPanel paneMeasures, StatusBar statusb)
    {
      this.pane1=pane1;
      this.paneDice=paneDice;
      this.paneMeasures=paneMeasures;
      this.paneG=paneG;
      this.mdx=mdx;
      this.statusb=statusb;
    }

    public void setCore(Core_2 core)
    {
        this.core=core;
         // addAllMeasureTable runs before the table is built whenever findWhereMeasure returns
         // anything but 0, so its changes to the core are in place for the first render.
         if (core.findWhereMeasure()!=0){
            this.core.addAllMeasureTable();
          }

        if (core.getExito())
        {
                maintable=new TableOlap(core.getCellSet(),core.getTreeRow(),core.getTreeCol(),core, pane1, paneG);
                System.out.println("************* Grafica y tabla generadas **************");
        }

    }

    public Core_2 getCore()
    {
        return core;
    }

    public JScrollPane getPanel()
    {
        return pane1;
    }

    public JScrollPane getPanelG()
    {
        return paneG;
    }

    public JPanel getPanelDice()
    {
        return paneDice;
    }

    public JPanel getPanelMeasures()
    {
        return paneMeasures;
    }
    public void setCubeName(String name)
    {
        cubename=name;
    }
    public void setFixedT(SpanTable fT){
        fixedT=fT;
    }
        public void setDataT(SpanTable dT){
        dataT=dT;
    }
    public String getCubeName()
    {
        return cubename;
    }
    public JLabel getStatusB(){
        return statusb;
    }
    /**
     * Redraws by calling TableOlapNew on the existing table rather than creating a new one. When
     * the core did not succeed, nothing is redrawn and the current display stays as it was.
     */
    public void printAll(){
        if (core.getExito())
        {
                maintable.TableOlapNew(core.getCellSet(),core.getTreeRow(),core.getTreeCol(),core, pane1, paneG);
                System.out.println("************* Grafica y tabla generadas **************");
        }
    }
    public TableOlap getMainTable(){
            return maintable;
        }
}
