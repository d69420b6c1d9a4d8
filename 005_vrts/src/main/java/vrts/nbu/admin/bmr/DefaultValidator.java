package vrts.nbu.admin.bmr;

import vrts.shared.utilities.CharValidator;

/**
    * This class implements the default set of valid characters
    *
    * Valid Characters : 'A' - 'Z', 'a' - 'z', '0' - '9', '`', '~', '%', '^', '_','.', ',', '-',
    *                    '{', '}', '[', ']', ':', ';', '"', '''
    *
 */
public class DefaultValidator extends CharValidator
{
        /**
         * Contains no '/' or space, so path separators are not among the characters passed to
         * CharValidator.
         */
        private static final String VALID_CHARS =
                        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789`~%^_.,-{}[]:;\"'";

        /**
         * Constructor
         */
        public DefaultValidator()
        {
                super(VALID_CHARS);
        }
}
