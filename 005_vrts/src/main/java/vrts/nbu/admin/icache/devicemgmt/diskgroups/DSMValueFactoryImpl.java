/*
 * Turns CORBA valuetype data read from a stream into the matching disk-service object for one
 * repository ID. An instance stores the ID it was built with. When the ORB unmarshals a value and
 * calls read_value, the method compares that stored ID with each helper's id(). On the first match
 * it hands the stream a new empty instance of that type to fill in and return. Types come from
 * both the DL.DiskService and SL.DiskServiceMgmt packages, and an ID that matches none of them
 * yields null.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups;

import Symantec.NetBackup.DL.DiskService.DataMover;
import Symantec.NetBackup.DL.DiskService.DataMoverHelper;
import Symantec.NetBackup.DL.DiskService.Disk;
import Symantec.NetBackup.DL.DiskService.DiskGroup;
import Symantec.NetBackup.DL.DiskService.DiskGroupHelper;
import Symantec.NetBackup.DL.DiskService.DiskGroupInfo;
import Symantec.NetBackup.DL.DiskService.DiskGroupInfoHelper;
import Symantec.NetBackup.DL.DiskService.DiskHelper;
import Symantec.NetBackup.DL.DiskService.DiskInfo;
import Symantec.NetBackup.DL.DiskService.DiskInfoHelper;
import Symantec.NetBackup.DL.DiskService.DiskServiceExceptionDetails;
import Symantec.NetBackup.DL.DiskService.DiskServiceExceptionDetailsHelper;
import Symantec.NetBackup.DL.DiskService.DiskStorageUnit;
import Symantec.NetBackup.DL.DiskService.DiskStorageUnitHelper;
import Symantec.NetBackup.DL.DiskService.DiskStorageUnitInfo;
import Symantec.NetBackup.DL.DiskService.DiskStorageUnitInfoHelper;
import Symantec.NetBackup.DL.DiskService.DiskVolume;
import Symantec.NetBackup.DL.DiskService.DiskVolumeHelper;
import Symantec.NetBackup.DL.DiskService.DiskVolumeInfo;
import Symantec.NetBackup.DL.DiskService.DiskVolumeInfoHelper;
import Symantec.NetBackup.DL.DiskService.Enclosure;
import Symantec.NetBackup.DL.DiskService.EnclosureHelper;
import Symantec.NetBackup.DL.DiskService.EnclosureInfo;
import Symantec.NetBackup.DL.DiskService.EnclosureInfoHelper;
import Symantec.NetBackup.DL.DiskService.MountPoint;
import Symantec.NetBackup.DL.DiskService.MountPointHelper;
import Symantec.NetBackup.DL.DiskService.ObjSpec;
import Symantec.NetBackup.DL.DiskService.ObjSpecHelper;
import Symantec.NetBackup.DL.DiskService.Property;
import Symantec.NetBackup.DL.DiskService.PropertyHelper;
import Symantec.NetBackup.DL.DiskService.ServertypeInfo;
import Symantec.NetBackup.DL.DiskService.ServertypeInfoHelper;
import Symantec.NetBackup.DL.DiskService.StorageServer;
import Symantec.NetBackup.DL.DiskService.StorageServerConfigItem;
import Symantec.NetBackup.DL.DiskService.StorageServerConfigItemHelper;
import Symantec.NetBackup.DL.DiskService.StorageServerCredentials;
import Symantec.NetBackup.DL.DiskService.StorageServerCredentialsHelper;
import Symantec.NetBackup.DL.DiskService.StorageServerHelper;
import Symantec.NetBackup.DL.DiskService.StorageServerInfo;
import Symantec.NetBackup.DL.DiskService.StorageServerInfoHelper;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskArrayCredentialInfo;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskArrayCredentialInfoHelper;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskArrayTypeInfo;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskArrayTypeInfoHelper;
import Symantec.NetBackup.SL.DiskServiceMgmt.STSCredentialInfo;
import Symantec.NetBackup.SL.DiskServiceMgmt.STSCredentialInfoHelper;
import Symantec.NetBackup.SL.DiskServiceMgmt.StorageServerMcInfo;
import Symantec.NetBackup.SL.DiskServiceMgmt.StorageServerMcInfoHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

/**
 * Implements the ORB's ValueFactory callback. One instance answers only for the ID passed to its
 * constructor, so a separate instance is needed for each type it should build.
 */
public class DSMValueFactoryImpl implements ValueFactory {

    /**
     * The repository ID this factory serves. It is set once by the constructor and only read
     * afterwards, and it must be non-null because read_value calls equals on it.
     */
    private String interFaceID = null;

    /**
     * Accepts the ID without checking it, so a null value surfaces only later, as a
     * NullPointerException on the first comparison in read_value.
     */
    public DSMValueFactoryImpl(String id) {
        interFaceID = id;
    }

    /**
     * Walks an if-else chain in order and stops at the first branch whose helper id() equals the
     * stored ID. Each call therefore builds at most one object, and branch order only decides how
     * many comparisons run.
     */
    public Serializable read_value(InputStream is) {

        if (interFaceID.equals(DiskGroupInfoHelper.id())) {
            // read_value(Serializable) on the CORBA 2.3 input stream reads the value's state into
            // the given object and returns it. The empty anonymous subclass supplies that object,
            // so no other construction step is needed.
            return is.read_value(
                new DiskGroupInfo() {
                }
            );
        } else if (interFaceID.equals(DiskGroupHelper.id())) {
            return is.read_value(
                new DiskGroup() {
                }
            );
        } else if (interFaceID.equals(EnclosureInfoHelper.id())) {
            return is.read_value(
                new EnclosureInfo() {
                }
            );
        } else if (interFaceID.equals(EnclosureHelper.id())) {
            return is.read_value(
                new Enclosure() {
                }
            );
        } else if (interFaceID.equals(ObjSpecHelper.id())) {
            return is.read_value(
                new ObjSpec() {
                }
            );
        } else if (interFaceID.equals(PropertyHelper.id())) {
            return is.read_value(
                new Property() {
                }
            );
        } else if (interFaceID.equals(DiskVolumeHelper.id())) {
            return is.read_value(
                new DiskVolume() {
                }
            );
        } else if (interFaceID.equals(DiskVolumeInfoHelper.id())) {
            return is.read_value(
                new DiskVolumeInfo() {
                }
            );
        } else if (interFaceID.equals(DiskHelper.id())) {
            return is.read_value(
                new Disk() {
                }
            );
        } else if (interFaceID.equals(DiskInfoHelper.id())) {
            return is.read_value(
                new DiskInfo() {
                }
            );
        } else if (interFaceID.equals(StorageServerHelper.id())) {
            return is.read_value(
                new StorageServer() {
                }
            );
        } else if (interFaceID.equals(StorageServerInfoHelper.id())) {
            return is.read_value(
                new StorageServerInfo() {
                }
            );
        } else if (interFaceID.equals(ServertypeInfoHelper.id())) {
            return is.read_value(
                new ServertypeInfo() {
                }
            );
        } else if (interFaceID.equals(MountPointHelper.id())) {
            return is.read_value(
                new MountPoint() {
                }
            );
        } else if (interFaceID.equals(DiskStorageUnitHelper.id())) {
            return is.read_value(
                new DiskStorageUnit() {
                }
            );
        } else if (interFaceID.equals(DiskStorageUnitInfoHelper.id())) {
            return is.read_value(
                new DiskStorageUnitInfo() {
                }
            );
        } else if (interFaceID.equals(DataMoverHelper.id())) {
            return is.read_value(
                new DataMover() {
                }
            );
        } else if (interFaceID.equals(DiskServiceExceptionDetailsHelper.id())) {
            // Exception detail data is rebuilt through the same path as the other values, so it
            // arrives as an ordinary returned object rather than being thrown here.
            return is.read_value(
                new DiskServiceExceptionDetails() {
                }
            );
        } else if (interFaceID.equals(StorageServerCredentialsHelper.id())) {
            return is.read_value(
                new StorageServerCredentials() {
                }
            );
        } else if (interFaceID.equals(StorageServerConfigItemHelper.id())) {
            return is.read_value(
                new StorageServerConfigItem() {
                }
            );
        } else if (interFaceID.equals(STSCredentialInfoHelper.id())) {
            // From here on the types belong to the SL.DiskServiceMgmt package, but they are
            // matched and filled in exactly as the DL.DiskService types above.
            return is.read_value(
                new STSCredentialInfo() {
                }
            );
        } else if (interFaceID.equals(DiskArrayCredentialInfoHelper.id())) {
            return is.read_value(
                new DiskArrayCredentialInfo() {
                }
            );
        } else if (interFaceID.equals(DiskArrayTypeInfoHelper.id())) {
            return is.read_value(
                new DiskArrayTypeInfo() {
                }
            );
        } else if (interFaceID.equals(StorageServerMcInfoHelper.id())) {
            return is.read_value(
                new StorageServerMcInfo() {
                }
            );
        }
        // Reached when the stored ID equals none of the helper IDs, for example an ID for a type
        // not listed above. The caller then receives null instead of an object, and nothing is
        // read from the stream.
        return null;
    }
}
