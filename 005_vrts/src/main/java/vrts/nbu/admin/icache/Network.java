package vrts.nbu.admin.icache;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Enumeration;

/**
 * Class which performs functions related to determining the remote
 * object server address.
 *
 */
public class Network {
        
    /**
     * The network IP.
     */
    private final InetAddress network;
    /**
     * The network netmask.
     */
    private final InetAddress netmask;
    
    /**
     * Constructs a network from its IP and netmask.
     * @param network the network's IP
     * @param netmask the network's mask
     */
    public Network(InetAddress network, InetAddress netmask) {
        // Both values are stored as given. contains() reads the bytes of each, so both must be
        // non-null and the same family as the addresses tested.
        this.network = network;
        this.netmask = netmask;
    }

    /**
     * Constructs a network, computing the netmask from the IP.
     * @param network the network's IP
     */
    public Network(InetAddress network) {
        this.network = network;
        // The mask is derived from the trailing zero bits of the IP (see computeMask), so an IPv6
        // address throws IllegalArgumentException here.
        netmask = computeMask(network);
    }

    /**
     * Converts an integer IP address into a InetAddress type.
     * @param addr the ip address, a big endian integer representing
     * the IP address.
     * @return the InetAddress or null in case of
     * conversion failed.
     */
    private static InetAddress intToIPv4Address(int addr) {
        // Most significant byte first, e.g. 0xC0A80100 becomes 192.168.1.0.
        byte[] bytes = new byte[4];
        
        bytes[0] = (byte) ((addr >> 24) & 0xff);
        bytes[1] = (byte) ((addr >> 16) & 0xff);
        bytes[2] = (byte) ((addr >>  8) & 0xff);
        bytes[3] = (byte) ((addr) & 0xff);
        
        InetAddress res = null;
        try {
            // getByAddress only rejects arrays of illegal length, and four bytes is always legal,
            // so res is non-null on return.
            res = InetAddress.getByAddress(bytes);
        } catch (UnknownHostException e) {
            // Never caught
        }
        return res;
    }

    /**
     * Returns an integer representing of this IP address.
     * @param addr the IP address.
     * @return an integer representation of this IP address
     * @throws IllegalArgumentException if you pass it an IPv6 address
     */
    private static int ipv4AddressToInt(InetAddress addr) {
        // Only four bytes are read below, so a 16-byte IPv6 address is refused rather than
        // truncated.
        if(addr instanceof Inet6Address) {
            throw new IllegalArgumentException(
                "IPv6 address used in IPv4 context");
        }
        byte[] bytes = addr.getAddress();
        // The & 0xff undoes sign extension of Java's signed bytes; without it a byte such as 192
        // (-64) would set every higher bit of the result.
        int res = ((bytes[0] & 0xff) << 24) | ((bytes[1] & 0xff) << 16)
                | ((bytes[2] & 0xff) << 8) | (bytes[3] & 0xff);
        return res;
    }
        
    /**
     * Computes the netork's mask from an IP. Internal function.
     * @param network
     * @return the mask, or the empty mask 0.0.0.0 for the address 0.0.0.0
     */
    private static InetAddress computeMask(InetAddress network) {
        int value = ipv4AddressToInt(network);
        // Zero has no one bit to stop either loop, so without this return the loops would spin
        // forever.
        if (value == 0) {
            return intToIPv4Address(0);
        }
        int mask = 0xff_ff_ff_ff;

        /*
         * Strip trailing zero bytes first, then trailing zero bits,
         * shifting the mask along
         */
        int shifted = value | 0xff;
        // (value ^ (value | 0xff)) is 0xff only when the low byte is zero, so each pass drops one
        // zero byte and widens the mask's zero tail by eight bits.
        while ((value ^ shifted) == 0xff) {
            value = value >> 8;
            mask = mask << 8;
            shifted = value | 0xff;
        }

        shifted = value | 0x01;
        while ((value ^ shifted) == 0x01) {
            value = value >> 1;
            mask = mask << 1;
            shifted = value | 0x01;
        }

        return intToIPv4Address(mask);
    }
    
    /**
     * Tests if this address is contained in this network.
     * @param ip the ip to test.
     * @return true if this IP is contained in this network,
     * false otherwise.
     */
    public boolean contains(InetAddress ip) {    
        byte[] networkBytes = network.getAddress();
        byte[] netmaskBytes = netmask.getAddress();
        byte[] ipBytes = ip.getAddress();

        // Mixed IPv4 and IPv6 lengths report "not contained" instead of indexing past the shorter
        // array.
        if(networkBytes.length != netmaskBytes.length ||
           netmaskBytes.length != ipBytes.length) {
            return false;
        }
        for(int i = 0 ; i < netmaskBytes.length; i++) {
            int mask = netmaskBytes[i] & 0xff;
            if( (networkBytes[i] & mask) != (ipBytes[i] & mask)) {
                // IP is not in this network
                return false;
            }
        }
        return true;
    }
    
    /**
     * Returns this network's IP address. It respects the network mask in order
     * to get this information from your IP address.
     * @param ip this network's IP
     * @param mask the mask as a big endian integer
     * @return the network address, or null if the IP cannot be resolved
     */
    public static InetAddress getLocalNetwork(String ip, int mask) {
        try {
            // ip may be a literal or a host name. Resolution failure is printed and null is
            // returned.
            byte[] ipAddress = InetAddress.getByName(ip).getAddress();
            byte[] maskAddress = intToIPv4Address(mask).getAddress();
            
            byte[] networkAddress = new byte[ipAddress.length];
            for(int i = 0; i < ipAddress.length; i++) {
                networkAddress[i] = (byte)(ipAddress[i] & maskAddress[i]);
            }
            return InetAddress.getByAddress(networkAddress);
        } catch( UnknownHostException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Prints out the list of all available networks.
     */
    public static void printLocalNetworks() {
        try {
            Enumeration nets = NetworkInterface.getNetworkInterfaces();
            while(nets.hasMoreElements()) {
                NetworkInterface ni = (NetworkInterface) nets.nextElement();
                // This only prints the interface; nothing is collected.
                toString(ni);
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts a local network contained in inString into the plain IP address this network refers to. ie
     * converts 10.0.0.1/24 into 10.0.0.0.
     * @param value the IPV4 address.
     * @return the first IP address of this network.
     */
    private static String parseIP(String value) {
        // Input without a '/' is returned unchanged.
        if (value.indexOf('/') == -1) {
            // Not a mask
            return value;
        }
        int mask = Integer.parseInt(value.substring(value.indexOf('/') + 1));
        value = value.substring(0, value.indexOf('/'));
        int[] ip = new int[4];
        String[] subs = value.split("\\.");
        // With fewer than four dotted parts, the remaining octets stay zero.
        for (int i = 0; i < subs.length; i++) {
            ip[i] = Integer.parseInt(subs[i]);
        }

        long address = (ip[0] << 24) | (ip[1] << 16) | (ip[2] << 8) | ip[3];

        long lmask = (long) Math.pow(2, mask + 1) - 1;
        lmask = lmask << (32 - mask);

        long result = address & lmask;

        // Rebuilds the dotted quad from the low 32 bits, most significant byte first.
        return "" + ((result >> 24) & 0xff) + "." + ((result >> 16) & 0xff)
                + "." + ((result >> 8) & 0xff) + "." + (result & 0xff);
    }

    /**
     * Prints out a network interface. Internal usage.
     * @param netint the network interface
     */
    private static void toString(NetworkInterface netint) {
        System.out.println("Display name: " + netint.getDisplayName());
        System.out.println("Name: " + netint.getName());
        Enumeration inetAddresses = netint.getInetAddresses();
        while (inetAddresses.hasMoreElements()) {
            InetAddress iAddress = (InetAddress) inetAddresses.nextElement();
            System.out.println("InetAddress: " + iAddress);
        }
        // println adds its own line break, so this leaves a blank line between interfaces.
        System.out.println("\n");
    }
}
