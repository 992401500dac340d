/*
 * Renders a JTable's model onto printed pages, drawing header and cell text right-aligned inside
 * column slots. Each print call first lays out column offsets for the page width. Wherever the
 * next column would overflow, it starts a new horizontal group of columns. It then works out which
 * group and which block of rows the requested page index covers. The page count it computes is
 * stored in a field and only checked at the start of the next call.
 */
package misc.util;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Prints the table as it is shown, right-aligning text in each column; columns that do not fit side by
 * side spill onto extra pages, and rows spill onto further pages.
 */
public class TablePrinter
  implements Printable
{
  private JTable table;
  private Font tableFont = UIManager.getFont("Table.font");
  private Font headerFont = UIManager.getFont("TableHeader.font");
  
  /**
   * Page limit checked before any layout; starting at 1 lets page 0 be rendered, after which each
   * call overwrites it with row blocks times column groups.
   */
  private int m_maxNumPaginas=1; 

  public TablePrinter(JTable table)
  {
    this.table = table;
  }

  public int print(Graphics pg, PageFormat pageFormat, int indicePagina)
    throws PrinterException
  {
    try 
    {
      if (indicePagina >= m_maxNumPaginas)  
        return NO_SUCH_PAGE;

      // Cambia el origen (0,0) al inicio del área imprimible        
      pg.translate((int)pageFormat.getImageableX(), (int)pageFormat.getImageableY());

      int wPagina = 0;
      int hPagina = 0;

      wPagina = (int)pageFormat.getImageableWidth();
      hPagina = (int)pageFormat.getImageableHeight();

      TableModel tm = table.getModel();

      int y = 0;

      pg.setFont(headerFont);
      pg.setColor(Color.black);           
      FontMetrics fm = pg.getFontMetrics();
      
      int nColumns = tm.getColumnCount();
      if(nColumns==0)
        return NO_SUCH_PAGE;

      int[] x = new int[nColumns];
      int[] xLen  = new int[nColumns];
      int h = fm.getAscent();
      int nPaginasPorFila = 1;
      
      TableColumnModel tcm = table.getColumnModel();
      for (int nCol = 0; nCol < nColumns; nCol++)
      {
        TableColumn tc = tcm.getColumn(nCol);
        // A slot is as wide as the widest of its header text, its on-screen width and its widest
        // cell, so right-aligned text never starts left of the slot.
        int width = Math.max(fm.stringWidth(tc.getHeaderValue().toString()),tc.getWidth());              
        width=Math.max(getMaxWidthCol(pg.getFontMetrics(tableFont),nCol),width);
        // A single column wider than the printable area makes every page report NO_SUCH_PAGE.
        if(width>wPagina)
          return NO_SUCH_PAGE;

        xLen[nCol] = width;
        // A column crossing the right edge starts a new group at offset 0, and that zero offset
        // later marks the group boundary; e.g. widths 300, 250, 200 on a 500-wide page give
        // offsets 0, 0, 250, so groups {0} and {1, 2}.
        if(x[nCol]+width>wPagina)
        {
          nPaginasPorFila++;            
          x[nCol]=0;
        }

        if(nCol+1<nColumns)
          x[nCol+1] = x[nCol]+width;
      }
      
      int colIniGrupo=0;
      int colFinGrupo=0;
      // Pages cycle through column groups before moving to the next rows: with 2 groups, pages 0
      // and 1 show both groups of row block 0, and pages 2 and 3 show block 1.
      int nGrupoActual=indicePagina%nPaginasPorFila+1;
      // Walks group by group, ending each one just before the next zero offset, to find the first
      // and last column of the current group.
      for(int nGrupo = 1; nGrupo<=nGrupoActual; nGrupo++)
      {                      
        for(int nCol=colIniGrupo; nCol<nColumns; nCol++)
        {
          colFinGrupo=nCol;
          if (nCol+1<nColumns && x[nCol+1]==0)
            break;              
        }
        
        if(nGrupo<nGrupoActual)
          colIniGrupo=colFinGrupo+1;
      }

      // Imprimir la cabecera
      pg.setFont(headerFont);
      // +h esta para el inicio del siguiente renglon
      y += h;
      for (int nCol=colIniGrupo; nCol<=colFinGrupo; nCol++)
      {
        TableColumn tc = tcm.getColumn(nCol);
        // Right-aligns by starting the text at the slot's right edge minus the text width.
        pg.drawString(tc.getHeaderValue().toString(),x[nCol]+(xLen[nCol]-fm.stringWidth(tc.getHeaderValue().toString())), y);
      }

      // para el inicio del siguiente renglon
      pg.setFont(tableFont);
      pg.setColor(Color.black);
      fm = pg.getFontMetrics();
      y+=5;
      int header=y;
      h = fm.getHeight();
      int rowH = Math.max(h, 10);

      int rowPorPagina = (hPagina - header) / rowH;
      // E.g. 45 rows at 20 per page with 2 groups gives ceil(45/20) = 3 blocks times 2 = 6 pages;
      // an empty table still counts one block, so its header prints.
      m_maxNumPaginas = Math.max((int)Math.ceil((double)tm.getRowCount()/rowPorPagina),1)*nPaginasPorFila;           

      // Removing the group offset leaves a multiple of the group count: page 5 with 2 groups is
      // group 2, block (5-1)/2 = 2, so rows 40 to 59, capped by the row count.
      int rowIniPagina = ((indicePagina - (nGrupoActual-1))/nPaginasPorFila)*rowPorPagina;
      int rowFinPagina = Math.min(tm.getRowCount(), rowIniPagina + rowPorPagina);
      
      for(int nRow = rowIniPagina; nRow < rowFinPagina; nRow++)
      {
        y += h;
        for (int nCol=colIniGrupo; nCol<=colFinGrupo; nCol++)
        {
          Object o = table.getValueAt(nRow, nCol);
          if(o!=null)
          {
            String str = o.toString();
            pg.setFont(tableFont);
            pg.drawString(str, x[nCol]+(xLen[nCol]-fm.stringWidth(str)), y);          
          }
       }
     }
      System.gc();
      return PAGE_EXISTS;
    }
    catch (Exception e) 
    {
      // Any failure during layout or drawing is logged and reported as no page.
      e.printStackTrace();
      return NO_SUCH_PAGE;
    }
  }

  // Anchura máxima de los valores de la columna
  private int getMaxWidthCol(FontMetrics fm, int indiceCol) 
  {
    int ancho = 0;
    String str;
    Object o;
			
    TableModel tm = table.getModel();
    // Measured in the table font; null cells count as empty text.
    for (int i=0; i < tm.getRowCount(); i++) 
    {
      o=table.getValueAt(i,indiceCol);
      str=(o!=null)?o.toString():"";
      ancho=Math.max(fm.stringWidth(str), ancho);
    }
    return ancho;
  }
}
