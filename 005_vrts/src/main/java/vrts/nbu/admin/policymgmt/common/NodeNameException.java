/*
 * Signals an invalid node name and can carry the start and end positions of the offending
 * characters.
 */
package vrts.nbu.admin.policymgmt.common;

public class NodeNameException extends Exception {

	/**
	 * Both positions stay -1 when the message-only constructor is used.
	 */
	private int invalidCharStart_ = -1;
	private int invalidCharEnd_ = -1;
	public NodeNameException(String message) {
		super(message);		
	}
	
	public NodeNameException(String message, int invalidStartChar, int invalidCharEnd) {
		super(message);
		this.invalidCharStart_ = invalidStartChar;
		this.invalidCharEnd_ = invalidCharEnd;
	}
	
    public int getInvalidCharStart() {
        return invalidCharStart_;
    }
    public int getInvalidCharEnd() {
        return invalidCharEnd_;
    }
}
