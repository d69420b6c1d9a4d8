package vrts.shared.admin;

import java.lang.reflect.Method;
import java.util.Vector;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.IDbId;

/**
 * Helpers of the Bare Metal Restore screens: reads the BMR database records that a BMR
 * command returns (XML) and finds records in the record lists by ID, configuration ID,
 * mapped-from ID or name.
 */
public class SharedBMRUtil {

    private SharedBMRUtil() {
    }

    /**
     * Reads the XML output of a BMR command into a Bmr object.
     */
    public static Bmr parseCommandOutput(byte[] output) throws Exception {
        Bmr bmr = new Bmr();
        bmr.readXml(output, output.length);
        return bmr;
    }

    /**
     * Returns the first record of the list whose getId() is id, null if none.
     */
    public static Object getObjectById(Vector records, long id) {
        return Bmr.getObjectById(records, id);
    }

    /**
     * Returns the first record of the array whose getId() is id, null if none.
     */
    public static Object getObjectById(Object[] records, long id) {
        for (int i = 0; records != null && i < records.length; i++) {
            if (records[i] instanceof IDbId && ((IDbId) records[i]).getId() == id) {
                return records[i];
            }
        }
        return null;
    }

    public static Object getObjectByName(Vector records, String name) {
        return (records == null) ? null : Bmr.getObjectByName(records, name);
    }

    /**
     * Returns the first record of the list whose getConfigId() is id, null if none.
     */
    public static Object getObjectByConfigId(Vector records, long id) {
        return getObjectByLongProperty(records, "getConfigId", id);
    }

    /**
     * Returns the first record of the list whose getMappedFromId() is id, null if none.
     */
    public static Object getObjectByMappedFromId(Vector records, long id) {
        return getObjectByLongProperty(records, "getMappedFromId", id);
    }

    /**
     * Records of different kinds share no interface for these IDs, so the public no-argument
     * getter is looked up by name; records without it are skipped.
     */
    private static Object getObjectByLongProperty(Vector records, String getter, long id) {
        for (int i = 0; records != null && i < records.size(); i++) {
            Object record = records.get(i);
            try {
                Method method = record.getClass().getMethod(getter);
                Object value = method.invoke(record);
                if (value instanceof Number && ((Number) value).longValue() == id) {
                    return record;
                }
            } catch (Exception e) {
                // no such getter on this record
            }
        }
        return null;
    }
}
