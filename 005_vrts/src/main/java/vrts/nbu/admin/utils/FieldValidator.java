package vrts.nbu.admin.utils;

import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.policymgmt.common.ClassNameValidator;
import vrts.nbu.admin.policymgmt.common.NodeNameException;
import vrts.nbu.admin.policymgmt.common.NodeNameValidator;
import vrts.shared.utilities.DefaultLabelValidator;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.VSNValidator;

/**
 * A class for validating fields
 * 
 */
class FieldValidator implements LocalizedStrings
{
	//validator instances shared by all FieldValidator objects
	private static HostnameValidator hostValidator =
		new HostnameValidator();
	/**
	 * These validators are static, so every FieldValidator shares them.
	 */
	private static DefaultLabelValidator defaultLabelValidator =
		new DefaultLabelValidator();
	private static NodeNameValidator policyNameValidator =
		new ClassNameValidator();	

	/**
	 * Constructor
	 */
	public FieldValidator()
	{
	}

	/**
	 * Checks if the given string is a valid hostname
	 *
	 * @param hostname
	 * @return status of validity
	 */
	public boolean validHostname(String hostname)
	{
		// Null, blank and "All" (compared case-insensitively) count as valid, meaning no host
		// filter.
		boolean bResult = true;

		if (hostname != null)
		{
			hostname = hostname.trim();
			if ((hostname.length() > 0)
				&& (!hostname.equalsIgnoreCase(LocalizedConstants.LB_All)))
			{
				// The instance check and the static isValidHost check must both pass.
				bResult = hostValidator.isValid(hostname)
					&& HostnameValidator.isValidHost(hostname);
			}
		}
		return bResult;
	}

	/**
	 * Checks if the given string is a valid media id
	 *
	 * @param mediaID
	 * @return status of validity
	 */
	public boolean validMediaID(String mediaID)
	{
		if (mediaID != null)
		{
			mediaID = mediaID.trim();

			// Null is accepted. Otherwise a value is rejected if it is longer than 6 characters
			// after trimming (e.g. "ABC1234"), starts with "/", has ":" as its second character,
			// or contains a space. Only then is VSNValidator consulted.
			if ((mediaID.length() > 6)
				|| (mediaID.indexOf("/") == 0)
				|| (mediaID.indexOf(":") == 1)
				|| (mediaID.indexOf(" ") != -1))
			{
				return false;
			}

			//use the VSNValidator to check the media id
			if (!(new VSNValidator().isValid(mediaID)))
			{
				return false;
			}
		}
		return true;

	}

	/**
	 * Checks if the given string is a valid policy name
	 *
	 * @param policyName
	 * @return status of validity
	 */
	public boolean validPolicyName(String policyName)
	{
		//use NodeNameValidator functionality
		try
		{
			// validate() signals an invalid name by throwing NodeNameException.
			policyNameValidator.validate(policyName);
			return true;
		}
		catch (NodeNameException npe)
		{
			return false;
		}

	}

	
	/**
	 * Checks if the given string contains invalid characters, such as space
	 * @param field
	 * @return status of validity
	 */
	public boolean validField(String field)
	{
		boolean bResult = true;
		if (field != null)
		{
			field = field.trim();
			if (field.length() > 0)
			{
				//use the DefaultLabelValidator functionality along with a check for spaces
				bResult = (defaultLabelValidator.isValid(field) && (field.indexOf(" ") == -1));
			}
		}
		return bResult;
	}
}
