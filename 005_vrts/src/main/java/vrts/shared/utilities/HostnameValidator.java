package vrts.shared.utilities;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.text.ParsePosition;
import java.util.Enumeration;

/**
 * Checks host names and IP addresses, and tells whether two names denote the same host. As a
 * text validator it accepts host names, IPv4 and IPv6 addresses.
 */
public class HostnameValidator implements InputTextValidator {

    private static final String HOST_CHARS =
            "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789-._:";

    private static volatile boolean forceIPAddrLookup;

    public HostnameValidator() {
    }

    /** When set, isSameHost compares the resolved addresses of names that differ in text. */
    public static void setForceIPAddrLookup(boolean force) {
        forceIPAddrLookup = force;
    }

    public boolean isValid(char c) {
        return HOST_CHARS.indexOf(c) >= 0;
    }

    /** Whether c may stand at the given index of a host name: any character isValid(char) allows. */
    public boolean isValid(char c, int index) {
        return isValid(c);
    }

    public boolean isValid(String text) {
        return isValidHost(text);
    }

    /**
     * Like isValid(String); when text is not valid, pos is set to the index of the first
     * character that may not appear in a host name (0 if every character may).
     */
    public boolean isValid(String text, ParsePosition pos) {
        if (isValid(text)) {
            return true;
        }
        int bad = 0;
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                if (!isValid(text.charAt(i))) {
                    bad = i;
                    break;
                }
            }
        }
        if (pos != null) {
            pos.setIndex(bad);
            pos.setErrorIndex(bad);
        }
        return false;
    }

    /** True for a syntactically valid host name, IPv4 address or IPv6 address. */
    public static boolean isValidHost(String host) {
        if (host == null) {
            return false;
        }
        String h = host.trim();
        if (h.length() == 0) {
            return false;
        }
        if (isValidIPAddress(h)) {
            return true;
        }
        return isValidHostName(h);
    }

    private static boolean isValidHostName(String h) {
        if (h.length() > 255 || h.startsWith(".") || h.endsWith("..")) {
            return false;
        }
        String name = h.endsWith(".") ? h.substring(0, h.length() - 1) : h;
        String[] labels = name.split("\\.", -1);
        for (String label : labels) {
            if (label.length() == 0 || label.length() > 63) {
                return false;
            }
            if (label.charAt(0) == '-' || label.charAt(label.length() - 1) == '-') {
                return false;
            }
            for (int i = 0; i < label.length(); i++) {
                char c = label.charAt(i);
                boolean ok = (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                                || c == '-' || c == '_';
                if (!ok) {
                    return false;
                }
            }
        }
        // all-numeric dotted text must be a real IPv4 address
        return !name.matches("[0-9.]+");
    }

    /**
     * Checks host and returns null if it is a valid host name or address, else a message that
     * says why not.
     */
    public static String validateHost(String host) {
        if (host == null || host.trim().length() == 0) {
            return ResourceTranslator.translateDefaultBundle("JnBshrHVemp", "A host name or IP address is required.");
        }
        if (!isValidHost(host)) {
            return ResourceTranslator.translateDefaultBundle("JnBshrHVinv",
                            "{0} is not a valid host name or IP address.", new String[] { host.trim() });
        }
        return null;
    }

    /** True for a valid IPv4, IPv4-mapped IPv6 or IPv6 address. */
    public static boolean isValidIPAddress(String address) {
        if (address == null) {
            return false;
        }
        String a = address.trim();
        return isValidIP4Address(a, false) || isValidIP4MappedAddress(a, false) || isValidIPv6Address(a, false, false);
    }

    /**
     * True for a dotted IPv4 address. With allowPartial, fewer than four parts and '*' parts are
     * accepted as well (network patterns such as "10.1.*").
     */
    public static boolean isValidIP4Address(String address, boolean allowPartial) {
        if (address == null) {
            return false;
        }
        String[] parts = address.trim().split("\\.", -1);
        if (parts.length > 4 || (!allowPartial && parts.length != 4)) {
            return false;
        }
        for (String p : parts) {
            if (allowPartial && p.equals("*")) {
                continue;
            }
            if (p.length() == 0 || p.length() > 3) {
                return false;
            }
            for (int i = 0; i < p.length(); i++) {
                if (!Character.isDigit(p.charAt(i)) || p.charAt(i) > '9') {
                    return false;
                }
            }
            if (Integer.parseInt(p) > 255) {
                return false;
            }
        }
        return true;
    }

    /** True for an IPv4-mapped IPv6 address such as "::ffff:10.1.2.3". */
    public static boolean isValidIP4MappedAddress(String address, boolean allowPartial) {
        if (address == null) {
            return false;
        }
        String a = address.trim();
        String prefix = "::ffff:";
        if (a.length() <= prefix.length() || !a.substring(0, prefix.length()).equalsIgnoreCase(prefix)) {
            return false;
        }
        return isValidIP4Address(a.substring(prefix.length()), allowPartial);
    }

    /**
     * True for an IPv6 address in any of its text forms (with "::", or an IPv4 tail). With
     * allowWildcard, '*' groups are accepted; with allowPrefix, a "/n" prefix length (0..128).
     */
    public static boolean isValidIPv6Address(String address, boolean allowWildcard, boolean allowPrefix) {
        if (address == null) {
            return false;
        }
        String a = address.trim();
        int slash = a.indexOf('/');
        if (slash >= 0) {
            if (!allowPrefix) {
                return false;
            }
            String len = a.substring(slash + 1);
            if (len.length() == 0 || len.length() > 3 || !len.matches("[0-9]+") || Integer.parseInt(len) > 128) {
                return false;
            }
            a = a.substring(0, slash);
        }
        int pct = a.indexOf('%');
        if (pct > 0) {
            a = a.substring(0, pct);
        }
        if (a.indexOf(':') < 0) {
            return false;
        }
        int dbl = a.indexOf("::");
        if (dbl >= 0 && a.indexOf("::", dbl + 1) >= 0) {
            return false;
        }
        String[] groups = a.split(":", -1);
        int count = 0;
        for (int i = 0; i < groups.length; i++) {
            String g = groups[i];
            if (g.length() == 0) {
                // only allowed as part of a leading, trailing or inner "::"
                if (dbl < 0) {
                    return false;
                }
                continue;
            }
            if (i == groups.length - 1 && g.indexOf('.') >= 0) {
                if (!isValidIP4Address(g, false)) {
                    return false;
                }
                count += 2;
                continue;
            }
            if (allowWildcard && g.equals("*")) {
                count++;
                continue;
            }
            if (g.length() > 4 || !g.matches("[0-9a-fA-F]+")) {
                return false;
            }
            count++;
        }
        if (a.startsWith(":") && !a.startsWith("::")) {
            return false;
        }
        if (a.endsWith(":") && !a.endsWith("::")) {
            return false;
        }
        return dbl >= 0 ? count < 8 : count == 8;
    }

    /**
     * True if name may be a Hyper-V virtual machine display name: not blank and without
     * \ / : * ? " < > |. Otherwise pos is set to the index of the first bad character.
     */
    public boolean isValidHyperVDisplayName(String name, ParsePosition pos) {
        return checkDisplayName(name, "\\/:*?\"<>|", pos);
    }

    /**
     * True if name may be a VMware virtual machine display name: not blank and without
     * \ / * ? " < > |. Otherwise pos is set to the index of the first bad character.
     */
    public boolean isValidVMwareDisplayName(String name, ParsePosition pos) {
        return checkDisplayName(name, "\\/*?\"<>|", pos);
    }

    private static boolean checkDisplayName(String name, String bad, ParsePosition pos) {
        if (name == null || name.trim().length() == 0) {
            if (pos != null) {
                pos.setIndex(0);
            }
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (bad.indexOf(c) >= 0 || Character.isISOControl(c)) {
                if (pos != null) {
                    pos.setIndex(i);
                }
                return false;
            }
        }
        return true;
    }

    /** The four parts of a dotted IPv4 address; throws NumberFormatException for other text. */
    public static int[] IPToArray(String address) throws NumberFormatException {
        if (address == null || !isValidIP4Address(address, false)) {
            throw new NumberFormatException("Not an IPv4 address: " + address);
        }
        String[] parts = address.trim().split("\\.");
        int[] ip = new int[4];
        for (int i = 0; i < 4; i++) {
            ip[i] = Integer.parseInt(parts[i]);
        }
        return ip;
    }

    /**
     * True if the two names denote the same host: equal ignoring case, or one is the short name
     * of the other. With forced address lookup, names that differ are resolved and compared.
     */
    public static boolean isSameHost(String host1, String host2) {
        if (host1 == null || host2 == null) {
            return host1 == host2;
        }
        String a = host1.trim();
        String b = host2.trim();
        if (a.equalsIgnoreCase(b)) {
            return true;
        }
        if (!isValidIPAddress(a) && !isValidIPAddress(b)) {
            String sa = shortName(a);
            String sb = shortName(b);
            if ((sa.equals(a) || sb.equals(b)) && sa.equalsIgnoreCase(sb)) {
                return true;
            }
        }
        if (forceIPAddrLookup || isValidIPAddress(a) || isValidIPAddress(b)) {
            try {
                InetAddress[] x = InetAddress.getAllByName(a);
                InetAddress[] y = InetAddress.getAllByName(b);
                for (InetAddress i : x) {
                    for (InetAddress j : y) {
                        if (i.equals(j)) {
                            return true;
                        }
                    }
                }
            } catch (UnknownHostException e) {
                return false;
            } catch (SecurityException e) {
                return false;
            }
        }
        return false;
    }

    private static String shortName(String host) {
        int dot = host.indexOf('.');
        return dot > 0 ? host.substring(0, dot) : host;
    }

    /** True if host names this machine (localhost, its own name, or one of its addresses). */
    public static boolean isLocalHost(String host) throws UnknownHostException {
        if (host == null || host.trim().length() == 0) {
            return false;
        }
        String h = host.trim();
        if (h.equalsIgnoreCase("localhost")) {
            return true;
        }
        try {
            InetAddress local = InetAddress.getLocalHost();
            if (isSameHost(h, local.getHostName()) || isSameHost(h, local.getCanonicalHostName())) {
                return true;
            }
            InetAddress[] addrs = InetAddress.getAllByName(h);
            for (InetAddress a : addrs) {
                if (a.isLoopbackAddress() || a.isAnyLocalAddress()) {
                    return true;
                }
                Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
                while (nis != null && nis.hasMoreElements()) {
                    Enumeration<InetAddress> ias = nis.nextElement().getInetAddresses();
                    while (ias.hasMoreElements()) {
                        if (ias.nextElement().equals(a)) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }
}
