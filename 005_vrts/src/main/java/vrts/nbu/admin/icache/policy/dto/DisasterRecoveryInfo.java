/*
 * Holds the disaster-recovery settings of a policy: a notification email, an alternate location
 * with its logon and password, a media id with its density, and a list of critical policies.
 * Command output is turned into an instance by DisasterRecoveryParser, and create returns the
 * object the parser builds. The password is held only in mangled form, together with the random
 * key used to mangle it. setPassword, passwordSaved and passwordCancelled move the password
 * between set, modified and cleared states. contentEquals compares a field's value only when its
 * matching "is...Set" check holds, so a null field and a blank field count as equal.
 */
package vrts.nbu.admin.icache.policy.dto;

import java.awt.Image;
import java.text.ParsePosition;
import java.util.Arrays;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import vrts.common.server.VMangle;
import vrts.nbu.admin.icache.policy.parser.DisasterRecoveryParser;
import vrts.shared.admin.NBUCommandOutputException;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.BaseInfo;

public class DisasterRecoveryInfo extends BaseInfo {

    public String emailAddress_;
    public String alternateLocation_;
    public String logon_;
    
    private String encryptedPassword_;
    /**
     * Random hex key produced by setPassword; it is reset to null together with encryptedPassword_
     * whenever the password is cleared, saved or cancelled.
     */
    private String encryptionKey_ = null;

    public boolean passwordSet_ = false;
    /**
     * Starts true, so a fresh record counts as modified until passwordSaved or passwordCancelled
     * is called; contentEquals compares the mangled password only while this flag is true.
     */
    public boolean passwordModified_ = true;
    public String mediaId_;
    public int mediaDensity_;
    public String[] criticalPolicies_;

    /**
     * Both icons are static and built lazily on first request, so every instance shares the same
     * pair.
     */
    private static ImageIcon smallIcon_ = null;
    private static ImageIcon largeIcon_ = null;
    /**
     * When true, setPassword stores the value it is given as already-mangled text instead of
     * mangling it again.
     */
    private boolean isPasswordEncrypted = false;
    
    public DisasterRecoveryInfo() {
        debugHeader_ = "ICACHE.DisasterRecoveryInfo-> ";
    }

    public DisasterRecoveryInfo(String[] cmdlineOutput)
	throws NBUCommandOutputException {
	this(cmdlineOutput, null);
    }

    public DisasterRecoveryInfo(String[] cmdlineOutput, ParsePosition startIdx)
	throws NBUCommandOutputException {
        debugHeader_ = "ICACHE.DisasterRecoveryInfo-> ";
	DisasterRecoveryParser.parseDisasterRecoveryInfo(cmdlineOutput,
							 startIdx);
    }

    /**
     * Returns the instance built by the parser from the output, passing no ParsePosition.
     */
    public static DisasterRecoveryInfo create(String[] cmdlineOutput)
	throws NBUCommandOutputException {
	return DisasterRecoveryParser.parseDisasterRecoveryInfo(cmdlineOutput,
						  null);
    }

    public String getEmailAddress() {
        return emailAddress_;
    }

    public void setEmailAddress(String email) {
        emailAddress_ = email;
    }

    /**
     * Whitespace counts as unset, e.g. "  " gives false; the same trim check is used for the
     * alternate location and the media id.
     */
    public boolean isEmailAddressSet() {
        return (emailAddress_ != null &&
                emailAddress_.trim().length() != 0);
    }

    public String getAlternateLocation() {
        return alternateLocation_;
    }

    public void setAlternateLocation(String alternateLocation) {
        alternateLocation_ = alternateLocation;
    }

    public boolean isAlternateLocationSet() {
        return (alternateLocation_ != null &&
                alternateLocation_.trim().length() != 0);
    }

    public String getLogon() {
        // Trimmed on read, so a stored " admin " comes back as "admin"; null stays null.
        return (logon_ != null ? logon_.trim() : null);
    }

    public void setLogon(String logon) {
        logon_ = logon;
    }

    public String getEncryptedPassword() {
        return encryptedPassword_;
    }

    public void setPassword(String password) {
        // A null or blank password clears the mangled text, the key and passwordSet_, but leaves
        // passwordModified_ unchanged.
        if (password == null || password.trim().length() == 0) {
            encryptedPassword_ = null;
            encryptionKey_ = null;
            passwordSet_ = false;
        } else if(!isPasswordEncrypted()) {
            // Each plain password gets a newly generated key, and getEncryptionKey returns that
            // key alongside the mangled value.
            encryptionKey_ = SharedUtil.generateRandomNumInHex();
            encryptedPassword_ = VMangle.mangle(
				"PASSWORD_ENCRYPTION_KEY_PLACEHOLDER", encryptionKey_, password);
            // Marking the password as both set and modified makes contentEquals compare the
            // mangled text.
            passwordSet_ = true;
            passwordModified_ = true;
        } else if(isPasswordEncrypted() && password != null || password.trim().length() != 0) {
        	// An already encrypted password is kept as it is, without encrypting it again
        	encryptedPassword_ = password;
        }
    }

    public String getEncryptionKey() {
        return encryptionKey_;
    }

    public void setPasswordSet(boolean flag) {
        passwordSet_ = flag;
    }

    public boolean isPasswordSet() {
        return passwordSet_;
    }

    public boolean isPasswordModified() {
        return passwordModified_;
    }

    /**
     * Drops the mangled text and the key, but leaves passwordSet_ as it is, so the record can
     * still report that a password exists without holding it.
     */
    public void passwordSaved() {
        encryptedPassword_ = null;
        encryptionKey_ = null;
        passwordModified_ = false;
    }

    /**
     * Has the same effect on state as passwordSaved.
     */
    public void passwordCancelled() {
        encryptedPassword_ = null;
        encryptionKey_ = null;
        passwordModified_ = false;
    }

    public String getMediaId() {
        return mediaId_;
    }

    public void setMediaId(String mediaId) {
        mediaId_ = mediaId;
    }

    public boolean isMediaIdSet() {
        return (mediaId_ != null && mediaId_.trim().length() != 0);
    }

    public int getMediaDensity() {
        return mediaDensity_;
    }

    public void setMediaDensity(int mediaDensity) {
        mediaDensity_ = mediaDensity;
    }

    public String[] getCriticalPolicies() {
        return criticalPolicies_;
    }

    public void setCriticalPolicies(String[] criticalPolicies) {
        criticalPolicies_ = criticalPolicies;
    }

    public boolean isCriticalPoliciesSet() {
        return (criticalPolicies_ != null &&
                criticalPolicies_.length > 0);
    }

    public Icon getSmallIcon() {
        if (smallIcon_ == null) {
            Image i = SharedUtil.getImage(null);
            smallIcon_ = new ImageIcon(i);
        }
        return smallIcon_;
    }

    public Icon getLargeIcon() {
        if (largeIcon_ == null) {
            Image i = SharedUtil.getImage(null);
            largeIcon_ = new ImageIcon(i);
        }
        return largeIcon_;
    }

    /**
     * criticalPolicies_ is replaced with a copy of the array, so reordering or editing it on the
     * clone does not touch this object.
     */
    public Object clone() {
        DisasterRecoveryInfo newObj =
            (DisasterRecoveryInfo)super.clone();

        // need to clone inner reference types
        newObj.criticalPolicies_ =
            (criticalPolicies_ != null ?
             (String[])criticalPolicies_.clone() :
             null);

        return newObj;
    }

    public String toString() {

        String criticalPoliciesStr =
            PolicyInfo.stringify(criticalPolicies_);

        return new StringBuilder().append(getClass().getName()).append("[")
	       .append("emailAddress=").append(emailAddress_)
	       .append(",alternateLocation=").append(alternateLocation_)
	       .append(",logon=").append(logon_)
	       .append(",encryptedPassword=").append(encryptedPassword_)
	       .append(",encryptionKey=").append(encryptionKey_)
	       .append(",passwordSet=").append(passwordSet_)
	       .append(",mediaId=").append(mediaId_)
	       .append(",mediaDensity=").append(mediaDensity_)
	       .append(",criticalPolicies=").append(criticalPoliciesStr)
	       .append("]").toString();
    }

    public boolean equals(BaseInfo info) {
        return (info == this);
    }

    /**
     * Returns false on null, or as soon as any set-flag differs; after that, only fields that are
     * set on this side are compared by value.
     */
    public boolean contentEquals(DisasterRecoveryInfo that) {
        if (that == null)
            return false;

        // check flags
        if (isEmailAddressSet() != that.isEmailAddressSet() ||
            isAlternateLocationSet() != that.isAlternateLocationSet() ||
            isPasswordSet() != that.isPasswordSet() ||
            isPasswordModified() != that.isPasswordModified() ||
            isMediaIdSet() != that.isMediaIdSet() ||
            isCriticalPoliciesSet() != that.isCriticalPoliciesSet()) {
            return false;
        }
        
        // check non-null values
        if (isEmailAddressSet() &&
            !emailAddress_.equals(that.getEmailAddress())) {
            return false;
        }
        if (isAlternateLocationSet()) {

            if (!alternateLocation_.equals(that.getAlternateLocation())) {
                return false;
            }

            // Blank logons count as unset
            String thisLogon = logon_;
            if (thisLogon != null && thisLogon.trim().length() == 0) {
                thisLogon = null;
            }
            String thatLogon = that.getLogon();
            if (thatLogon != null && thatLogon.trim().length() == 0) {
                thatLogon = null;
            }
            // With logons "admin" and null this check fails; with null and "admin" the next check
            // fails; with both null, both checks pass.
            if (thisLogon != null &&
                !thisLogon.equals(thatLogon)) {

                return false;
            }
            if (thisLogon == null && thatLogon != null) {
                return false;
            }
            // After passwordSaved both sides hold null text and the flag is false, so the password
            // is no longer compared.
            if (isPasswordModified() && 
                !(encryptedPassword_ == null ? that.getEncryptedPassword() == null
                        : encryptedPassword_.equals(that.getEncryptedPassword()))) {

                return false;
            }
        }
        // When a media id is set, the two densities must match.
        if (isMediaIdSet() && mediaDensity_ != that.getMediaDensity()) {
            return false;
        }
        // The comparison ignores order: {"B","A"} and {"A","B"} are equal after sorting. Both
        // arrays are copied before sorting, so neither object's stored order changes.
        if (isCriticalPoliciesSet()) {
            // sort a copy of thisCriticalPolicies
            Object thisCriticalPolicies[] =
                new Object[criticalPolicies_.length];

            System.arraycopy(criticalPolicies_, 0,
                             thisCriticalPolicies, 0,
                             criticalPolicies_.length);

            Arrays.sort(thisCriticalPolicies);
            
            // sort a copy of thatCriticalPolicies
            Object thatCriticalPolicies[] = that.getCriticalPolicies();
            Object thatCriticalPoliciesCopy[] =
                new Object[thatCriticalPolicies.length];

            System.arraycopy(thatCriticalPolicies, 0,
                             thatCriticalPoliciesCopy, 0,
                             thatCriticalPolicies.length);

            Arrays.sort(thatCriticalPoliciesCopy);

            // now compare
            if (!Arrays.equals(thisCriticalPolicies,
                               thatCriticalPoliciesCopy)) {
                return false;
            }
        }

        return true;
    }

    public String getKey() {
        return "";
    }
    
    /**
     * @return the isPasswordEncrypted
     */
    public boolean isPasswordEncrypted() {
		return isPasswordEncrypted;
	}

	/**
	 * @param isPasswordEncrypted the isPasswordEncrypted to set
	 */
	public void setPasswordEncrypted(boolean isPasswordEncrypted) {
		// Set this before calling setPassword so that an already-mangled value is stored as it is.
		this.isPasswordEncrypted = isPasswordEncrypted;
	}
}
