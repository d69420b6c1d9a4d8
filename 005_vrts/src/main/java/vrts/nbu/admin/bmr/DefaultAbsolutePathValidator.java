package vrts.nbu.admin.bmr;

import vrts.shared.utilities.CharValidator;

/**
    * This class implements the default set of valid characters
    *
    * Valid Characters : '/', 'A' - 'Z', 'a' - 'z', '0' - '9', '`', '~', '%', '^', '_','.', ',', '-',
    *                    '{', '}', '[', ']', ':', ';', '"', '''
    *
 */
public class DefaultAbsolutePathValidator extends CharValidator
{
        /**
         * The same set as DefaultValidator plus '/'. Space and backslash are not included. The
         * double quote is escaped inside the literal.
         */
        private static final String VALID_CHARS =
                        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789/`~%^_.,-{}[]:;\"'";

        /**
         * Constructor
         */
        public DefaultAbsolutePathValidator()
        {
                super(VALID_CHARS);
        }
}
