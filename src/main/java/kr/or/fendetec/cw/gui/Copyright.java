/*
 * Builds a non-modal dialog that credits the project's contributors. Its layout copies the About
 * dialog: an icon header on top, a read-only two-column table of names and e-mail addresses in the
 * centre, and stacked right-aligned caption labels with an Exit button at the bottom. The
 * constructor builds and sizes everything; actionPerformed disposes the dialog when Exit is
 * clicked.
 */
package kr.or.fendetec.cw.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

public class Copyright extends JDialog implements ActionListener 
{
    JRootPane cebRootPane = null;
    Container cebContainer = null;
    /**
     * Read by actionPerformed to tell its own button's events from any others.
     */
    JButton btExit = null;

    public Copyright(JFrame frame, String title) 
									throws java.awt.HeadlessException 
    {
        super(frame,title);
        cebRootPane = getRootPane();
		cebContainer = cebRootPane.getContentPane();    
        Font font = new Font("SansSerif",Font.BOLD,20); 
                
        
        // ----------------------------------------- North  #1
        JPanel about_CEB = new JPanel(new BorderLayout());
        about_CEB.setBackground(Color.WHITE);
        
        JLabel lbNorth = new JLabel(" Class Wizard v.1.0 ",
        							 SwingConstants.CENTER);
        lbNorth.setFont(font);
        lbNorth.setBackground(Color.WHITE);
        // Icon
        Icon image = new ImageIcon(getClass().getResource("wizard_icon.jpg"));
        lbNorth.setIcon(image);

        lbNorth.setBorder(new TitledBorder(new BevelBorder(BevelBorder.RAISED),""));
        about_CEB.add(lbNorth, BorderLayout.NORTH);
                
        // ---------------------------------------------------Center #2
        String[] columnNames = { "Name","e-mail" };
        String[][] rows = {{" Professor.Alex Example"," author1@mail.example"},
                           {" Mr.Ben Sample"," author2@mail.example"},
                           {" Mr.Chris Demo"," author3@mail.example"},
                           {" Mr.Dan Placeholder"," author4@mail.example"},
                           {" Mr.Eli Test"," author5@mail.example" },                           
                           {" Mr.Finn Mock"," author6@mail.example" } };          
        DefaultTableModel dtm = new DefaultTableModel(rows,columnNames);
        JTable table = new JTable(dtm);
        // The model's cells are editable by default, so the table is disabled to keep the credits
        // from being changed.
        table.setEnabled(false);
        
        JScrollPane jsp = new JScrollPane(table);
        
        about_CEB.add(jsp, BorderLayout.CENTER);
        
        // ----------------------------------------------South #3
		JPanel copyRight = new JPanel(new BorderLayout());
		
	    // Univ :    
        JLabel copy_Univ1 = new JLabel(
        	("Division of Computer and Information Science,    "), 
				SwingConstants.RIGHT);
				
		JLabel copy_Univ2 = new JLabel(
			("Example University    "),SwingConstants.RIGHT);
			
		// A nested BorderLayout panel stacks the two affiliation labels so both fit in the single
		// NORTH slot of the caption panel.
		JPanel copy_Univ = new JPanel(new BorderLayout());
		copy_Univ.add(copy_Univ1, BorderLayout.NORTH);
		copy_Univ.add(copy_Univ2, BorderLayout.SOUTH);
			
		// Group
		JLabel copy_KBUG = new JLabel(
			("Class Wizard Team    "),SwingConstants.RIGHT);
		
		// Exit
		JPanel pExit = new JPanel();
		btExit = new JButton("Exit");
		pExit.add(btExit);
        
		// The caption panel fills its three slots top to bottom: affiliation, team name, then the
		// Exit row.
		copyRight.add(copy_Univ, BorderLayout.NORTH);		
        copyRight.add(copy_KBUG, BorderLayout.CENTER);
        copyRight.add(pExit, BorderLayout.SOUTH);
        
        about_CEB.add(copyRight, BorderLayout.SOUTH);
        
        // ----------------------------------------------Final
        btExit.addActionListener(this);
        cebContainer.add(about_CEB);
        // The size is fixed and a top-level window's location is in screen coordinates, so the
        // dialog opens at the same place wherever the owner frame is.
        setSize(430,350);
        setLocation(200,200);
        
        cebContainer.setBackground(Color.WHITE);
    }
    
    public void actionPerformed(ActionEvent e) 
    {
        if(e.getSource() == btExit) {
            dispose();
        }
    }
}
