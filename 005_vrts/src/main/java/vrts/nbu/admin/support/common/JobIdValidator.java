package vrts.nbu.admin.support.common;

import vrts.shared.utilities.CharValidator;

public class JobIdValidator extends CharValidator
{

	private static final String VALID_LABEL_CHARS = "0123456789";

	private static final String VALID_FIRST_CHARS = "123456789";

	public JobIdValidator() {
		super(VALID_LABEL_CHARS, VALID_FIRST_CHARS);
	}// end of default constructor
}// end of JobIdValidator class
