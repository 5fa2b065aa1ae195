/*
 * Holds the parsed description of one class or interface: modifier flags, names, package and
 * comments as strings, plus Vectors of CWField, CWMethod and CWConstructor objects, imports and
 * interface names. Callers fill it through the setters and add methods, and read it back through
 * the getters. The getters hand out the live Vectors, so edits made through them change this
 * object. ReInit lets one instance be reused, and clone copies it shallowly.
 */
package kr.or.fendetec.cw.member;

import java.util.Vector;

public class CWClassOrInterface implements Cloneable{

	private String strType = "";
	/**
	 * These are raw Vectors, so nothing checks element types; addField, addMethod and
	 * addConstructor are the typed ways in.
	 */
	private Vector vecFields = new Vector();
	private Vector vecMethods = new Vector();
	private Vector vecConstructors = new Vector();
	private String strClassNameOrInterfaceName = "";
	private String strSuperClassName = "";
	private Vector vecSuperInterfaceNames = new Vector();
	private Vector vecImplementedInterfaceNames = new Vector();
	private String strFinal = "";
	private String strAbstract = "";
	private String strVisibility = "";
	private String strStrictfp = "";
	private String strPackage = "";
	private Vector vecImports = new Vector();
	private String strComments = "";
	private String strNestedClass ="";
	private String strNestedInterface ="";
	private String classFilePath = ""; //class File path.

	/**
	 * Resets every member to its initial empty value.
	 */
	public void ReInit(){
		// Assigns new Vectors instead of clearing the old ones. A Vector handed out earlier by a
		// getter, or shared with a clone, keeps its old contents.
		strType = "";
		vecFields = new Vector();
		vecMethods = new Vector();
		vecConstructors = new Vector();
		strClassNameOrInterfaceName = "";
		strSuperClassName = "";
		vecSuperInterfaceNames = new Vector();
		vecImplementedInterfaceNames = new Vector();
		strFinal = "";
		strAbstract = "";
		strVisibility = "";
		strStrictfp = "";
		strPackage = "";
		vecImports = new Vector();
		strComments = "";
		strNestedClass = "";
		strNestedInterface = "";
		classFilePath = ""; //class File path.
	}
	
	public String getFilePath() {
		return classFilePath;
	}		
	public String getType() {
		return strType;
	}

	public String getAbstract() {
		return strAbstract;
	}

	public String getClassNameOrInterfaceName() {
		return strClassNameOrInterfaceName;
	}

	public String getComments() {
		return strComments;
	}

	/**
	 * Returns the stored Vector itself, not a copy.
	 */
	public Vector getConstructors() {
		return vecConstructors;
	}

	public Vector getFields() {
		return vecFields;
	}

	public String getFinal() {
		return strFinal;
	}

	public Vector getMethods() {
		return vecMethods;
	}

	public String getStrictfp() {
		return strStrictfp;
	}

	public String getSuperClassName() {
		return strSuperClassName;
	}

	public Vector getSuperInterfaceNames() {
		return vecSuperInterfaceNames;
	}

	public String getVisibility() {
		return strVisibility;
	}

	public Vector getImplementedInterfaceNames() {
		return vecImplementedInterfaceNames;
	}

	public Vector getImports() {
		return vecImports;
	}

	public String getPackage() {
		return strPackage;
	}

	public String getNestedClass() {
		return strNestedClass;
	}

	public String getNestedInterface() {
		return strNestedInterface;
	}

	public void setType(String strType) {
		this.strType = strType;
	}

	public void setAbstract(String strAbstract) {
		this.strAbstract = strAbstract;
	}

	public void setClassNameOrInterfaceName(
		String strClassNameOrInterfaceName) {
		this.strClassNameOrInterfaceName = strClassNameOrInterfaceName;
	}

	public void setComments(String strComment) {
		strComments = strComment;
	}

	/**
	 * Stores the caller's Vector as is, so later addConstructor calls also appear in the caller's
	 * Vector.
	 */
	public void setConstructors(Vector vecConstructors) {
		this.vecConstructors = vecConstructors;
	}

	public void setFields(Vector vecFields) {
		this.vecFields = vecFields;
	}

	public void setFinal(String strFinal) {
		this.strFinal = strFinal;
	}

	public void setMethods(Vector vecMethods) {
		this.vecMethods = vecMethods;
	}

	public void setStrictfp(String strStrictfp) {
		this.strStrictfp = strStrictfp;
	}

	public void setSuperClassName(String strSuperClassName) {
		this.strSuperClassName = strSuperClassName;
	}

	public void setSuperInterfaceNames(Vector vecSuperInterfaceNames) {
		this.vecSuperInterfaceNames = vecSuperInterfaceNames;
	}

	public void setVisibility(String strVisibility) {
		this.strVisibility = strVisibility;
	}

	public void setImplementedInterfaceNames(Vector vecImplementedInterfaceNames) {
		this.vecImplementedInterfaceNames = vecImplementedInterfaceNames;

	}

	public void setImports(Vector vecImports) {
		this.vecImports = vecImports;
	}

	public void setPackage(String strPackage) {
		this.strPackage = strPackage;
	}

	public void setNestedClass(String nestedClass) {
		strNestedClass = nestedClass;
	}

	public void setNestedInterface(String nestedInterface) {
		strNestedInterface = nestedInterface;
	}

	/**
	 * Vector.add always returns true, so callers never see false here.
	 */
	public boolean addMethod(CWMethod cwMethod){
		return vecMethods.add(cwMethod);
	}

	public boolean addField(CWField cwField){
		return vecFields.add(cwField);
	}	

	public boolean addConstructor(CWConstructor cwConstructor){
		return vecConstructors.add(cwConstructor);
	}	

	/**
	 * Only the implemented-interface list has an add method; super interface names can be replaced
	 * only through setSuperInterfaceNames.
	 */
	public boolean addImplementedInterfaceNames(String strimplementedInterfaceName){
		return vecImplementedInterfaceNames.add(strimplementedInterfaceName);
	}		
	
	public void setFilePath(String path) {
		classFilePath = path;
	}

	/*
	 * @see java.lang.Object#clone()
	 */
	public Object clone() {
		// Object.clone copies field values only, so the clone shares every Vector with this
		// object. Calling addMethod on the clone also adds to the original's list, unless a fresh
		// Vector is set first. The Strings are immutable, so sharing them is harmless.
		try{
			return super.clone();
		}catch(CloneNotSupportedException  CNSE){
			System.out.println(CNSE.getMessage());
		}
		// Reached only if the exception is caught, after its message is printed; callers then get
		// null.
		return null;
	}	

}
