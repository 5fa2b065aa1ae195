package kr.or.fendetec.cw.extension;

import bluej.extensions.BClass;
import bluej.extensions.BPackage;
import bluej.extensions.BProject;
import bluej.extensions.BlueJ;
import bluej.extensions.PackageNotFoundException;
import bluej.extensions.ProjectNotOpenException;
import bluej.extensions.editor.Editor;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;

import kr.or.fendetec.cw.gui.SplashFrame;
import kr.or.fendetec.cw.io.Reader;
import kr.or.fendetec.cw.io.Writer;
import kr.or.fendetec.cw.member.CWClassOrInterface;
import kr.or.fendetec.cw.parser.JavaParser;
import kr.or.fendetec.cw.parser.ParseException;
import kr.or.fendetec.cw.styler.CodeFormatter;

/**
 * ClassWizard 실행을 위한 AbstractAction 클래스
 */
public class ClassWizard extends AbstractAction {
    Editor editor;              //Editor
    BClass selectedClass;       //Selected Class
    File file;                  //File
    JavaParser javaParser;      //JavaParser
    CWClassOrInterface cwClassOrInterface;     //ConcreteClass
    String source;              //Source
    BlueJ bluej;                //BlueJ
    Preferences p;              // Preferences
    boolean isCompiled;         //Is Class Compiled
    Writer writer;				//Writer
    Reader reader;				//Reader
    BPackage bPackage;			// 프로젝트 재오픈을 위한 변수
	BProject bProject;
	File pFile;
    /**
     * Shared by every ClassWizard instance. Paths are added in actionPerformed and removed only in
     * exit(), so a second wizard on the same file is refused until then.
     */
    static Vector openFilePathList = new Vector(); 		// 중복 실행 방지를 위한 Vector
    String currentFilePath; // 현재 열려 있는 파일 path
   
	SplashFrame splash;     //Splash Frame
	
    //Constructor
	public ClassWizard(BClass selectedClass, BlueJ  bluej) {
	    this.selectedClass = selectedClass;
	    this.bluej = bluej;
		cwClassOrInterface = new CWClassOrInterface();		
		source = "";
		currentFilePath = ""; // 현재 열려 있는 파일의 path(default는 빈 스트링)
		putValue(Action.NAME, "Run ClassWizard");
	}
	
	//Action Command
	public void actionPerformed(ActionEvent e){
	    try{
	        //Get Java File
	        file = selectedClass.getJavaFile();
	        currentFilePath = file.getAbsolutePath();	// 현재 열려 있는 파일의 path 저장
	        
	        // 현재 파일과 이미 열려 있는 파일의 path 비교하여 이미
			// 열려 있으면 메시지 창 출력 후 리턴.
			
			for (int openFilePathListIndex = 0; openFilePathListIndex < openFilePathList.size(); openFilePathListIndex++) {
				// Compares absolute paths, so the same file reached through two menu items still
				// matches.
				if (((String)openFilePathList.get(openFilePathListIndex)).equals(currentFilePath)) {
					JOptionPane.showMessageDialog(null, "Class Wizard can`t be run \nmuch than one class simultanously.");
					return;
				}
			}
	        // Added before the editor is locked. exit() later removes it again.
	        openFilePathList.add(currentFilePath);	// 현재 오픈할 파일을 목록에 넣는다.
		}catch(Exception ex){
		    // If this fails, file and currentFilePath keep their previous values and the run
		    // continues.
		    System.out.println("Exception from getJavaFile");
		}

		try{
	        //Get Editor
		    editor = selectedClass.getEditor();
		} catch(ProjectNotOpenException pnoe){
		}catch(PackageNotFoundException pnfe){
		}

		try {       
			bPackage = selectedClass.getPackage();    // 프로젝트 관리를 위한 변수값 설정
		} catch(ProjectNotOpenException pnoe){
		} catch(PackageNotFoundException pnfe){
		}
		
		//Lock the editor while the wizard runs
		editor.setReadOnly(true);
		
		//If Class is Compiled
		try{
		    // If either exception is thrown, isCompiled keeps its value from the previous run,
		    // because it is a field.
		    if(selectedClass.isCompiled()) 
		        isCompiled = true;
		    else
		        isCompiled = false;
		}catch(ProjectNotOpenException pnoe){
		    System.out.println("Exception from isCompiled");
		}catch(PackageNotFoundException pnfe){
		    System.out.println("Exception from isCompiled");
		}
		
		//Compiled Class
		if(isCompiled){
		    //Create Splash Frame
		    splash = new SplashFrame();
		    
		    // The cast holds because ClassWizardExtension.startup registers a Preferences instance
		    // as the preference generator.
		    p = (Preferences)bluej.getPreferenceGenerator();

            // 현재 코드 스타일에 대한 보여줄 값을 지정해 준다.
            if (p.whatStyleSelected() == 1) {
                // CodeFormatter settings are static. Style 1 breaks before braces without
                // indenting them, style 2 also indents them, and any other value keeps braces at
                // the line end, matching Preferences.whatStyleSelected.
                CodeFormatter.setBRACKET_BREAK(true);
                CodeFormatter.setBRACKET_INDENT(false);
            } else if (p.whatStyleSelected() == 2) {
                CodeFormatter.setBRACKET_BREAK(true);
                CodeFormatter.setBRACKET_INDENT(true);
            } else {
                CodeFormatter.setBRACKET_BREAK(false);
                CodeFormatter.setBRACKET_INDENT(false);
            }

		    //Create Reader
		    reader = new Reader(file);
		    
		    //Get Source Code
		    reader.getSource();
		    
            /* JavaParser로부터 CWClassOrInterface 객체를 얻어온다. */
		    boolean isParsed = false;
		    try(FileInputStream fileInputStream = new FileInputStream(file)){
			    // If opening or parsing fails, the wizard is not opened on the empty or stale
			    // cwClassOrInterface: the user is told, and exit() frees the file below.
			    javaParser = new JavaParser(fileInputStream, file);
			    try{
				    javaParser.CompilationUnit();
				    cwClassOrInterface = javaParser.getCWClassOrInterface();
				    /***** 파일 패스 저장(현재 열려 있는 파일 패스를 객체에 담아둔다.) *****/
				    cwClassOrInterface.setFilePath(currentFilePath);
				    // Drops the parser so it is not held for the life of this action.
				    javaParser = null;
				    isParsed = true;
			    }catch(ParseException pe){
			        System.out.println("Exception from CompilationUnit");
			    }
			}catch(Exception ex){
			    System.out.println("Exception from FileInputStream");
			}
			if(!isParsed){
			    splash.dispose();
			    exit();
			    JOptionPane.showMessageDialog(null, "Class Wizard can`t read " + file.getName());
			    return;
			}
			
		    // ClassWizard 실행(ClassWizardExtension.disable = true)
	        ClassWizardExtension.disable = true;
	            
            /* ClassWizard 실행 SplashFrame */
		    try{
		        // Fetched again into a local variable; any exception here is swallowed and the
		        // splash gets no members.
		        Editor editor = selectedClass.getEditor();
		        splash.setMainFrameMember(cwClassOrInterface, file, this, editor);
		    }catch(Exception ex){
		    }		
		}
	}
	
	//Exit Command
	public void exit(){
	    // Undoes the read-only lock set in actionPerformed.
	    editor.setReadOnly(false);
	    openFilePathList.removeElement(currentFilePath); // 중복 방지 목록에서 현재 열려 있는 파일 path를 삭제한다.
		
		// 프로젝트를 다시 Open 해주기 위한 부분
		try {    		
			// Closing and reopening the project makes BlueJ reload it. A failure is only printed,
			// and the disable flag below is still cleared.
			bPackage = selectedClass.getPackage();						// ClassWizard 가 죽기전에 프로젝트를 reopen한다.
			bProject = bPackage.getProject(); 		
			pFile = bProject.getDir();
			bProject.close();	
			bluej.openProject(pFile);
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
					
		ClassWizardExtension.disable = false;
	}
	
	//Print Command
	public void print(CWClassOrInterface coi) throws IOException {
		//Create Writer
		Writer writer = new Writer(cwClassOrInterface, selectedClass, editor, file);
		writer.printSource();	
	}
}
