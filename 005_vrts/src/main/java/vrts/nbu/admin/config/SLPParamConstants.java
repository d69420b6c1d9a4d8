/*
 * Holds static tables that describe SLP parameters: an ordered list of attribute names, a map from
 * each name to a four-slot descriptor (data type, minimum, maximum, unit type), and arrays of
 * localized size and time unit labels. The conversion methods translate localized unit labels to
 * plain core unit words and back. They also convert a value in a chosen unit to its base value
 * (bytes for sizes, seconds for times) and back, passing a unit level number to SharedUtil for the
 * arithmetic. All state is filled once by the static initializer and is shared by every caller.
 */
package vrts.nbu.admin.config;

import static vrts.shared.LocalizedConstants.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import vrts.shared.utilities.SharedUtil;

/**
 * constants for SLP Parameters
 * 
 */
public class SLPParamConstants implements HPConstants
{
    /**
     * Descriptor slot 0 holds one of these three codes. The edit code is used for the byte sizes
     * and image counts, the spinner code for the times and multipliers, and the boolean code for
     * the two 0/1 settings.
     */
    public static final int SLP_DATA_TYPE_SPINNER = 0;
    public static final int SLP_DATA_TYPE_BOOLEAN = 1;
    public static final int SLP_DATA_TYPE_EDIT = 2;
    // SLP Parameter Value Max Range
    public static final long INT64_MAX_VALUE = Long.MAX_VALUE;
    /**
     * Both limits are long, so autoboxing stores every descriptor maximum in slot 2 as a Long,
     * while the int minimums in slot 1 box as Integer. Readers must cast the two slots differently
     * or read both through Number.
     */
    public static final long INT32_MAX_VALUE = Integer.MAX_VALUE;
    // SLP Parameter Value Unit Type
    public static final int UNIT_TYPE_NONE = 0;
    /**
     * Slot 3 codes: a time entry's range is in seconds and a size entry's range is in bytes,
     * matching the base units that convertToBaseValue returns for time and size labels.
     */
    public static final int UNIT_TYPE_TIME = 1;
    public static final int UNIT_TYPE_SIZE = 2;

    /**
     * Fixes the display order of the parameters. Every name here has a descriptor under the same
     * key in params_info, so adding a parameter means adding it to both.
     */
    public static final ArrayList<String> attributeList;

    /**
     * A HashMap keeps no order, so iteration order comes from attributeList rather than from this
     * map.
     */
    public static final Map<String, Object[]> params_info;
    /**
     * Each label's array index equals the level number that convertToBaseValue and
     * convertBaseValueToUnit pass to SharedUtil for that unit. For example, ST_MB sits at index 2
     * and uses level 2, and LB_days sits at index 3 and uses level 3. Reordering these arrays
     * would break that match.
     */
    public static final String[] size_units;
    public static final String[] time_units;
    static
    {
        // Runs once when the class loads, so the list, the map and both unit arrays are filled
        // before any static method can read them.
        attributeList = new ArrayList<String>();

        attributeList.add("SLP.MIN_SIZE_PER_DUPLICATION_JOB");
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
        params_info = new HashMap<String, Object[]>();
        // @formatter:off
        /*
         *     key: Attribute Name
         *        
         * Object[0]: Parameter Data Type         
         * ==============================
         * SLP_DATA_TYPE_SPINNER = 0;
         * SLP_DATA_TYPE_BOOLEAN = 1;
         * SLP_DATA_TYPE_EDIT = 2;
         * 
         * Object[1]: Parameter Value Min Range
         * Object[2]: Parameter Value Max Range
         * Object[3]: Parameter Value Unit Type
         * ==============================
         * UNIT_TYPE_NONE = 0;
         * UNIT_TYPE_TIME = 1;
         * UNIT_TYPE_SIZE = 2;
         */
        // INT64: 1024~9223372036854775807 bytes
        Object[] info_min_size_per_dup_job = { SLP_DATA_TYPE_EDIT, 1024, INT64_MAX_VALUE, UNIT_TYPE_SIZE };
        // The minimum of 1024 is in bytes. A size entered in a larger unit must go through
        // convertToBaseValue before it is checked against this range.
        params_info.put("SLP.MIN_SIZE_PER_DUPLICATION_JOB",    info_min_size_per_dup_job);
        // INT64: 1024~9223372036854775807 bytes
        Object[] info_max_size_per_dup_job = { SLP_DATA_TYPE_EDIT, 1024, INT64_MAX_VALUE, UNIT_TYPE_SIZE };
        params_info.put("SLP.MAX_SIZE_PER_DUPLICATION_JOB",    info_max_size_per_dup_job);
        // INT64: 1024~9223372036854775807 bytes
        Object[] info_max_size_per_backup_repl_job = { SLP_DATA_TYPE_EDIT, 1024, INT64_MAX_VALUE, UNIT_TYPE_SIZE };
        params_info.put("SLP.MAX_SIZE_PER_BACKUP_REPLICATION_JOB",    info_max_size_per_backup_repl_job);
        // INT32: 1~2147483647 images
        Object[] info_max_images_per_snapshot_repl_job = { SLP_DATA_TYPE_EDIT, 1, INT32_MAX_VALUE, UNIT_TYPE_NONE };
        params_info.put("SLP.MAX_IMAGES_PER_SNAPSHOT_REPLICATION_JOB", info_max_images_per_snapshot_repl_job);
        // INT32: 1~2147483647 images
        Object[] info_min_images_per_import_job = { SLP_DATA_TYPE_EDIT, 1, INT32_MAX_VALUE, UNIT_TYPE_NONE };
        params_info.put("SLP.MIN_IMAGES_PER_IMPORT_JOB",    info_min_images_per_import_job);
        // INT32: 1~2147483647 images
        Object[] info_max_images_per_import_job = { SLP_DATA_TYPE_EDIT, 1, INT32_MAX_VALUE, UNIT_TYPE_NONE };
        params_info.put("SLP.MAX_IMAGES_PER_IMPORT_JOB",    info_max_images_per_import_job);
        // INT32: 10~2147483647 seconds
        Object[] info_max_time_til_force_small_dup_job = { SLP_DATA_TYPE_SPINNER, 10, INT32_MAX_VALUE, UNIT_TYPE_TIME };
        // The minimum of 10 means ten seconds. A value entered in minutes or hours must be
        // converted with convertToBaseValue first.
        params_info.put("SLP.MAX_TIME_TIL_FORCE_SMALL_DUPLICATION_JOB",    info_max_time_til_force_small_dup_job);
        // INT32: 10~2147483647 seconds
        Object[] info_job_submission_interval = { SLP_DATA_TYPE_SPINNER, 10, INT32_MAX_VALUE, UNIT_TYPE_TIME };
        params_info.put("SLP.JOB_SUBMISSION_INTERVAL",    info_job_submission_interval);
        // INT32: 10~2147483647 seconds
        Object[] info_image_processing_interval = { SLP_DATA_TYPE_SPINNER, 10, INT32_MAX_VALUE, UNIT_TYPE_TIME };
        params_info.put("SLP.IMAGE_PROCESSING_INTERVAL",    info_image_processing_interval);
        // INT32: 10~2147483647 seconds
        Object[] info_cleanup_session_interval = { SLP_DATA_TYPE_SPINNER, 10, INT32_MAX_VALUE, UNIT_TYPE_TIME };
        params_info.put("SLP.CLEANUP_SESSION_INTERVAL",    info_cleanup_session_interval);
        // INT32: 10~2147483647 seconds
        Object[] info_image_extended_retry_period = { SLP_DATA_TYPE_SPINNER, 10, INT32_MAX_VALUE, UNIT_TYPE_TIME };
        params_info.put("SLP.IMAGE_EXTENDED_RETRY_PERIOD",    info_image_extended_retry_period);
        // INT32: 10~2147483647 seconds
        Object[] info_version_cleanup_delay = { SLP_DATA_TYPE_SPINNER, 10, INT32_MAX_VALUE, UNIT_TYPE_TIME };
        params_info.put("SLP.VERSION_CLEANUP_DELAY",    info_version_cleanup_delay);
        // INT32: 1~2147483647
        Object[] info_tape_resource_multiplier = { SLP_DATA_TYPE_SPINNER, 1, INT32_MAX_VALUE, UNIT_TYPE_NONE };
        params_info.put("SLP.TAPE_RESOURCE_MULTIPLIER",    info_tape_resource_multiplier);
        // INT32: 1~2147483647
        Object[] info_disk_resource_multiplier = { SLP_DATA_TYPE_SPINNER, 1, INT32_MAX_VALUE, UNIT_TYPE_NONE };
        params_info.put("SLP.DISK_RESOURCE_MULTIPLIER",    info_disk_resource_multiplier);
        // 0/1
        Object[] info_dup_group_criteria = { SLP_DATA_TYPE_BOOLEAN, 0, 1L, UNIT_TYPE_NONE };
        // The maximum is written as 1L so that it boxes as a Long, like every other maximum.
        params_info.put("SLP.DUPLICATION_GROUP_CRITERIA",    info_dup_group_criteria);
        // INT32: 10~2147483647 seconds
        Object[] info_window_close_buffer_time = { SLP_DATA_TYPE_SPINNER, 10, INT32_MAX_VALUE, UNIT_TYPE_TIME };
        params_info.put("SLP.WINDOW_CLOSE_BUFFER_TIME",    info_window_close_buffer_time);
        // INT32: 0~2147483647 seconds
        Object[] info_deferred_dup_offset_time = { SLP_DATA_TYPE_SPINNER, 0, INT32_MAX_VALUE, UNIT_TYPE_TIME };
        params_info.put("SLP.DEFERRED_DUPLICATION_OFFSET_TIME",    info_deferred_dup_offset_time);
        // Has the same 0/1 boolean descriptor shape as the duplication group criteria entry.
        Object[] info_auto_cre_import_slp = { SLP_DATA_TYPE_BOOLEAN, 0, 1L, UNIT_TYPE_NONE };
        params_info.put("SLP.AUTO_CREATE_IMPORT_SLP",    info_auto_cre_import_slp);
        // INT32: 0~2147483647 seconds
        Object[] info_replica_metadata_cleanup_timer = { SLP_DATA_TYPE_SPINNER, 0, INT32_MAX_VALUE, UNIT_TYPE_TIME };
        params_info.put("SLP.REPLICA_METADATA_CLEANUP_TIMER",    info_replica_metadata_cleanup_timer);

        // @formatter:on
        size_units = new String[] { ST_bytes, ST_KB, ST_MB, ST_GB, ST_TB, ST_PB };
        time_units = new String[] { LB_seconds, LB_minutes, LB_hours, LB_days, LB_weeks, LB_months, LB_years };
    }

    public SLPParamConstants()
    {

    }

    /**
     * Returns a raw iterator over the shared list itself, in insertion order. Removing through it
     * would change attributeList for every later caller.
     */
    public static Iterator getAttributeList()
    {
        return attributeList.iterator();
    }

    /**
     * Returns null for a null or empty key and for any name not in the map. Otherwise it returns
     * the stored descriptor array itself, so writing into it changes the shared entry.
     */
    public static Object[] getAttibuteInfo(String key)
    {

        if ((null == key) || ("".equals(key)))
        {
            return null;
        }

        return params_info.get(key);
    }

    /**
     * Matches the localized label case-insensitively and returns a fixed core word. Null, empty or
     * unmatched input gives "". Only the plural time labels are recognized here, so a singular
     * label such as LB_minute also yields "".
     */
    public static String convertGuiUnitToCoreUnit(String unit)
    {
        if ((unit == null) || ("".equals(unit)))
        {
            return "";
        }

        if (unit.equalsIgnoreCase(ST_bytes))
        {
            return "bytes";
        }
        else if (unit.equalsIgnoreCase(ST_KB))
        {
            return "KB";
        }
        else if (unit.equalsIgnoreCase(ST_MB))
        {
            return "MB";
        }
        else if (unit.equalsIgnoreCase(ST_GB))
        {
            return "GB";
        }
        else if (unit.equalsIgnoreCase(ST_TB))
        {
            return "TB";
        }
        else if (unit.equalsIgnoreCase(ST_PB))
        {
            return "PB";
        }
        else if (unit.equalsIgnoreCase(LB_seconds))
        {
            return "seconds";
        }
        else if (unit.equalsIgnoreCase(LB_minutes))
        {
            return "minutes";
        }
        else if (unit.equalsIgnoreCase(LB_hours))
        {
            return "hours";
        }
        else if (unit.equalsIgnoreCase(LB_days))
        {
            return "days";
        }
        else if (unit.equalsIgnoreCase(LB_weeks))
        {
            return "weeks";
        }
        else if (unit.equalsIgnoreCase(LB_months))
        {
            return "months";
        }
        else if (unit.equalsIgnoreCase(LB_years))
        {
            return "years";
        }

        return "";
    }

    /**
     * Reverses convertGuiUnitToCoreUnit. Size words must match exactly, ignoring case. Time words
     * are found by substring on the lowercased input, so "Seconds", "second" and "30 seconds" all
     * map to LB_seconds. Null, empty or unmatched input gives "".
     */
    public static String convertCoreUnitToGuiUnit(String unit)
    {
        if ((unit == null) || ("".equals(unit)))
        {
            return "";
        }

        if (unit.equalsIgnoreCase("bytes"))
        {
            return ST_bytes;
        }
        else if (unit.equalsIgnoreCase("KB"))
        {
            return ST_KB;
        }
        else if (unit.equalsIgnoreCase("MB"))
        {
            return ST_MB;
        }
        else if (unit.equalsIgnoreCase("GB"))
        {
            return ST_GB;
        }
        else if (unit.equalsIgnoreCase("TB"))
        {
            return ST_TB;
        }
        else if (unit.equalsIgnoreCase("PB"))
        {
            return ST_PB;
        }
        else if (unit.toLowerCase().contains("second"))
        {
            return LB_seconds;
        }
        else if (unit.toLowerCase().contains("minute"))
        {
            return LB_minutes;
        }
        else if (unit.toLowerCase().contains("hour"))
        {
            return LB_hours;
        }
        else if (unit.toLowerCase().contains("day"))
        {
            return LB_days;
        }
        else if (unit.toLowerCase().contains("week"))
        {
            return LB_weeks;
        }
        else if (unit.toLowerCase().contains("month"))
        {
            return LB_months;
        }
        else if (unit.toLowerCase().contains("year"))
        {
            return LB_years;
        }

        return "";
    }

    /**
     * Turns a value in a localized unit into bytes or seconds. Size labels pass levels 1 to 5 to
     * convertSizeToBytes and time labels pass levels 0 to 6 to convertTimeToSeconds. A null or
     * empty unit, the bytes label, or an unrecognized label returns the value truncated toward
     * zero by longValue, so 1.9 becomes 1. value must be non-null on those paths.
     */
    public static long convertToBaseValue(Double value, String unit)
    {
        if ((unit == null) || ("".equals(unit)))
        {
            return value.longValue();
        }

        if (unit.equalsIgnoreCase(ST_bytes))
        {
            return value.longValue();
        }
        else if (unit.equalsIgnoreCase(ST_KB))
        {
            return SharedUtil.convertSizeToBytes(value, 1);
        }
        else if (unit.equalsIgnoreCase(ST_MB))
        {
            return SharedUtil.convertSizeToBytes(value, 2);
        }
        else if (unit.equalsIgnoreCase(ST_GB))
        {
            return SharedUtil.convertSizeToBytes(value, 3);
        }
        else if (unit.equalsIgnoreCase(ST_TB))
        {
            return SharedUtil.convertSizeToBytes(value, 4);
        }
        else if (unit.equalsIgnoreCase(ST_PB))
        {
            return SharedUtil.convertSizeToBytes(value, 5);
        }
        else if (unit.equalsIgnoreCase(LB_seconds))
        {
            // Seconds match only the plural label, while minutes through years accept either the
            // singular or the plural label.
            return SharedUtil.convertTimeToSeconds(value, 0);
        }
        else if (unit.equalsIgnoreCase(LB_minute) || unit.equalsIgnoreCase(LB_minutes))
        {
            return SharedUtil.convertTimeToSeconds(value, 1);
        }
        else if (unit.equalsIgnoreCase(LB_hour) || unit.equalsIgnoreCase(LB_hours))
        {
            return SharedUtil.convertTimeToSeconds(value, 2);
        }
        else if (unit.equalsIgnoreCase(LB_day) || unit.equalsIgnoreCase(LB_days))
        {
            return SharedUtil.convertTimeToSeconds(value, 3);
        }
        else if (unit.equalsIgnoreCase(LB_week) || unit.equalsIgnoreCase(LB_weeks))
        {
            return SharedUtil.convertTimeToSeconds(value, 4);
        }
        else if (unit.equalsIgnoreCase(LB_month) || unit.equalsIgnoreCase(LB_months))
        {
            return SharedUtil.convertTimeToSeconds(value, 5);
        }
        else if (unit.equalsIgnoreCase(LB_year) || unit.equalsIgnoreCase(LB_years))
        {
            return SharedUtil.convertTimeToSeconds(value, 6);
        }

        // Treats an unknown label as if the value were already in the base unit.
        return value.longValue();
    }

    /**
     * Converts a base value in bytes or seconds into the given unit, using the same level numbers
     * as convertToBaseValue so that the two methods pair up for each label. A null, empty, bytes
     * or unrecognized unit returns the value unchanged.
     */
    public static long convertBaseValueToUnit(long value, String unit)
    {
        if ((unit == null) || ("".equals(unit)))
        {
            return value;
        }

        if (unit.equalsIgnoreCase(ST_bytes))
        {
            return value;
        }
        else if (unit.equalsIgnoreCase(ST_KB))
        {
            return SharedUtil.convertBytesToUnits(value, 1);
        }
        else if (unit.equalsIgnoreCase(ST_MB))
        {
            return SharedUtil.convertBytesToUnits(value, 2);
        }
        else if (unit.equalsIgnoreCase(ST_GB))
        {
            return SharedUtil.convertBytesToUnits(value, 3);
        }
        else if (unit.equalsIgnoreCase(ST_TB))
        {
            return SharedUtil.convertBytesToUnits(value, 4);
        }
        else if (unit.equalsIgnoreCase(ST_PB))
        {
            return SharedUtil.convertBytesToUnits(value, 5);
        }
        else if (unit.equalsIgnoreCase(LB_seconds))
        {
            // As in convertToBaseValue, seconds match only LB_seconds, while the other time units
            // accept either the singular or the plural label.
            return SharedUtil.convertSecondsToUnitTime(value, 0);
        }
        else if (unit.equalsIgnoreCase(LB_minute) || unit.equalsIgnoreCase(LB_minutes))
        {
            return SharedUtil.convertSecondsToUnitTime(value, 1);
        }
        else if (unit.equalsIgnoreCase(LB_hour) || unit.equalsIgnoreCase(LB_hours))
        {
            return SharedUtil.convertSecondsToUnitTime(value, 2);
        }
        else if (unit.equalsIgnoreCase(LB_day) || unit.equalsIgnoreCase(LB_days))
        {
            return SharedUtil.convertSecondsToUnitTime(value, 3);
        }
        else if (unit.equalsIgnoreCase(LB_week) || unit.equalsIgnoreCase(LB_weeks))
        {
            return SharedUtil.convertSecondsToUnitTime(value, 4);
        }
        else if (unit.equalsIgnoreCase(LB_month) || unit.equalsIgnoreCase(LB_months))
        {
            return SharedUtil.convertSecondsToUnitTime(value, 5);
        }
        else if (unit.equalsIgnoreCase(LB_year) || unit.equalsIgnoreCase(LB_years))
        {
            return SharedUtil.convertSecondsToUnitTime(value, 6);
        }

        return value;
    }
}
