package vrts.nbu.admin.support.common;

import vrts.shared.utilities.InputTextValidator;

/**
 * StringLengthCheckValidator is a validator to check the string length.
 */
public class StringLengthCheckValidator implements InputTextValidator {

	protected int MAX_STRING_LENGTH = 256;

	public StringLengthCheckValidator() {
		super();
	}
	

	public StringLengthCheckValidator( int maxLength) {
		super();
		MAX_STRING_LENGTH = maxLength;
	}

	public boolean isValid(String text) {
		if (text.length() > MAX_STRING_LENGTH)
			return false;
		return true;
	}

	/**
	 * Always returns true.
	 */
	public boolean isValid(char c) {
		return true;
	}
}
