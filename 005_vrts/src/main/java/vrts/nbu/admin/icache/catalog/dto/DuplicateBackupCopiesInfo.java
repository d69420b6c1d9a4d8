/*
 * Carries the settings for duplicating backup copies: arrays of media owners, storage units,
 * volume pools, continue-on-failure flags and retention levels, alongside the copy count, primary
 * copy number, job priority and an MPX flag. Values enter through the full constructor or the
 * setters and leave through the getters, with no check that array lengths match numCopies. equals
 * and hashCode both work over the contents of the same nine fields, so an instance works as a map
 * key or set member only while neither it nor the arrays it holds change.
 */
package vrts.nbu.admin.icache.catalog.dto;

import java.util.Arrays;

public class DuplicateBackupCopiesInfo {
	
	/**
	 * Leaves every array null, every int 0 and the MPX flag false; hashCode and equals accept this
	 * state because null arrays hash to 0 and two nulls compare equal.
	 */
	public DuplicateBackupCopiesInfo() {

	}

	/**
	 * The five array fields are held by reference, so whoever passed or received them can alter
	 * their contents and thereby change equals and hashCode results for this object.
	 */
	private String[] mediaOwners;
	private String[] storageUnits;
	private String[] volumePools;
	private boolean shouldPreserveMPX;
	private int numCopies;
	private int jobPriority;
	private boolean[] shouldContinueOnFailure;
	private int[] retentionLevels;
	private int primaryCopyNum;
	
	/**
	 * Stores the arguments as given, with primaryCopyNumber landing in primaryCopyNum; arrays are
	 * not copied and their lengths are not checked.
	 */
	public DuplicateBackupCopiesInfo(String[] mediaOwners,
			String[] storageUnits,
			String[] volumePools,
			boolean shouldPreserveMPX,
			int numCopies,
			int jobPriority,
			boolean[] shouldContinueOnFailure,
			int[] retentionLevels,
			int primaryCopyNumber) {
		
		this.mediaOwners = mediaOwners;
		this.storageUnits = storageUnits;
		this.volumePools = volumePools;
		this.shouldPreserveMPX = shouldPreserveMPX;
		this.numCopies = numCopies;
		this.jobPriority = jobPriority;
		this.shouldContinueOnFailure = shouldContinueOnFailure;
		this.retentionLevels = retentionLevels;
		this.primaryCopyNum = primaryCopyNumber;
		
	}

	/**
	 * @return the mediaOwners
	 */
	public String[] getMediaOwners() {
		// Returns the held array itself, so the caller's writes into it change this object's
		// state.
		return mediaOwners;
	}

	/**
	 * @param mediaOwners the mediaOwners to set
	 */
	public void setMediaOwners(String[] mediaOwners) {
		this.mediaOwners = mediaOwners;
	}

	/**
	 * @return the storageUnits
	 */
	public String[] getStorageUnits() {
		return storageUnits;
	}

	/**
	 * @param storageUnits the storageUnits to set
	 */
	public void setStorageUnits(String[] storageUnits) {
		this.storageUnits = storageUnits;
	}

	/**
	 * @return the volumePools
	 */
	public String[] getVolumePools() {
		return volumePools;
	}

	/**
	 * @param volumePools the volumePools to set
	 */
	public void setVolumePools(String[] volumePools) {
		this.volumePools = volumePools;
	}

	/**
	 * @return the shouldPreserveMPX
	 */
	public boolean isShouldPreserveMPX() {
		return shouldPreserveMPX;
	}

	/**
	 * @param shouldPreserveMPX the shouldPreserveMPX to set
	 */
	public void setShouldPreserveMPX(boolean shouldPreserveMPX) {
		this.shouldPreserveMPX = shouldPreserveMPX;
	}

	/**
	 * @return the numCopies
	 */
	public int getNumCopies() {
		return numCopies;
	}

	/**
	 * @param numCopies the numCopies to set
	 */
	public void setNumCopies(int numCopies) {
		this.numCopies = numCopies;
	}

	/**
	 * @return the jobPriority
	 */
	public int getJobPriority() {
		return jobPriority;
	}

	/**
	 * @param jobPriority the jobPriority to set
	 */
	public void setJobPriority(int jobPriority) {
		this.jobPriority = jobPriority;
	}

	/**
	 * @return the shouldContinueOnFailure
	 */
	public boolean[] getShouldContinueOnFailure() {
		return shouldContinueOnFailure;
	}

	/**
	 * @param shouldContinueOnFailure the shouldContinueOnFailure to set
	 */
	public void setShouldContinueOnFailure(boolean[] shouldContinueOnFailure) {
		this.shouldContinueOnFailure = shouldContinueOnFailure;
	}

	/**
	 * @return the retentionLevels
	 */
	public int[] getRetentionLevels() {
		return retentionLevels;
	}

	/**
	 * @param retentionLevels the retentionLevels to set
	 */
	public void setRetentionLevels(int[] retentionLevels) {
		this.retentionLevels = retentionLevels;
	}
	

	/**
	 * @return the primaryCopyNum
	 */
	public int getPrimaryCopyNum() {
		return primaryCopyNum;
	}

	/**
	 * @param primaryCopyNumber the primaryCopyNum to set
	 */
	public void setPrimaryCopyNum(int primaryCopyNumber) {
		this.primaryCopyNum = primaryCopyNumber;
	}

	@Override
	public int hashCode() {
		// Chains the nine fields with multiplier 31 from a start of 1, matching the fields equals
		// compares, so equal objects hash alike; a field added to only one of the two methods
		// breaks that, and int overflow simply wraps.
		final int prime = 31;
		int result = 1;
		result = prime * result + jobPriority;
		result = prime * result + hashCode(mediaOwners);
		result = prime * result + numCopies;
		result = prime * result + primaryCopyNum;
		result = prime * result + hashCode(retentionLevels);
		result = prime * result + hashCode(shouldContinueOnFailure);
		// 1231 and 1237 are the values Boolean.hashCode gives for true and false.
		result = prime * result + (shouldPreserveMPX ? 1231 : 1237);
		result = prime * result + hashCode(storageUnits);
		result = prime * result + hashCode(volumePools);
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		
		if (this == obj) {
			return true;
		}
		
		if (obj == null) {
			return false;
		}
		
		// instanceof lets a subclass instance compare equal when all nine fields match.
		if (!(obj instanceof DuplicateBackupCopiesInfo)) {
			return false;
		}
		
		final DuplicateBackupCopiesInfo other = (DuplicateBackupCopiesInfo) obj;
		
		if (jobPriority != other.jobPriority) {
			return false;
		}
		
		// Arrays.equals checks length then each element, and treats two nulls as equal but null
		// against an empty array as unequal.
		if (!Arrays.equals(mediaOwners, other.mediaOwners)) {
			return false;
		}
		
		if (numCopies != other.numCopies) {
			return false;
		}
		
		if (primaryCopyNum != other.primaryCopyNum) {
			return false;
		}
		
		if (!Arrays.equals(retentionLevels, other.retentionLevels)) {
			return false;
		}
		
		if (!Arrays.equals(shouldContinueOnFailure, other.shouldContinueOnFailure)) {
			return false;
		}
		if (shouldPreserveMPX != other.shouldPreserveMPX) {
			return false;
		}
		if (!Arrays.equals(storageUnits, other.storageUnits)) {
			return false;
		}
		
		if (!Arrays.equals(volumePools, other.volumePools)) {
			return false;
		}
		
		return true;
		
	}

	/**
	 * Mirrors Arrays.hashCode for booleans: null gives 0, empty gives 1, and {true, false} gives
	 * 31*1+1231=1262, then 31*1262+1237=40359.
	 */
	private static int hashCode(boolean[] array) {
		final int prime = 31;
        if (array == null) {
            return 0;
        }
        int result = 1;
        for (int index = 0; index < array.length; index++) {
            result = prime * result + (array[index] ? 1231 : 1237);
        }
        return result;

    }
	
	/**
	 * Same chain for ints: {2, 3} gives 31*1+2=33, then 31*33+3=1026.
	 */
	private static int hashCode(int[] array) {
		final int prime = 31;
        if (array == null) {
            return 0;
        }
        int result = 1;
        for (int index = 0; index < array.length; index++) {
            result = prime * result + array[index];
        }
        return result;

    }
	
	/**
	 * Each element contributes its own hashCode, with null elements counting as 0, which keeps it
	 * consistent with Arrays.equals comparing elements by equals.
	 */
	private static int hashCode(Object[] array) {
		final int prime = 31;
        if (array == null) {
            return 0;
        }
        int result = 1;
        for (int index = 0; index < array.length; index++) {
            result = prime * result + ((array[index] == null) ? 0 : array[index].hashCode());
        }
        return result;

    }

}
