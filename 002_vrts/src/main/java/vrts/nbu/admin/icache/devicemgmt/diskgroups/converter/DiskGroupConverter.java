/*
 * Converts disk groups, disk volumes, storage servers, credentials and storage server config items
 * between the DL/SL structures and the GUI-side DTOs, in both directions, using static methods
 * only. On the read side, a lookup over a Property array (getPropertyValue and its int and long
 * wrappers, which fall back to "" or 0) feeds bit tests in getBoolean and then the DTO setters. On
 * the write side, DL objects are built by hand as fixed-size property arrays whose slots are
 * addressed by the POS_DSM_PROP_* indexes, so slot counts and positions must stay in step across
 * the builders and setExtFlags. No state is shared beyond constants, and every debug message goes
 * through debugPrint.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups.converter;

import Symantec.NetBackup.DL.DiskService.DataMover;
import Symantec.NetBackup.DL.DiskService.Disk;
import Symantec.NetBackup.DL.DiskService.DiskGroup;
import Symantec.NetBackup.DL.DiskService.DiskGroupInfo;
import Symantec.NetBackup.DL.DiskService.DiskVolume;
import Symantec.NetBackup.DL.DiskService.Property;
import Symantec.NetBackup.DL.DiskService.StorageServer;
import Symantec.NetBackup.DL.DiskService.StorageServerConfigItem;
import Symantec.NetBackup.SL.DiskServiceMgmt.DiskVolumeCreationInfo;
import Symantec.NetBackup.SL.DiskServiceMgmt.STSCredentialInfo;
import Symantec.NetBackup.TL.Framework.ExpansionAttribute;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.nbu.admin.icache.devicemgmt.diskgroups.StorageServerCredentialInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskVolumeInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.EnclosureInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDGEditableProperties;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.NBDiskGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.SANDiskGroupInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerInfo;
import vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.StorageServerProperty;
import vrts.shared.utilities.AlphaNumericComparator;
import vrts.shared.utilities.Debug;

/**
 * Holds no instance state; each member is static and each method works only on its arguments and
 * the constants below.
 */
public class DiskGroupConverter {

    // Commonly used strings
    private static final String TRUE = "true";
    private static final String YES = "y";
    private static final int ADVANCED_DISK = 5;

    /**
     * Debug level passed to Debug.println for every message written by debugPrint.
     */
    private static final int DEFAULT_DEBUG_LEVEL = 0x040000;
    /**
     * Prefix placed before each debug message so these lines can be told apart in the log.
     */
    private static final String DEBUG_HEADER = "DGAgentHelperNBSL65: ->";

    // sizes of the property arrays used in the DSMAdmin CORBA interface
    private static final int NUM_EDITABLE_PROPERTIES = 5;
    /**
     * Slot count for newDLDGObj, which covers only position 0 (master) and position 1 (server
     * type).
     */
    private static final int NUM_REQUIRED_PROPERTIES = 2;
    /**
     * Slot count for newDLDGObjWithEditableProperties; seven slots give indexes 0 to 6, so
     * POS_DSM_PROP_EXTFLAGS (6) is the last index that setExtFlags can write.
     */
    private static final int NUM_PROP = 7;
    /**
     * Slot count for newDLSnapshotEnabledDGObjWithEditableProperties, one more than NUM_PROP,
     * though only slots 0, 1, 2 and 5 get names there.
     */
    private static final int NUM_PROP_SNAPSHOT_ENABLED_DG = 8;

    // Property names
    private static final String DSM_PROP_CONNECTIVITY = "Connectivity";
    /**
     * Group property keys read as long values by convertDGInfoToNBDGGUIObj; DG_TOTAL_SZ feeds the
     * usable size and DG_USED_SZ the used space.
     */
    private static final String NBSL_PROP_DG_USED_SZ = "DG_USED_SZ";
    private static final String NBSL_PROP_DG_TOTAL_SZ = "DG_TOTAL_SZ";
    private static final String NBSL_PROP_DG_FREE_SZ = "DG_FREE_SZ";

    /**
     * Server type that newDLDGObj presets in slot 1 before createDLDGObj(dto.DiskGroup, ...)
     * overwrites it with the GUI object's own server type.
     */
    public static final String STS_TYPE_ADVANCEDDISK = "AdvancedDisk";

    // positions of the properties in the disk group property arrays
    private static final int POS_DSM_PROP_MASTER = 0;
    /**
     * Indexes shared by all three DiskGroup builders and setExtFlags; every array written through
     * them must be longer than the highest index used, or an ArrayIndexOutOfBoundsException
     * follows.
     */
    private static final int POS_DSM_PROP_SERVERTYPE = 1;
    private static final int POS_DSM_PROP_USERTAG = 2;
    private static final int POS_DSM_PROP_LOWWATERMARK = 3;
    private static final int POS_DSM_PROP_HIGHWATERMARK = 4;
    private static final int POS_DSM_PROP_MAXIOSTREAMS = 5;
    private static final int POS_DSM_PROP_EXTFLAGS = 6; // "DSM::flagsExt";

    // disk volume flag bits
    private static final int DSM_DV_FLAG_REPLICATION_SOURCE = 0x10;
    /**
     * Bits of a disk volume's DSM::flags as tested in convertDLDiskVolumeToGUIObj; disk group
     * flags use different bit values, written inline in convertDGInfoToNBDGGUIObj.
     */
    private static final int DSM_DV_FLAG_REPLICATION_DESTINATION = 0x20;
    private static final int DSM_DV_FLAG_SNAPSHOT = 0x80;
    private static final int DSM_DV_FLAG_PRIMARY = 0x40;
    private static final int DSM_DV_FLAG_MIRROR = 0x100;

    /**
     * Also tested against volume flags, where it feeds setIndependentMirror.
     */
    public static final int DSM_DV_FLAG_INDEPENDENT_COPY = 0x200;

    // DSM_STS_FLAG_EXT_SNAPSHOT indicates if the STS supports Snapshot.
    public static final int DSM_STS_FLAG_EXT_SNAPSHOT = 0x0008;

    // Worm Capability flags
    public static final long WORM_CAPABLE = 0x0800;

    /**
     * Converts the DL to GUI object
     * 
     * @param dlEnclInfoObj
     * @return EnclsoureInfo GUI Object
     */
    public static EnclosureInfo convertEnclInfoToGUIObj(
            Symantec.NetBackup.DL.DiskService.EnclosureInfo dlEnclInfoObj) {
        EnclosureInfo enclInfoGUIObj = null;
        // Null input gives null rather than an empty object; otherwise only the name, and the
        // capacity as raw size, are carried over.
        if (dlEnclInfoObj != null) {
            enclInfoGUIObj = new EnclosureInfo(dlEnclInfoObj.name);
            enclInfoGUIObj.setRawSize(dlEnclInfoObj.capacity);
        }

        return enclInfoGUIObj;
    }

    /**
     * Convert the SAN Disk Group from NBSL to GUI Object
     * 
     * @param dsmDGinfo
     * @return SAN disk Group Info GUI Object
     */
    public static SANDiskGroupInfo convertDGInfoToSANDGGUIObj(
            DiskGroupInfo dsmDGinfo) {
        SANDiskGroupInfo sanDGGUIObj = null;
        // Null input gives null, so callers must check the result before use.
        if (dsmDGinfo != null) {
            debugPrint("Converting :" + dsmDGinfo.name + " -> SANDG");

            sanDGGUIObj = new SANDiskGroupInfo(dsmDGinfo.name);
            // dsmDGinfo.group must be non-null here because its size is read directly, even though
            // the two property helpers below check the group for null themselves.
            DiskGroup dsmDG = dsmDGinfo.group;
            sanDGGUIObj.setRawSize(dsmDG.size);
            // Available is true only when DSM::imported reads "no" in any case, and connected only
            // when Connectivity reads "yes"; a missing property gives false for both.
            sanDGGUIObj.setAvailable(getAvailableProp(dsmDGinfo));
            sanDGGUIObj.setConnected(getConnectivityProp(dsmDGinfo));
            // For SAN groups the media server list comes from the hosts (storage servers), sorted
            // by name, not from the datamovers that convertDGInfoToNBDGGUIObj uses.
            sanDGGUIObj.setMediaServerList(getServerList(dsmDGinfo.hosts));
            sanDGGUIObj.setPropertyList(getDGPropertyList(dsmDGinfo.group.properties));
            sanDGGUIObj.setServerType(getPropertyValue(dsmDGinfo.group.properties,
                    "DSM::servertype"));

            // Usable size is fixed at 0 for SAN groups, because no size property is read for them.
            sanDGGUIObj.setUsableSize(0L);
        }

        return sanDGGUIObj;
    }

    /**
     * Convert the NetBackup Disk Group from NBSL to GUI Object
     * 
     * @param dsmDGinfo
     * @return NBDiskGroupInfo GUI object
     */
    public static NBDiskGroupInfo convertDGInfoToNBDGGUIObj(
            DiskGroupInfo dsmDGinfo) {
        NBDiskGroupInfo nbDGGUIObj = null;
        if (dsmDGinfo != null) {
            debugPrint("Converting :" + dsmDGinfo.name + " -> NBDG");
            nbDGGUIObj = new NBDiskGroupInfo(dsmDGinfo.name);
            nbDGGUIObj.setRawSize(dsmDGinfo.group.size);
            nbDGGUIObj.setComment(getPropertyValue(dsmDGinfo.group.properties,
                    "DSM::userTag"));

            // Each numeric getter returns 0 when its property is missing or is not a valid number,
            // so an absent DSM::highWaterMark shows as 0 instead of failing the conversion.
            nbDGGUIObj.setHighWaterMark(getPropertyValueInt(
                    dsmDGinfo.group.properties, "DSM::highWaterMark"));

            nbDGGUIObj.setMaxIOStreams(getPropertyValueInt(
                    dsmDGinfo.group.properties, "DSM::maxIOStreams"));

            nbDGGUIObj.setLowWaterMark(getPropertyValueInt(
                    dsmDGinfo.group.properties, "DSM::lowWaterMark"));

            // Status comes straight from the integer in DSM::state, defaulting to 0 in the same
            // way.
            nbDGGUIObj.setStatus(getPropertyValueInt(dsmDGinfo.group.properties,
                    "DSM::state"));

            nbDGGUIObj.setPropertyList(getDGPropertyList(dsmDGinfo.group.properties));
            // Each volume is converted through convertDLDiskVolumeToGUIObj and the result is
            // sorted; null or empty volumes give an empty array.
            nbDGGUIObj.setDiskVolumeInfoList(getDiskVolumeList(dsmDGinfo.volumes));

            // Usable size is taken from the DG_TOTAL_SZ value and used space from DG_USED_SZ, both
            // 0 when absent.
            nbDGGUIObj.setUsableSize(
                    getPropertyValueLong(dsmDGinfo.group.properties,
                            NBSL_PROP_DG_TOTAL_SZ));
            nbDGGUIObj.setUsedSpace(getPropertyValueLong(dsmDGinfo.group.properties,
                    NBSL_PROP_DG_USED_SZ));

            nbDGGUIObj.setServerType(getPropertyValue(dsmDGinfo.group.properties,
                    "DSM::servertype"));

            // disk group flag bits
            long flags = getPropertyValueLong(dsmDGinfo.group.properties,
                    "DSM::flags");
            // Each group flag is one bit of DSM::flags; for example, flags 0xC00000 (0x800000 |
            // 0x400000) mark the group as snapshot enabled and primary, with the other four flags
            // false. A missing DSM::flags parses as 0, so all six are false.
            nbDGGUIObj.setSnapShotEnabled(getBoolean(flags,
                    0x800000));
            nbDGGUIObj.setReplicationSource(getBoolean(flags,
                    0x2000000));
            nbDGGUIObj.setReplicationTarget(getBoolean(flags,
                    0x4000000));
            nbDGGUIObj.setPrimary(getBoolean(flags, 0x400000));
            nbDGGUIObj.setMirror(getBoolean(flags, 0x1000000));
            nbDGGUIObj.setIndependentCopy(getBoolean(flags,
                    0x8000000));

            // For the Extension Flags
            long extnFlags = getPropertyValueLong(dsmDGinfo.group.properties,
                    "DSM::flagsExt");
            // Extension bit 2 feeds targeted replication and bit 0x10 feeds WORM capable, unlike
            // WORM_CAPABLE (0x800) used for storage servers and volumes; for example, extnFlags
            // 0x12 sets both.
            nbDGGUIObj.setTargetedReplication(getBoolean(extnFlags, 2));
            nbDGGUIObj.setWormCapable(getBoolean(extnFlags, 0x10L));
            // The raw words are stored as well; setExtFlags later reads getExtFlags() from the GUI
            // object to write DSM::flagsExt back.
            nbDGGUIObj.setExtFlags(extnFlags);
            nbDGGUIObj.setFlags(flags);
            // Media servers come from the datamovers here, while the hosts become the storage
            // server list; getStorageServerList gives null when hosts is null.
            nbDGGUIObj.setMediaServerList(getServerList(dsmDGinfo.datamovers));

            nbDGGUIObj.setStorageServerList(getStorageServerList(dsmDGinfo.hosts));
        }

        return nbDGGUIObj;
    }

    /**
     * Picks the layout. True gives the eight-slot group with master, server type, user tag and max
     * I/O streams only. False gives the seven-slot group, which also carries both water marks.
     */
    public static DiskGroup createSnapshotEnabledDG(
            NBDGEditableProperties properties, String strServerType,
            String masterServerName, boolean isSnapshotEnabled) {
        DiskGroup dg = null;
        if (isSnapshotEnabled) {
            dg = createSnapshotEnabledDGObj(properties, strServerType, masterServerName);
        } else {
            dg = createDLDGObj(properties, strServerType, masterServerName);
        }
        return dg;
    }

    /**
     * @param properties
     * @param strServerType
     * @param masterServerName
     * @return snapshot enabled DL DiskGroup object
     */
    private static DiskGroup createSnapshotEnabledDGObj(
            NBDGEditableProperties properties, String strServerType,
            String masterServerName) {
        // properties must be non-null, and its name becomes both objId and name of the new group.
        DiskGroup dg = newDLSnapshotEnabledDGObjWithEditableProperties(properties.getName());

        // A null comment is stored as an empty string, so the user tag slot never carries null.
        if (properties.getComment() != null) {
            dg.properties[POS_DSM_PROP_USERTAG].value = properties.getComment();
        } else {
            dg.properties[POS_DSM_PROP_USERTAG].value = "";
        }

        dg.properties[POS_DSM_PROP_SERVERTYPE].value = strServerType;
        dg.properties[POS_DSM_PROP_MASTER].value = masterServerName;
        // Only max I/O streams is written as a number here; the water mark slots 3 and 4 are
        // neither named nor filled for snapshot-enabled groups.
        dg.properties[POS_DSM_PROP_MAXIOSTREAMS].value = String.valueOf(properties.getMaxIOStreams());
        return dg;
    }

    /**
     * @param name
     * @return DL DiskGroup object with the snapshot enabled property slots
     */
    private static DiskGroup newDLSnapshotEnabledDGObjWithEditableProperties(
            String name) {
        DiskGroup newDG = new DiskGroup() {
        };

        newDG.expansion = new ExpansionAttribute[0];
        newDG.objId = name;
        newDG.name = name;
        newDG.properties = new Property[NUM_PROP_SNAPSHOT_ENABLED_DG];
        // Every slot gets an empty expansion array, but only four get names below, so slots 3, 4,
        // 6 and 7 are left unnamed by this method.
        for (int i = 0; i < NUM_PROP_SNAPSHOT_ENABLED_DG; i++) {
            newDG.properties[i] = new Property() {
            };
            newDG.properties[i].expansion = new ExpansionAttribute[0];
        }

        newDG.properties[POS_DSM_PROP_MASTER].name = "DSM::master";
        newDG.properties[POS_DSM_PROP_SERVERTYPE].name = "DSM::servertype";
        newDG.properties[POS_DSM_PROP_USERTAG].name = "DSM::userTag";
        newDG.properties[POS_DSM_PROP_MAXIOSTREAMS].name = "DSM::maxIOStreams";
        return newDG;
    }

    /**
     * Creates a DL DiskGroup object from the editable properties.
     * 
     * @param properties
     * @param strServerType
     * @param masterServerName
     * @return DL DiskGroup object
     */
    public static DiskGroup createDLDGObj(NBDGEditableProperties properties,
            String strServerType, String masterServerName) {
        // All five editable values land in the seven-slot array; slot 6 (DSM::flagsExt) stays
        // unnamed and empty until setExtFlags fills it.
        DiskGroup dg = newDLDGObjWithEditableProperties(properties.getName());

        // A null comment becomes "", the same rule as in createSnapshotEnabledDGObj.
        if (properties.getComment() != null) {
            dg.properties[POS_DSM_PROP_USERTAG].value = properties.getComment();
        } else {
            dg.properties[POS_DSM_PROP_USERTAG].value = "";
        }

        dg.properties[POS_DSM_PROP_SERVERTYPE].value = strServerType;
        dg.properties[POS_DSM_PROP_MASTER].value = masterServerName;
        // Integers are written as decimal strings; for example, a high water mark of 98 becomes
        // "98".
        dg.properties[POS_DSM_PROP_HIGHWATERMARK].value = String.valueOf(properties.getHighWaterMark());
        dg.properties[POS_DSM_PROP_MAXIOSTREAMS].value = String.valueOf(properties.getMaxIOStreams());
        dg.properties[POS_DSM_PROP_LOWWATERMARK].value = String.valueOf(properties.getLowWaterMark());
        return dg;
    }

    /**
     * Creates a DL DiskGroup object from the GUI layer object.
     * 
     * @param dgGUIObj
     * @param masterServerName
     * @return DL DiskGroup object
     */
    public static DiskGroup createDLDGObj(vrts.nbu.admin.icache.devicemgmt.diskgroups.dto.DiskGroup dgGUIObj, String masterServerName) {
        // newDLDGObj presets the server type to AdvancedDisk, but the next lines replace it with
        // dgGUIObj.getServerType(), so a null server type from the GUI object ends up as null.
        DiskGroup dg = newDLDGObj(dgGUIObj.getName());

        dg.properties[POS_DSM_PROP_MASTER].value = masterServerName;
        dg.properties[POS_DSM_PROP_SERVERTYPE].value = dgGUIObj.getServerType();

        return dg;
    }

    /**
     * Get the DL DiskGroupInfo from the UI object.
     * 
     * @param dgGUIObj
     * @param masterServerName
     * @param volumes
     * @param properties
     * @return DiskGroupInfo
     */
    public static DiskGroupInfo convertNBDGGUIToCorbaDG(
            NBDiskGroupInfo dgGUIObj, String masterServerName,
            DiskVolume[] volumes, NBDGEditableProperties properties) {
        DiskGroupInfo dgInfo = new DiskGroupInfo() {
        };
        // The group is built from the editable properties, not from dgGUIObj, so dgInfo.group.name
        // is properties.getName() while dgInfo.name is dgGUIObj.getName().
        DiskGroup dg = createDLDGObj(properties, dgGUIObj.getServerType(),
                masterServerName);

        // Now set the properties in it
        dgInfo.expansion = new ExpansionAttribute[0];
        dgInfo.name = dgGUIObj.getName();
        dgInfo.group = dg;
        dgInfo.volumes = volumes;
        dgInfo.servertype = dgGUIObj.getServerType();
        dgInfo.master_server = masterServerName;
        // id takes the GUI object's key.
        dgInfo.id = dgGUIObj.getKey();

        // A single placeholder disk with no properties is always sent; no disk data is taken from
        // the GUI object.
        Disk[] disks = new Disk[1];
        disks[0] = new Disk() {
        };
        disks[0].expansion = new ExpansionAttribute[0];
        disks[0].properties = new Property[0];
        dgInfo.disks = disks;

        String[] mediaServer = dgGUIObj.getMediaServerList();
        // A null media server list yields an empty DataMover array rather than null. Otherwise
        // each name becomes one DataMover with empty properties, in input order.
        int size = mediaServer != null ? mediaServer.length : 0;
        if (mediaServer != null) {
            DataMover[] dataMover = new DataMover[size];
            for (int i = 0; i < size; i++) {
                dataMover[i] = new DataMover() {
                };
                dataMover[i].name = mediaServer[i];
                dataMover[i].expansion = new ExpansionAttribute[0];
                dataMover[i].properties = new Property[0];
            }

            dgInfo.datamovers = dataMover;
        } else {
            dgInfo.datamovers = new DataMover[0];
        }

        // the storage servers
        dgInfo.hosts = createDLStorageServers(dgGUIObj.getStorageServerList());
        // The hosts set above come from createDLStorageServers, which needs a non-null storage
        // server list from dgGUIObj and sends only the first media server of each entry.
        return dgInfo;
    }

    /**
     * This is the DL to GUI Object Converter for the StorageServerInfo object
     * in UI
     * 
     * @param stsInfo
     * @return StorageServerInfo GUI Object
     */
    public static StorageServerInfo convertDLSTSInfoToGUIObj(
            Symantec.NetBackup.DL.DiskService.StorageServerInfo stsInfo) {
        StorageServerInfo storageServerGUIObj = null;
        // Null input gives null; stsInfo.host must be non-null because its server type, objId and
        // type are read directly.
        if (stsInfo != null) {
            debugPrint("Converting storage server: " + stsInfo.name);
            debugPrint("Storage server type: " + stsInfo.host.servertype);
            storageServerGUIObj = new StorageServerInfo(stsInfo.name,
                    stsInfo.host.objId);
            storageServerGUIObj.setStsType(stsInfo.host.servertype);
            storageServerGUIObj.setType(stsInfo.host.type);

            // For the Extension Flags
            long flags = getPropertyValueLong(stsInfo.host.properties,
                    "DSM::flagsExt");
            // Bit 0x8 of DSM::flagsExt sets snapshot enabled and bit 0x800 sets WORM capable; for
            // example, 0x808 sets both, and a missing property gives 0 and neither.
            storageServerGUIObj.setSnapshotEnabled(getBoolean(flags,
                    DSM_STS_FLAG_EXT_SNAPSHOT));
            storageServerGUIObj.setWormCapable(getBoolean(flags,
                    WORM_CAPABLE));
            storageServerGUIObj.setStuSubType(getPropertyValueInt(
                    stsInfo.host.properties, "DSM::StuSubType"));

            // fill the datamover array
            if (stsInfo.datamovers != null && stsInfo.datamovers.length > 0) {
                // set the media server list
                String[] mediaServers = new String[stsInfo.datamovers.length];
                // Media servers keep datamover order and, unlike getServerList, are not sorted;
                // when there are no datamovers the media server list is not set at all.
                debugPrint("Media Servers");

                for (int i = 0; i < stsInfo.datamovers.length; i++) {
                    mediaServers[i] = stsInfo.datamovers[i].name;
                    debugPrint(mediaServers[i]);
                }

                storageServerGUIObj.setMediaServerList(mediaServers);
            } else {
                debugPrint("Storage Server: " + stsInfo.name
                        + " datamover length 0");
            }
        }

        return storageServerGUIObj;
    }

    /**
     * Creates the NBSL storage server object for a snapshot enabled storage server.
     * 
     * @param storageServerInfo
     * @return NBSL storage server object
     */
    public static StorageServer createStorageServerNBSLObj(
            StorageServerInfo storageServerInfo) {
        // Starts from the standard conversion, then sets type -1 and replaces the one-element
        // property array with two entries: the same mediaServer property object, holding the first
        // media server or "", and a DSM::StorageServerMustNotExist marker.
        StorageServer storageServerDLObjs = createDLStorageServerObj(
                storageServerInfo);
        storageServerDLObjs.type = -1; // the snapshot enabled storage server type is -1

        Property[] properties = new Property[2];
        properties[0] = storageServerDLObjs.properties[0];
        properties[0].name = "DSM::mediaServer";
        properties[1] = new Property() {
        };
        properties[1].name = "DSM::StorageServerMustNotExist";

        // No value is set for the mustNotExist property.
        properties[1].expansion = new ExpansionAttribute[0];
        storageServerDLObjs.properties = properties;

        return storageServerDLObjs;
    }

    /**
     *
     * @param servers
     * @return DL storage server objects with the media server property
     */
    public static StorageServer[] createDLStorageServersWithMedia(
            StorageServerInfo[] servers) {
        // servers must be non-null; the output keeps input order with one DL object per entry.
        StorageServer[] storageServerDLObjs = new StorageServer[servers.length];
        for (int index = 0; index < servers.length; index++) {
            storageServerDLObjs[index] = createDLStorageServerWithMedia(
                    servers[index]);
        }
        return storageServerDLObjs;
    }

    /**
     * Returns the result of createDLStorageServerObj with property 0 named DSM::mediaServer.
     */
    public static StorageServer createDLStorageServerWithMedia(
            StorageServerInfo server) {
        StorageServer storageServerDLObj = createDLStorageServerObj(server);
        storageServerDLObj.properties[0].name = "DSM::mediaServer";
        return storageServerDLObj;
    }

    /**
     * Create a DL storageServerObject from the GUI
     *
     * @param servers
     * @return DL storage server objects
     */
    public static StorageServer[] createDLStorageServers(
            StorageServerInfo[] servers) {
        // servers must be non-null because its length is read directly, and null elements are not
        // skipped.
        StorageServer[] storageServerDLObjs = new StorageServer[servers.length];
        for (int index = 0; index < servers.length; index++) {
            storageServerDLObjs[index] = createDLStorageServerObj(servers[index]);
        }
        return storageServerDLObjs;
    }

    /**
     * Create a DL storageServer from the GUI
     *
     * @param server
     * @return DL storage server object
     */
    public static StorageServer createDLStorageServerObj(
            StorageServerInfo server) {
        StorageServer storageServerDLObj = new StorageServer() {
        };
        // Name, objId, server type and type are copied one to one from the GUI object.
        storageServerDLObj.name = server.getName();
        storageServerDLObj.objId = server.getID();
        storageServerDLObj.expansion = new ExpansionAttribute[0];
        storageServerDLObj.servertype = server.getStsType();
        storageServerDLObj.type = server.getType(); // The type of STS

        // Exactly one property is sent, DSM::mediaServer; a list of ["m1", "m2"] sends "m1" only,
        // and a null or empty list sends "".
        storageServerDLObj.properties = new Property[1];
        storageServerDLObj.properties[0] = new Property() {
        };
        storageServerDLObj.properties[0].name = "DSM::mediaServer";
        storageServerDLObj.properties[0].expansion = new ExpansionAttribute[0];

        // only the first media server is passed
        if (server.getMediaServerList() != null && server.getMediaServerList().length > 0) {
            storageServerDLObj.properties[0].value = server.getMediaServerList()[0];
        } else {
            storageServerDLObj.properties[0].value = "";
        }
        return storageServerDLObj;

    }

    // utility used for property conversion
    public static DiskVolumeInfo convertDLDiskVolumeToGUIObj(DiskVolume diskVolumeDLObj) {
        DiskVolumeInfo diskVolumeGUIObj = null;

        // Null input gives null; otherwise diskVolumeDLObj.properties must be non-null because its
        // length is read directly.
        if (diskVolumeDLObj != null) {
            diskVolumeGUIObj = new DiskVolumeInfo(diskVolumeDLObj.name,
                    diskVolumeDLObj.objId, diskVolumeDLObj.type);

            diskVolumeGUIObj.setRawSize(diskVolumeDLObj.size);

            // Each property is routed by name. Any name not handled by the first three branches is
            // also kept in otherProperties, so that convertDiskVolumeGuiObjToDLVolume can send it
            // back.
            Property[] properties = diskVolumeDLObj.properties;
            Vector<DiskVolumeInfo.DiskVolumeProperty> otherProperties = new Vector<DiskVolumeInfo.DiskVolumeProperty>();

            for (int indexProp = 0; indexProp < properties.length; indexProp++) {
                // getPropertyValueLong rescans the whole array and keeps the last DSM::freeSpace
                // match, so if the name is duplicated the last value wins.
                if ("DSM::freeSpace".equals(properties[indexProp].name)) {
                    diskVolumeGUIObj.setUsableSize(getPropertyValueLong(
                            properties, "DSM::freeSpace"));

                } else if ("DSM::flags".equals(properties[indexProp].name)) {
                    // set the Raw flags as well as interpreting the actual flags
                    long flags = getPropertyValueLong(properties, "DSM::flags");
                    // Volume bits are 0x80 snapshot, 0x10 replication source, 0x20 replication
                    // target, 0x40 primary, 0x100 mirror, 0x200 independent copy and 0x800 WORM;
                    // for example, flags 0x90 mark a snapshot volume that is a replication source.
                    diskVolumeGUIObj.setSnapShotEnabled(getBoolean(flags,
                            DSM_DV_FLAG_SNAPSHOT));
                    diskVolumeGUIObj.setReplicationSource(getBoolean(flags,
                            DSM_DV_FLAG_REPLICATION_SOURCE));
                    diskVolumeGUIObj.setReplicationTarget(getBoolean(flags,
                            DSM_DV_FLAG_REPLICATION_DESTINATION));
                    diskVolumeGUIObj.setPrimary(getBoolean(flags,
                            DSM_DV_FLAG_PRIMARY));
                    diskVolumeGUIObj.setMirror(getBoolean(flags,
                            DSM_DV_FLAG_MIRROR));
                    diskVolumeGUIObj.setIndependentMirror(getBoolean(flags,
                            DSM_DV_FLAG_INDEPENDENT_COPY));
                    diskVolumeGUIObj.setWormCapable(getBoolean(flags,
                            WORM_CAPABLE)); // For WORM volume
                    diskVolumeGUIObj.setFlags(flags);
                } else if ("VolumeConfig".equals(properties[indexProp].name)) {
                    // look for the region entry
                    String[] splitStrings = properties[indexProp].value.split(",");

                    // VolumeConfig is a comma-separated list. The first item that starts with
                    // "region:" supplies the text after its first colon, so "a,region:r1" gives
                    // "r1" and "region:x:y" gives "x:y". Region and region URL get the same value,
                    // and no match leaves both unset.
                    for (int indexSep = 0; indexSep < splitStrings.length; indexSep++) {
                        if (splitStrings[indexSep].indexOf("region:") == 0) {
                            String region = splitStrings[indexSep].substring(splitStrings[indexSep].indexOf(":") + 1);
                            diskVolumeGUIObj.setRegion(region);
                            diskVolumeGUIObj.setRegionUrl(region);
                            break;
                        }
                    }
                } else {
                    // Unrecognised properties, and the replication target and WORM lock ones, go
                    // into otherProperties. freeSpace, flags and VolumeConfig do not, so
                    // VolumeConfig is not written back by convertDiskVolumeGuiObjToDLVolume.
                    otherProperties.add(diskVolumeGUIObj.getDiskVolumePropertyInstance(properties[indexProp].name,
                            properties[indexProp].value));

                    // Each time a ReplicationTargetSpec property is met, the full target list is
                    // rebuilt from every property with that name, so the result is the same
                    // however many there are.
                    if ("DSM::ReplicationTargetSpec".equals(properties[indexProp].name)) {
                        diskVolumeGUIObj.setReplicationTargetSTS(
                                getPropertyValuesForReplicationTargets(
                                        properties,
                                        "DSM::ReplicationTargetSpec"));
                    } else if ("DSM::WormLockMinTime".equals(properties[indexProp].name)) {
                        // WORM lock times must be decimal longs; a non-numeric value throws
                        // NumberFormatException out of this method, unlike the 0 fallback of
                        // getPropertyValueLong.
                        diskVolumeGUIObj.setWormLockMinTime(Long.parseLong(properties[indexProp].value));
                    } else if ("DSM::WormLockMaxTime".equals(properties[indexProp].name)) {
                        diskVolumeGUIObj.setWormLockMaxTime(Long.parseLong(properties[indexProp].value));
                    }
                }
            }

            diskVolumeGUIObj.setOtherProperties(otherProperties);
        }

        return diskVolumeGUIObj;
    }

    // DV
    public static DiskVolume[] convertDiskVolumeGuiObjToDLVolume(DiskVolumeInfo[] volumes) {
        // volumes must be non-null; one DL volume is built per entry, in the same order.
        DiskVolume[] diskVolumes = new DiskVolume[volumes.length];

        for (int cntVolumes = 0, noVolumes = volumes.length; cntVolumes < noVolumes; cntVolumes++) {

            diskVolumes[cntVolumes] = new DiskVolume() {
            };

            diskVolumes[cntVolumes].objId = volumes[cntVolumes].getID();
            diskVolumes[cntVolumes].name = volumes[cntVolumes].getName();
            diskVolumes[cntVolumes].size = volumes[cntVolumes].getRawSize();

            diskVolumes[cntVolumes].type = volumes[cntVolumes].getType();
            diskVolumes[cntVolumes].expansion = new ExpansionAttribute[0];

            // we need to add the extra properties which have been picked up
            Vector<DiskVolumeInfo.DiskVolumeProperty> otherProperties = volumes[cntVolumes].getOtherProperties();
            int size = 0;
            if (otherProperties != null) {
                size = otherProperties.size();
            }

            // Two fixed slots come first: DSM::freeSpace from the usable size and DSM::flags from
            // the raw flags. The other properties follow in their stored order; for example, three
            // other properties give an array of five, filled at indexes 2 to 4.
            Property[] properties = new Property[size + 2];
            properties[0] = new Property() {
            };
            properties[0].name = "DSM::freeSpace";
            properties[0].value = Long.toString(volumes[cntVolumes].getUsableSize());
            properties[0].expansion = new ExpansionAttribute[0];

            // add the flags
            properties[1] = new Property() {
            };
            properties[1].name = "DSM::flags";
            properties[1].value = Long.toString(volumes[cntVolumes].getFlags());
            properties[1].expansion = new ExpansionAttribute[0];

            if (otherProperties != null) {
                DiskVolumeInfo.DiskVolumeProperty[] otherPropertiesArray = otherProperties.toArray(
                        new DiskVolumeInfo.DiskVolumeProperty[0]);

                // Index ctr maps to otherPropertiesArray[ctr - 2], so a loop bound of
                // properties.length matches the vector size read above.
                for (int ctr = 2; ctr < properties.length; ctr++) {
                    properties[ctr] = new Property() {
                    };

                    properties[ctr].name = otherPropertiesArray[ctr - 2].getKey();
                    properties[ctr].value = otherPropertiesArray[ctr - 2].getValue();
                    properties[ctr].expansion = new ExpansionAttribute[0];
                }
            }

            diskVolumes[cntVolumes].properties = properties;
        }

        return diskVolumes;
    }

    /**
     * Writes the GUI group's extension flags into slot 6 and returns the same object. diskGroup
     * must have at least seven properties, as the arrays from newDLDGObjWithEditableProperties and
     * newDLSnapshotEnabledDGObjWithEditableProperties do; the two-slot array from newDLDGObj does
     * not.
     */
    public static DiskGroup setExtFlags(DiskGroup diskGroup, NBDiskGroupInfo nbDiskGroup) {

        diskGroup.properties[POS_DSM_PROP_EXTFLAGS].name = "DSM::flagsExt";

        // Bit 2 is the one convertDGInfoToNBDGGUIObj reads back as targeted replication, so the
        // stored value keeps it as given. For example, extension flags of 0x10 are written as
        // "16".
        diskGroup.properties[POS_DSM_PROP_EXTFLAGS].value = String.valueOf(nbDiskGroup.getExtFlags());

        return diskGroup;
    }

    // ------------------------------------------------------------------------
    // Utility Methods
    // ------------------------------------------------------------------------

    private static boolean getBoolean(long flag, int bit) {
        // True only when every bit of the mask is set in flag; with the single-bit masks used here
        // that is a plain bit test. For example, flag 0x12 gives true for bit 0x10 and for bit
        // 0x2, and false for bit 0x8.
        return (flag & bit) == bit;
    }

    private static boolean getBoolean(long flag, long bit) {
        // Same test for long masks such as WORM_CAPABLE and 0x10L; an int mask passed to the other
        // overload is widened to long before the AND.
        return (flag & bit) == bit;
    }

    private static String getPropertyValue(Property[] properties, String key) {
        // Scans the whole array without stopping, so with duplicate keys the last match wins. A
        // missing key or a null array gives "", and a matching property whose value is null gives
        // null.
        String value = "";

        if (properties != null) {
            for (int i = 0; i < properties.length; i++) {
                if (key.equals(properties[i].name)) {
                    value = properties[i].value;
                }
            }
        }

        // Only chooses which debug line is written; the returned value is the same either way.
        if (value == "") {
            debugPrint(" Prop not found : " + key);
        } else {
            debugPrint(" Prop: " + key + " Val : " + value);
        }

        return value;
    }

    /**
     * This method gives all occurrences of Target volume from ReplicationTargetSpec Props
     */
    private static String[] getPropertyValuesForReplicationTargets(Property[] properties, String key) {

        // For every property named key, collects the text before the first colon; for example,
        // values "t1:v1" and "t2:v2" give ["t1", "t2"]. A value with no colon is kept whole, and
        // an empty value makes nextToken throw NoSuchElementException.
        ArrayList value = new ArrayList();

        if (properties != null) {
            for (int i = 0; i < properties.length; i++) {
                if (key.equals(properties[i].name)) {
                    StringTokenizer tokenizer = new StringTokenizer(properties[i].value, ":");
                    value.add(tokenizer.nextToken());
                }
            }
        }

        String repTarget[] = new String[value.size()];
        for (int i = 0; i < value.size(); i++) {
            repTarget[i] = value.get(i).toString();
        }
        return repTarget;
    }

    /**
     * @return true if the disk group's "DSM::imported" property is "no".
     */
    private static boolean getAvailableProp(DiskGroupInfo dsmDGinfo) {
        boolean available = false;

        // A null group gives false without any lookup, and a missing DSM::imported reads as "",
        // which also gives false.
        if (dsmDGinfo.group != null) {
            if (getPropertyValue(dsmDGinfo.group.properties, "DSM::imported")
                    .equalsIgnoreCase("no")) {
                available = true;
            }
        }

        return available;
    }

    /**
     * Get the connectivity of the disk group from its connectivity property.
     *
     * @param dsmDGinfo
     * @return true if the connectivity property is "yes"
     */
    private static boolean getConnectivityProp(DiskGroupInfo dsmDGinfo) {
        boolean connected = false;

        // A null group or a missing Connectivity property gives false; the match ignores case, so
        // "YES" also counts.
        if (dsmDGinfo.group != null) {
            if (getPropertyValue(dsmDGinfo.group.properties, DSM_PROP_CONNECTIVITY).equalsIgnoreCase("yes")) {
                connected = true;
            }
        }

        return connected;
    }

    private static int getPropertyValueInt(Property[] properties, String key) {
        // Returns 0 for a missing key, an empty value, or text that is not an int, such as "abc"
        // or "3000000000", which is beyond int range; the parse failure adds its own debug line.
        int value = 0;

        try {
            String propertiesValue = getPropertyValue(properties, key);

            if (propertiesValue != null && !"".equals(propertiesValue)) {
                value = Integer.parseInt(propertiesValue);
            }
        } catch (NumberFormatException nfEx) {
            // ignore and set default of 0
            debugPrint("Encountered exception converting " + key + " to integer");
        }

        return value;
    }

    private static long getPropertyValueLong(Property[] properties, String key) {
        // Unlike the int version there is no empty check, so a missing key reaches
        // Long.parseLong("") and ends in the catch, still giving 0. A null value also throws
        // NumberFormatException in Long.parseLong and gives 0.
        long value = 0;

        try {
            value = Long.parseLong(getPropertyValue(properties, key));
        } catch (NumberFormatException nfEx) {
            // ignore and set default of 0
            debugPrint("Encountered exception converting " + key + " to long");
        }

        return value;
    }

    private static String[] getServerList(StorageServer[] hosts) {
        // Names are returned sorted by AlphaNumericComparator, not in input order; a null array
        // gives an empty array.
        String[] serverList;

        if (hosts != null) {
            // fill the array
            serverList = new String[hosts.length];
            for (int cntHosts = 0; cntHosts < hosts.length; cntHosts++) {
                serverList[cntHosts] = hosts[cntHosts].name;
            }

            Arrays.sort(serverList, AlphaNumericComparator.INSTANCE);
        } else {
            serverList = new String[0];
        }

        return serverList;
    }

    private static StorageServerInfo[] getStorageServerList(StorageServer[] stsList) {
        // Unlike getServerList, a null list gives null rather than an empty array.
        StorageServerInfo[] stsGUIObjs = null;

        if (stsList != null) {
            // fill the array
            stsGUIObjs = new StorageServerInfo[stsList.length];
            for (int cntHosts = 0; cntHosts < stsList.length; cntHosts++) {
                // Each storage server gets a one-element media server list taken from its
                // DSM::mediaServer property, "" when absent, matching the single value that
                // createDLStorageServerObj sends.
                stsGUIObjs[cntHosts] = new StorageServerInfo(
                        stsList[cntHosts].name, stsList[cntHosts].objId);

                // Set the server type as it will be needed in the UI
                stsGUIObjs[cntHosts].setStsType(stsList[cntHosts].servertype);
                stsGUIObjs[cntHosts].setStuSubType(getPropertyValueInt(
                        stsList[cntHosts].properties, "DSM::StuSubType"));
                stsGUIObjs[cntHosts].setType(stsList[cntHosts].type);

                // For the Extension Flags
                long flags = getPropertyValueLong(stsList[cntHosts].properties,
                        "DSM::flagsExt");
                stsGUIObjs[cntHosts].setSnapshotEnabled(getBoolean(flags,
                        DSM_STS_FLAG_EXT_SNAPSHOT));
                stsGUIObjs[cntHosts].setWormCapable(getBoolean(flags,
                        WORM_CAPABLE));

                String mediaServers[] = new String[1];
                mediaServers[0] = getPropertyValue(stsList[cntHosts].properties,
                        "DSM::mediaServer");
                stsGUIObjs[cntHosts].setMediaServerList(mediaServers);
            }

            // Sorted by the natural ordering of StorageServerInfo, so the output order can differ
            // from the order of stsList.
            Arrays.sort(stsGUIObjs);
        }

        return stsGUIObjs;
    }

    private static String[] getServerList(DataMover[] hosts) {
        String[] serverList;

        // Same rule as the StorageServer overload, applied to datamover names: sorted output, and
        // an empty array for null.
        if (hosts != null) {
            // fill the array
            serverList = new String[hosts.length];
            for (int cntHosts = 0; cntHosts < hosts.length; cntHosts++) {
                serverList[cntHosts] = hosts[cntHosts].name;
            }

            Arrays.sort(serverList, AlphaNumericComparator.INSTANCE);
        } else {
            serverList = new String[0];
        }

        return serverList;
    }

    /**
     * @param name
     * @return DL DiskGroup object with the editable property slots
     */
    private static DiskGroup newDLDGObjWithEditableProperties(String name) {
        // Names six of the seven slots; slot 6 gets its name only from setExtFlags, so a group
        // sent without that call carries one property with no name.
        DiskGroup newDG = new DiskGroup() {
        };

        newDG.expansion = new ExpansionAttribute[0];
        newDG.objId = name;
        newDG.name = name;
        newDG.properties = new Property[NUM_PROP];

        for (int i = 0; i < NUM_PROP; i++) {
            newDG.properties[i] = new Property() {
            };
            newDG.properties[i].expansion = new ExpansionAttribute[0];
        }

        newDG.properties[POS_DSM_PROP_MASTER].name = "DSM::master";
        newDG.properties[POS_DSM_PROP_SERVERTYPE].name = "DSM::servertype";
        newDG.properties[POS_DSM_PROP_LOWWATERMARK].name = "DSM::lowWaterMark";
        newDG.properties[POS_DSM_PROP_HIGHWATERMARK].name = "DSM::highWaterMark";
        newDG.properties[POS_DSM_PROP_MAXIOSTREAMS].name = "DSM::maxIOStreams";
        newDG.properties[POS_DSM_PROP_USERTAG].name = "DSM::userTag";

        return newDG;
    }

    private static Properties getDGPropertyList(Property[] dsmProperties) {
        // Null or empty input gives an empty Properties, never null, and duplicate names keep the
        // last value. Properties rejects a null name or value with NullPointerException.
        Properties result = new Properties();

        if (null != dsmProperties && dsmProperties.length > 0) {
            for (int i = 0; i < dsmProperties.length; i++) {
                result.setProperty(dsmProperties[i].name, dsmProperties[i].value);
            }
        }

        return result;
    }

    /**
     * @param name
     * @return DL AdvancedDisk DiskGroup object with the required property slots
     */
    private static DiskGroup newDLDGObj(String name) {
        // Builds only two slots, master and server type, with the server type preset to
        // AdvancedDisk; this array is too short for setExtFlags.
        DiskGroup newDG = new DiskGroup() {
        };

        newDG.expansion = new ExpansionAttribute[0];
        newDG.objId = name;
        newDG.name = name;
        newDG.properties = new Property[NUM_REQUIRED_PROPERTIES];

        for (int i = 0; i < NUM_REQUIRED_PROPERTIES; i++) {
            newDG.properties[i] = new Property() {
            };
            newDG.properties[i].expansion = new ExpansionAttribute[0];
        }

        newDG.properties[POS_DSM_PROP_MASTER].name = "DSM::master";
        newDG.properties[POS_DSM_PROP_SERVERTYPE].name = "DSM::servertype";
        newDG.properties[POS_DSM_PROP_SERVERTYPE].value = STS_TYPE_ADVANCEDDISK;

        return newDG;
    }

    private static DiskVolumeInfo[] getDiskVolumeList(DiskVolume[] volumes) {
        // Null or empty input gives an empty array; otherwise each volume is converted and the
        // result is sorted by the natural ordering of DiskVolumeInfo.
        DiskVolumeInfo[] volList = new DiskVolumeInfo[0];

        if (volumes != null && volumes.length > 0) {
            volList = new DiskVolumeInfo[volumes.length];
            for (int cnt = 0; cnt < volumes.length; cnt++) {
                volList[cnt] = convertDLDiskVolumeToGUIObj(volumes[cnt]);
            }
            Arrays.sort(volList);
        }

        return volList;
    }

    private static void debugPrint(String logMesg) {
        Debug.println(DEFAULT_DEBUG_LEVEL, (DEBUG_HEADER + logMesg), true);
    }

    /**
     * This is the NBSL to GUI Object Converter for the StorageServerInfo object
     * in UI
     * 
     * @param sts
     * @return StorageServerInfo GUI Object
     */
    public static StorageServerInfo convertNBSLObjToGUIObj(
            StorageServer sts) {
        StorageServerInfo storageServerGUIObj = null;
        // Null input gives null. Flag and subtype handling matches convertDLSTSInfoToGUIObj, but
        // no datamovers are read here.
        if (sts != null) {
            debugPrint("Converting storage server: " + sts.name);
            debugPrint("Storage server type: " + sts.servertype);
            storageServerGUIObj = new StorageServerInfo(sts.name, sts.objId);
            storageServerGUIObj.setStsType(sts.servertype);
            storageServerGUIObj.setType(sts.type);

            // For the Extension Flags
            long flags = getPropertyValueLong(sts.properties, "DSM::flagsExt");
            storageServerGUIObj.setSnapshotEnabled(getBoolean(flags, DSM_STS_FLAG_EXT_SNAPSHOT));
            storageServerGUIObj.setWormCapable(getBoolean(flags, WORM_CAPABLE));

            storageServerGUIObj.setStuSubType(getPropertyValueInt(sts.properties, "DSM::StuSubType"));

            // fill the datamover array
            if (sts.type == 5) {
                // the storage server name is used as the datamover
                String mediaServers[] = new String[1];
                // Only for type 5, the value of ADVANCED_DISK, does the storage server's own name
                // become the sole media server; any other type leaves the list unset.
                mediaServers[0] = sts.name;
                storageServerGUIObj.setMediaServerList(mediaServers);
            }
        }
        return storageServerGUIObj;
    }

    /**
     * Converts an Array of NBSLCredentialInfo to an array of GuiCredentialInfo. This also ensures there
     * aren't any duplicates.
     * 
     * @param credentialInfo
     * @return guiCredenialInfo[]
     */
    public static StorageServerCredentialInfo[] convertNBSLCredentialInfoToGuiCredentialInfoArray(STSCredentialInfo[] credentialInfo) {
        
        // Null or empty input gives an empty array. Duplicates are judged by the equals and
        // hashCode of StorageServerCredentialInfo, and a HashSet keeps no fixed order, so the
        // output order need not match the input.
        if (credentialInfo == null || credentialInfo.length < 1) {
            return new StorageServerCredentialInfo[0];
        }
        
        Set<StorageServerCredentialInfo> storageServerCredentialInfoss = new HashSet<>();
        for (int i = 0; i < credentialInfo.length; i++) {
            storageServerCredentialInfoss.add(convertNBSLCredentialInfoToGuiCredentialInfo(credentialInfo[i]));
        }
        
        return storageServerCredentialInfoss.toArray(new StorageServerCredentialInfo[storageServerCredentialInfoss.size()]);
    }
    
    /**
     * Converts the NBSL credential object to GUI credential object
     * 
     * @param credentialInfo
     * @return guiCredenialInfo
     *         if null, returns an empty GuiCredentialInfo object.
     */
    public static StorageServerCredentialInfo convertNBSLCredentialInfoToGuiCredentialInfo(STSCredentialInfo credentialInfo) {

        // A null element becomes a new empty object instead of being skipped.
        if (credentialInfo == null) {
            return new StorageServerCredentialInfo();
        }

        StorageServerCredentialInfo stsCredInfo = new StorageServerCredentialInfo();

        // The encrypted password and its key are copied exactly as received, with no decoding
        // here.
        stsCredInfo.setMediaServerName(credentialInfo.mediaServer);
        stsCredInfo.setUserName(credentialInfo.userId);
        stsCredInfo.setPassword(credentialInfo.encryptedPassword);
        stsCredInfo.setPasswordKey(credentialInfo.passwordKey);

        // 1 when a user id is present, 2 otherwise
        stsCredInfo.setLoginCredentialsStatus((credentialInfo.userId != null && credentialInfo.userId.trim().length() != 0)
                ? 1
                : 2);

        // A user id of only spaces counts as absent, so "  " gives status 2 while "u1" gives 1; a
        // null user id also gives 2.
        return stsCredInfo;
    }

    /**
     * Converts the NBSL ConfigItem object to GUI object.
     *
     * @param storageServerConfigItems
     * @return storageServerProperties
     */
    public static StorageServerProperty[] convertNBSLStorageServerConfigItemsToGuiSSProps(StorageServerConfigItem[] storageServerConfigItems) {
        // Null input gives null here, while the reverse conversion below gives an empty array for
        // null.
        if (storageServerConfigItems == null) {
            return null;
        }

        StorageServerProperty[] storageServerProperties = new StorageServerProperty[storageServerConfigItems.length];
        for (int index = 0; index < storageServerConfigItems.length; index++) {
            StorageServerProperty ssProperty = new StorageServerProperty();
            ssProperty.setName(storageServerConfigItems[index].name);
            ssProperty.setValue(storageServerConfigItems[index].value);
            ssProperty.setIntDataType(storageServerConfigItems[index].cdtype);
            Properties props = getDGPropertyList(storageServerConfigItems[index].properties);
            // A DSM::ConfigFixed value of "y" in any case marks the item read-only, and any other
            // value leaves the default; DSM::ConfigDescription is copied only when present.
            if (props != null) {
                String val = props.getProperty("DSM::ConfigFixed");
                if (val != null && val.equalsIgnoreCase("y")) {
                    ssProperty.setReadOnly(true);
                }
                String desc = props.getProperty("DSM::ConfigDescription");
                if (desc != null) {
                    ssProperty.setDescription(desc);
                }
            }
            storageServerProperties[index] = ssProperty;
        }
        return storageServerProperties;
    }

    /**
     * Converts StorageServerProperty to NBSL StorageServerConfigItem.
     *
     * @param properties
     * @return NBSL storage server config items
     */
    public static StorageServerConfigItem[] convertGuiSSPropsToNBSLStorageServerConfigItems(StorageServerProperty[] properties) {
        if (properties == null) {
            return new StorageServerConfigItem[0];
        }

        // Only cdtype, name and value are copied, and value must be a String because getValue() is
        // cast. Each item gets a one-element properties array whose element stays null.
        StorageServerConfigItem[] ssConfigItemList = new StorageServerConfigItem[properties.length];
        for (int count = 0; count < properties.length; count++) {
            StorageServerConfigItem ssConfigItem = new StorageServerConfigItem() {
            };
            ssConfigItem.cdtype = properties[count].getIntDataType();
            ssConfigItem.name = properties[count].getName();
            ssConfigItem.value = (String) properties[count].getValue();
            ssConfigItem.expansion = new ExpansionAttribute[0];
            ssConfigItem.properties = new Property[1];
            ssConfigItemList[count] = ssConfigItem;
        }
        return ssConfigItemList;
    }

    /**
     * Creates instance of DiskVolumeCreationInfo class with given values.
     * 
     * @param diskGroup
     * @param diskVolume
     * @param serverType
     * @param storageServer
     * @return DiskVolumeCreationInfo
     */
    public static DiskVolumeCreationInfo createDiskVolumeCreationInfo(String diskGroup, String diskVolume, String serverType, String storageServer) {
        // Copies the four arguments into a new creation info object exactly as given, with no null
        // checks.
        DiskVolumeCreationInfo diskVolumeCreationInfoObj = new DiskVolumeCreationInfo() {
        };
        diskVolumeCreationInfoObj.diskGroup = diskGroup;
        diskVolumeCreationInfoObj.diskVolume = diskVolume;
        diskVolumeCreationInfoObj.serverType = serverType;
        diskVolumeCreationInfoObj.storageServer = storageServer;
        return diskVolumeCreationInfoObj;
    }
}
