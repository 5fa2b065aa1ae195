package kr.or.fendetec.cw.gui;

import bluej.extensions.editor.Editor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

import kr.or.fendetec.cw.extension.ClassWizard;
import kr.or.fendetec.cw.member.CWClassOrInterface;

/**
 * A small undecorated window that shows while the class is read, then opens the main window.
 */
public class SplashFrame extends JWindow {

    public SplashFrame() {
        JLabel lbSplash = new JLabel(" Class Wizard v.1.0 ", SwingConstants.CENTER);
        lbSplash.setFont(new Font("SansSerif", Font.BOLD, 20));
        lbSplash.setIcon(new ImageIcon(getClass().getResource("wizard_icon.jpg")));
        lbSplash.setOpaque(true);
        lbSplash.setBackground(Color.WHITE);
        lbSplash.setBorder(new BevelBorder(BevelBorder.RAISED));
        getContentPane().add(lbSplash, BorderLayout.CENTER);
        setSize(300, 120);
        setLocationRelativeTo(null);
        setVisible(true);
    }

    /**
     * Closes the splash and opens the main window on coi, finished through classWizard.
     */
    public void setMainFrameMember(CWClassOrInterface coi, File file, ClassWizard classWizard, Editor editor) {
        dispose();
        MainFrame mainFrame = new MainFrame(coi, file, classWizard);
        mainFrame.setVisible(true);
    }
}
