package vrts.nbu.admin.support.common;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import vrts.nbu.admin.support.SupportCaseIdValidator;
import vrts.shared.utilities.CharValidator;

/**
 * <p>
 * The purpose of this class is to validate the ID entered for Support Valet
 * Record. The valid record id follows following rules:
 * <p>
 * <li>Should contain at least one alphabetic character</li><li>Or should
 * contain an underscore</li><li>Otherwise it should satisfy the validation as
 * performed by {@link SupportCaseIdValidator#validSupportCaseId(String)}</li>
 * 
 */
public class SupportValetRecordIdValidator extends CharValidator {

	private static final String VALID_LABEL_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789_-";

	private static final String VALID_FIRST_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789_";

	private SupportCaseIdValidator caseIdValidator = new SupportCaseIdValidator();

	public SupportValetRecordIdValidator() {
		super(VALID_LABEL_CHARS, VALID_FIRST_CHARS);
	}

	/**
	 * Text longer than 50 characters is rejected before the superclass applies its character
	 * rules, so exactly 50 characters can still pass.
	 */
	public boolean isValid(String text) {
		if (text.length() > 50) {
			return false;
		}
		return super.isValid(text);

	}

	/**
	 * A null or empty id is rejected. One letter or one underscore is enough to accept the id.
	 * Only ids with neither go to the case id check. This method does not apply the length or
	 * character rules of isValid.
	 */
	public boolean validRecordId(String caseId) {
		if (caseId == null || caseId.length() <= 0) {
			return false;
		}
		// The letter can be anywhere, so "12a" is accepted by this check.
		Pattern supportIdpattern = Pattern.compile("[a-zA-Z]{1,}");
		Matcher matcher = supportIdpattern.matcher(caseId);
		if (matcher.find()) {
			return true;
		}
		if (caseId.contains("_")) {
			return true;
		}
		if (caseIdValidator.validSupportCaseId(caseId)) {
			return true;
		}
		return false;

	}
}
