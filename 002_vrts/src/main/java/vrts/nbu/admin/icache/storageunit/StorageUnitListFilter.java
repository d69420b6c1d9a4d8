package vrts.nbu.admin.icache.storageunit;

import java.util.ArrayList;
import java.util.Vector;

import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitInfo;
import vrts.nbu.admin.icache.storageunit.dto.StorageUnitType;
import vrts.shared.admin.StorageUnitConstants;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.FilterCriteriaI;
import vrts.shared.utilities.FilterObjectI;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.ListFilter;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.VectorSorter;
import vrts.shared.utilities.framework.ConfigInfoInf;

public class StorageUnitListFilter extends ListFilter implements FilterCriteriaI, StorageUnitConstants {

	private static final int DEFAULT_DEBUG_LEVEL = 2048;

	/**
	 * Keys are 0 to 32, and each key is also its index into criteria_. The array is static and
	 * getIntKeys returns it directly, so a change made by any caller is seen by every instance.
	 */
	private static final int[] keys_ = new int[33];

	/**
	 * Indexed by key; null means the criterion is unset. Its length must match keys_.
	 */
	private final Object[] criteria_ = new Object[33];

	private StorageUnitInfo[] currentStoUnits_ = null;

	/**
	 * This is the default "empty" constructor.
	 */
	public StorageUnitListFilter() {

		super();

		// The filter is its own criteria source, so ListFilter reads the values through
		// getCriteriaValue and getIntKeys on this object.
		this.setCriteria(this);
		for (int i = 0; i < keys_.length; i++)
			keys_[i] = i;
	}

	// first, the methods that are required by the FilterCriteriaI interface

	/**
	 * This method resets all of the filter criteria values to null.
	 */
    @Override
	public void clearCriteria() {

		for (int i = 0; i < criteria_.length; i++)
			criteria_[i] = null;
	}

	/**
	 * The getAcceptable method returns the set of all acceptable objects that currently
	 * meet the current filter criteria.
	 * The acceptable objects are chosen from the list of storage units specified by the
	 * last call to the setStorageUnits() method.  If the setStorageUnits() method
	 * has not been invoked, this getAcceptable() method returns null.
	 *
	 * @return an array of StorageUnitInfo objects that meet the filter criteria.
	 * If no objects meet the criteria, this method returns an empty array.
	 * If the setStorageUnits() method has not been invoked, this method returns null.
	 */
	public StorageUnitInfo[] getAcceptable() {

		// Uses whatever criteria are currently set. The keyed getAcceptable and count methods
		// clear them, so criteria must be set again right before this call.
		if (currentStoUnits_ == null)	// setStorageUnits() hasn't been invoked
			return null;
		else
			return getSUArray(this.getAcceptable(currentStoUnits_));
	}

	/**
	 * The getAcceptable method can be called to determine the acceptable objects for a
	 * given property key and value.
	 * This method assumes the current filter criteria should be ignored; it effectively
	 * clears the criteria prior to checking the next criterion and clears them again
	 * prior to returning from this method.
	 * The acceptable objects are chosen from the list of storage units specified by the
	 * last call to the setStorageUnits() method.  If the setStorageUnits() method
	 * has not been invoked, this getAcceptable() method returns null.
	 *
	 * @param key a unique key that represents a specific filter criterion
	 * @param criteriaVal the value of the specified key/criterion to test against
	 * @return an array of StorageUnitInfo objects that meet the specified criteria.
	 * If no objects meet the criteria, this method returns an empty array.
	 * If the setStorageUnits() method has not been invoked, this method returns null.
	 */
	public StorageUnitInfo[] getAcceptable(int key, Object criteriaVal) {

		if (currentStoUnits_ == null)	// setStorageUnits() hasn't been invoked
			return null;
		else
			return getAcceptable(key, criteriaVal, currentStoUnits_);
	}

	/**
	 * Returns the objects of the specified list of storage units that meet the
	 * specified single criterion.
	 *
	 * @param key a unique key that represents a specific filter criterion
	 * @param criteriaVal the value of the specified key/criterion to test against
	 * @param stoUnits the storage units to filter
	 * @return an array of StorageUnitInfo objects that meet the specified criteria
	 */
	public StorageUnitInfo[] getAcceptable(int key, Object criteriaVal, StorageUnitInfo[] stoUnits) {
		// Replaces any current criteria with this single key; they are empty again on return.
		return getAcceptableList(key, criteriaVal, stoUnits, false);
	}

	/**
	 * The getAcceptableCount() method returns the number of elements in the specified list
	 * that meet the specified filter criteria.
	 * The getAcceptableCount() method is essentially the same as the getAcceptable()
	 * method except this method returns only the count of objects that are acceptable;
	 * getAcceptable() returns the list of acceptable objects.
	 *
	 * @param key a unique key for a filter criterion
	 * @param criteriaVal the criterion (filter) value
	 * @return the # of objects of the specified list of storage units that meet the criteria
	 */
	public int getAcceptableCount(int key, Object criteriaVal, StorageUnitInfo[] stoUnits) {
		return getAcceptableCount(key, criteriaVal, stoUnits, false);
	}

	/**
	 * The getAcceptableCount() method returns the number of elements based on the
	 * current filter criteria that meet the specified filter criteria.
	 * The getAcceptableCount() method is essentially the same as the getAcceptable()
	 * method except this method returns only the count of objects that are acceptable;
	 * getAcceptable() returns the list of acceptable objects.
	 *
	 * @param key a unique key for a filter criterion
	 * @param criteriaVal the criterion (filter) value
	 * @return the # of objects of the specified list of storage units based on the
	 * current filter criteria.
	 */
	public int getAcceptableCount(int key, Object criteriaVal) {

		if (currentStoUnits_ == null)	// setStorageUnits() hasn't been invoked
			return 0;
		else
			return getAcceptableCount(key, criteriaVal, currentStoUnits_);
	}

	/**
	 * The getCriteriaValue() method returns the value of the filter criterion
	 * that corresponds to the specified key.
	 *
	 * @param key a unique key for a filter criterion
	 * @return the value of the criterion or null if unassigned
	 */
    @Override
	public Object getCriteriaValue(int key) {

		try {
			// Only keys 0 to 32 are valid; an out-of-range index becomes IllegalArgumentException
			// instead of escaping as an array error.
			return criteria_[key];
		} catch (ArrayIndexOutOfBoundsException e) {
			String s = "invalid key for getCriteriaValue(int) method; key = " + key;
			throw new IllegalArgumentException(s);
		}
	}

	/**
	 * String keys are not supported; this method always returns null.
	 *
	 * @param key a unique key for a filter criterion
	 * @return null
	 */
    @Override
	public Object getCriteriaValue(String key) {

		return null;
	}

	/**
	 * The getIntKeys() method returns all the integer keys defined for this
	 * "implementor" of the FilterCriteriaI interface.
	 * If String keys are used then this method should return null.
	 */
    @Override
	public int[] getIntKeys() {

		return keys_;
	}

	// second, the methods that are specific to this class (that allow the caller to "set" the storage
	// units or apply one or more other filter criteria, as well as the getAcceptable() and
	// isAcceptable() and are specific to this filter)

	public int getDiskSUCount() {

		if (currentStoUnits_ == null)	// setStorageUnits() hasn't been invoked
			return 0;
		else
			return getDiskSUCount(currentStoUnits_);
	}

	public int getDiskSUCount(StorageUnitInfo[] stoUnits) {

		// Disk units are counted as the total minus the non-disk units: for example, 5 units with
		// 2 non-disk give 3. Elements must be non-null.
		if (stoUnits == null || stoUnits.length == 0)
			return 0;
		else
			return (stoUnits.length - getNonDiskSUCount(stoUnits));
	}

	public int getDiskSUCount(StorageUnitInfo[] stoUnits, String mServer) {

		// Key 2 filters the storage units last given to setStorageUnits down to those on mServer;
		// if none were set, the count is 0.
		StorageUnitInfo[] localSTOUnits = this.getAcceptable(2, mServer);
		return (this.getDiskSUCount(localSTOUnits));
	}

	public StorageUnitInfo[] getDiskSUList() {

		if (currentStoUnits_ == null)	// setStorageUnits() hasn't been invoked
			return null;
		else
			return getDiskSUList(currentStoUnits_);
	}

	public StorageUnitInfo[] getDiskSUList(StorageUnitInfo[] stoUnits,
			int diskType) {
		
            // Null or empty input returns null, while input with no matching unit returns an empty
            // array. Each element must be non-null, because isDiskType is called on it.
            if (stoUnits == null || stoUnits.length == 0)
			return null;

		ArrayList<StorageUnitInfo> vector = new ArrayList<StorageUnitInfo>(stoUnits.length);
		for (int i = 0; i < stoUnits.length; i++) {
			// The disk type is compared only for units that report isDiskType.
			if (stoUnits[i].isDiskType() && stoUnits[i].getSUDiskType() == diskType)
				vector.add(stoUnits[i]);
		}

		StorageUnitInfo[] newStuInfo = new StorageUnitInfo[vector.size()];
		if (vector.size() > 0) {
			newStuInfo = vector.toArray(newStuInfo);
		}
		return newStuInfo;
	}

	public StorageUnitInfo[] getDiskSUList(StorageUnitInfo[] stoUnits) {

		// Null or empty input gives null; no disk units gives an empty array.
		if (stoUnits == null || stoUnits.length == 0)
			return null;

		ArrayList<StorageUnitInfo> vector = new ArrayList<StorageUnitInfo>(stoUnits.length);
		for (int i = 0; i < stoUnits.length; i++) {
			if (stoUnits[i].isDiskType())
				vector.add(stoUnits[i]);
		}

		StorageUnitInfo[] newStuInfo = new StorageUnitInfo[vector.size()];
		if (vector.size() > 0) {
			newStuInfo = vector.toArray(newStuInfo);
		}
		return newStuInfo;
	}

	public long getMaxConcDrivesCount() {

		// A null unit array gives 0.
		return getMaxConcDrivesCount(currentStoUnits_);
	}

	public long getMaxConcDrivesCount(StorageUnitInfo[] stoUnits) {

		long count = 0;

		if (stoUnits == null)
			return 0;

		Long tempL;
		for (int i = 0; i < stoUnits.length; i++) {
			// Null entries are skipped rather than counted.
			if (stoUnits[i] == null)
				continue;

			tempL = stoUnits[i].getMaxConcDrivesLong();
			if (tempL.equals(INFINITY_L)) {
				// INFINITY_L makes the total unlimited: the running sum is discarded,
				// Integer.MAX_VALUE is returned and later units are not read. For example, units
				// with 2 and 3 drives give 5, but if either is INFINITY_L the result is
				// 2147483647.
				count = Integer.MAX_VALUE;
				break;
			}
			count = count + tempL.longValue();
		}

		if (Debug.doDebug(DEFAULT_DEBUG_LEVEL))
			debugPrint("getMaxConcDrivesCount(): count = " + count);

		return count;
	}

	public long getMaxConcDrivesCount(String mServer) {

		return (getMaxConcDrivesCount(mServer, currentStoUnits_));
	}

	public long getMaxConcDrivesCount(String mServer, StorageUnitInfo[] stoUnits) {

		long count = 0;

		// A blank server name gives 0 without filtering.
		if (SharedUtil.isBlank(mServer)) {
			return 0;
		}

		StorageUnitInfo[] localStoUnits;
		// Key 2 is the media server criterion (see equals), so this sums only the storage units
		// last given to setStorageUnits that are on mServer.
		localStoUnits = this.getAcceptable(2, mServer);
		// Null here means setStorageUnits has not been called, or was given null.
		if (localStoUnits == null) {
			return 0;
		}

		Long tempL;
		for (int i = 0; i < localStoUnits.length; i++) {
			if (localStoUnits[i] == null) {
				continue;
			}
			tempL = localStoUnits[i].getMaxConcDrivesLong();
			if (tempL.equals(INFINITY_L)) {
				// Same unlimited rule as above: one INFINITY_L unit on this server yields
				// Integer.MAX_VALUE.
				count = Integer.MAX_VALUE;
				break;
			}
			count = count + tempL.longValue();
		}

		if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
			debugPrint("getMaxConcDrivesCount(" + mServer + "): count = " + count);
		}

		return count;
	}

	public Vector<String> getMediaServerList() {

		return getMediaServerList(currentStoUnits_, null);
	}

	public Vector<String> getMediaServerList(Vector<String> mServers) {

		return getMediaServerList(currentStoUnits_, mServers);
	}

	public Vector<String> getMediaServerList(StorageUnitInfo[] stoUnits, Vector<String> mServers) {

		// With no storage units, mServers is returned as the same object, not a sorted copy; a new
		// empty vector is returned only when mServers is null.
		if (stoUnits == null || stoUnits.length == 0) {
			if (mServers != null)
				return mServers;
			else
				return new Vector<String>(0);
		}

		Vector<String> v = new Vector<String>(stoUnits.length);

		int max;
		String mServerName;
		// Two passes into one vector: pass 0 takes the media server names of the storage units
		// (skipping null units and null names), pass 1 appends the caller's extra names;
		// addSortedElement keeps the result sorted.
		for (int i = 0; i < 2; i++) {
			max = (i == 0 ? stoUnits.length : (mServers == null ? 0 : mServers.size()));
			for (int j = 0; j < max; j++) {
				if (i == 0) {
					if (stoUnits[j] == null || stoUnits[j].getMediaServerName() == null)
						continue;
					else
						mServerName = stoUnits[j].getMediaServerName();
				} else {
					mServerName = mServers.get(j);
				}
				VectorSorter.addSortedElement(v, mServerName, true, false);
			}
		}

		return v;
	}

	public int getNonDiskSUCount() {

		if (currentStoUnits_ == null)	// setStorageUnits() hasn't been invoked
			return 0;
		else
			return getNonDiskSUCount(currentStoUnits_);
	}

	public int getNonDiskSUCount(StorageUnitInfo[] stoUnits) {

		int diskCount = 0;

		if (stoUnits == null || stoUnits.length == 0)
			return 0;
		else {
			for (int i = 0; i < stoUnits.length; i++) {
				if (!stoUnits[i].isDiskType())
					diskCount++;
			}
			return diskCount;
		}
	}

	public int getNonDiskSUCount(StorageUnitInfo[] stoUnits, String mServer) {

		StorageUnitInfo[] localSTOUnits = this.getAcceptable(2, mServer);
		return this.getNonDiskSUCount(localSTOUnits);
	}

	public StorageUnitInfo[] getNonDiskSUList() {

		if (currentStoUnits_ == null)	// setStorageUnits() hasn't been invoked
			return null;
		else
			return getNonDiskSUList(currentStoUnits_);
	}

	public StorageUnitInfo[] getNonDiskSUList(StorageUnitInfo[] stoUnits) {

		// Null or empty input gives null; no non-disk units gives an empty array.
		if (stoUnits == null || stoUnits.length == 0)
			return null;

		ArrayList<StorageUnitInfo> vector = new ArrayList<StorageUnitInfo>(stoUnits.length);
		for (int i = 0; i < stoUnits.length; i++) {
			if (!stoUnits[i].isDiskType())
				vector.add(stoUnits[i]);
		}

		StorageUnitInfo[] newStuInfo = new StorageUnitInfo[vector.size()];
		if (vector.size() > 0)
			newStuInfo = vector.toArray(newStuInfo);
		return newStuInfo;
	}

	public int getNonRoboticSUCount() {

		if (currentStoUnits_ == null)	// setStorageUnits() hasn't been invoked
			return 0;
		else
			return getNonRoboticSUCount(currentStoUnits_);
	}

	public int getNonRoboticSUCount(StorageUnitInfo[] stoUnits) {

		// Non-robotic units are counted as the total minus the robotic units: for example, 4 units
		// with 1 robotic give 3.
		if (stoUnits == null || stoUnits.length == 0)
			return 0;
		else
			return (stoUnits.length - getRoboticSUCount(stoUnits));
	}

	public int getNonRoboticSUCount(StorageUnitInfo[] stoUnits, String mServer) {

		StorageUnitInfo[] localSTOUnits = this.getAcceptable(2, mServer);
		return this.getNonRoboticSUCount(localSTOUnits);
	}

	public StorageUnitInfo[] getNonRoboticSUList() {

		if (currentStoUnits_ == null)	// setStorageUnits() hasn't been invoked
			return null;
		else
			return getNonRoboticSUList(currentStoUnits_);
	}

	public StorageUnitInfo[] getNonRoboticSUList(StorageUnitInfo[] stoUnits) {

		// Null or empty input gives null; no non-robotic units gives an empty array.
		if (stoUnits == null || stoUnits.length == 0)
			return null;

		ArrayList<StorageUnitInfo> vector = new ArrayList<StorageUnitInfo>(stoUnits.length);
		for (int i = 0; i < stoUnits.length; i++) {
			if (!stoUnits[i].isRobotic())
				vector.add(stoUnits[i]);
		}

		StorageUnitInfo[] newStuInfo = new StorageUnitInfo[vector.size()];
		if (vector.size() > 0)
			newStuInfo = vector.toArray(newStuInfo);
		return newStuInfo;
	}

	public StorageUnitInfo[] getNonRoboticSUList(StorageUnitInfo[] stoUnits, String mServer) {

		StorageUnitInfo[] localSTOUnits = this.getAcceptable(2, mServer);
		return this.getNonRoboticSUList(localSTOUnits);
	}

	public int getRoboticSUCount() {

		if (currentStoUnits_ == null)	// setStorageUnits() hasn't been invoked
			return 0;
		else
			return getRoboticSUCount(currentStoUnits_);
	}

	public int getRoboticSUCount(StorageUnitInfo[] stoUnits) {

		int robCount = 0;

		if (stoUnits == null || stoUnits.length == 0)
			return 0;
		else {
			for (int i = 0; i < stoUnits.length; i++) {
				if (stoUnits[i].isRobotic())
					robCount++;
			}
			return robCount;
		}
	}

	public int getRoboticSUCount(String mServer) {

		if (currentStoUnits_ == null)	// setStorageUnits() hasn't been invoked
			return 0;
		else {
			return getRoboticSUCount(currentStoUnits_, mServer);
		}
	}

	public int getRoboticSUCount(StorageUnitInfo[] stoUnits, String mServer) {

		StorageUnitInfo[] localSTOUnits = this.getAcceptable(2, mServer);

		return this.getRoboticSUCount(localSTOUnits);
	}

	public StorageUnitInfo[] getRoboticSUList() {

		if (currentStoUnits_ == null)	// setStorageUnits() hasn't been invoked
			return null;
		else
			return getRoboticSUList(currentStoUnits_);
	}

	public StorageUnitInfo[] getRoboticSUList(StorageUnitInfo[] stoUnits) {

		// Null or empty input gives null; no robotic units gives an empty array.
		if (stoUnits == null || stoUnits.length == 0)
			return null;

		ArrayList<StorageUnitInfo> vector = new ArrayList<StorageUnitInfo>(stoUnits.length);
		for (int i = 0; i < stoUnits.length; i++) {
			if (stoUnits[i].isRobotic())
				vector.add(stoUnits[i]);
		}

		StorageUnitInfo[] newStuInfo = new StorageUnitInfo[vector.size()];
		if (vector.size() > 0)
			newStuInfo = vector.toArray(newStuInfo);
		return newStuInfo;
	}

	public StorageUnitInfo[] getRoboticSUList(StorageUnitInfo[] stoUnits,
			String mServer) {

		StorageUnitInfo[] localSTOUnits = this.getAcceptable(2, mServer);

		return this.getRoboticSUList(localSTOUnits);
	}

	/*
	 * (non-Javadoc)
	 * @see vrts.shared.utilities.FilterCriteriaI#getStringKeys()
	 */
    @Override
	public String[] getStringKeys() {

		return null;
	}

	/**
	 * The getUnacceptable() method returns the objects of the specified list of
	 * storage units that do NOT meet the specified single criterion.
	 *
	 * @param key a unique key for a filter criterion
	 * @param criteriaVal the criterion (filter) value
	 * @param stoUnits the storage units to filter
	 * @return an array of StorageUnitInfo objects that does NOT meet the filter criteria.
	 */
	public StorageUnitInfo[] getUnacceptable(int key, Object criteriaVal,
			StorageUnitInfo[] stoUnits) {
		// Returns the units that fail this single criterion; the criteria are empty again on
		// return.
		return getAcceptableList(key, criteriaVal, stoUnits, true);
	}

	/**
	 * The getUnacceptable() method returns the set of all unacceptable objects based on
	 * the current filter criteria.
	 * The unacceptable objects are chosen from the list of storage units specified by the
	 * last call to the setStorageUnits() method.  If the setStorageUnits() method
	 * has not been invoked, this getUnacceptable() method returns null.
	 *
	 * @return an array of StorageUnitInfo objects that does NOT meet the filter criteria.
	 * If no objects meet the criteria, this method returns an empty array.
	 * If the setStorageUnits() method has not been invoked, this method returns null.
	 */
	public StorageUnitInfo[] getUnacceptable() {

		// Uses the current criteria, with the same clearing caveat as getAcceptable().
		if (currentStoUnits_ == null)	// setStorageUnits() hasn't been invoked
			return null;
		else
			return getSUArray(this.getUnacceptable(currentStoUnits_));
	}

	/**
	 * The getUnacceptableCount() method returns the number of elements in the specified
	 * list that do NOT meet the specified filter criteria.
	 *
	 * @param key a unique key for a filter criterion
	 * @param criteriaVal the criterion (filter) value
	 * @return the # of objects of the specified list of storage units that do not
	 * meet the criteria.
	 */
	public int getUnacceptableCount(int key, Object criteriaVal,
			StorageUnitInfo[] stoUnits) {
		return (getAcceptableCount(key, criteriaVal, stoUnits, true));
	}

	/**
	 * The getUnacceptableCount() method returns the number of elements of the current
	 * storage units that do NOT meet the specified filter criteria.
	 *
	 * @param key a unique key for a filter criterion
	 * @param criteriaVal the criterion (filter) value
	 * @return the # of objects of the current storage units that do not meet the
	 * criteria, or 0 if the setStorageUnits() method has not been invoked.
	 */
	public int getUnacceptableCount(int key, Object criteriaVal) {

		if (currentStoUnits_ == null)	// setStorageUnits() hasn't been invoked
			return 0;
		else
			return getUnacceptableCount(key, criteriaVal, currentStoUnits_);
	}

	public boolean isDiskSUDefined() {

		if (currentStoUnits_ == null)	// setStorageUnits() hasn't been invoked
			return false;
		else
			return isDiskSUDefined(currentStoUnits_);
	}

	public boolean isDiskSUDefined(StorageUnitInfo[] stoUnits) {

		if (stoUnits == null || stoUnits.length == 0)
			return false;
		else {
			for (int i = 0; i < stoUnits.length; i++) {
				if (stoUnits[i].isDiskType())
					return true;
			}
			return false;
		}
	}

	public boolean isDiskSUDefined(StorageUnitInfo[] stoUnits, String mServer) {

		StorageUnitInfo[] localSTOUnits = this.getAcceptable(2, mServer);
		return isDiskSUDefined(localSTOUnits);
	}

	/**
	 * The isKeyedByString() method returns true if the filter criteria for this
	 * "implementor" of the FilterCriteriaI interface are keyed by string
	 * instead of keyed by integer.
	 */
    @Override
	public boolean isKeyedByString() {

		// Must stay false while getStringKeys returns null and getIntKeys supplies the keys.
		return false;
	}

	public boolean isNonDiskSUDefined() {

		if (currentStoUnits_ == null) // setStorageUnits() hasn't been invoked
			return false;
		else
			return isNonDiskSUDefined(currentStoUnits_);
	}

	public boolean isNonDiskSUDefined(StorageUnitInfo[] stoUnits) {

		if (stoUnits == null || stoUnits.length == 0)
			return false;
		else {
			for (int i = 0; i < stoUnits.length; i++) {
				if (!stoUnits[i].isDiskType())
					return true;
			}
			return false;
		}
	}

	public boolean isNonDiskSUDefined(StorageUnitInfo[] stoUnits, String mServer) {

		StorageUnitInfo[] localSTOUnits = this.getAcceptable(2, mServer);
		return isNonDiskSUDefined(localSTOUnits);
	}

	/**
	 * The isStorageUnitDefined method determins if the specified StorageUnist
	 * are defined that meet the specified filter criteria.
	 * The specified criterion is added to the current criteria, and all criteria
	 * are cleared prior to returning from this method.
	 *
	 * @param key a unique key for a filter criterion
	 * @param criteriaVal the criterion (filter) value
	 * @return true if any StorageUnit can meet this single criterion value, false if not
	 */
	public boolean isStorageUnitDefined(int key, Object criteriaVal) {

		if (currentStoUnits_ == null)	// setStorageUnits() hasn't been invoked
			return false;
		else
			return isStorageUnitDefined(key, criteriaVal, currentStoUnits_);
	}

	public boolean isStorageUnitDefined(int key, Object criteriaVal,
			StorageUnitInfo[] stoUnits) {

		// Unlike the keyed getAcceptable methods, criteria are not cleared first, so any values
		// already set are combined with this one; all of them are cleared before returning.
		this.setCriteriaValue(key, criteriaVal);
		boolean acceptable = isAnyObjectAcceptable(stoUnits);
		this.clearCriteria();

		return acceptable;
	}

	/**
	 * The setCriteriaValue() method sets the filter criteria to the new, specified value
	 * based on the specified key.
	 *
	 * @param key a unique key that represents a specific filter criterion
	 * @param value the new filter value for the specified key/criterion
	 */
    @Override
	public void setCriteriaValue(int key, Object value) {

		try {
			// Same range rule as getCriteriaValue: keys outside 0 to 32 raise
			// IllegalArgumentException.
			criteria_[key] = value;
		} catch (ArrayIndexOutOfBoundsException e) {
			String s = "invalid key for setCriteriaValue(int,Object) method; key = " + key;
			throw new IllegalArgumentException(s);
		}
	}

	/**
	 * String keys are not supported; this method only reports an error.
	 *
	 * @param key a unique key that represents a specific filter criterion
	 * @param value the new filter value for the specified key/criterion
	 */
    @Override
	public void setCriteriaValue(String key, Object value) {

		// String keys are not stored; the call only logs an error.
		errorPrint("setCriteriaValue(String,Object): ERROR - string keys" +
		"are not supported");
	}

	/** This is the same setStorageUnits() method (using a ConfigInfoInf array)
	 *  but exists because some applications would work best if where this class
	 *  used ConfigInfoInf objects instead of StorageUnitInfo objects.
	 *
	 * @param newStoUnits the new storage units to use with this filter
	 */
	public void setStorageUnits(ConfigInfoInf[] newStoUnits) {
		try {
			// A Java array cast checks the array's runtime type, not its elements: a
			// ConfigInfoInf[] that holds only StorageUnitInfo objects still throws
			// ClassCastException here, which is rethrown as IllegalArgumentException.
			currentStoUnits_ = (StorageUnitInfo[]) (StorageUnitInfo[]) newStoUnits;
		} catch (ClassCastException e) {
			String s = "invalid stoUnits argument for the setStorageUnits method; stoUnits must be a StorageUnitInfo array";
			throw new IllegalArgumentException(s);
		}
	}

	/**
	 * The setStorageUnits() method sets the current list of storage units for this filter.
	 * Note that if this method is passed in a NULL parameter then the value is recorded.
	 *
	 * @param newStoUnits the new StorageUnitInfo objects to use in this filter (may be null)
	 */
	public void setStorageUnits(StorageUnitInfo[] newStoUnits) {

		// Null is stored as is, and the methods that use the current units then report null, 0 or
		// false.
		this.currentStoUnits_ = newStoUnits;
	}

	public StorageUnitInfo[] getRelatedStorageUnits(NBDiskGroupInfo dgInfo, StorageUnitInfo[] stoUnits) {
		ArrayList<StorageUnitInfo> matchedStu = new ArrayList<StorageUnitInfo>();

		for (int index = 0; index < stoUnits.length; index++) {
			if (stoUnits[index].getDiskGroupName() != null) {
				if (stoUnits[index].getDiskGroupName().equals(dgInfo.getName())) {
					matchedStu.add(stoUnits[index]);
				}
			}
		}
		// Returns null, not an empty array, when no unit matches; stoUnits must be non-null. Units
		// without a disk group name never match, and names are compared with case-sensitive
		// equals.
		if (matchedStu.isEmpty()) {
			return null;
		}
		StorageUnitInfo temp[] = new StorageUnitInfo[0];
		temp = matchedStu.toArray(temp);
		return temp;
	}

	// finally, the methods that perform the work.

	/**
	 * String keys are not supported; this method always returns false.
	 *
	 * @param key the string key
	 * @param obj1 the first object
	 * @param obj2 the second object
	 *
	 * @return false
	 */
	protected boolean equals(String key, Object obj1, Object obj2) {

		return false;
	}

	/**
	 * This method compares two criterion values for the specified key: host names
	 * for the media server key (2), type IDs for the storage unit type key (1),
	 * and numeric values for Number objects.
	 *
	 * @param key the criterion key
	 * @param obj1 the first object
	 * @param obj2 the second object
	 *
	 * @return true if the two objects are equal, false if unequal
	 */
    @Override
	protected boolean equals(int key, Object obj1, Object obj2)
			throws IllegalArgumentException {

		try {
			if (key == 2) {
				String temp1 = (String) obj1;
				String temp2 = (String) obj2;
				// Media server criteria are compared with HostnameValidator.isSameHost rather than
				// String.equals.
				boolean rtnBool = HostnameValidator.isSameHost(temp1, temp2);
				return rtnBool;
			} else if (key == 1) {
				// Storage unit types match by their integer ID, not by object identity.
				StorageUnitType tempType1 = (StorageUnitType) obj1;
				StorageUnitType tempType2 = (StorageUnitType) obj2;
				return (tempType1.getIntID() == tempType2.getIntID());
			} else if (obj1 instanceof Number && obj2 instanceof Number) {
				return ((Number)obj1).longValue() == ((Number)obj2).longValue();
			}
		} catch (ClassCastException e) {
			String s = "invalid argument(s) for equals(int,Object,Object) method; both objects must be String objects; key = "
				+ key + ", object1 = " + obj1 + ", object2 = " + obj2;
			throw new IllegalArgumentException(s);
		}

		// Keys other than 1 and 2 with non-Number values fall back to ListFilter's comparison.
		return super.equals(key, obj1, obj2);
	}

	private void debugPrint(String message) {

		this.debugPrint(DEFAULT_DEBUG_LEVEL, message);
	}

	/* ------------------------------------------------------------------------------
	 * Each method below is a private method that performs some "work"requested of
	 * this class.
	 * ------------------------------------------------------------------------------
	 */
	private void debugPrint(int debugLevel, String message) {

		Debug.println(debugLevel, "ICACHE.StorageUnitListFilter-> " + message, true);
	}

	private void errorPrint(String message) {

		this.debugPrint(-1, message);
	}

	private int getAcceptableCount(int key, Object criteriaVal,
			StorageUnitInfo[] stoUnits, boolean unacceptableList) {

		// Clearing before setting means only this one criterion applies; any criteria set earlier
		// through setCriteriaValue are discarded, and getSUCount clears them again, so criteria
		// are always empty on return.
		this.clearCriteria();
		this.setCriteriaValue(key, criteriaVal);
		int acceptableCount = getSUCount(stoUnits, unacceptableList);

		return acceptableCount;
	}

	private StorageUnitInfo[] getAcceptableList(int key, Object criteriaVal,
			StorageUnitInfo[] stoUnits, boolean unacceptableList) {

		// Same rule as getAcceptableCount: earlier criteria are dropped, only this key applies,
		// and getSUList leaves the criteria empty afterwards.
		this.clearCriteria();
		this.setCriteriaValue(key, criteriaVal);
		StorageUnitInfo[] acceptables = getSUList(stoUnits, unacceptableList);

		return acceptables;
	}

	private StorageUnitInfo[] getSUArray(FilterObjectI[] objs) {

		// A null input gives an empty array. If any element is not a StorageUnitInfo, the whole
		// result is an empty array rather than a partial one.
		StorageUnitInfo[] stoUnits = new StorageUnitInfo[objs == null ? 0 : objs.length];
		try {
			for (int i = 0; i < stoUnits.length; i++)
				stoUnits[i] = (StorageUnitInfo) objs[i];
		} catch (ClassCastException e) {
			this.errorPrint("getSUArray(): ERROR - FilterObjectI array " +
			"contains a non-StorageUnitInfo object");
			e.printStackTrace(Debug.out);
			stoUnits = new StorageUnitInfo[0];
		}

		return stoUnits;
	}

	private int getSUCount(StorageUnitInfo[] stoUnits, boolean unacceptableList) {

		int count;
		if (unacceptableList)
			count = getUnacceptableCount(stoUnits);
		else
			count = getAcceptableCount(stoUnits);

		if (Debug.doDebug(DEFAULT_DEBUG_LEVEL))
			this.debugPrint("getSUCount(): reverse = " + unacceptableList + ", count = " +
					count);

		// Leaves no criterion behind, so a later call that uses the current criteria does not
		// inherit this one.
		this.clearCriteria();

		return count;
	}

	private StorageUnitInfo[] getSUList(StorageUnitInfo[] stoUnits, boolean unacceptableList) {

		FilterObjectI[] objs;
		if (unacceptableList)
			objs = this.getUnacceptable(stoUnits);
		else
			objs = this.getAcceptable(stoUnits);

		if (Debug.doDebug(DEFAULT_DEBUG_LEVEL))
			this.debugPrint("getSUList(): reverse = " + unacceptableList + ", #matching SUs = " +
					(objs == null ? "null" : Integer.toString(objs.length)));

		this.clearCriteria();

		return getSUArray(objs);
	}

	static {
		// Fills each key with its own index so that getIntKeys lists 0 to 32 and every key maps
		// straight to a slot in criteria_.
		try {
			for (int i = 0; i < keys_.length; i++)
				keys_[i] = i;
		} catch (Exception e) {
			e.printStackTrace(Debug.out);
		}
	}

} // end of StorageUnitListFilter class
