package kr.or.fendetec.cw.member;

/**
 * One field declaration. Every part is an immutable String, so clone gives a fully independent
 * copy.
 */
public class CWField implements Cloneable{

	private String strFinal = "";
	private String strStatic = "";
	private String strVisibility = "";
	private String strTransient = "";
	private String strVolatile = "";
	private String strType = "";
	private String strFrontComments = "";
	private String strRightComments = "";	
	private String strName = "";
	private String strInitialValue = "";
	
	/**
	 * returns Final of Field 
	 * @return String - Final
	 */
	public String getFinal() {
		return strFinal;
	}

	/**
	 * returns static of Field 
	 * @return String - static
	 */
	public String getStatic() {
		return strStatic;
	}
	
	/**
	 * returns Visibility of Field 
	 * @return String - visbility
	 */
	public String getVisibility() {
		return strVisibility;
	}
	
	
	/**
	 * returns Transient of Field 
	 * @return String - Transient
	 */
	public String getTransient() {
		return strTransient;
	}

	
	/**
	 * returns Volatile of Field 
	 * @return String - Volatile
	 */
	public String getVolatile() {
		return strVolatile;
	}

	
	/**
	 * returns Type of Field 
	 * @return String - Type
	 */
	public String getType() {
		return strType;
	}

	/**
	 * returns Name of Field 
	 * @return String - Name
	 */
	public String getName() {
		return strName;
	}	
	
	/**
	 * returns Initial Value of Field 
	 * @return String - Initial Value
	 */
	public String getInitialValue() {
		return strInitialValue;
	}


	/**
	 * returns Comment of Field 
	 * @return String - Comment
	 */
	public String getFrontComments() {
		return strFrontComments;
	}

	public String getRightComments() {
		return strRightComments;
	}
	
	/**
	 * setting Name and Initial Value   
	 * @parameter Name and Initial Value 
	 */	
	public void setNameAndInit(String nameAndInit)
	{
		int firstEquIndex = 0;

		// Both parts are reset first, so no earlier value survives. With null input, indexOf
		// throws after this reset, which leaves both parts empty.
		strName = "";
		strInitialValue = "";

		// Splits at the first '=' only. For example, "count=a==b" gives the name "count" and the
		// initial value "a==b".
		firstEquIndex = nameAndInit.indexOf('=');

		if(firstEquIndex != -1)
		{
			// No trimming is done. For example, "x = 5" gives the name "x " and the initial value
			// " 5".
			strName = nameAndInit.substring(0,firstEquIndex);		
			strInitialValue = nameAndInit.substring(firstEquIndex +1, nameAndInit.length());
		}
		else
		{
			// Without an '=', the whole text is the name and the initial value stays empty.
			strName = nameAndInit;
		}
		
	}

	public void setName(String strName)
	{
		this.strName = strName;
	}


	public void setInitialValue(String strInitialValue)
	{
		this.strInitialValue = strInitialValue;
	}

	/**
	 * setting Final of Field 
	 * @param Final
	 */
	public void setFinal(String strFinal) {
		this.strFinal = strFinal;
	}

	/**
	 * setting Static of Field 
	 * @param Static
	 */	
	public void setStatic(String strStatic) {
		this.strStatic = strStatic;
	}

	/**
	 * setting Visibility of Field 
	 * @param Visibility
	 */	
	public void setVisibility(String strVisibility) {
		this.strVisibility = strVisibility;
	}

	/**
	 * setting Transient of Field 
	 * @param Transient
	 */	
	public void setTransient(String strTransient) {
		this.strTransient = strTransient;
	}

	/**
	 * setting Volatile of Field 
	 * @param Volatile
	 */	
	public void setVolatile(String strVolatile) {
		this.strVolatile = strVolatile;
	}

	/**
	 * setting Type of Field 
	 * @param Type
	 */	
	public void setType(String strType) {
		this.strType = strType;
	}

	/**
	 * setting Comments of Field 
	 * @param Comments
	 */	
	public void setFrontComments(String strComments) {
		this.strFrontComments = strComments;
	}

	public void setRightComments(String strComments) {
		this.strRightComments = strComments;
	}
	/*
	 * @see java.lang.Object#clone()
	 */
	public Object clone() {
		try{
			return super.clone();
		}catch(CloneNotSupportedException  CNSE){
			// Unreachable while the class implements Cloneable. If it were reached, clone would
			// return null.
			System.out.println(CNSE.getMessage());
		}
		
		return null;
	}

}
