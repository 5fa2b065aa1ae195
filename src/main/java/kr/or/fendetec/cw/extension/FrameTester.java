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
		
		try{
		    // Relative path, resolved against the working directory.
		    file = new File("Writer.java");
		    JavaParser javaParser 	= new JavaParser(new FileInputStream(file), file);
		    try{
			    javaParser.CompilationUnit();
			    coi = javaParser.getCWClassOrInterface();
		       	javaParser = null;

			}catch(ParseException pe){
			    System.out.println("Exception from CompilationUnit");
			}
		}catch(Exception eee){
		    System.out.println("Exception from FileInputStream");
		}
		
		// coi, and file too, can still be null if parsing or opening failed; they are passed on
		// unchanged.
		MainFrame.showClassWizard(coi, file);
	}

}
