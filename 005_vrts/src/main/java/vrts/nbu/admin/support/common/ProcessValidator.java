package vrts.nbu.admin.support.common;

import vrts.shared.utilities.CharValidator;

public class ProcessValidator extends CharValidator
{

	private static final String VALID_LABEL_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789 _.,-{}[]:=";

	public ProcessValidator() {
		super(VALID_LABEL_CHARS);
	}// end of default constructor
}// end of ProcessValidator class
