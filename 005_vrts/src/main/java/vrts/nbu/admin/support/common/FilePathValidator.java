/*
 * Validates file paths with a regular expression chosen by a PC flag fixed at construction; both
 * isValid overloads delegate to the static isValidPath.
 */
package vrts.nbu.admin.support.common;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import vrts.shared.utilities.InputTextValidator;

public class FilePathValidator implements InputTextValidator 
{
	private boolean isPC = true;
	
	public FilePathValidator(boolean isPC)
	{
		this.isPC = isPC;
	}

	public static boolean isValidPath(String path, boolean isPC)
	{
		if (path == null || path.isEmpty() || path.trim().isEmpty())
		{
			return false;
		}
		Pattern pattern = null;
		
		if (isPC)
		{
			// An optional drive letter and colon, then one or more backslash-led segments, then an
			// optional trailing backslash: C:\logs\a matches, bare C: does not.
			pattern = Pattern.compile("([a-zA-Z]:)?(\\\\[ a-zA-Z0-9_.-]*)+\\\\?");
		}
		else
		{
			pattern = Pattern.compile("^[\\\\:// .a-zA-Z0-9_-]*$");
		}
		
		Matcher m = pattern.matcher(path.trim());
		return m.matches();
	}
	
	public boolean isValid(String text) 
	{
		return isValidPath(text, isPC);
	}

	public boolean isValid(char c) 
	{
		return isValidPath(""+c, isPC);
	}

}
