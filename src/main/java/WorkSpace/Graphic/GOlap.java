/*
 * Builds a JFreeChart from a grid of values and two label grids and shows it in a given scroll
 * pane, with a combo box of 14 chart types in the pane's column header. initVecs flattens the
 * grids into string vectors, dataSet turns them into a category dataset, and creaImagen picks the
 * chart type from band and puts a new ChartPanel in the pane. Choosing a combo item sets band to
 * its index and rebuilds the chart; setData swaps the inputs and rebuilds with the current type.
 */
package WorkSpace.Graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JScrollPane;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.CategoryLabelPositions;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PiePlot3D;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer3D;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.util.TableOrder;

public class GOlap 
{
    JFreeChart chart = null;
    ChartPanel chartPanel;
    PiePlot3D pieplot3d = null;
    Rotator rotator = null;
    String[] vecDatos = null;
    int acumula;
    String[] vecEtiquetas = null;
    String[] vecEtiquetas1 = null;
    Comparable comp1;
    Comparable comp2 = null;
    int band = 1; // bandera para controlar el tipo de grafica a obtener
    /**
     * Loop counters kept as fields and shared by initVecs and dataSet; dataSet reuses j as its
     * running index into vecDatos.
     */
    int i;
    int j;
    Object[][] matrizDatos;
    Object[][] matrizEtiquetas;
    Object[][] matrizEtiquetas1;
    JComboBox grafList;
    JScrollPane paneG;
    
    /**
     * The inputs and paneG must be set and initVecs run before setSelectedIndex, because changing
     * the selection from 0 to 1 fires the action listener, which builds the chart; creaImagen then
     * builds it once more.
     */
    public GOlap(Object[][] matrizDatos, Object[][] matrizEtiquetas, String[][] matrizEtiquetas1, JScrollPane paneG)
    {
        initComponents();
        this.paneG = paneG;
        this.matrizDatos = matrizDatos;
        this.matrizEtiquetas = matrizEtiquetas;
        this.matrizEtiquetas1 = matrizEtiquetas1;	
        initVecs();
        this.grafList.setSelectedIndex(band);
        creaImagen();
        this.paneG.setColumnHeaderView(this.getCbxGraphic());
        
    }
    /**
     * The combo box stays in the header of the pane given to the constructor; it is not added to a
     * new paneG.
     */
    public void setData(Object[][] matrizDatos, Object[][] matrizEtiquetas, String[][] matrizEtiquetas1, JScrollPane paneG)
    {
        this.paneG = paneG;
        this.matrizDatos = matrizDatos;
        this.matrizEtiquetas = matrizEtiquetas;
        this.matrizEtiquetas1 = matrizEtiquetas1;
        initVecs();
        creaImagen();
    }
    private void initComponents() 
    {
        grafList = new JComboBox();
        // Item order matches the case numbers in creaImagen, 0 to 13.
        grafList.setModel(new DefaultComboBoxModel(new String[] { "Vertical Bar", "3D Vertical Bar", "Horizontal Bar", "3D Horizontal Bar", "Vertical Area", "Horizontal Area ",  "Horizontal Pie", "3D Horizontal pie", "Vertical Pie", "3D Vertical pie", "Vertical Stacked Bar", "3D Vertical Stacked Bar", "Horizontal Stacked Bar", "3D Horizontal Stacked Bar" }));
        grafList.setName("grafList");
        grafList.addActionListener(new ActionListener() 
        {

            public void actionPerformed(ActionEvent evt) 
            {
                choose(evt);
            }
        });
    }
    public ChartPanel getGraphic()
    {
        return this.chartPanel;
    }
    public JFreeChart getChart()
    {
        return this.chart;
    }
    public JComboBox getCbxGraphic()
    {
        return this.grafList;
    }

    private void choose(ActionEvent evt) 
    {
        this.band = grafList.getSelectedIndex();
        this.creaImagen();
    }

    /**
     * Series keys come from vecEtiquetas1, one per data column, and category keys from
     * vecEtiquetas, one per data row, read in the column-major order initVecs used. Example: data
     * {{1,2,3},{4,5,6}} flattens to 1,4,2,5,3,6, so series 0 gets 1 and 4 and series 1 gets 2 and
     * 5. A repeated label pair overwrites the earlier value, and a value that is not a number
     * throws NumberFormatException.
     */
    private CategoryDataset dataSet() 
    {
        acumula=0;        
        DefaultCategoryDataset barChartDataSet = new DefaultCategoryDataset();
        j=0;
        for(i=0; i<matrizDatos[0].length; i++) 
        {
            for (int k = 0; k < vecEtiquetas.length; k++) 
            {              
                barChartDataSet.addValue(Double.valueOf(vecDatos[j]), vecEtiquetas1[i], vecEtiquetas[k]);
                j++;
            }
        }
        return barChartDataSet;
    }

    /**
     * Only the vertical category charts get labels(); pie charts have no CategoryPlot, so they
     * skip it and the outline step. The 3D bar cases turn off bar outlines, and only the stacked
     * cases show a legend. A band outside 0 to 13 leaves chart as it was.
     */
    public void creaImagen() 
    {
        CategoryPlot categoryplot;
        BarRenderer3D barrenderer3d;  
        switch(this.band)
        {
            case 0:
                // Vetical Bar
                this.chart = ChartFactory.createBarChart("STARCUBE PROJECT", null, null, dataSet(), PlotOrientation.VERTICAL, false, true, false);
                labels();
                break;
            case 1:
                // 3D-Vertical Bar
                this.chart = ChartFactory.createBarChart3D("STARCUBE PROJECT", null, null, dataSet(), PlotOrientation.VERTICAL, false, true, true);
                labels();
                categoryplot = (CategoryPlot)this.chart.getPlot();
                barrenderer3d = (BarRenderer3D)categoryplot.getRenderer();
                barrenderer3d.setDrawBarOutline(false);
                break;
            case 2:
                //Horizontal Bar
                this.chart = ChartFactory.createBarChart("STARCUBE PROJECT", null, null, dataSet(), PlotOrientation.HORIZONTAL, false, true, true);
                break;
            case 3:
                //3D-Horizontal Bar
                this.chart = ChartFactory.createBarChart3D("STARCUBE PROJECT", null, null, dataSet(), PlotOrientation.HORIZONTAL, false, true, true);
                categoryplot = (CategoryPlot)this.chart.getPlot();
                barrenderer3d = (BarRenderer3D)categoryplot.getRenderer();
                barrenderer3d.setDrawBarOutline(false);
                break;
            case 4:
                //Vertical Area
                this.chart = ChartFactory.createAreaChart("STARCUBE PROJECT", null, null, dataSet(), PlotOrientation.VERTICAL, false, true, true);
                labels();
                break;
            case 5:
                //Horizontal Area
                this.chart = ChartFactory.createAreaChart("STARCUBE PROJECT", null, null, dataSet(), PlotOrientation.HORIZONTAL, false, true, true);
                break;
            case 6:
                //Horizontal Pie
                this.chart =ChartFactory.createMultiplePieChart("STARCUBE PROJECT", dataSet(), TableOrder.BY_COLUMN, false, true, false);
                break;
            case 7:
                //3D-Horizontal Pie
                this.chart =ChartFactory.createMultiplePieChart3D("STARCUBE PROJECT", dataSet(), TableOrder.BY_COLUMN, false, true, false);
                break;
            case 8:
                //Vertical Pie
                this.chart =ChartFactory.createMultiplePieChart("STARCUBE PROJECT", dataSet(), TableOrder.BY_ROW, false, true, false);
                break;
            case 9:
                //3D-Vertical Pie
                this.chart =ChartFactory.createMultiplePieChart3D("STARCUBE PROJECT", dataSet(), TableOrder.BY_ROW, false, true, false);
                break;
            case 10:
                // Vetical Stacked Bar
                this.chart =ChartFactory.createStackedBarChart("STARCUBE PROJECT", null, null, dataSet(), PlotOrientation.VERTICAL, true, true, false);
                labels();
                break;
            case 11:
                // 3D-Vertical Stacked Bar
                this.chart = ChartFactory.createStackedBarChart3D("STARCUBE PROJECT", null, null, dataSet(), PlotOrientation.VERTICAL, true, true, false);
                labels();
                categoryplot = (CategoryPlot)this.chart.getPlot();
                barrenderer3d = (BarRenderer3D)categoryplot.getRenderer();
                barrenderer3d.setDrawBarOutline(false);
                break;
            case 12:
                //Horizontal Stacked Bar
                this.chart =ChartFactory.createStackedBarChart("STARCUBE PROJECT", null, null, dataSet(), PlotOrientation.HORIZONTAL, true, true, false);
                break;
            case 13:
                //3D-Horizontal Stacked Bar
                this.chart =ChartFactory.createStackedBarChart3D("STARCUBE PROJECT", null, null, dataSet(), PlotOrientation.HORIZONTAL, true, true, false);
                categoryplot = (CategoryPlot)this.chart.getPlot();
                barrenderer3d = (BarRenderer3D)categoryplot.getRenderer();
                barrenderer3d.setDrawBarOutline(false);
                break;
        }
        
        // A new ChartPanel replaces the pane's viewport on every call.
        this.chartPanel = new ChartPanel(chart);
        this.paneG.setViewportView(chartPanel);
        this.paneG.updateUI();
        this.paneG.setVisible(true);
    }
    private void initVecs()
    {
        vecDatos = new String[matrizDatos.length*matrizDatos[0].length];
        // vecEtiquetas gets one entry per row of matrizEtiquetas and vecEtiquetas1 one per row of
        // matrizEtiquetas1; matrizDatos[0] must exist, so an empty data grid throws above.
        vecEtiquetas = new String[matrizEtiquetas.length];
        vecEtiquetas1 = new String[matrizEtiquetas1.length];
        String etiqueta = "";
        acumula = 0;
        // Data cells are read column by column; an empty string becomes "0" and commas are
        // stripped, so "1,250" becomes "1250".
        for(i=0; i<matrizDatos[0].length; i++)
        {
            for(j=0; j<matrizDatos.length; j++)
            {
                if(matrizDatos[j][i].toString().equalsIgnoreCase(""))
                {
                    vecDatos[acumula] = "0";
                }
                else
                {
                    vecDatos[acumula] = matrizDatos[j][i].toString().replace(",", "");
                }
                acumula = acumula+1;
            }
        }
        // Each label row is joined with dots, so {"A","B"} gives "A.B".
        for(i=0; i<matrizEtiquetas.length; i++)
        {
            for(j=0; j<matrizEtiquetas[0].length; j++)
            {
		if(j==0)
		{
			etiqueta = etiqueta+matrizEtiquetas[i][j].toString();
		}
		else
		{
		    etiqueta = etiqueta+"."+matrizEtiquetas[i][j].toString();
		}
            }
            vecEtiquetas[i] = etiqueta;
            etiqueta = "";
        }
	etiqueta = "";
        // Only odd-numbered columns are kept, so {"x","A","y","B"} gives "A.B", and a grid with a
        // single column gives empty labels.
        for(i=0; i<matrizEtiquetas1.length; i++)
        {
            for(j=0; j<matrizEtiquetas1[0].length; j++)
            {
		if( (j%2)==1)
		{
			if(j==1)
			{
				etiqueta = etiqueta+matrizEtiquetas1[i][j].toString();
			}
			else{
		    		etiqueta = etiqueta+"."+matrizEtiquetas1[i][j].toString();
		    	}
		}
            }
            vecEtiquetas1[i] = etiqueta;
            etiqueta = "";
        }
    }
    private void labels()
    {
        CategoryPlot categoryplot = (CategoryPlot)chart.getPlot();
        categoryplot.setDomainGridlinesVisible(true);
        CategoryAxis categoryaxis = categoryplot.getDomainAxis();
        // Category labels tilt 22.5 degrees upward. A margin of 0
        // leaves no gap between categories.
        categoryaxis.setCategoryLabelPositions(CategoryLabelPositions.createUpRotationLabelPositions(Math.PI / 8));
        categoryaxis.setCategoryMargin(0.0D);
    }
}
