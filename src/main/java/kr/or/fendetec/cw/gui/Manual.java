/*
 * Builds a non-modal dialog listing the steps for using the tool. The constructor lays out an icon
 * header, a read-only one-column table of numbered instructions, and a bottom panel with a team
 * caption and an Exit button. actionPerformed disposes the dialog when Exit is clicked.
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

public class Manual extends JDialog implements ActionListener 
{
    /**
     * cebContainer is the content pane reached through the root pane, and btExit is kept so
     * actionPerformed can match event sources.
     */
    JRootPane cebRootPane = null;
    Container cebContainer = null;
    JButton btExit = null;

    public Manual(JFrame frame, String title) throws java.awt.HeadlessException 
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
        String[] columnNames = { "Instructions" };
        String[][] rows = {{" 1. Create new class or load class."},
                           {" 2. Compile it."},
                           {" 3. Right click and select \"Run Class Wizard\"."},
                           {" 4. Just do it."},
                           {" 5. Select the \"ok\" button when you are finished." }};          
        DefaultTableModel dtm = new DefaultTableModel(rows,columnNames);
        JTable table = new JTable(dtm);
        // Disabled because DefaultTableModel cells are otherwise editable, which would let the
        // instructions be changed.
        table.setEnabled(false);
        
        JScrollPane jsp = new JScrollPane(table);
        
        about_CEB.add(jsp, BorderLayout.CENTER);
        
        // ----------------------------------------------South #3
		JPanel copyRight = new JPanel(new BorderLayout());
        		
		// Group
		JLabel copy_KBUG = new JLabel(
			("Class Wizard Team    "),SwingConstants.RIGHT);
		
		// Exit
		JPanel pExit = new JPanel();
		btExit = new JButton("Exit");
		pExit.add(btExit);
        		
        copyRight.add(copy_KBUG, BorderLayout.CENTER);
        copyRight.add(pExit, BorderLayout.SOUTH);
        
        about_CEB.add(copyRight, BorderLayout.SOUTH);
        
        // ----------------------------------------------Final
        btExit.addActionListener(this);
        cebContainer.add(about_CEB);
        setSize(430,350);
        // Fixed 430 by 350 size placed at screen point 200,200, the same as the other help
        // dialogs.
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
