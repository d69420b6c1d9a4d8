package vrts.nbu.admin.policymgmt.common;

import vrts.nbu.admin.policymgmt.common.node.ClientCollection;

/**
 * This subclass is used when a client name containing spaces will lead to
 * a failure (in this case, at backup time).
 */
public class ClientNameValidator extends NodeNameValidator
{
    /** Validation for client names that must not contain spaces */
    @Override
	public void validate(String name) throws NodeNameException
    {
        // call the generic name checker
        super.validate(name);

        // check for spaces
        if (name.trim().indexOf(" ") > 0)
        {
            // After trimming, an index above 0 means a space inside the name. Leading and trailing
            // spaces pass, and only the space character is checked.
            throw createException(name, getSpacesInNameMsg());
        }
    }

    /** Validation for client names that must be unique to their node container */
    public void validate(String name, ClientCollection container) throws NodeNameException
    {
        // This dispatches to the override above, so the space check also applies here.
        validate(name);

        // Uniqueness is checked on the trimmed name.
        if (container.clientExists(name.trim()))
        {
			throw createException(name, DUPLICATE_CLIENT_NAME_MSG);
		}
    }

	/**
	 * Dash and character checks are turned off for client names, so their messages below are left
	 * empty.
	 */
	@Override
	protected boolean checkForStartingDash()
	{
		return false;
	}

	@Override
	protected boolean checkForInvalidCharacters()
	{
		return false;
	}

    /** RB-implemented message strings */
    @Override
	protected String getBlankNameMsg()
    {
        return BLANK_CLIENT_NAME_MSG;
    }

	@Override
	protected String getInvalidDashInNameMsg()
	{
		return "";
	}

	@Override
	protected String getInvalidCharInNameMsg(String ch, String clientName)
	{
		return "";
	}

    /**
     * Message reported when a client name contains spaces.
     */
    protected String getSpacesInNameMsg()
    {
        return SPACES_IN_CLIENT_NAME_MSG;
    }
}
