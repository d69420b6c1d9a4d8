package vrts.common.swing.ipcomponent;

import javax.swing.JTextField;

import vrts.shared.utilities.HostnameValidator;

/**
 * A text field for an IPv4 address in dotted form (such as 10.0.0.1).
 */
public class IPTextField extends JTextField {

    public IPTextField() {
        super(15);
    }

    /** The typed address, or null if the field is empty. */
    public String getIPValue() {
        String text = getText();
        if (text == null || text.trim().length() == 0) {
            return null;
        }
        return text.trim();
    }

    /** Shows the address (null clears the field). */
    public void setValue(String ip) {
        setText(ip == null ? "" : ip.trim());
    }

    /** True if the field holds four dot-separated numbers from 0 to 255. */
    public boolean isValidIP() {
        return HostnameValidator.isValidIP4Address(getIPValue(), false);
    }
}
