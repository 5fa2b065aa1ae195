package kr.or.fendetec.cw.member;

import java.util.Vector;

/**
 * One method declaration. Each modifier is kept as text and starts empty, not as a flag. Unlike
 * CWClassOrInterface and CWField, it does not implement Cloneable.
 */
public class CWMethod implements CWOperator{
	private String strOperatorName = "";//Operator Name
	private String strFinal = "";
	private String strAbstract = "";
	private String strVisibility = "";
	private String strStatic = "";
	private String strStrictfp = "";
	private String strNative = "";
	private String strSynchronized = "";
	private String strComments = "";
	private Vector vecExceptions = new Vector();
	private Vector vecParameters = new Vector();
	private String strReturnType = "";
	private String strBody = "";

	/**
	 *returns method isAbstract and so on 
	 * @return String - method isAbstract 
	 */
	public String getAbstract() {
		return strAbstract;
	}

	/**
	 *returns visibility of method and so on 
	 * @return String - visbility of method 
	 */
	public String getVisibility() {
		return strVisibility;
	}
	
	/**
	 *returns isFinal of method and so on 
	 * @return String - isFinal of method 
	 */
	public String getFinal() {
		return strFinal;
	}

	/**
	 *returns isStatic of method and so on 
	 * @return String - isStatic of method 
	 */
	public String getStatic() {
		return strStatic;
	}
	
	/**
	 *returns isStrictfp of method and so on 
	 * @return String - isStrictfp of method 
	 */
	public String getStrictfp() {
		return strStrictfp;
	}
	
	/**
	 *returns isNative of method and so on 
	 * @return String - isNative of method 
	 */
	public String getNative() {
		return strNative;
	}
	
	/**
	 *returns isSynchronized of method and so on 
	 * @return String - isSynchronized of method 
	 */
	public String getSynchronized() {
		return strSynchronized;
	}
	
	/**
	 *returns Method Body 
	 * @return String - Method  Body 
	 */
	public String getBody() {
		return strBody;
	}

	
	/**
	 *returns Method Comment 
	 * @return String - Method Comment
	 */
	public String getComments() {
		return strComments;
	}
	
	/**
	 * returns Operator Name 
	 * @return String - Operator Name
	 */
	public String getOperatorName() {
		return strOperatorName;
	}
	
	/**
	 * returns Method Return Type 
	 * @return String - Return Type 
	 */
	public String getReturnType() {
		return strReturnType;
	}
	
	/**
	 * returns Exception from Method 
	 * @return Vector - Exception
	 */
	public Vector getExceptions() {
		// Returns the live Vector of exception names. Adding to it changes this method directly.
		return vecExceptions;
	}
	
	/**
	 * returns Parameter from Method 
	 * @return Vector - Parameter 
	 */
	public Vector getParameters() {
		// Returns the live Vector of CWParameter objects in the order they were added.
		return vecParameters;
	}	
	
	/**
	 * setting isAbstract (abstract, no abstract)
	 * @param isAbstract
	 */
	public void setAbstract(String strAbstract) {
		this.strAbstract = strAbstract;
	}

	/**
	 * setting Visibility (public, private and so on)
	 * @param visibility
	 */
	public void setVisibility(String strVisibility) {
		this.strVisibility = strVisibility;
	}
	
	/**
	 * setting isFinal (final, no final)
	 * @param isFinal
	 */
	public void setFinal(String strFinal) {
		this.strFinal = strFinal;
	}

	/**
	 * setting isStatic (static, no static)
	 * @param isStatic
	 */
	public void setStatic(String strStatic) {
		this.strStatic = strStatic;
	}
	
	/**
	 * setting isStrictfp (strictfp, no strictfp)
	 * @param isStrictfp
	 */
	public void setStrictfp(String strStrictfp) {
		this.strStrictfp = strStrictfp;
	}
	
	/**
	 * setting isNative (native, no native)
	 * @param isNative
	 */
	public void setNative(String strNative) {
		this.strNative = strNative;
	}
	
	/**
	 * setting isSynchronized (synchronized, no synchronized)
	 * @param isSynchronized
	 */
	public void setSynchronized(String strSynchronized) {
		this.strSynchronized = strSynchronized;
	}
	
	/**
	 * setting Method Body
	 * @param Method Body 
	 */
	public void setBody(String strBody) {
		this.strBody = strBody;
	}

	
	/**
	 * setting Method Comments
	 * @param Method Comments 
	 */
	public void setComments(String strComments) {
		this.strComments = strComments;
	}
	
	/**
	 * setting Operator Name
	 * @param Operator Name 
	 */
	public void setOperatorName(String strOperatorName) {
		this.strOperatorName = strOperatorName;
	}
	
	/**
	 * setting Method Return Type  
	 * @param Return Type  
	 */
	public void setReturnType(String strReturnType) {
		this.strReturnType = strReturnType;
	}
	
	/**
	 * setting Method Exception 
	 * @param Vecotr - Method Exception  
	 */
	public void setExceptions(Vector vecExceptions) {
		// Keeps the given Vector itself, so later changes made through either reference are seen
		// by both.
		this.vecExceptions = vecExceptions;
	}
	
	/**
	 * setting Method Parameter  
	 * @param Vecter - Method Parameter  
	 */
	public void setParameters(Vector vecParameters) {
		this.vecParameters = vecParameters;
	}

	/**
	 * adding Method Exception
	 * @param String - Method Exception
	 * @return boolean - true : success false : failure  
	 */
	public boolean addException(String strException){
		// Vector.add always returns true and accepts null or duplicate names.
		return vecExceptions.add(strException);
	}	
	
	/**
	 * adding Method Parameter
	 * @param CWParameter - Parameter
	 * @return boolean - true : success false : failure  
	 */
	public boolean addParameter(CWParameter cwpParameter){
		// Vector.add always returns true. Each parameter is appended after the existing ones.
		return vecParameters.add(cwpParameter);
	}	
}
