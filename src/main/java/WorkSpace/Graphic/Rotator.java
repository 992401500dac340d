/*
 * Timer that, once started, turns a 3D pie's start angle by one degree every 100 ms, beginning at
 * 270 and wrapping from 359 to 0.
 */
package WorkSpace.Graphic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

import org.jfree.chart.plot.PiePlot3D;

class Rotator extends Timer implements ActionListener 
{
    private PiePlot3D plot;
    private int angle = 270;
    Rotator(PiePlot3D plot) 
    {
        super(100, null);
        this.plot = plot;
        this.addActionListener(this);
    }

    public void actionPerformed(ActionEvent event) 
    {
        this.plot.setStartAngle(angle);
        angle++;
        if (angle == 360) 
        {
            angle = 0;
        }
    }
}
