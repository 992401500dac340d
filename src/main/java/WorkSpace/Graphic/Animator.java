/*
 * Timer that, once started, picks a random cell of the chart dataset every 40 ms and moves its
 * value up or down by 5, never below 0. The dataset fires its change event on each setValue, so a
 * chart built on it redraws.
 */
package WorkSpace.Graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

import org.jfree.data.category.DefaultCategoryDataset;

class Animator extends Timer implements ActionListener 
{
    private DefaultCategoryDataset dataset;
    Animator(DefaultCategoryDataset dataSet) 
    {
        super(40, null);
        this.dataset = dataSet;
        this.addActionListener(this);
    }

    public void actionPerformed(ActionEvent event) 
    {
        // With zero rows or columns the index is 0 and the key lookup throws.
        int row = (int) (Math.random() * this.dataset.getRowCount());
        Comparable rowKey = this.dataset.getRowKey(row);
        int column = (int) (Math.random() * this.dataset.getColumnCount());
        Comparable columnKey = this.dataset.getColumnKey(column);
        int mod = (Math.random() - 0.5 >= 0.0) ? 5 : -5;
        this.dataset.setValue(
            Math.max(0.0, (this.dataset.getValue(row, column).doubleValue() + mod)), rowKey, columnKey
        );
    }
}
