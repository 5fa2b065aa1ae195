/*
 * CWMethod and CWConstructor both implement this contract: a name, visibility, body and comments,
 * a Vector of exception names as Strings, and a Vector of CWParameter objects.
 */
package kr.or.fendetec.cw.member;

import java.util.Vector;

public interface CWOperator {
	public String getOperatorName();

	public String getVisibility();

	public String getBody();

	public String getComments();

	public Vector getExceptions();

	public Vector getParameters();

	public void setOperatorName(String strOperatorName);

	public void setVisibility(String strVisibility);

	public void setBody(String strBody);

	public void setComments(String strComments);

	public void setExceptions(Vector vecExceptions);

	public void setParameters(Vector vecParameters);

	public boolean addException(String strException);

	public boolean addParameter(CWParameter cwpParameter);

}
