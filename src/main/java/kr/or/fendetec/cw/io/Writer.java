package kr.or.fendetec.cw.io;

import bluej.extensions.BClass;
import bluej.extensions.editor.Editor;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

import kr.or.fendetec.cw.member.CWClassOrInterface;
import kr.or.fendetec.cw.member.CWConstructor;
import kr.or.fendetec.cw.member.CWField;
import kr.or.fendetec.cw.member.CWMethod;
import kr.or.fendetec.cw.member.CWParameter;
import kr.or.fendetec.cw.styler.CodeFormatter;

/**
 ***********************************************************************
 * The class for creating a{@link kr.or.fendetec.cw.member.CWClassOrInterface}
 * into source.
 **********************************************************************/
public class Writer {

    String source;
    CWClassOrInterface cwClassOrInterface;
    Editor editor;

    BClass bClass;

    /** the file the source is written to **/
    File file;


    /**
     * source stays empty until printSource builds it from cwClassOrInterface.
     */
    public Writer(CWClassOrInterface cwClassOrInterface, BClass bClass, Editor editor, File file){
        source = "";
        this.cwClassOrInterface=cwClassOrInterface;
        this.bClass=bClass;
        this.file=file;
        this.editor = editor;
    }

    /**
     * Replaces the whole content of file with the generated source. The file is closed either
     * way, and an IOException is passed on, so the caller can tell whether the write succeeded.
     */
    public void printSource() throws IOException {

        source = getFullSource();

        try(FileWriter fileWriter = new FileWriter(file)){
            fileWriter.write(source);
        }
    }


    /**
     * @return strFullSource
     * <br>
     *      Merge whole source
     */
    public String getFullSource() {
        // The order is fixed: class comment, package, imports, header, fields, constructors,
        // methods, nested classes, nested interfaces, closing brace. Nested types therefore end up
        // inside the class body, after the methods.
        String strFullSource="";

        // Create comments
        strFullSource += getGeneralComments();
        //Create Package
        strFullSource += getPackage();
        //Create Import
        strFullSource += getImport();
        //General source
        strFullSource += getGeneralSource();

        //Field source
        strFullSource += getFieldSource();
        //Constructor source
        strFullSource += getConstructorSource();
        //Method Source
        strFullSource += getMethodSource();
        //Nested Class
        strFullSource += getNestedClass();

        //Nested Interface
        strFullSource += getNestedInterface();

        // Closes the "{" opened at the end of getGeneralSource.
        strFullSource += "}";

        // Formatting runs once over the whole text. Before this, empty modifiers still leave their
        // separating spaces behind.
        strFullSource = CodeFormatter.format(strFullSource);
        return strFullSource;
    }

    /**
     * gets the comment next to the class name and return it.
     * @return the comment next to the class name(@return)
     */
    public String getGeneralComments(){
        return cwClassOrInterface.getComments();
    }

    /**
     * Create package Source
     * @return the source of package name
     */
    public String getPackage(){
        String strPackageSource ="";
        String strPackage=""; // package name

        // collect the package
        strPackage=cwClassOrInterface.getPackage();

        // An empty name means the default package, so no package line and no blank line are
        // written.
        if(!(strPackage.equals(""))){ // if strPackage is not empty.
            strPackageSource+="package ";
            strPackageSource+=strPackage;
            strPackageSource+=";";
            strPackageSource+="\n\n";
        }
        return strPackageSource;
    }

    /**
     * Create Import Source
     * @return the source of import statement
     */
    public String getImport(){
        String strImportSource ="";
        String strImport=""; // import name
        // vector for the set of imports
        Vector vecImports;
        int numberOfImport=0;
        // collect the import
        vecImports=cwClassOrInterface.getImports();
        numberOfImport=vecImports.size();
        // Each element must be a String, because the cast throws otherwise. For ["java.io.File"]
        // this yields "import java.io.File;\n".
        for(int i=0;i<numberOfImport;i++){
            strImportSource+="import ";
            strImportSource+=(String)vecImports.get(i);
            strImportSource+=";";
            strImportSource+="\n";
        }
        // The blank line after the imports appears only when at least one import was written.
        if(!(strImportSource.equals(""))){ // if strImport is not empty.
            strImportSource += "\n";
        }
        return strImportSource;
    }

    /**
     * Create the declaration header of the class or interface
     * @return the generated source of general
     */
    public String getGeneralSource() {
        String generalSource="";
        /* get the visibility from cwClassOrInterface and attach it **/
        String strVisibility = cwClassOrInterface.getVisibility();
        // Every part is followed by a space even when it is empty. For a public class Foo with no
        // other modifiers, the header starts "public    class Foo ".
        generalSource+=strVisibility;
        generalSource+=" ";

        /* get the final from cwClassOrInterface and attach it **/
        String strFinal = cwClassOrInterface.getFinal();
        generalSource+=strFinal;
        generalSource+=" ";

        /* get the abstract from cwClassOrInterface and attach it **/
        String strAbstract = cwClassOrInterface.getAbstract();
        generalSource+=strAbstract;
        generalSource+=" ";

        /* get the strictfp from cwClassOrInterface and attach it **/
        String strStrictfp = cwClassOrInterface.getStrictfp();
        generalSource+=strStrictfp;
        generalSource+=" ";

        /* get the class or interface from cwClassOrInterface and attach it **/
        String strType = cwClassOrInterface.getType();
        generalSource+=strType;
        generalSource+=" ";

        /* get the className or interfaceName from cwClassOrInterface and attach it **/
        String strClassOrInterfaceName = cwClassOrInterface.getClassNameOrInterfaceName();
        generalSource+=strClassOrInterfaceName;
        generalSource+=" ";

        /*If type is class, collect the super classname*/
        if(strType.equals("class")){ //when the type is class ,get the super classname
            String strSuperClass="";
            strSuperClass += cwClassOrInterface.getSuperClassName();
             if(!(strSuperClass.equals(""))){    //when the super class is not empty

                 // "extends" is written only for a non-empty superclass name. The name itself and
                 // a space are appended either way.
                 generalSource+="extends";
                 generalSource+=" ";
             }
            generalSource+=strSuperClass;
            generalSource+=" ";
        }else{  // when type is interface ,get the super interfaces
            String strSuperInterfaceNames ="";
            Vector vecSuperInterface;

            int numberOfSuperInterface=0;

            vecSuperInterface = cwClassOrInterface.getSuperInterfaceNames();
            numberOfSuperInterface = vecSuperInterface.size();
            // The names are joined with "," and no space, e.g. ["A","B"] gives "A,B".
            for(int i=0;i<numberOfSuperInterface;i++){
                /*if i is the last number ,there is no coma*/
                if(i==numberOfSuperInterface-1){
                    strSuperInterfaceNames+=(String)vecSuperInterface.get(i);
                }else{
                    strSuperInterfaceNames+=(String)vecSuperInterface.get(i);
                    strSuperInterfaceNames+=",";
                }
            }
            // With no super-interfaces nothing is written, not even "extends".
            if(!(strSuperInterfaceNames.equals(""))){    //when the super interfaces are not empty
                generalSource+="extends";
                generalSource+=" ";
                generalSource+=strSuperInterfaceNames;
                generalSource+=" ";
            }
        }

        /*If type is class, collect the Implemented interfaces*/
        if(strType.equals("class")){ //when the type is class ,get the implemented interfaces
            String strImplementedInterfaceNames="";
            Vector vecImplementedInterfaceNames;
            int numberOfImplementedInterface=0;

            vecImplementedInterfaceNames = cwClassOrInterface.getImplementedInterfaceNames();
            numberOfImplementedInterface = vecImplementedInterfaceNames.size();
            // This is the same joining rule as for super-interfaces: ["Runnable","Cloneable"]
            // gives "Runnable,Cloneable".
            for(int i=0;i<numberOfImplementedInterface;i++){
                /*if i is the last number ,there is no coma*/
                if(i==numberOfImplementedInterface-1){
                    strImplementedInterfaceNames+=(String)vecImplementedInterfaceNames.get(i);
                }else{
                    strImplementedInterfaceNames+=(String)vecImplementedInterfaceNames.get(i);
                    strImplementedInterfaceNames+=",";
                }
            }
            if(!(strImplementedInterfaceNames.equals(""))){    //when the implemented interfaces are not empty
                generalSource+="implements";
                generalSource+=" ";
                generalSource+=strImplementedInterfaceNames;
                generalSource+=" ";
            }
        }
        // Opens the body. All member source that follows goes inside it.
        generalSource+="{\n";
        return generalSource;
    }

    /**
     * Create the source of nested class
     * @return the generated source of nested class
     */
    public String getNestedClass(){
        String strNestedClasses="";

        // Nested classes arrive as ready source text and are inserted unchanged.
        strNestedClasses = cwClassOrInterface.getNestedClass();
        if (strNestedClasses.equals("")){
            return "";
        }else{
            return strNestedClasses;
        }

    }
    /**
     * Create the source of nested interface
     * @return the generated source of nested interface
     */
    public String getNestedInterface(){
        String strNestedInterface="";

        // Nested interfaces arrive as ready source text and are inserted unchanged.
        strNestedInterface = cwClassOrInterface.getNestedInterface();
        if (strNestedInterface.equals("")){
            return "";
        }else{
            return strNestedInterface;
        }
    }


    /**
     * Create Constructor Source
     * @return the generated source of constructors
     */
    public String getConstructorSource() {

        /*declare variables*/
        String strConstructorSource ="";
        CWConstructor cwConstructor; // set the cwConstructor
        Vector vecConstructors; // the vector for collecting conswtructors
        int numberOfConstructor; // number of constructors

        vecConstructors = cwClassOrInterface.getConstructors();
        numberOfConstructor = vecConstructors.size();

        // Each constructor is laid out as comments, visibility, name, "(", parameters, ") ",
        // optional throws clause, then the body text. No return type is written.
        for(int i=0;i<numberOfConstructor;i++){
          cwConstructor= (CWConstructor)vecConstructors.get(i);

          strConstructorSource+=cwConstructor.getComments();

          /* get the visibility from cwConstructor **/
          String strVisibility = "";
          strVisibility+=cwConstructor.getVisibility();
          strConstructorSource+=strVisibility;
          strConstructorSource+=" ";

          /* get the operator name (constructor name) from cwConstructor **/
          String strName = "";
          strName+=cwConstructor.getOperatorName();
          strConstructorSource+=strName;
          strConstructorSource+="(";

          /*Create the source of parameters*/
          Vector vecParameters;
          int numberOfParameter;

          vecParameters = cwConstructor.getParameters();
          numberOfParameter = vecParameters.size();

          for(int j=0;j<numberOfParameter;j++){
              CWParameter cwParameter;
              cwParameter = (CWParameter)vecParameters.get(j);
              String param="";
              /*get the parameter final*/
              String strFinal = cwParameter.getFinal();
              param+=strFinal;
              param+=" ";
              /*get the parameter type*/
              String strType = cwParameter.getType();
              param+=strType;
              param+=" ";
              /*get the parameter name*/
              String strParamName = cwParameter.getParameterName();
              param+=strParamName;
              /* Whether this is the last parameter or not,
                 if it's the last then don't attach "," else attach "," */

              if(!(j==numberOfParameter-1)){
                  param += ",";
              }
              strConstructorSource+=param;
          }

          /* repeat param01,param02,...   **/

          strConstructorSource+=") ";

          Vector vecExceptions;
          int numberOfException;

          /*get the number of exception and vector*/
          vecExceptions=cwConstructor.getExceptions();
          numberOfException=vecExceptions.size();

          /* if there is no Exception, dont print "throws"*/
          if(numberOfException!=0){
              strConstructorSource+="throws ";
            }
          /*make the "throws exception 01, exception 02...."*/
          for(int j=0;j<numberOfException;j++){
              /*get the exception name*/
              String exception="";
              exception=(String)vecExceptions.get(j);
              strConstructorSource+=exception;

              /*attach "," between exceptions*/
              if(!(j==numberOfException-1)){
                  strConstructorSource+=",";
              }
          }
          /*get the body information and attach "{...}" "*/
          String strConstructorBody = "";
          // The body text is appended directly after ") " or the exception list, so it must supply
          // its own braces.
          strConstructorBody = cwConstructor.getBody();
          strConstructorSource += strConstructorBody;
             // The newline goes only between constructors, not after the last one.
             if(i<numberOfConstructor-1){  // if not the last constructor, attach \n to make an empty line
                 strConstructorSource += "\n";
             }
        }

        // This newline is added even when there are no constructors.
        strConstructorSource += "\n";

        return strConstructorSource;

    }

    /**
     * Create Field Source
     * @return the generated source of field
     */
    public String getFieldSource() {
        CWField cwField = new CWField(); //declare cwField and initialization , now cwField indicate nothing
        Vector vecField = new Vector(); // declare vector for store every field and initialization

        String fieldSource = ""; // declare the fieldSource as string

        vecField = cwClassOrInterface.getFields();  // get the field collection

        // This is the same as index < size(). For an empty vector the bound is -1, so the loop
        // body never runs.
        for (int index = 0; vecField.size() - 1 >= index; index++ ) { // the loop for merging whole field

            cwField = (CWField) vecField.get(index); // cast the element to CWField

            // Assemble
            fieldSource += cwField.getFrontComments();
            // Each modifier gets a trailing space even when empty. With an initial value of "0", a
            // field "int count" comes out as "int count =0;".
            fieldSource += cwField.getVisibility() + " ";
            fieldSource += cwField.getStatic() + " ";
            fieldSource += cwField.getFinal() + " ";
            fieldSource += cwField.getTransient() + " ";
            fieldSource += cwField.getVolatile() + " ";
            fieldSource += cwField.getType() + " ";
            fieldSource += cwField.getName() + " ";

            // an empty initial value means the field has no initializer
            if(! cwField.getInitialValue().equals("")){

                fieldSource += "=" + cwField.getInitialValue() + ";";

            }else{
                fieldSource += ";";
            }

            // without a right-hand comment, end the line here
            if (! cwField.getRightComments().equals("")){
                fieldSource+= cwField.getRightComments();
            }else{
                fieldSource+="\n";
            }

        }


        // This blank line is written even when there are no fields.
        fieldSource+="\n"; // add "\n" for a space

        return fieldSource;
    }

    /**
     * Create Method Source
     * @return the generated source of method
     */
    public String getMethodSource(){
        String strMethodSource ="";
        CWMethod cwMethod;
        Vector vecMethods;
        int numberOfMethod=0;

        vecMethods=cwClassOrInterface.getMethods();

        numberOfMethod=vecMethods.size();

        for(int i=0;i<numberOfMethod;i++){
            cwMethod = (CWMethod)vecMethods.get(i); // cast the element to CWMethod
            /** Attach comments**/
            strMethodSource+=cwMethod.getComments();

            /* get the visibility from cwMethod **/
            String strVisibility = "";
            strVisibility+=cwMethod.getVisibility();
            strMethodSource+=strVisibility;
            strMethodSource+=" ";

            /* get the static modifier from cwMethod **/
            String strStatic = "";
            strStatic+=cwMethod.getStatic();

            strMethodSource+=strStatic;
            strMethodSource+=" ";

            /* get the abstract modifier from cwMethod **/
            String strAbstract = "";
            strAbstract+=cwMethod.getAbstract();
            strMethodSource+=strAbstract;
            strMethodSource+=" ";

            /* get the final modifier from cwMethod **/
            String strFinal = "";
            strFinal+=cwMethod.getFinal();
            strMethodSource+=strFinal;
            strMethodSource+=" ";

            /* get the synchronized modifier from cwMethod **/
            String strSynchronized = "";
            strSynchronized+=cwMethod.getSynchronized();
            strMethodSource+=strSynchronized;
            strMethodSource+=" ";

            /* get the strictfp modifier from cwMethod **/
            String strStrictfp = "";
            strStrictfp+=cwMethod.getStrictfp();
            strMethodSource+=strStrictfp;
            strMethodSource+=" ";

            /* get the native modifier from cwMethod **/
            String strNative = "";
            strNative+=cwMethod.getNative();
            strMethodSource+=strNative;
            strMethodSource+=" ";

            /* get the return type from cwMethod **/
            strMethodSource+=cwMethod.getReturnType();
            strMethodSource+=" ";

            /* get the method name from cwMethod **/
            String strName = "";
            strName+=cwMethod.getOperatorName();
            strMethodSource+=strName;
            strMethodSource+="(";


            /**
             * Creat parameter source
             * repeat the work for the number of the parameters.
             */
            Vector vecParameters;
            int numberOfParameter;

            vecParameters = cwMethod.getParameters();
            numberOfParameter = vecParameters.size();

            /** It repeat merging parameter and ',' **/
            for(int j=0;j<numberOfParameter;j++){
                CWParameter cwParameter;
                cwParameter = (CWParameter)vecParameters.get(j);
                String param="";
                /*get the parameter final*/
                String strPFinal = cwParameter.getFinal();
                param+=strPFinal;
                param+=" ";
                /*get the parameter type*/
                String strType = cwParameter.getType();
                param+=strType;
                param+=" ";
                /*get the parameter name*/
                String strParamName = cwParameter.getParameterName();
                param+=strParamName;

                /*
                * whether this is the last parameter or not,
                * if it's the last then don't attach "," else attach ","
                * */
                if(!(j==numberOfParameter-1)){
                    param+=",";
                }
                strMethodSource+=param;
            }
            /* repeat param01,param02,...   **/

            strMethodSource+=") ";

            Vector vecExceptions;
            int numberOfException;

            /** get the number of exception and vector */
            vecExceptions=cwMethod.getExceptions();
            numberOfException=vecExceptions.size();

            /** if there is no Exception, dont print "throws"*/
            if(numberOfException!=0){
                strMethodSource+="throws ";
            }
            /** make the "throws exception 01, exception 02...." */
            for(int j=0;j<numberOfException;j++){

                /* get the exception name */
                String exception="";
                exception=(String)vecExceptions.get(j);
                strMethodSource+=exception;

                /** attach "," between exceptions */
                if(!(j==numberOfException-1)){
                    strMethodSource+=",";
                }
            }
            // Methods of an interface, and methods whose abstract or native string matches
            // exactly, get ";" in place of a body, and getBody is not used for them. The
            // comparisons are exact strings, so "Abstract" or " native" would still get a body.
            if(cwClassOrInterface.getType().equals("interface")||cwMethod.getAbstract().equals("abstract")||cwMethod.getNative().equals("native")){
                System.out.println(cwMethod.getNative());
                strMethodSource += ";";
            }
            else{
                strMethodSource+=cwMethod.getBody(); // get the body information and merge all source together
            }
            // Each method ends with a newline, so the next method, a nested type or the closing
            // "}" starts on a line of its own.
            strMethodSource+="\n";
        }
        return strMethodSource;
    }
}
