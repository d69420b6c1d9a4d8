package vrts;

/**
 * The copyright notice shown on the login and lock screens and in the
 * about dialogs.
 */
public final class CopyrightConstants
{
    public static final String COMPANY = "Example CyviRa";

    public static final String FIRST_YEAR = "1993";

    public static final String LAST_YEAR = "2017";

    private CopyrightConstants()
    {
    }

    /** Returns the notice for the given years and company. */
    public static String getCopyrightString(String firstYear, String lastYear, String company)
    {
        return "Copyright \u00a9 " + firstYear + " - " + lastYear + " " + company
                + ". All rights reserved.";
    }

    /** Returns the program's notice. */
    public static String getCopyrightString()
    {
        return getCopyrightString(FIRST_YEAR, LAST_YEAR, COMPANY);
    }
}
