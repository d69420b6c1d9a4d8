package vrts.nbu.admin.icache.dbext.oracle.dto;

import java.util.Vector;

/**
 * This interface describes payload packet data at a very
 * high level. It's meant to be very specific and not very generic.
 * This interface can be implemented by anybody, and each client
 * should only use this interface to refer to the payload.
 *
 */
public interface IOracleRMANTemplate {
    //////////////////////////////////////
    // current facts
    //////////////////////////////////////

    /**
     * Sets the internal name of the template.
     * All objects should be aware of their internal names.
     * @param theName
     */
    void setInternalTemplateName(String theName);

    /** returns internal name. Not for display purposes */
    String getInternalTemplateName();

    //////////////////////////////////////
    // get methods
    //////////////////////////////////////

    /**
     * Returns the human readible form of the Template name.
     */
    String getTemplateName();

    /**
     * Returns the template descriptor.
     */
    String getTemplateDescriptor();

    /**
     * Gets the username that the policy is supposed to run against
     */
    String getBackupUsername();

    /**
     * Sets the username that the policy will run against.
     * @param username
     */
    void setBackupUsername(String username);

    //////////////////////////////////////
    // workhorse methods
    //////////////////////////////////////

    Vector getDataList();

    /** Tells whether this is an Oracle-RMAN backup template */
    boolean isDoingBackup();

    /** Tells whether this is an Oracle-Archiver template */
    boolean isDoingArchiver();

    /** Tells whether this is an Oracle-Rollback template */
    boolean isDoingRollback();
}
