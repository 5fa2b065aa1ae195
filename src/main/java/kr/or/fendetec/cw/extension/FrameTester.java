package kr.or.fendetec.cw.extension;

import java.io.File;
import java.io.FileInputStream;

import kr.or.fendetec.cw.gui.MainFrame;
import kr.or.fendetec.cw.member.CWClassOrInterface;
import kr.or.fendetec.cw.parser.JavaParser;
import kr.or.fendetec.cw.parser.ParseException;

/*
 * This class is only developers version.
 */

public class FrameTester {
	public static void main(String[] args) {
		CWClassOrInterface coi = null;
		File file  = null;
		
		// Relative path, resolved against the working directory.
		file = new File("Writer.java");
		try(FileInputStream fileInputStream = new FileInputStream(file)){
		    JavaParser javaParser 	= new JavaParser(fileInputStream, file);
		    try{
			    javaParser.CompilationUnit();
			    coi = javaParser.getCWClassOrInterface();
		       	javaParser = null;

			}catch(ParseException pe){
			    System.out.println("Exception from CompilationUnit");
			}
		}catch(Exception ex){
		    System.out.println("Exception from FileInputStream");
		}
		
		// coi can still be null if parsing or opening failed; it is passed on unchanged.
		MainFrame.showClassWizard(coi, file);
	}

}
