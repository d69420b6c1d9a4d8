/*
 * Wraps a Vault SelectionInfo structure that says which backup images a profile selects. It holds
 * a start and end day and hour window. It also holds optional image-property filters (clients,
 * backup types, media servers, policies, schedules, retention levels) and image-location filters
 * (volume groups, volume pools, basic disks, disk groups). An instance either wraps an existing
 * SelectionInfo or is built from four numeric strings, in which case both filter unions start in
 * their default branch. createAttributeFilter and createLocationFilter then replace a whole filter
 * union, and the getters read back through the same slctn_info_, returning empty arrays, 0 or
 * false while the matching union does not report a filter.
 */
package vrts.nbu.admin.icache.vault.dto;

import Veritas.NetBackup.Vault.BasicDiskServerPath;
import Veritas.NetBackup.Vault.ImageLocationFilters;
import Veritas.NetBackup.Vault.ImagePropertiesFilters;
import Veritas.NetBackup.Vault.ImgLocationFilters;
import Veritas.NetBackup.Vault.ImgPropertyFilters;
import Veritas.NetBackup.Vault.SelOptionBDiskStructSeq;
import Veritas.NetBackup.Vault.SelOptionLongSeq;
import Veritas.NetBackup.Vault.SelOptionStringSeq;
import Veritas.NetBackup.Vault.SelectionInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.omg.CORBA.Any;

import vrts.shared.utilities.framework.BaseInfo;

/**
 * This class is going to hold the information for ProfileSelection information.
 */
public class ProfileSelectionInfo extends BaseInfo {
	/**
	 * The one structure every method reads or replaces; getProfileSelectionElement hands out this
	 * same object, so filters set later by the create methods are visible to whoever already holds
	 * it.
	 */
	private SelectionInfo			slctn_info_		= null;

	/**
	 * Wraps the given structure without checking it; a null argument makes every later getter
	 * throw NullPointerException.
	 */
	public ProfileSelectionInfo(final SelectionInfo slctn_info) {
		slctn_info_ = slctn_info;
	}

	/**
	 * attributes must hold at least four integer strings in the order start day, start hour, end
	 * day, end hour, and extra elements are ignored. For example {"1","0","7","23"} gives
	 * start_day 1, start_hour 0, end_day 7, end_hour 23. Fewer than four elements throws
	 * ArrayIndexOutOfBoundsException, and a null array fails in debugInfo before any parsing.
	 */
	public ProfileSelectionInfo(final String[] attributes) {
		Any[] extra_info = new Any[0];
		try {
			debugInfo("attributes", attributes);

			int stday = Integer.parseInt(attributes[0]);
			int sthour = Integer.parseInt(attributes[1]);
			int endday = Integer.parseInt(attributes[2]);
			int endhour = Integer.parseInt(attributes[3]);
			// Built only after all four values parse, so a non-integer value is reported to the
			// caller before slctn_info_ is set.
			slctn_info_ = new SelectionInfo();
			slctn_info_.start_day = stday;
			slctn_info_.start_hour = sthour;
			slctn_info_.end_day = endday;
			slctn_info_.end_hour = endhour;
			slctn_info_.extra_info = extra_info;

			slctn_info_.iloc_filters = new ImageLocationFilters();
			slctn_info_.iprop_filters = new ImagePropertiesFilters();

			// Both unions are put in their default branch here; the getters consult
			// discriminator() to decide whether filter lists exist, and the create methods later
			// swap in unions filled through uiprop_fltrs or uiloc_fltrs.
			slctn_info_.iloc_filters.__default();
			slctn_info_.iprop_filters.__default();

		} catch (final NumberFormatException nfe) {
			// The parse failure becomes an unchecked IllegalArgumentException with the original as
			// its cause, and the object is never constructed.
			throw new IllegalArgumentException("Invalid selection day or hour: " + nfe.getMessage(), nfe);
		}
	}

	/**
	 * Replaces the property-filter union wholesale, so each call discards earlier property
	 * filters. Every array must be non-null because the debug calls read its length first. Each
	 * list gets option 0 when empty and 1 otherwise, except policies, whose option is the caller's
	 * policyOption passed through unchanged and returned later by getPolicyOption.
	 */
	public void createAttributeFilter(final int[] backupType, final int policyOption, final String[] clients,
			final String[] mediaServers, final String[] policies, final String[] schedules,
			final int[] retentionLists) {

		// Debuggers
		debugPrint("attributeFlagtrue");
		debugPrint("backupType" + Arrays.toString(backupType));
		debugPrint("policyOption" + policyOption);
		debugInfo("clients", clients);
		debugInfo("mediaServers", mediaServers);
		debugInfo("policies", policies);
		debugInfo("schedules", schedules);
		debugInfo("retentionLists", retentionLists);

		ImagePropertiesFilters imagePropertiesFilters = new ImagePropertiesFilters();

		// Lists are passed in the order clients, backup types, media servers, policies, schedules,
		// retention levels; the two int arrays go through the overload that builds a
		// SelOptionLongSeq.
		ImgPropertyFilters imgPropertyFilters = new ImgPropertyFilters(createSelOptionStringSeq(clients),
				createSelOptionStringSeq(backupType), createSelOptionStringSeq(mediaServers), new SelOptionStringSeq(
						policyOption, policies), createSelOptionStringSeq(schedules),
				createSelOptionStringSeq(retentionLists));

		// Storing the filters through uiprop_fltrs is what sets the union's branch that
		// isPropertyFilterenabled tests before any property getter reads the lists.
		imagePropertiesFilters.uiprop_fltrs(imgPropertyFilters);

		slctn_info_.iprop_filters = imagePropertiesFilters;
	}

	/**
	 * Replaces the location-filter union wholesale, and each exclude-all flag wins over its list.
	 * With isExcludeAllVP true and volumePools {"p1"}, the pool filter becomes option 3 with an
	 * empty list, so getVolumePools returns an empty array and isVolumePoolExclude returns true.
	 * All arrays must be non-null for the debug output, even when their flag is set.
	 */
	public void createLocationFilter(final String[] volumeGroups, final boolean isExcludeAllVG,
			final String[] volumePools, final boolean isExcludeAllVP, final String[] basicDisks,
			final boolean isExcludeAllBD, final String[] diskGroups, final boolean isExcludeAllDG) {

		// Debuggers
		debugPrint("locationFlagtrue");
		debugInfo("volumeGroups", volumeGroups);
		debugInfo("volumePools", volumePools);
		debugInfo("basicDisks", basicDisks);
		debugInfo("diskGroups", diskGroups);

		ImageLocationFilters imageLocationFilters = new ImageLocationFilters();

		// Basic disks go through createBasicDisks, which splits each entry into a server and a
		// path; the other three lists are stored as strings.
		ImgLocationFilters imgLocationFilters = new ImgLocationFilters(createSelOptionStringSeq(volumeGroups, isExcludeAllVG),
				createSelOptionStringSeq(volumePools, isExcludeAllVP), createBasicDisks(basicDisks, isExcludeAllBD),
				createSelOptionStringSeq(diskGroups, isExcludeAllDG));

		imageLocationFilters.uiloc_fltrs(imgLocationFilters);
		slctn_info_.iloc_filters = imageLocationFilters;
	}

	// Selection option: 0 = not in use, 1 = include listed, 3 = exclude all
	private SelOptionStringSeq createSelOptionStringSeq(final String[] stringSeq, final boolean isExcludeAll) {
		// With the flag set the given list is dropped, not just marked: the option is 3 and the
		// stored array is empty, so its contents cannot be read back.
		if (isExcludeAll)
			return new SelOptionStringSeq(3, new String[0]);
		else
			return new SelOptionStringSeq(stringSeq.length == 0 ? 0 : 1,
					stringSeq);
	}

	/**
	 * Same 0/1 rule without an exclude flag, so it never produces option 3.
	 */
	private SelOptionStringSeq createSelOptionStringSeq(final String[] stringSeq) {
		return new SelOptionStringSeq(stringSeq.length == 0 ? 0 : 1,
				stringSeq);
	}

	/**
	 * int counterpart of the 0/1 rule, producing a SelOptionLongSeq for backup types and retention
	 * levels.
	 */
	private SelOptionLongSeq createSelOptionStringSeq(final int[] intSeq) {
		return new SelOptionLongSeq(intSeq.length == 0 ? 0 : 1, intSeq);
	}

	// Each basic disk entry is "server:path"
	private SelOptionBDiskStructSeq createBasicDisks(final String[] basicDisks, final boolean isExcludeAll) {
		final List basicDiskList = new ArrayList();
		// Exclude-all returns before any entry is parsed, so entries without a colon cause no
		// error only in this case.
		if (isExcludeAll)
			return new SelOptionBDiskStructSeq(3,
					(BasicDiskServerPath[]) basicDiskList.toArray(new BasicDiskServerPath[0]));
		for (int i = 0; i < basicDisks.length; i++) {
			// Limit 2 splits at the first colon only: "srv1:/mnt/a:b" gives server "srv1" and path
			// "/mnt/a:b". An entry with no colon yields one element, and the next line throws
			// ArrayIndexOutOfBoundsException.
			final String[] strBasicDisks = basicDisks[i].split(":", 2);
			basicDiskList.add(new BasicDiskServerPath(strBasicDisks[0], strBasicDisks[1]));

		}
		// The option follows the input length; it matches the list size because every entry is
		// either added or throws.
		return new SelOptionBDiskStructSeq(basicDisks.length == 0 ? 0 : 1,
				(BasicDiskServerPath[]) basicDiskList.toArray(new BasicDiskServerPath[0]));
	}

	/**
	 * Returns the live structure, not a copy.
	 */
	public SelectionInfo getProfileSelectionElement() {
		return slctn_info_;
	}

	/**
	 * Formats the stored number as decimal text, so a start_day of 7 gives "7".
	 */
	public String getStartDay() {
		return Long.toString(slctn_info_.start_day);
	}

	public String getEndDay() {
		return Long.toString(slctn_info_.end_day);
	}

	public String getStartHour() {
		return Long.toString(slctn_info_.start_hour);
	}

	public String getEndHour() {
		return Long.toString(slctn_info_.end_hour);
	}

	/**
	 * Each property getter returns the stored array itself when the property union reports a
	 * filter, and a fresh empty array otherwise, so changes a caller makes to a returned array
	 * reach the stored filter.
	 */
	public int[] getBackupType() {
		if (isPropertyFilterenabled())
			return slctn_info_.iprop_filters.uiprop_fltrs().bkuptype_filter.lseq_list;
		else
			return new int[0];
	}

	/**
	 * Returns the option stored for the policy list, or 0 when the property union holds no filter.
	 */
	public int getPolicyOption() {
		if (isPropertyFilterenabled())
			return slctn_info_.iprop_filters.uiprop_fltrs().plcy_filter.sel_opt;
		else
			return 0;
	}

	public String[] getSourceVolGrp() {
		if (isLocationFilterenabled())
			return slctn_info_.iloc_filters.uiloc_fltrs().src_volgrp_filter.strseq_list;
		else
			return new String[0];
	}

	/**
	 * True only for option 3; options 0 and 1 both read as false.
	 */
	public boolean isSourceVolGrpExcluse() {
		if (isLocationFilterenabled())
			return slctn_info_.iloc_filters.uiloc_fltrs().src_volgrp_filter.sel_opt == 3;
		else
			return false;
	}

	/**
	 * Rebuilds the "server:path" strings from the stored pairs, the reverse of createBasicDisks.
	 * Since that method split only at the first colon, "srv1:/mnt/a:b" comes back unchanged, and
	 * after an exclude-all filter the stored sequence is empty, so the result is empty too.
	 */
	public String[] getBasicDisks() {
		if (isLocationFilterenabled()) {
			final List basicDiskList = new ArrayList();
			final BasicDiskServerPath[] basicDiskServerPath = slctn_info_.iloc_filters.uiloc_fltrs().basic_disk_filter.bdisk_sequence;
			for (int i = 0; i < basicDiskServerPath.length; i++) {
				final StringBuffer sb = new StringBuffer(basicDiskServerPath[i].server_name);
				sb.append(":");
				sb.append(basicDiskServerPath[i].disk_path);
				basicDiskList.add(sb.toString());
			}

			return (String[]) basicDiskList.toArray(new String[0]);

		} else
			return new String[0];

	}

	public boolean isBasicDiskExclude() {
		if (isLocationFilterenabled())
			return slctn_info_.iloc_filters.uiloc_fltrs().basic_disk_filter.sel_opt == 3;
		else
			return false;
	}

	public String[] getDiskGroups() {
		if (isLocationFilterenabled())
			return slctn_info_.iloc_filters.uiloc_fltrs().disk_grp_filter.strseq_list;
		else
			return new String[0];
	}

	public boolean isDiskGroupsExclude() {
		if (isLocationFilterenabled())
			return slctn_info_.iloc_filters.uiloc_fltrs().disk_grp_filter.sel_opt == 3;
		else
			return false;
	}

	public boolean isVolumePoolExclude() {
		if (isLocationFilterenabled())
			return slctn_info_.iloc_filters.uiloc_fltrs().volpool_filter.sel_opt == 3;

		else
			return false;
	}

	public String[] getClients() {
		if (isPropertyFilterenabled())
			return slctn_info_.iprop_filters.uiprop_fltrs().clnt_filter.strseq_list;
		else
			return new String[0];
	}

	public String[] getMediaServers() {
		if (isPropertyFilterenabled())
			return slctn_info_.iprop_filters.uiprop_fltrs().md_srvr_filter.strseq_list;
		else
			return new String[0];
	}

	public String[] getPolicies() {
		if (isPropertyFilterenabled())
			return slctn_info_.iprop_filters.uiprop_fltrs().plcy_filter.strseq_list;
		else
			return new String[0];
	}

	public String[] getSchedules() {
		if (isPropertyFilterenabled())
			return slctn_info_.iprop_filters.uiprop_fltrs().schdl_filter.strseq_list;
		else
			return new String[0];
	}

	public String[] getVolumePools() {
		if (isLocationFilterenabled())
			return slctn_info_.iloc_filters.uiloc_fltrs().volpool_filter.strseq_list;
		else
			return new String[0];
	}

	public int[] getRetentionLevels() {
		if (isPropertyFilterenabled())
			return slctn_info_.iprop_filters.uiprop_fltrs().retlevel_filter.lseq_list;
		else
			return new int[0];
	}

	/**
	 * Reads the property union's discriminator, which every property getter checks before touching
	 * uiprop_fltrs.
	 */
	public boolean isPropertyFilterenabled() {
		return slctn_info_.iprop_filters.discriminator();
	}

	public boolean isLocationFilterenabled() {
		return slctn_info_.iloc_filters.discriminator();
	}

	@Override
	public String getKey() {
		return null;
	}

	/**
	 * Logs the key and count, then each indexed value, then a blank line; a null array throws
	 * NullPointerException here, which is why every list argument of the create methods must be
	 * non-null.
	 */
	private void debugInfo(final String key, final String[] values) {
		debugPrint("key :  " + key + " Total values :" + values.length);
		for (int i = 0; i < values.length; i++) {
			debugPrint("value[" + i + "] :  " + values[i]);
		}
		debugPrint("");
	}

	private void debugInfo(final String key, final int[] values) {
		debugPrint("key :  " + key + " Total values :" + values.length);
		for (int i = 0; i < values.length; i++) {
			debugPrint("value[" + i + "] :  " + values[i]);
		}
	}
}
