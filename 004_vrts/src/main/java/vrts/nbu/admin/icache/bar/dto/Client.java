/*
 * Holds a client host's name, OS, hardware type and flags. Equality and hashing depend only on the
 * name, ignoring case, and ordering delegates to AlphaNumericComparator on the name.
 */
package vrts.nbu.admin.icache.bar.dto;

import java.io.Serializable;

import vrts.shared.utilities.AlphaNumericComparator;

/**
 * A Data Transfer Object class containing the client attributes.
 */
public class Client implements Comparable<Client>, Serializable
{
    public static final long serialVersionUID = 1L;

    private boolean userDefined = false;

    private String name = null;

    private String OS;

    private String hardwareType;

    private boolean current = false;

    public Client(String name)
    {
        super();
        this.name = name;
    }

    public Client(String name, boolean userDefined)
    {
        super();
        this.name = name;
        this.userDefined = userDefined;
    }

    /**
     * Constructor with parameters
     * 
     * @param name
     * @param userDefined
     * @param hardwareType
     * @param OS
     */
    public Client(String name, boolean userDefined, String hardwareType,
            String OS)
    {
        this(name, userDefined);
        this.OS = OS;
        this.hardwareType = hardwareType;
    }

    public boolean isCurrent()
    {
        return current;
    }

    public void setCurrent(boolean current)
    {
        this.current = current;
    }

    public boolean isUserDefined()
    {
        return userDefined;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    @Override
    public boolean equals(Object object)
    {
        // Compares the argument's toString() with this name, ignoring case. So a Client also
        // equals a plain String such as "HOST" when its name is "host". A null name never matches.
        return object == null ? false : object.toString().equalsIgnoreCase(
                this.name);
    }

    @Override
    public int hashCode()
    {
        // Each character is mapped through upper case and then lower case, so names differing only
        // in case hash alike. This is consistent with equalsIgnoreCase in equals, and a null name
        // hashes to 0.
        if (name == null)
        {
            return 0;
        }
        int hash = 0;
        for (int i = 0; i < name.length(); i++)
        {
            hash = 31 * hash + Character.toLowerCase(Character.toUpperCase(name.charAt(i)));
        }
        return hash;
    }

    public String getOS()
    {
        return OS;
    }

    public String getHardwareType()
    {
        return hardwareType;
    }

    public void setOS(String OS)
    {
        this.OS = OS;
    }

    @Override
    public String toString()
    {
        // equals depends on this returning the bare name when it compares two Clients.
        return getName();
    }

    @Override
    public int compareTo(Client client)
    {
        return AlphaNumericComparator.INSTANCE.compare(this.name, client.name);
    }
}
