package kr.or.fendetec.cw.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CopyrightListener implements ActionListener {
	private final MainFrame mainFrame;

	CopyrightListener(MainFrame frame) {
		mainFrame = frame;
	}

	public void actionPerformed(ActionEvent arg0) {
		// Each click builds a new dialog; earlier ones stay open independently.
		Copyright c = new Copyright(MainFrame.getFrame(mainFrame), "Copyright");
		c.setVisible(true);
	}
}
