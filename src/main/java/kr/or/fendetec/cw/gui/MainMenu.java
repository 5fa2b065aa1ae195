/*
 * Builds a menu bar with one Help menu whose three items all report to this bar's actionPerformed,
 * which compares the event source to pick the dialog to open.
 */
package kr.or.fendetec.cw.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

public class MainMenu extends JMenuBar implements ActionListener{
	private JMenu helpMenu = new JMenu("Help");	
	private JMenuItem userManual = new JMenuItem("Maunal");
	private JMenuItem aboutCWClassWizard = new JMenuItem("About ClassWizard");
	private JMenuItem aboutCWProject = new JMenuItem("Copyright");

	private JFrame frame = null;

	public MainMenu(JFrame frame){
		this.frame = frame;
		add(helpMenu);
		helpMenu.add(userManual);
		helpMenu.add(aboutCWClassWizard);
		helpMenu.add(aboutCWProject);

		aboutCWProject.addActionListener(this);
		aboutCWClassWizard.addActionListener(this);
		userManual.addActionListener(this);		
	}
	
	/**
	 * Each click builds a new dialog owned by the stored frame; these dialogs are non-modal, so
	 * setVisible returns at once and several may be open together.
	 */
	public void actionPerformed(ActionEvent e){	
		if(e.getSource() == aboutCWClassWizard){
			AboutClassWizard c = new AboutClassWizard(frame, "About ClassWizard");
			c.setVisible(true);	
		} else if(e.getSource() == aboutCWProject){
			Copyright c = new Copyright(frame, "Copyright");
			c.setVisible(true);
		} else if(e.getSource() == userManual){
			Manual c = new Manual(frame, "Manual");
			c.setVisible(true);
		}
	}	
}
