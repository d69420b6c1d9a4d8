package vrts.nbu.admin.icache.misc.dto;

import vrts.shared.utilities.framework.BaseInfo;

/**
 * Holds one user's role entry. It is built either from a colon-separated line of command output or
 * from a user, host and group with the most restricted defaults.
 */
public class RoleBasedSecurityInfo extends BaseInfo
{
    /**
     * Input with fewer than three fields is rejected, and fields after the sixth are ignored.
     */
    private static final int MIN_EXPECTED_TOKENS = 3;

    private static final int MAX_EXPECTED_TOKENS = 6;

    private static final int USER_NAME_INDEX = 0;

    private static final int HOST_NAME_INDEX = 1;

    private static final int GROUP_DOMAIN_INDEX = 2;

    private static final int LOCAL_INDEX = 3;

    private static final int OPERATOR_INDEX = 4;

    private static final int USER_OK_INDEX = 5;

    protected static final String LOCAL_STRING = "local";

    protected static final String OPERATOR_STRING = "operator";

    protected static final String USER_OK_STRING = "userok";

    public static final int OPERATOR_ONLY_ROLE = 0;

    public static final int ADMINISTRATOR_ROLE = 1;

    private String userName;

    private String hostName;

    private String groupDomain;

    private boolean local;

    private int roleType;

    private boolean userOK;

    /**
     * Fields map by position: user, host, group domain, local flag, operator flag and user-ok
     * flag. With only three fields the last three slots are null, and equals on a null slot gives
     * false, so local and userOK end up false.
     */
    public RoleBasedSecurityInfo(String commandOutput) {

        String[] tokenStringArray = parseCommandString(commandOutput);

        userName = tokenStringArray[USER_NAME_INDEX];
        hostName = tokenStringArray[HOST_NAME_INDEX];
        groupDomain = tokenStringArray[GROUP_DOMAIN_INDEX];
        local = LOCAL_STRING.equals(tokenStringArray[LOCAL_INDEX]);

        boolean onlyOperatorPermissions =
                OPERATOR_STRING.equals(tokenStringArray[OPERATOR_INDEX]);
        // Any value other than exactly "operator", including a missing or empty field, gives
        // ADMINISTRATOR_ROLE.
        roleType = onlyOperatorPermissions
                ? OPERATOR_ONLY_ROLE
                : ADMINISTRATOR_ROLE;

        userOK = USER_OK_STRING.equals(tokenStringArray[USER_OK_INDEX]);
    }

    /**
     * Defaults to operator-only, a domain group, and userOK false.
     */
    public RoleBasedSecurityInfo(String userName, String hostName,
            String groupDomain)
    {
        super();

        this.userName = userName;
        this.hostName = hostName;
        this.groupDomain = groupDomain;
        this.local = false;
        this.roleType = OPERATOR_ONLY_ROLE;
        this.userOK = false;
    }

    /**
     * Returns the userName.
     * 
     * @return String
     */
    public String getUserName() {

        return userName;
    }

    /**
     * Sets the userName.
     * 
     * @param userName
     *            The userName to set
     */
    public void setUserName(String userName) {

        this.userName = userName;
    }

    /**
     * Returns the hostName.
     * 
     * @return String
     */
    public String getHostName() {

        return hostName;
    }

    /**
     * Sets the hostName.
     * 
     * @param hostName
     *            The hostName to set
     */
    public void setHostName(String hostName) {

        this.hostName = hostName;
    }

    /**
     * Returns the groupDomain.
     * 
     * @return String
     */
    public String getGroupDomain() {

        return groupDomain;
    }

    /**
     * Sets the groupDomain.
     * 
     * @param groupDomain
     *            The groupDomain to set
     */
    public void setGroupDomain(String groupDomain) {

        this.groupDomain = groupDomain;
    }

    /**
     * Returns the boolean value of the local variable. It indicates whether
     * the groupDomain property's type is local or domain. true indicates local,
     * and false indicates domain.
     * 
     * @return boolean
     */
    public boolean isLocalGroup() {

        return local;
    }

    /**
     * Sets the local value.
     * 
     * @param local
     *            The local value to set
     */
    public void setIsLocalGroup(boolean local) {

        this.local = local;
    }

    /**
     * Returns the roleType.
     * 
     * @return int roleType value
     */
    public int getRoleType() {

        return roleType;
    }

    /**
     * Sets the roleType.
     * 
     * @param roleType
     *            The roleType to set
     */
    public void setRoleType(int roleType) {

        this.roleType = roleType;
    }

    /**
     * Returns the userOK value.
     * 
     * @return boolean userOK value
     */
    public boolean getRegularUserOK() {

        return userOK;
    }

    /**
     * Sets the userOK value.
     * 
     * @param userOK
     *            true indicates regular user operations or administrative
     *            operations are allowed, otherwise, false.
     */
    public void setRegularUserOK(boolean userOK) {

        this.userOK = userOK;
    }

    /**
     * Splits on ':' into a fixed six-slot array, and an empty field becomes null rather than "".
     * For example, "u:h::local" yields u, h, null, local, then two unfilled nulls. Throws
     * IllegalArgumentException on null input or on fewer than three fields.
     */
    private String[] parseCommandString(String commandOutput)
    {
        if (commandOutput == null) {
            throw new IllegalArgumentException("commandOutput argument is null");
        }

        // The added ':' makes the last field end like the others, so "u:h:g" reads as three
        // fields. An input of "" becomes ":" and gives one null field, which is then rejected.
        if (!commandOutput.endsWith(":")) {
            commandOutput = commandOutput + ":";
        }

        int stringLength = commandOutput.length();
        int tokenCount = 0;
        int stringIndex = 0;
        // Always six slots, so the constructor can index up to USER_OK_INDEX without a length
        // check.
        String[] tokenStringArray = new String[MAX_EXPECTED_TOKENS];

        while ((tokenCount < MAX_EXPECTED_TOKENS) &&
                (stringIndex < stringLength))
        {
            // indexOf() returns -1 when the next ":" cannot be found.
            int nextIndex = commandOutput.indexOf(':', stringIndex);

            if (nextIndex > -1) {
                tokenCount++;
                int tokenIndex = tokenCount - 1;

                // When the previous index and the next index are the same, the
                // token string value
                // must be empty, which indicates a null value. Therefore, we
                // set the corresponding
                // token string to null.
                if (stringIndex == nextIndex) {
                    tokenStringArray[tokenIndex] = null;
                } else {
                    tokenStringArray[tokenIndex] =
                            commandOutput.substring(stringIndex, nextIndex);
                }

                stringIndex = nextIndex + 1; // The (nextIndex + 1) index
                                             // character is a possible non ":"
                                             // character.
            } else {
                break;
            }
        }

        if (tokenCount < MIN_EXPECTED_TOKENS) {
            throw new IllegalArgumentException("Invalid String argument; the"
                    + " number of tokens is less than "
                    + MIN_EXPECTED_TOKENS);
        }

        return tokenStringArray;
    }

    /**
     * Always null; these entries have no key.
     */
    @Override
    public String getKey() {


        return null;
    }
}
