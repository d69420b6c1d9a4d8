/*
 * Holds the fixed set of SLP parameter names and, for each name, an array of data type, minimum,
 * maximum and unit type, all filled once by the static initializer and shared by every caller. It
 * also converts unit labels between their localized display form and plain core tokens such as
 * "KB" or "hours". Its last two methods turn a number plus unit label into a base value and back,
 * handing the arithmetic to SharedUtil with a level number. That level matches the label's
 * position in size_units or time_units: KB is 1 and PB is 5; seconds is 0 and years is 6.
 */
package vrts.nbu.admin.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import vrts.shared.utilities.SharedUtil;

/**
 * Helper Class to hold list of constants and related utility methods.
 *
 */
public class SLPParamConstants implements HPConstants {
	
	/**
	 * Codes stored at index 0 of each params_info array. Sizes and image counts use EDIT,
	 * intervals and multipliers use SPINNER, two flags use BOOLEAN, and only the notifications
	 * address uses STRING.
	 */
	public static final int SLP_DATA_TYPE_SPINNER = 0;
	public static final int SLP_DATA_TYPE_BOOLEAN = 1;
	public static final int SLP_DATA_TYPE_EDIT = 2;
	public static final int SLP_DATA_TYPE_STRING = 3;
	
	/**
	 * INT32_MAX_VALUE is declared long, so every maximum written into params_info boxes to a Long.
	 * Minimums are int literals and box to Integer. A reader must therefore cast index 1 and index
	 * 2 differently, or read both through Number.
	 */
	public static final long INT64_MAX_VALUE = Long.MAX_VALUE;
	public static final long INT32_MAX_VALUE = Integer.MAX_VALUE;
	/**
	 * Codes stored at index 3 of each params_info array. TIME entries belong with time_units and
	 * SIZE entries with size_units.
	 */
	public static final int UNIT_TYPE_NONE = 0;
	public static final int UNIT_TYPE_TIME = 1;
	public static final int UNIT_TYPE_SIZE = 2;
	
	/**
	 * The insertion order in the static block is the order getAttributeList yields. Each of the 21
	 * names added here also has an entry in params_info, so a lookup by any listed name finds an
	 * array.
	 */
	public static final ArrayList<String> attributeList = 
		new ArrayList<String>();
	
	// [0] -> SLP_DATA_TYPE, [1] -> min value, [2] -> max value, [3] -> unit type
	public static final Map<String, Object[]> params_info;
	
	/**
	 * Position in this array equals the level the converters pass to SharedUtil. Bytes at 0 is
	 * returned unchanged, KB at 1 goes through level 1, and so on.
	 */
	public static final String []size_units = { vrts.shared.LocalizedConstants.ST_bytes, vrts.shared.LocalizedConstants.ST_KB, 
											  vrts.shared.LocalizedConstants.ST_MB, vrts.shared.LocalizedConstants.ST_GB, 
											  vrts.shared.LocalizedConstants.ST_TB, vrts.shared.LocalizedConstants.ST_PB };
	/**
	 * Same rule as size_units: the index of each label, seconds 0 through years 7th place at index
	 * 6, is the level given to the SharedUtil time conversions.
	 */
	public static final String []time_units = { vrts.shared.LocalizedConstants.LB_seconds, vrts.shared.LocalizedConstants.LB_minutes, 
											  vrts.shared.LocalizedConstants.LB_hours, vrts.shared.LocalizedConstants.LB_days, 
											  vrts.shared.LocalizedConstants.LB_weeks, vrts.shared.LocalizedConstants.LB_months, 
											  vrts.shared.LocalizedConstants.LB_years };
	
	static {
		//init attributeList
		attributeList.add("SLP.MIN_SIZE_PER_DUPLICATION_JOB");
		// Adding a parameter means adding its name here and a matching params_info entry below.
		// Without the entry, getAttibuteInfo returns null for a listed name.
		attributeList.add("SLP.MAX_SIZE_PER_DUPLICATION_JOB");
		attributeList.add("SLP.MAX_SIZE_PER_BACKUP_REPLICATION_JOB");
		attributeList.add("SLP.MAX_IMAGES_PER_SNAPSHOT_REPLICATION_JOB");
		attributeList.add("SLP.MIN_IMAGES_PER_IMPORT_JOB");
		attributeList.add("SLP.MAX_IMAGES_PER_IMPORT_JOB");
		attributeList.add("SLP.MAX_TIME_TIL_FORCE_SMALL_DUPLICATION_JOB");
		attributeList.add("SLP.JOB_SUBMISSION_INTERVAL");
		attributeList.add("SLP.IMAGE_PROCESSING_INTERVAL");
		attributeList.add("SLP.CLEANUP_SESSION_INTERVAL");
		attributeList.add("SLP.IMAGE_EXTENDED_RETRY_PERIOD");
		attributeList.add("SLP.VERSION_CLEANUP_DELAY");
		attributeList.add("SLP.TAPE_RESOURCE_MULTIPLIER");
		attributeList.add("SLP.DISK_RESOURCE_MULTIPLIER");
		attributeList.add("SLP.DUPLICATION_GROUP_CRITERIA");
		attributeList.add("SLP.WINDOW_CLOSE_BUFFER_TIME");
		attributeList.add("SLP.DEFERRED_DUPLICATION_OFFSET_TIME");
		attributeList.add("SLP.AUTO_CREATE_IMPORT_SLP");
		attributeList.add("SLP.REPLICA_METADATA_CLEANUP_TIMER");
		attributeList.add("SLP.PENDING_IMPORT_THRESHOLD");
		attributeList.add("SLP.NOTIFICATIONS_ADDRESS");

		//init params_info
		params_info = new HashMap<String, Object[]>();
		
		//{attributeData_type, min_value, max_value, unit}
		params_info.put("SLP.MIN_SIZE_PER_DUPLICATION_JOB",
					new Object[]{SLP_DATA_TYPE_EDIT, 1024, INT64_MAX_VALUE, UNIT_TYPE_SIZE});
		// All three size entries allow 1024 up to Long.MAX_VALUE, the only entries whose maximum
		// exceeds the int range.
		params_info.put("SLP.MAX_SIZE_PER_DUPLICATION_JOB",
					new Object[]{SLP_DATA_TYPE_EDIT, 1024, INT64_MAX_VALUE, UNIT_TYPE_SIZE});
		params_info.put("SLP.MAX_SIZE_PER_BACKUP_REPLICATION_JOB",
					new Object[]{SLP_DATA_TYPE_EDIT, 1024, INT64_MAX_VALUE, UNIT_TYPE_SIZE});
		// Image counts are free-edit fields limited to 1 through Integer.MAX_VALUE, with no unit.
		params_info.put("SLP.MAX_IMAGES_PER_SNAPSHOT_REPLICATION_JOB",
					new Object[]{SLP_DATA_TYPE_EDIT, 1, INT32_MAX_VALUE, UNIT_TYPE_NONE});
		params_info.put("SLP.MIN_IMAGES_PER_IMPORT_JOB", 
					new Object[]{SLP_DATA_TYPE_EDIT, 1, INT32_MAX_VALUE, UNIT_TYPE_NONE});
		params_info.put("SLP.MAX_IMAGES_PER_IMPORT_JOB", 
					new Object[]{SLP_DATA_TYPE_EDIT, 1, INT32_MAX_VALUE, UNIT_TYPE_NONE});
		// Most time entries share a minimum of 10 and unit type TIME. The exceptions appear
		// further down.
		params_info.put("SLP.MAX_TIME_TIL_FORCE_SMALL_DUPLICATION_JOB",
					new Object[]{SLP_DATA_TYPE_SPINNER, 10, INT32_MAX_VALUE, UNIT_TYPE_TIME});
		params_info.put("SLP.JOB_SUBMISSION_INTERVAL",
					new Object[]{SLP_DATA_TYPE_SPINNER, 10, INT32_MAX_VALUE, UNIT_TYPE_TIME});
		params_info.put("SLP.IMAGE_PROCESSING_INTERVAL",
					new Object[]{SLP_DATA_TYPE_SPINNER, 10, INT32_MAX_VALUE, UNIT_TYPE_TIME});
		params_info.put("SLP.CLEANUP_SESSION_INTERVAL",
					new Object[]{SLP_DATA_TYPE_SPINNER, 10, INT32_MAX_VALUE, UNIT_TYPE_TIME});
		params_info.put("SLP.IMAGE_EXTENDED_RETRY_PERIOD",
					new Object[]{SLP_DATA_TYPE_SPINNER, 10, INT32_MAX_VALUE, UNIT_TYPE_TIME});
		params_info.put("SLP.VERSION_CLEANUP_DELAY", new Object[]{SLP_DATA_TYPE_SPINNER, 10, INT32_MAX_VALUE, UNIT_TYPE_TIME});
		// The two resource multipliers are spinners starting at 1 with no unit.
		params_info.put("SLP.TAPE_RESOURCE_MULTIPLIER", new Object[]{SLP_DATA_TYPE_SPINNER, 1, INT32_MAX_VALUE, UNIT_TYPE_NONE});
		params_info.put("SLP.DISK_RESOURCE_MULTIPLIER", new Object[]{SLP_DATA_TYPE_SPINNER, 1, INT32_MAX_VALUE, UNIT_TYPE_NONE});
		// Booleans are stored as the range 0 to 1. Writing 1L keeps index 2 a Long, like every
		// other entry.
		params_info.put("SLP.DUPLICATION_GROUP_CRITERIA", new Object[]{SLP_DATA_TYPE_BOOLEAN, 0, 1L, UNIT_TYPE_NONE});
		params_info.put("SLP.WINDOW_CLOSE_BUFFER_TIME", new Object[]{SLP_DATA_TYPE_SPINNER, 10, INT32_MAX_VALUE, UNIT_TYPE_TIME});
		// This entry and REPLICA_METADATA_CLEANUP_TIMER start at 0, unlike the other time entries.
		// PENDING_IMPORT_THRESHOLD starts at 1.
		params_info.put("SLP.DEFERRED_DUPLICATION_OFFSET_TIME", new Object[]{SLP_DATA_TYPE_SPINNER, 0, INT32_MAX_VALUE, UNIT_TYPE_TIME});
		params_info.put("SLP.AUTO_CREATE_IMPORT_SLP", new Object[]{SLP_DATA_TYPE_BOOLEAN, 0, 1L, UNIT_TYPE_NONE});
		params_info.put("SLP.REPLICA_METADATA_CLEANUP_TIMER", new Object[]{SLP_DATA_TYPE_SPINNER, 0, INT32_MAX_VALUE, UNIT_TYPE_TIME});
		params_info.put("SLP.PENDING_IMPORT_THRESHOLD", new Object[]{SLP_DATA_TYPE_SPINNER, 1, INT32_MAX_VALUE, UNIT_TYPE_TIME});
		// Only this entry uses -1 for both bounds. Its data type at index 0 is the reliable marker
		// of free text.
		params_info.put("SLP.NOTIFICATIONS_ADDRESS", new Object[]{SLP_DATA_TYPE_STRING, -1, -1L, UNIT_TYPE_NONE});
	}
	
	/**
	 * get attribute iterator
	 * @return iterator over the attribute names
	 */
	public static Iterator getAttributeList() {
		// The iterator walks the shared live list, so calling remove on it deletes the name for
		// every later caller. The raw type yields Objects that are Strings.
		return attributeList.iterator();
	}
	
	/**
	 * get the attribute information
	 * @param key
	 * @return Object[] or null
	 */
	public static Object[] getAttibuteInfo(String key) {
		// A null or empty key gives null, the same result as a name missing from the map. Callers
		// must null-check either way.
		if ((null == key) || ("".equals(key))) {
			return null;
		}
		
		// The returned array is the one held in the map, not a copy, so writing into it changes
		// the metadata seen everywhere.
		return params_info.get(key);
	}
	
	/**
	 * convert unit value in gui to unit value in core 
	 * @param unit
	 * @return String, return empty string if input is empty or no mapping is found
	 */
	public static String convertGuiUnitToCoreUnit(String unit) {
		// A null or empty label returns "", just as an unmatched label does at the end, so callers
		// cannot tell the two apart.
		if ((null == unit) || ("".equals(unit))) {
			return "";
		}
		
		//for size unit type
		if (unit.equalsIgnoreCase(vrts.shared.LocalizedConstants.ST_bytes)) {
			// Labels are matched ignoring case, and the first matching branch wins. For example,
			// the ST_MB label returns "MB".
			return "bytes";
		} else if (unit.equalsIgnoreCase(vrts.shared.LocalizedConstants.ST_KB)) {
			return "KB";
		} else if (unit.equalsIgnoreCase(vrts.shared.LocalizedConstants.ST_MB)) {
			return "MB";
		} else if (unit.equalsIgnoreCase(vrts.shared.LocalizedConstants.ST_GB)) {
			return "GB";
		} else if (unit.equalsIgnoreCase(vrts.shared.LocalizedConstants.ST_TB)) {
			return "TB";
		} else if (unit.equalsIgnoreCase(vrts.shared.LocalizedConstants.ST_PB)) {
			return "PB";
		} else if (unit.equalsIgnoreCase(vrts.shared.LocalizedConstants.LB_seconds)) { //for time unit type
			return "seconds";
		} else if (unit.equalsIgnoreCase(vrts.shared.LocalizedConstants.LB_minutes)) {
			return "minutes";
		} else if (unit.equalsIgnoreCase(vrts.shared.LocalizedConstants.LB_hours)) {
			return "hours";
		} else if (unit.equalsIgnoreCase(vrts.shared.LocalizedConstants.LB_days)) {
			return "days";
		} else if (unit.equalsIgnoreCase(vrts.shared.LocalizedConstants.LB_weeks)) {
			return "weeks";
		} else if (unit.equalsIgnoreCase(vrts.shared.LocalizedConstants.LB_months)) {
			return "months";
		} else if (unit.equalsIgnoreCase(vrts.shared.LocalizedConstants.LB_years)) {
			return "years";
		} 
		
		return "";
	}
	
	/**
	 * convert unit value in core to unit value in gui
	 * @param unit
	 * @return String, return empty string if input is empty or no mapping is found
	 */
	public static String convertCoreUnitToGuiUnit(String unit) {
		// Reverse of convertGuiUnitToCoreUnit. Null or empty input yields "".
		if ((null == unit) || ("".equals(unit))) {
			return "";
		} 
		
		//for size unit type
		if (unit.equalsIgnoreCase("bytes")) {
			return vrts.shared.LocalizedConstants.ST_bytes;
		} else if (unit.equalsIgnoreCase("KB")) {
			return vrts.shared.LocalizedConstants.ST_KB;
		} else if (unit.equalsIgnoreCase("MB")) {
			return vrts.shared.LocalizedConstants.ST_MB;
		} else if (unit.equalsIgnoreCase("GB")) {
			return vrts.shared.LocalizedConstants.ST_GB;
		} else if (unit.equalsIgnoreCase("TB")) {
			return vrts.shared.LocalizedConstants.ST_TB;
		} else if (unit.equalsIgnoreCase("PB")) {
			return vrts.shared.LocalizedConstants.ST_PB;
		} else if (unit.toLowerCase().contains("second")) { //for time unit type
			return vrts.shared.LocalizedConstants.LB_seconds;
		} else if (unit.toLowerCase().contains("minute")) {
			return vrts.shared.LocalizedConstants.LB_minutes;
		} else if (unit.toLowerCase().contains("hour")) {
			return vrts.shared.LocalizedConstants.LB_hours;
		} else if (unit.toLowerCase().contains("day")) {
			return vrts.shared.LocalizedConstants.LB_days;
		} else if (unit.toLowerCase().contains("week")) {
			return vrts.shared.LocalizedConstants.LB_weeks;
		} else if (unit.toLowerCase().contains("month")) {
			return vrts.shared.LocalizedConstants.LB_months;
		} else if (unit.toLowerCase().contains("year")) {
			return vrts.shared.LocalizedConstants.LB_years;
		} 
		
		// Anything unmatched, such as "ms", returns "".
		return "";
	}
	
	/**
	 * convert user entered value to internal base size(bytes) or time(seconds) value
	 * @param value
	 * @param unit
	 * @return long
	 */
	public static long convertToBaseValue(Double value, String unit) {
		// With no unit, the Double is truncated toward zero, so 2.7 becomes 2. A null value throws
		// NullPointerException here and in every branch.
		if ((null == unit) || ("".equals(unit))) {
			return value.longValue();
		}
		
		if (unit.equalsIgnoreCase(vrts.shared.LocalizedConstants.ST_bytes)) {
			return value.longValue();
		} else if (unit.equalsIgnoreCase(vrts.shared.LocalizedConstants.ST_KB)) {
			// The level passed to SharedUtil is the label's index in size_units: KB is 1, MB is 2,
			// and so on up to PB at 5.
			return SharedUtil.convertSizeToBytes(value, 1);
		} else if (unit.equalsIgnoreCase(vrts.shared.LocalizedConstants.ST_MB)) {
			return SharedUtil.convertSizeToBytes(value, 2);
		} else if (unit.equalsIgnoreCase(vrts.shared.LocalizedConstants.ST_GB)) {
			return SharedUtil.convertSizeToBytes(value, 3);
		} else if (unit.equalsIgnoreCase(vrts.shared.LocalizedConstants.ST_TB)) {
			return SharedUtil.convertSizeToBytes(value, 4);
		} else if (unit.equalsIgnoreCase(vrts.shared.LocalizedConstants.ST_PB)) {
			return SharedUtil.convertSizeToBytes(value, 5);
		} else if (unit.equalsIgnoreCase(vrts.shared.LocalizedConstants.LB_seconds)) { //for time unit type
			return SharedUtil.convertTimeToSeconds(value, 0);
		} else if (unit.equalsIgnoreCase(vrts.shared.LocalizedConstants.LB_minute) || unit.equalsIgnoreCase(vrts.shared.LocalizedConstants.LB_minutes)) {
			return SharedUtil.convertTimeToSeconds(value, 1);
		} else if (unit.equalsIgnoreCase(vrts.shared.LocalizedConstants.LB_hour) || unit.equalsIgnoreCase(vrts.shared.LocalizedConstants.LB_hours)) {
			return SharedUtil.convertTimeToSeconds(value, 2);
		} else if (unit.equalsIgnoreCase(vrts.shared.LocalizedConstants.LB_day) || unit.equalsIgnoreCase(vrts.shared.LocalizedConstants.LB_days)) {
			return SharedUtil.convertTimeToSeconds(value, 3);
		} else if (unit.equalsIgnoreCase(vrts.shared.LocalizedConstants.LB_week) || unit.equalsIgnoreCase(vrts.shared.LocalizedConstants.LB_weeks)) {
			return SharedUtil.convertTimeToSeconds(value, 4);
		} else if (unit.equalsIgnoreCase(vrts.shared.LocalizedConstants.LB_month) || unit.equalsIgnoreCase(vrts.shared.LocalizedConstants.LB_months)) {
			return SharedUtil.convertTimeToSeconds(value, 5);
		} else if (unit.equalsIgnoreCase(vrts.shared.LocalizedConstants.LB_year) || unit.equalsIgnoreCase(vrts.shared.LocalizedConstants.LB_years)) {
			return SharedUtil.convertTimeToSeconds(value, 6);
		} 
		
		// An unrecognized label falls back to plain truncation, as if the value were already in
		// base units.
		return value.longValue();
	}
	
	/**
	 * convert internal base size(bytes) or time(seconds) value to specified value
	 * @param baseValue
	 * @param unit
	 * @return long
	 */
	public static long convertBaseValueToUnit(long baseValue, String unit) {
		// Inverse of convertToBaseValue. A null or empty unit returns baseValue untouched.
		if ((null == unit) || ("".equals(unit))) {
			return baseValue;
		}
		
		if (unit.equalsIgnoreCase(vrts.shared.LocalizedConstants.ST_bytes)) {
			return baseValue;
		} else if (unit.equalsIgnoreCase(vrts.shared.LocalizedConstants.ST_KB)) {
			// Dividing bytes back into a unit is done by SharedUtil at the same level numbers, KB
			// being 1.
			return SharedUtil.convertBytesToUnits(baseValue, 1);
		} else if (unit.equalsIgnoreCase(vrts.shared.LocalizedConstants.ST_MB)) {
			return SharedUtil.convertBytesToUnits(baseValue, 2);
		} else if (unit.equalsIgnoreCase(vrts.shared.LocalizedConstants.ST_GB)) {
			return SharedUtil.convertBytesToUnits(baseValue, 3);
		} else if (unit.equalsIgnoreCase(vrts.shared.LocalizedConstants.ST_TB)) {
			return SharedUtil.convertBytesToUnits(baseValue, 4);
		} else if (unit.equalsIgnoreCase(vrts.shared.LocalizedConstants.ST_PB)) {
			return SharedUtil.convertBytesToUnits(baseValue, 5);
		} else if (unit.equalsIgnoreCase(vrts.shared.LocalizedConstants.LB_seconds)) { //for time unit type
			// Time levels match convertToBaseValue, seconds 0 through years 6, so a round trip
			// through both methods uses one level.
			return SharedUtil.convertSecondsToUnitTime(baseValue, 0);
		} else if (unit.equalsIgnoreCase(vrts.shared.LocalizedConstants.LB_minute) || unit.equalsIgnoreCase(vrts.shared.LocalizedConstants.LB_minutes)) {
			return SharedUtil.convertSecondsToUnitTime(baseValue, 1);
		} else if (unit.equalsIgnoreCase(vrts.shared.LocalizedConstants.LB_hour) || unit.equalsIgnoreCase(vrts.shared.LocalizedConstants.LB_hours)) {
			return SharedUtil.convertSecondsToUnitTime(baseValue, 2);
		} else if (unit.equalsIgnoreCase(vrts.shared.LocalizedConstants.LB_day) || unit.equalsIgnoreCase(vrts.shared.LocalizedConstants.LB_days)) {
			return SharedUtil.convertSecondsToUnitTime(baseValue, 3);
		} else if (unit.equalsIgnoreCase(vrts.shared.LocalizedConstants.LB_week) || unit.equalsIgnoreCase(vrts.shared.LocalizedConstants.LB_weeks)) {
			return SharedUtil.convertSecondsToUnitTime(baseValue, 4);
		} else if (unit.equalsIgnoreCase(vrts.shared.LocalizedConstants.LB_month) || unit.equalsIgnoreCase(vrts.shared.LocalizedConstants.LB_months)) {
			return SharedUtil.convertSecondsToUnitTime(baseValue, 5);
		} else if (unit.equalsIgnoreCase(vrts.shared.LocalizedConstants.LB_year) || unit.equalsIgnoreCase(vrts.shared.LocalizedConstants.LB_years)) {
			return SharedUtil.convertSecondsToUnitTime(baseValue, 6);
		} 
		
		// An unknown label leaves the base value unchanged, mirroring the fallback in
		// convertToBaseValue.
		return baseValue;
	}

}
