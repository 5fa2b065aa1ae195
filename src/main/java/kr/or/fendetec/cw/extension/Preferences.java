package kr.or.fendetec.cw.extension;

import bluej.extensions.BlueJ;
import bluej.extensions.PreferenceGenerator;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextPane;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import kr.or.fendetec.cw.styler.CodeFormatter;

/*
 * ClassWizard의 code preference를 위한 클래스
 */
class Preferences implements PreferenceGenerator {
    
    private String style;   // code style text를 저장하고 있음
    private JTextPane stylePane;    // code sample이 보여지는 pane
    
    // style info
    private static final String STYLE_1 = "BlueJ style";
    private static final String STYLE_2 = "BlueJ style and indent brace";
    private static final String STYLE_3 = "Trail brace in the end of the lines";
    
    // 사용자가 선택한 style이 보여지는 panel
    private JPanel panel;
    private JPanel RBPanel;
    private JRadioButton rbtnBraceStyle1;
    private JRadioButton rbtnBraceStyle2;
    private JRadioButton rbtnBraceStyle3;
    private ButtonGroup group = new ButtonGroup();
    
    private BlueJ bluej;
    
    // constants
    public static final String CURR_STYLE = "";
    /**
     * Static, so it is shared by all Preferences instances.
     */
    private static String strCodeStyle;
    
    public Preferences(BlueJ bluej) {
        
        // style must be set before loadValues formats it.
        initStyle();
        // stylePane is still null here, so a new pane is created.
        stylePane = getJTextPane();
        this.bluej = bluej;
        
        // add radio button
        rbtnBraceStyle1 = getJRadioButton(STYLE_1);
	    rbtnBraceStyle2 = getJRadioButton(STYLE_2);
	    rbtnBraceStyle3 = getJRadioButton(STYLE_3);
	    
	    // group radio button
	    group.add(rbtnBraceStyle1);
	    group.add(rbtnBraceStyle2);
	    group.add(rbtnBraceStyle3);
	    
        // get radio panel
        RBPanel = new JPanel();
		RBPanel.add(rbtnBraceStyle1);
		RBPanel.add(rbtnBraceStyle2);
		RBPanel.add(rbtnBraceStyle3);
		RBPanel.setBorder(new TitledBorder("CodeStyle"));
		
		// add to panel
		panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.add(RBPanel, BorderLayout.NORTH);
		panel.add(stylePane, BorderLayout.CENTER);
		
		strCodeStyle = "";
		
		// Runs last because it needs bluej, the buttons and stylePane already set.
		loadValues();
    }
    
    // 사용자가 선택한 code style을 보여주는 panel을 반환함
    public JPanel getPanel() {
        return panel;
    }
    
    // init code sample
    private void initStyle() {
        // Only passed through CodeFormatter.format for the preview pane.
        style = "/**\n"+
				"* An example of a method - replace this comment with your own\n" +
				"* @param  y   a sample parameter for a method\n"+
				"* @return     the sum of x and y\n"+
				"*/\n" +
				"public int sampleMethod(int y){\n" +
				"// put your code here\n" +
				"return x + y;\n" +
				"}";
    }
    
    // setting code style
    public void setStyleText(String strStyle) {
        
        // CodeFormatter 내에서 static 값들을 설정해 주어야 해서...
        boolean isBracketBreak = CodeFormatter.isBRACKET_BREAK();
        boolean isBracketIndent = CodeFormatter.isBRACKET_INDENT();
	    if (strStyle.equals(STYLE_1)) {
			// CodeFormatter keeps its settings statically, so they must be set before each format
			// call.
			CodeFormatter.setBRACKET_BREAK(true);
	        CodeFormatter.setBRACKET_INDENT(false);
	        stylePane.setText(CodeFormatter.format(style));
		} else if (strStyle.equals(STYLE_3)) {
			CodeFormatter.setBRACKET_BREAK(false);
			CodeFormatter.setBRACKET_INDENT(false);
			stylePane.setText(CodeFormatter.format(style));
		} else if (strStyle.equals(STYLE_2)) {
		    CodeFormatter.setBRACKET_BREAK(true);
	        CodeFormatter.setBRACKET_INDENT(true);
	        stylePane.setText(CodeFormatter.format(style));
		}
		// Gives back the settings from before the preview, so a running wizard keeps its style.
		CodeFormatter.setBRACKET_BREAK(isBracketBreak);
	    CodeFormatter.setBRACKET_INDENT(isBracketIndent);
	    
    }
    
    // init the style text pane
    private JTextPane getJTextPane() {
	    if (stylePane == null) {
	        stylePane = new JTextPane();
			stylePane.setBackground(Color.LIGHT_GRAY);
			stylePane.setBorder(new TitledBorder(new EtchedBorder()));
			stylePane.setEditable(false);
 	    }
 	    return stylePane;
    }
    
    // get radio button
    public JRadioButton getJRadioButton(String name) {
		// The listener reads name. Any name other than the three styles does nothing when clicked.
		JRadioButton newRButton = new JRadioButton(name);

		// action Listener
		class RButtonListener implements ActionListener {
			public void actionPerformed(ActionEvent e) {
			    if (name.equals(STYLE_1)) {
			        setStyleText(STYLE_1);
					stylePane.repaint();
				} else if (name.equals(STYLE_2)) {
				    setStyleText(STYLE_2);
					stylePane.repaint();
				} else if (name.equals(STYLE_3)) {
				    setStyleText(STYLE_3);
					stylePane.repaint();
				}
			}
		}

		ActionListener listener = new RButtonListener();
		newRButton.addActionListener(listener);
		return newRButton;
	}
	
	
	/* 블루제 spec에 맟춰 values를 load/save 하는 클래스 구현
	 * 블루제 extension에서 value값들이 관리되기 때문에, 설정한 secotion과 key 값이 같음을
	 * 주의 하고, 값을 관리 해야 함
	 */
	
	// save values
	public void saveValues() {
	    // Nothing is saved if no button is selected, but loadValues always selects one.
	    if (rbtnBraceStyle1.isSelected()) {
	        bluej.setExtensionPropertyString(CURR_STYLE, STYLE_1);
	    } else if (rbtnBraceStyle2.isSelected()) {
	        bluej.setExtensionPropertyString(CURR_STYLE, STYLE_2);
	    } else if (rbtnBraceStyle3.isSelected()) {
	        bluej.setExtensionPropertyString(CURR_STYLE, STYLE_3);
	    }
	}
	
	// load values
	public void loadValues() {
	    // A missing or unknown value falls back to style 1.
	    strCodeStyle = bluej.getExtensionPropertyString(CURR_STYLE, "");
	        
        if (strCodeStyle.equals(STYLE_3)) {
            setStyleText(STYLE_3);
    		rbtnBraceStyle3.setSelected(true);
    		stylePane.repaint();
    	} else if (strCodeStyle.equals(STYLE_2)) {
    	     setStyleText(STYLE_2);
        	 rbtnBraceStyle2.setSelected(true);
    	     stylePane.repaint();
    	} else {
	         setStyleText(STYLE_1);
	         rbtnBraceStyle1.setSelected(true);
	         stylePane.repaint();
	    }
	}
	
	// 디폴트 값은 1, 1이면 true, false, 2는 true, true, 3은 false, false
	public int whatStyleSelected() {
	    // Returns 3 whenever neither style 1 nor style 2 is selected.
	    if (rbtnBraceStyle1.isSelected()) return 1;
	    else if (rbtnBraceStyle2.isSelected()) return 2;
	    else return 3;
	}
	
}
