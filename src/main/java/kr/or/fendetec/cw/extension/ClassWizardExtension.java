/*
 * Registers the extension with BlueJ: startup installs the class menu that launches the wizard and
 * the code-style preference panel, and the rest return fixed metadata. ClassWizard sets the shared
 * static disable flag true while the wizard runs and resets it in exit().
 */
package kr.or.fendetec.cw.extension;

import bluej.extensions.BlueJ;
import bluej.extensions.Extension;

import java.net.URL;

/**
 * ClassWizardExtension 클래스
 *
 */
public class ClassWizardExtension extends Extension{
    static boolean disable = false;
    
    public void startup(BlueJ bluej) {
    	bluej.setMenuGenerator(new MenuBuilder(bluej));
 		
 		// ClassWizard의 code preference를 위해 추가
 		Preferences preferences = new Preferences(bluej); 		
 		bluej.setPreferenceGenerator(preferences);
 
    }
    
    public boolean isCompatible() {
		return true;
	}
	
	public String getVersion() {
		return "2005";
	}
	
	public String getName() {
		return "Class Wizard";
	}
	
	public void terminate() {
		
	}
	
	public String getDescription() {		
		return "Class Wizard is made for comprehensive construction of class in BlueJ";
	}
	
	public URL getURL() { 
	    URL url = null;

		// If building the URL throws, the message is printed and null is returned.
		try{
		    url = new URL("http://classwizard.example");
		}catch(Exception ectURL){
		    System.out.println(""+ectURL.getMessage());
		}
		return url;
	}
	
}
