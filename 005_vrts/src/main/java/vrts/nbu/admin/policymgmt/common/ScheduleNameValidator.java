package vrts.nbu.admin.policymgmt.common;

/**
 * Validates schedule names and supplies the messages for invalid names.
 *
 */
public class ScheduleNameValidator extends NodeNameValidator
		implements NodeNameValidator.StartingPeriodValidator,
			NodeNameValidator.EndingPeriodValidator {
	/**
	 * Checks if the specified node name is valid for a schedule node.
	 *
	 * @param nodeName
	 */
	public void validate(String nodeName) throws NodeNameException {
		// All name rules are checked by NodeNameValidator; this class only supplies the
		// schedule-specific messages.
		super.validate(nodeName);
	}

	/**
	 * Gets the UI message that the specified schedule name cannnot be empty.
	 *
	 * @return the UI message that the specified schedule name cannnot be empty
	 * @see NodeNameValidator#getBlankNameMsg()
	 */
	protected String getBlankNameMsg() {
		return BLANK_SCHEDULE_NAME_MSG;
	}

	/**
	 * Gets the UI message that the specified schedule name cannnot start with a
	 * dash.
	 *
	 * @return the UI message that the specified schedule name cannnot start
	 * with a dash
	 * @see NodeNameValidator#getInvalidDashInNameMsg()
	 */
	protected String getInvalidDashInNameMsg() {
		// A leading dash and a leading period share one message template and differ only in the
		// character passed in.
		return format(INVALID_CHAR_STARTING_SCHEDULE_NAME_MSG, "-");
	}

	/**
	 * Gets the UI message that the specified schedule name cannnot contain an
	 * invalid character.
	 *
	 * @return the UI message that the specified schedule name cannnot contain
	 * an invalid character
	 * @see NodeNameValidator#getInvalidCharInNameMsg(String, String)
	 */
	protected String getInvalidCharInNameMsg(String invalidChar,String s) {
		return format(INVALID_CHAR_IN_SCHEDULE_NAME_MSG, invalidChar);
	}

	/**
	 * Gets the UI message that the specified schedule name cannnot start with a
	 * period.
	 *
	 * @return the UI message that the specified schedule name cannnot start
	 * with a period
	 * @see NodeNameValidator.StartingPeriodValidator#getInvalidStartingPeriodMsg()
	 */
	public String getInvalidStartingPeriodMsg() {
		return format(INVALID_CHAR_STARTING_SCHEDULE_NAME_MSG, ".");
	}

	/**
	 * Gets the UI message that the specified schedule name cannnot end with a
	 * period.
	 *
	 * @return the UI message that the specified schedule name cannnot end with
	 * a period
	 * @see NodeNameValidator.EndingPeriodValidator#getInvalidEndingPeriodMsg()
	 */
	public String getInvalidEndingPeriodMsg() {
		// Because this class implements EndingPeriodValidator, a trailing period is also rejected
		// for schedule names.
		return format(INVALID_CHAR_ENDING_SCHEDULE_NAME_MSG, ".");
	}
}
