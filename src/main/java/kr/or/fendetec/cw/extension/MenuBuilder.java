package kr.or.fendetec.cw.extension;

import bluej.extensions.BClass;
import bluej.extensions.BlueJ;
import bluej.extensions.MenuGenerator;

import javax.swing.JMenuItem;

/**
 * 
 * Class Wizard 실행을 위하여 BlueJ 메뉴에서(실제는 우측버튼 메뉴) 보여질 항목
 */
class MenuBuilder extends MenuGenerator{
    private BlueJ	bluej;
	
	//Constructor
	public MenuBuilder(BlueJ bluej){
		this.bluej = bluej;
	}

	//Build Menu Item
	public JMenuItem getClassMenuItem(BClass aClass){
		// A new ClassWizard is made on every menu build, but the static open-file list still spans
		// all of them.
		ClassWizard classWizard = new ClassWizard(aClass, bluej);
		JMenuItem item;
	
		try{
			item = new JMenuItem(classWizard);

			// 클래스가 컴파일되어 있지 않으면 item을 disable한다.(이로 인하여 ClassWizard 실행하는 option이 disable된다.)
			if(aClass.isCompiled()) 
				item.setEnabled(true);
			else
				item.setEnabled(false);
		} catch (Exception e){
			// Reached if isCompiled throws. This item has no action attached.
			item = new JMenuItem("Class Wizard cannot execute");
		}
		return item;
	}
}
