/*
 * Extends hostname validation to comma-separated lists by checking each entry on its own and by
 * accepting the comma as a typed character.
 */
package vrts.nbu.admin.support.common;

import java.util.StringTokenizer;

import vrts.shared.utilities.HostnameValidator;

public class MultipleHostNameValidator extends HostnameValidator {

    public boolean isValid(String hostnames) {
        // StringTokenizer skips empty tokens, so "a,,b" checks only a and b, and an empty string
        // yields no tokens and passes.
        StringTokenizer st = new StringTokenizer(hostnames, ",");
        while (st.hasMoreTokens()) {
            String hostname = st.nextToken();
            if (!super.isValid(hostname))
                return false;
        }
        return true;
    }

    public boolean isValid(char ch) {

        if (ch == ',')
            return true;
        else
            return super.isValid(ch);
    }
}
