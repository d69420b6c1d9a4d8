/*
 * Wraps a single user name, set once by the constructor and read back through getUserName.
 */
package vrts.nbu.admin.icache.dbext.oracle.dto;

/**
 * An Oracle database user.
 */
public class OracleUser {

    private String userName;

    public OracleUser(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

} // OracleUser
