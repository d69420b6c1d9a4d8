/*
 * Holds the catalog metadata of one backup image copy as a serializable, mutable bean: image ID
 * and copy number, backup date, policy, schedule, media server, media ID and mount host, plus
 * hold, dependency, data format and WORM lock details. Callers either pass the ten core fields to
 * the full constructor or start from the empty one and fill fields through setters, as the search
 * parser does. equals and hashCode compare the descriptive fields but ignore data format, the
 * snapshot flag, both WORM states and the lock end time.
 */
package vrts.nbu.admin.icache.catalog.dto;

import java.io.Serializable;
import java.util.Date;

import vrts.nbu.admin.icache.catalog.CatalogWORMStateEnum;

/*
 * An object representing the metadata associated with an image in the
 * catalog.
 */

public class ImageMetadataInfo implements Serializable {

    /**
     * Fixed serial version; changing it makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -6877109989864732170L;

    /**
     * Leaves every reference field null, every number 0 and every flag false, including valid, so
     * a caller filling the object must call setValid(true) itself once it is complete.
     */
    public ImageMetadataInfo() {
    }

    /**
     * Sets the ten core fields only; hold, dependency, validity, data format and WORM fields keep
     * their defaults of false, 0 or null.
     */
    public ImageMetadataInfo(final String imageID,
            final Date backupDate,
            final String policy,
            final String schedule,
            final String mediaServer,
            final String mediaID,
            final int copyNo,
            final boolean isPrimaryCopy,
            final boolean isMirrorCopy,
            final String mountHost) {
        this.imageID = imageID;
        this.backupDate = backupDate;
        this.policy = policy;
        this.schedule = schedule;
        this.mediaServer = mediaServer;
        this.mediaID = mediaID;
        this.copyNum = copyNo;
        this.isPrimaryCopy = isPrimaryCopy;
        this.isMirrorCopy = isMirrorCopy;
        this.mountHost = mountHost;
    }

    // Getters and Setters
    public String getImageID() {
        return this.imageID;
    }

    public void setImageID(final String imageID) {
        this.imageID = imageID;
    }

    public Date getBackupDate() {
        return this.backupDate;
    }

    public void setBackupDate(final Date backupDate) {
        this.backupDate = backupDate;
    }

    public String getPolicy() {
        return this.policy;
    }

    public void setPolicy(final String policy) {
        this.policy = policy;
    }

    public String getSchedule() {
        return this.schedule;
    }

    public void setSchedule(final String schedule) {
        this.schedule = schedule;
    }

    public String getMediaServer() {
        return this.mediaServer;
    }

    public void setMediaServer(final String mediaServer) {
        this.mediaServer = mediaServer;
    }

    public String getMediaID() {
        return this.mediaID;
    }

    public void setMediaID(final String mediaID) {
        this.mediaID = mediaID;
    }

    public int getCopyNum() {
        return this.copyNum;
    }

    /**
     * The search parser reads this copy number back to pick the hold bit, so it must be set before
     * the hold mask is interpreted.
     */
    public void setCopyNum(final int copyNo) {
        this.copyNum = copyNo;
    }

    public boolean isPrimaryCopy() {
        return this.isPrimaryCopy;
    }

    public void setPrimaryCopy(final boolean isPrimaryCopy) {
        this.isPrimaryCopy = isPrimaryCopy;
    }

    public boolean isValid() {
        return this.valid;
    }

    /**
     * The search parser sets this only after a line parses without a number error, and parseImages
     * drops every object still marked invalid.
     */
    public void setValid(final boolean valid) {
        this.valid = valid;
    }

    /**
     * Combines fields with the usual multiply-by-31 scheme, booleans counting 1231 when true and
     * 1237 when false; for example, starting at 1, a null backup date gives 31 and copy number 2
     * then gives 31*31+2 = 963.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + (backupDate == null ? 0 : backupDate.hashCode());
        result = prime * result + copyNum;
        result = prime * result + (imageID == null ? 0 : imageID.hashCode());
        result = prime * result + (isMirrorCopy ? 1231 : 1237);
        result = prime * result + (isPrimaryCopy ? 1231 : 1237);
        result = prime * result + (mediaID == null ? 0 : mediaID.hashCode());
        result = prime * result + (mediaServer == null ? 0 : mediaServer.hashCode());
        result = prime * result + (mountHost == null ? 0 : mountHost.hashCode());
        result = prime * result + (policy == null ? 0 : policy.hashCode());
        result = prime * result + (schedule == null ? 0 : schedule.hashCode());
        result = prime * result + (valid ? 1231 : 1237);
        result = prime * result+(hasDependee? 1231 : 1237);
        result = prime * result+(hasDependents? 1231 : 1237);
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class match, so a subclass instance never equals a plain ImageMetadataInfo even
        // with identical fields.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ImageMetadataInfo other = (ImageMetadataInfo) obj;
        // Each reference field is compared null-safely: two nulls count as equal, one null and one
        // value do not.
        if (backupDate == null) {
            if (other.backupDate != null) {
                return false;
            }
        } else if (!backupDate.equals(other.backupDate)) {
            return false;
        }
        if (copyNum != other.copyNum) {
            return false;
        }
        if (imageID == null) {
            if (other.imageID != null) {
                return false;
            }
        } else if (!imageID.equals(other.imageID)) {
            return false;
        }
        if (isMirrorCopy != other.isMirrorCopy) {
            return false;
        }
        if (isPrimaryCopy != other.isPrimaryCopy) {
            return false;
        }
        // Hold state affects equality but not the hash; the contract still holds because every
        // hashed field is also compared here, so objects differing only in hold share a hash code
        // yet compare unequal.
        if (isOnHold != other.isOnHold) {
            return false;
        }
        if (mediaID == null) {
            if (other.mediaID != null) {
                return false;
            }
        } else if (!mediaID.equals(other.mediaID)) {
            return false;
        }
        if (mediaServer == null) {
            if (other.mediaServer != null) {
                return false;
            }
        } else if (!mediaServer.equals(other.mediaServer)) {
            return false;
        }
        if (mountHost == null) {
            if (other.mountHost != null) {
                return false;
            }
        } else if (!mountHost.equals(other.mountHost)) {
            return false;
        }
        if (policy == null) {
            if (other.policy != null) {
                return false;
            }
        } else if (!policy.equals(other.policy)) {
            return false;
        }
        if (schedule == null) {
            if (other.schedule != null) {
                return false;
            }
        } else if (!schedule.equals(other.schedule)) {
            return false;
        }
        if (valid != other.valid) {
            return false;
        }
        // The dependency flags are the last compared fields; data format, snapshot flag, WORM
        // states and lock end time play no part.
        if(hasDependee!=other.hasDependee) {
        	return false;
        }
        if(hasDependents!=other.hasDependents) {
        	return false;
        }
        return true;
    }




    public boolean isOnHold() {
        return this.isOnHold;
    }

    public void setOnHold(final boolean isOnHold) {
        this.isOnHold = isOnHold;
    }

    public boolean isMirrorCopy() {
        return this.isMirrorCopy;
    }

    public void setMirrorCopy(final boolean isMirrorCopy) {
        this.isMirrorCopy = isMirrorCopy;
    }

    public String getMountHost() {
        return this.mountHost;
    }

    public void setMountHost(final String mountHost) {
        this.mountHost = mountHost;
    }

    /**
     * Holds the raw integer the search parser read, which callers can match against the DF_
     * constants below; the setter applies no range check.
     */
    public int getDataFormat() {
        return this.dataFormat;
    }

    public void setDataFormat(final int dataFormat) {
        this.dataFormat = dataFormat;
    }

    private String imageID;
    private Date backupDate;
    private String policy;
    private String schedule;
    private String mediaServer;
    private String mediaID;
    private int copyNum;
    private boolean isPrimaryCopy;
    private boolean isMirrorCopy;
    private String mountHost;
    private int dataFormat;
    /**
     * Codes for dataFormat; an object built by either constructor keeps DF_UNDEFINED (0) until
     * setDataFormat is called.
     */
    public static final int DF_UNDEFINED = 0;
    public static final int DF_TAR = 1;
    public static final int DF_SNAPSHOT = 2;
    public static final int DF_NDMP = 3;
    /**
     * Set by the search parser from a per-image bitmask in which bit number copyNum marks this
     * copy as held.
     */
    private boolean isOnHold;
    private boolean valid;
    private boolean hasDependee;
    private boolean hasDependents;
    private boolean iscloudOrVsoSnapshotFlag;
    /**
     * Both WORM states stay null until set, and the parser can also store null when fromValue
     * meets an unknown code.
     */
    private CatalogWORMStateEnum immutableState;
    private CatalogWORMStateEnum indelibleState;
    /**
     * Milliseconds, as the search parser multiplies the seconds value from its output by 1000,
     * matching the scale of backupDate.
     */
    private long   wormLockEndTime;

	/**
	 * Set by the search parser from a nonzero integer token, read only when its release
	 * compatibility check passes.
	 */
	public boolean hasDependee() {
		return hasDependee;
	}

	public void setHasDependee(final boolean hasDependee) {
		this.hasDependee = hasDependee;
	}

	public boolean hasDependents() {
		return hasDependents;
	}

	public void setHasDependents(final boolean hasDependents) {
		this.hasDependents = hasDependents;
	}

	/**
	 * @return the iscloudOrVsoSnapshotFlag
	 */
	public boolean iscloudOrVsoSnapshotFlag() {
		return iscloudOrVsoSnapshotFlag;
	}

	/**
	 * @param iscloudOrVsoSnapshotFlag the iscloudOrVsoSnapshotFlag to set
	 */
	public void setIscloudOrVsoSnapshotFlag(final boolean iscloudOrVsoSnapshotFlag) {
		this.iscloudOrVsoSnapshotFlag = iscloudOrVsoSnapshotFlag;
	}

	public CatalogWORMStateEnum getImmutableState() {
		return immutableState;
	}

	public void setImmutableState(final CatalogWORMStateEnum immutableState) {
		this.immutableState = immutableState;
	}

	public CatalogWORMStateEnum getIndelibleState() {
		return indelibleState;
	}

	public void setIndelibleState(final CatalogWORMStateEnum indelibleState) {
		this.indelibleState = indelibleState;
	}

	public long getWormLockEndTime() {
		return wormLockEndTime;
	}

	public void setWormLockEndTime(final long wormLockEndTime) {
		this.wormLockEndTime = wormLockEndTime;
	}
}
