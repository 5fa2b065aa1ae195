package kr.or.fendetec.cw.member;

/**
 * One formal parameter: the final modifier, the type and the name, all kept as text and empty by
 * default. Unlike CWField, it does not implement Cloneable.
 */
public class CWParameter {

	private String strFinal = "";
	private String strType = "";
	private String strParameterName = "";
	
	/**
	 * returns Final of Paremeter 
	 * @return String - Final
	 */
	public String getFinal() {
		return strFinal;
	}

	
	/**
	 * returns Type of Paremeter 
	 * @return String - Type
	 */
	public String getType() {
		return strType;
	}


	/**
	 * returns Name of Paremeter 
	 * @return String - Parameter Name
	 */
	public String getParameterName() {
		return strParameterName;
	}

	
	/**
	 *setting Final of Paremeter 
	 * @param String - Final
	 */
	public void setFinal(String strFinal) {
		this.strFinal = strFinal;
	}
	
	
	/**
	 * setting Type of Paremeter 
	 * @param String - Type
	 */
	public void setType(String strType) {
		this.strType = strType;
	}
	
	
	/**
	 * setting Name of Paremeter 
	 * @param String - Name
	 */
	public void setParameterName(String strParameterName) {
		this.strParameterName = strParameterName;
	}

}
