/*
 * Shows a window with a drop-down list that has one entry per member of the received vector, each
 * labelled with the member's unique name and the opcion number. The constructor builds the
 * components first and only then fills and shows the list, because haber adds to choice1, which
 * initComponents creates.
 */
package Core.operations;

import java.awt.Choice;
import java.awt.Container;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JFrame;

import org.olap4j.metadata.Member;

public class BorrarPrueba extends JFrame {

    Vector vector;
    int opcion;

	private Choice choice1;
    public BorrarPrueba(Vector vector, int opcion) {
		this.vector = vector;
        this.opcion = opcion;
		initComponents();
        haber();
	}
	
    /**
     * Each element of vector must be an olap4j Member or the cast fails, and an empty vector gives
     * an empty list. For example, two members with opcion 3 give two entries, both ending in "
     * opcion: 3".
     */
    private void haber() {
        System.out.println("Si entro como en el futbol jajaja");
        for (int i = 0; i < vector.size(); i++) {
            choice1.add("Miembro: "+((Member)vector.get(i)).getUniqueName()+" opcion: "+this.opcion );
        }
        setVisible(true);
    }
	/**
	 * Because of EXIT_ON_CLOSE, closing this window ends the whole application.
	 */
	private void initComponents() {
		choice1 = new Choice();

		//======== this ========
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setName("Form");
		Container contentPane = getContentPane();

		//---- choice1 ----
		choice1.setName("choice1");

		// The choice stretches across the window with gaps on both sides, and it has a fixed
		// height below a 27-pixel top gap.
		GroupLayout contentPaneLayout = new GroupLayout(contentPane);
		contentPane.setLayout(contentPaneLayout);
		contentPaneLayout.setHorizontalGroup(
			contentPaneLayout.createParallelGroup()
				.addGroup(contentPaneLayout.createSequentialGroup()
					.addContainerGap()
					.addComponent(choice1, GroupLayout.DEFAULT_SIZE, 524, Short.MAX_VALUE)
					.addContainerGap())
				);
		contentPaneLayout.setVerticalGroup(
			contentPaneLayout.createParallelGroup()
				.addGroup(contentPaneLayout.createSequentialGroup()
					.addGap(27, 27, 27)
					.addComponent(choice1, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE)
					.addContainerGap(202, Short.MAX_VALUE))
				);
		// pack sizes the frame from these layout hints before haber makes it visible.
		pack();
	}
}
