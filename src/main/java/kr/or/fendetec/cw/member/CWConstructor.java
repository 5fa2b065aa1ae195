package kr.or.fendetec.cw.member;

import java.util.Vector;

/**
 * The constructor counterpart of CWMethod, handled alike through CWOperator. It has no return type
 * and no modifiers other than visibility.
 */
public class CWConstructor implements CWOperator{
	private String strOperatorName = "";//Operator Name
	private String strVisibility = "";
	private String strBody = "";
	private String strComments = "";
	private Vector vecExceptions = new Vector();
	private Vector vecParameters = new Vector();
	
	/**
	 * returns Operator Name 
	 * @return String - Operator Name
	 */
	public String getOperatorName() {
		return strOperatorName;
	}
	
	/**
	 * returns Visibility 
	 * @return String - Visibility 
	 */
	public String getVisibility() {
		return strVisibility;
	}	
	/**
	 * returns Constructor Body  
	 * @return String - Constructor Body 
	 */
	public String getBody() {
		return strBody;
	}

	/**
	 * returns Constructor Comment 
	 * @return String - Constructor Comment 
	 */
	public String getComments() {
		return strComments;
	}

	/**
	 * returns Exceptions oF Constructor 
	 * @return Vector - Exceptions 
	 */
	public Vector getExceptions() {
		// Returns the live Vector of exception names as strings. Changes made by the caller affect
		// this constructor.
		return vecExceptions;
	}

	/**
	 * returns Parmeters 
	 * @return Vecotr - Parmeters 
	 */
	public Vector getParameters() {
		return vecParameters;
	}

	/**
	 * setting Operator Name 
	 * @param Operator Name 
	 */
	public void setOperatorName(String strOperatorName) {
		this.strOperatorName = strOperatorName;
	}

	/**
	 * setting Visibility 
	 * @param Visibility 
	 */
	public void setVisibility(String strVisibility) {
		this.strVisibility = strVisibility;
	}
	
	/**
	 * setting Constructor Body
	 * @param Constructor Body 
	 */
	public void setBody(String strBody) {
		this.strBody = strBody;
	}

	
	/**
	 * setting Constructor Comments
	 * @param Constructor Comments 
	 */
	public void setComments(String strComments) {
		this.strComments = strComments;
	}

	
	/**
	 * setting Exceptions oF Constructor 
	 * @param Vector -  Exceptions oF Constructor 
	 */
	public void setExceptions(Vector vecExceptions) {
		// Stores the given Vector without copying it, so the caller and this object share it.
		this.vecExceptions = vecExceptions;
	}

	
	/**
	 * setting Parameter  
	 * @param Vecter - Parameter  
	 */
	public void setParameters(Vector vecParameters) {
		this.vecParameters = vecParameters;
	}

	/**
	 * adding Exceptions oF Constructor
	 * @param Exception - Exceptions
	 * @return boolean - true : success false : failure  
	 */
	public boolean addException(String strException){
		// Vector.add always returns true and stores null or duplicate names as given.
		return vecExceptions.add(strException);
	}	
	
	/**
	 * adding Parameter 
	 * @param Parameter
	 * @return boolean - true : success false : failure  
	 */
	public boolean addParameter(CWParameter cwpParameter){
		return vecParameters.add(cwpParameter);
	}		
}
