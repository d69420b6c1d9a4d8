package vrts.nbu.admin.support.common;

/**
 * <p>
 * This class is used to hold helper utilities
 * 
 */
public class Utilities {

	/**
	 * <p>
	 * This method will return a string that will be one line of comma separated
	 * values in the string array supplied.
	 * 
	 * @param arr
	 *            String array that is used to construct the one line
	 *            string
	 * @return one line of comma separated strings
	 */
	public static String getCommaSeperatedStringFromArray(String[] arr) {
		return Utilities.getSeparatorSpecifiedStringFromArray(arr, ",");
	}

	/**
	 * <p>
	 * This method will return a one line string separated by the supplied
	 * separated string.
	 * 
	 * @param arr
	 *            String array used to construct one line string
	 * @param sep
	 *            string used to separate each string as content in the array
	 * @return one line string
	 */
	public static String getSeparatorSpecifiedStringFromArray(String[] arr,
			String sep) {
		StringBuilder stb = new StringBuilder();
		// A null array gives an empty string, and so does an empty array.
		if (arr == null) {
			return "";
		}
		int length = arr.length;

		// The separator goes only between elements: {"a","b","c"} with "," gives "a,b,c". A null
		// element is appended as the text "null".
		for (int i = 0; i < length; i++) {
			stb.append(arr[i]);
			if (i != length - 1) {
				stb.append(sep);
			}
		}
		return stb.toString();
	}

	/**
	 * <p>
	 * This method will remove the white spaces in the String supplied.
	 * 
	 * @param str
	 *            String in which white spaces are to be removed
	 * @return String without white spaces
	 */
	public static String removeWhiteSpaces(String str) {
		// The pattern \s also removes tabs and line breaks, not just spaces. str must not be null.
		return str.replaceAll("\\s", "");
	}
	
	 public static boolean isEmptyString(String str) {
     
	 // A string of only whitespace counts as empty, for example "  \t" returns true.
	 return (str == null || str.trim().equals(""))? true : false;
	 
	 }

}
