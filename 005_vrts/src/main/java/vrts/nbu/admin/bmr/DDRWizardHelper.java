package vrts.nbu.admin.bmr;

import java.util.Vector;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.FileSystem;
import vrts.nbu.admin.bmr.db.LinuxMultiDevice;
import vrts.nbu.admin.bmr.db.MULTI_DEVICE_LEVEL;
import vrts.nbu.admin.bmr.db.PRODUCT_TYPE;
import vrts.nbu.admin.bmr.db.VOLUME_LAYOUT;
import vrts.nbu.admin.bmr.db.ZFSPOOL_DEVICE_TYPE;
import vrts.nbu.admin.bmr.db.ZfsStoragePool;

/**
 * Helpers of the dissimilar disk restore (DDR) mapping wizards and dialogs
 * of bare metal restore: the names the bmrconfig command gives to resources,
 * layouts and products (those of the configuration database), the lists of
 * disk and volume names shown on the wizard pages, and the text of the
 * summary shown when a mapping is done.
 */
public final class DDRWizardHelper implements LocalizedConstants {

    private DDRWizardHelper() {
    }

    /** The resource name of the object (for instance "volume", "multidevice"). */
    public static String getVolResourceLabel(Object sourceObject, int layout) {
        return VolFind.getResourceLabel(sourceObject, null);
    }

    /** The resource name of a file system. */
    public static String getFileSystemResourceLabel() {
        return VolFind.getResourceLabel(new FileSystem(), null);
    }

    /**
     * The name of the layout as the configuration database writes it: a ZFS pool's device
     * type, a Linux multi-device's level, or a volume's layout; empty when there is no layout
     * (the command then names none).
     */
    public static String getLayoutString(Object sourceObject, int layout) {
        String name;
        if (sourceObject instanceof ZfsStoragePool) {
            name = ZFSPOOL_DEVICE_TYPE.getStringVal(layout);
        } else if (sourceObject instanceof LinuxMultiDevice) {
            name = MULTI_DEVICE_LEVEL.getStringVal(layout);
        } else {
            name = VOLUME_LAYOUT.getStringVal(layout);
        }
        return (name == null || "EMPTY".equals(name)) ? "" : name;
    }

    /**
     * The product, given by the name shown to the user, as the configuration database writes
     * it; null for a name that is no product.
     */
    public static String getProductString(String productDisplayName) {
        if (productDisplayName == null) {
            return null;
        }
        for (int code = PRODUCT_TYPE.VXVM; code <= PRODUCT_TYPE.VXFS; code++) {
            if (productDisplayName.equals(BMRConstants.getProductTypeString(code))) {
                return PRODUCT_TYPE.getStringVal(code);
            }
        }
        return null;
    }

    /** The names of the objects (disks, volumes), separated by commas. */
    public static String formNameString(Vector objects) {
        return join(objects, ", ");
    }

    /** The names of the objects (disks, volumes), one on each line. */
    public static String formNameStringWithLineBreaks(Vector objects) {
        return join(objects, "\n");
    }

    private static String join(Vector objects, String separator) {
        StringBuilder text = new StringBuilder();
        if (objects != null) {
            for (Object object : objects) {
                if (object == null) {
                    continue;
                }
                if (text.length() > 0) {
                    text.append(separator);
                }
                text.append(object.toString());
            }
        }
        return text.toString();
    }

    /**
     * The text shown when a mapping is done: the kind and name of the mapped object, followed
     * by what the operation reported (for instance the name of a partition it created).
     *
     * @param sourceObject  the object of the original configuration that was mapped
     * @param configuration the configuration after the mapping
     * @param auxData       what the operation reported, or null
     * @param wizard        the wizard that did the mapping
     */
    public static String getSummaryText(Object sourceObject, Bmr configuration, Object auxData, Object wizard) {
        StringBuilder text = new StringBuilder(LBc_OperationSummary).append('\n');
        if (sourceObject != null) {
            text.append(VolFind.getResourceLabel(sourceObject, configuration)).append(' ')
                    .append(sourceObject).append(' ').append(LB_Mapped).append('\n');
        }
        if (auxData != null) {
            text.append(auxData).append('\n');
        }
        return text.toString();
    }
}
