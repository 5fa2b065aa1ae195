/*
 * Builds a non-modal help dialog that explains the symbols used to mark member visibility and
 * modifiers. The constructor assembles everything at once inside one white BorderLayout panel
 * placed in the content pane. An icon header sits on top, a read-only symbol table in the middle,
 * and caption labels plus an Exit button at the bottom. The nested CellRenderer draws the Symbol
 * column so the italic entry shows in italics, and actionPerformed closes the dialog when Exit is
 * pressed.
 */
package kr.or.fendetec.cw.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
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
import javax.swing.table.TableCellRenderer;

public class AboutClassWizard extends JDialog implements ActionListener 
{
    /**
     * Kept as fields so the constructor can reach the content pane; btExit is also read by
     * actionPerformed to recognise its own events.
     */
    JRootPane cebRootPane = null;
    Container cebContainer = null;
    JButton btExit = null;

    public AboutClassWizard(JFrame frame, String title) throws java.awt.HeadlessException 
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

        lbNorth.setBorder(new TitledBorder(new BevelBorder(BevelBorder.RAISED),
        										     ""));
        about_CEB.add(lbNorth, BorderLayout.NORTH);
                
        // ---------------------------------------------------Center #2
        // UNDER LINE으로 html표시 하는 것을 이해할 만한 내역.
        String strTag = "<html><font size=\"3\"><u>"+
                        " UNDER LINE</u></font><br>"+
                        "<font color=\"#ffffff\" size=\"1\">&nbsp</font>";
                        
        String[] columnNames = { "Symbol","Description" };
        String[][] rows = {{" +"," public class, field, method"},
                           {" -"," private field, method"},
                           {" #"," protected field, method"},
                           {" ~"," package class, field, method"},
                           {" ITALIC STYLE FONT"," abstract class, method"},
                           {strTag," static field, method" }};                           
            
        DefaultTableModel dtm = new DefaultTableModel(rows,columnNames);
        JTable table = new JTable(dtm);
        // Only the Symbol column gets the custom renderer, so the italic rule applies there and
        // not to Description.
        table.getColumn("Symbol").setCellRenderer(new CellRenderer());
        // DefaultTableModel cells are editable by default; disabling the table keeps this
        // reference list read-only.
        table.setEnabled(false);
        
        JScrollPane jsp = new JScrollPane(table);
        
        about_CEB.add(jsp, BorderLayout.CENTER);
        
        // ----------------------------------------------South #3
		JPanel copyRight = new JPanel(new BorderLayout());
		
        JLabel copy_Univ = new JLabel(
        	("This Extension is stable in Java Version 1.5.x   "), 
				SwingConstants.RIGHT);
				
		JLabel copy_KBUG = new JLabel(
			("2005. 11. 23    "),SwingConstants.RIGHT);
		
		// Exit
		JPanel pExit = new JPanel();
		btExit = new JButton("Exit");
		pExit.add(btExit);
        
		copyRight.add(copy_Univ, BorderLayout.NORTH);		
        copyRight.add(copy_KBUG, BorderLayout.CENTER);
        copyRight.add(pExit, BorderLayout.SOUTH);
        
        about_CEB.add(copyRight, BorderLayout.SOUTH);
        
        // ----------------------------------------------Final
        btExit.addActionListener(this);
        cebContainer.add(about_CEB);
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
    
    /**
     * One label instance paints every cell of the column, so each call must set text, colours and
     * font afresh.
     */
    public class CellRenderer extends JLabel
        implements TableCellRenderer
    {
   	public CellRenderer() {
		setOpaque(true);
	}
	public Component getTableCellRendererComponent(JTable table, 
		    			Object value, boolean isSelected, 
		    			boolean cellHasFocus, int row, int column)
   	{
		setText(value.toString());
		setBackground(isSelected ? new Color(49, 106, 197) : Color.white);
		setForeground(isSelected ? Color.white : Color.black);
		
		// Row index 4 is the ITALIC STYLE FONT entry; the else branch resets the style to plain,
		// since without it the shared label would keep the italic font for every later row.
		if(row == 4){
   		   Font f = getFont();
		   setFont(new Font(f.getFontName(), Font.ITALIC, f.getSize()));   		
		}else {
   		   Font f = getFont();
		   setFont(new Font(f.getFontName(), Font.PLAIN, f.getSize()));   		
		}
		
		return this;
   	}
    }
}
