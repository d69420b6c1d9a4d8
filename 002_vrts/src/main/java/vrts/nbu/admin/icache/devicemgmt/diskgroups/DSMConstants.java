/*
 * Gives string keys for DSM properties as interface constants, which are implicitly public static
 * final and usable unqualified by implementing classes. Most values are "DSM::" followed by a
 * property name, while the cloud LSU key and the inc-/dec- space keys are bare strings. Renaming a
 * constant changes only Java references, but editing its value changes the key text itself.
 */
package vrts.nbu.admin.icache.devicemgmt.diskgroups;

/*****************************************************************
 * Names of the DSM properties.
 *****************************************************************/
public interface DSMConstants {
    String DSM_PROP_MASTER = "DSM::master";

    String DSM_PROP_SERVERTYPE = "DSM::servertype";

    String DSM_PROP_FILESYSTEMCARDINAL = "DSM::fileSystemCardinal";

    String DSM_PROP_FILESYSTEMTYPE = "DSM::fileSystemType";

    String DSM_PROP_FILESYSTEMORDINAL = "DSM::fileSystemOrdinal";

    /**
     * High and low watermark keys form a pair under matching names.
     */
    String DSM_PROP_HIGHWATERMARK = "DSM::highWaterMark";

    String DSM_PROP_LOWWATERMARK = "DSM::lowWaterMark";

    String DSM_PROP_SYSTEMTAG = "DSM::systemTag";

    String DSM_PROP_USERTAG = "DSM::userTag";

    String DSM_PROP_MAXIOSTREAMS = "DSM::maxIOStreams";

    String DSM_PROP_ACTIVEJOBS = "DSM::activeJobs";

    String DSM_PROP_STATE = "DSM::state";

    String DSM_PROP_FLAGS = "DSM::flags";

    /**
     * Each _EXT key is a separate string from its base flag key, so the base and the extended
     * value are held under distinct keys.
     */
    String DSM_PROP_FLAGS_EXT = "DSM::flagsExt";

    /**
     * Reader and writer limits come as max, current and max-reference keys for each direction.
     */
    String DSM_PROP_MAXWRITERS = "DSM::maxWriters";

    String DSM_PROP_CURRENTWRITERS = "DSM::currentWriters";

    String DSM_PROP_MAXREFERENCEWRITERS = "DSM::maxReferenceWriters";

    String DSM_PROP_MAXREADERS = "DSM::maxReaders";

    String DSM_PROP_CURRENTREADERS = "DSM::currentReaders";

    String DSM_PROP_MAXREFERENCEREADERS = "DSM::maxReferenceReaders";

    String DSM_PROP_USEDSPACE = "DSM::usedSpace";

    /**
     * Space keys pair a logical and a physical variant, as in usedSpace/usedPhysicalSpace,
     * freeSpace/freePhysicalSpace and totalCapacity/totalPhysicalCapacity.
     */
    String DSM_PROP_USEDPHYSICALSPACE = "DSM::usedPhysicalSpace";

    String DSM_PROP_FREESPACE = "DSM::freeSpace";

    String DSM_PROP_FREEPHYSICALSPACE = "DSM::freePhysicalSpace";

    String DSM_PROP_POTENTIALFREESPACE = "DSM::potentialFreeSpace";

    String DSM_PROP_PATH = "DSM::path";

    String DSM_PROP_NEWPATH = "DSM::newPath";

    String DSM_PROP_MEDIASERVER = "DSM::mediaServer";

    String DSM_PROP_STORAGESERVER = "DSM::storageServer";

    String DSM_PROP_INITIALMULTIPLEXING = "DSM::initialMultiplexing";

    String DSM_PROP_MAXMULTIPLEXING = "DSM::maxMultiplexing";

    String DSM_PROP_ONDEMANDONLY = "DSM::onDemandOnly";

    String DSM_PROP_MAXFRAGMENTSIZE = "DSM::maxFragmentSize";

    String DSM_PROP_THROTTLE = "DSM::throttle";

    String DSM_PROP_OKONROOT = "DSM::okOnRoot";

    String DSM_PROP_CONCURRENTJOBS = "DSM::concurrentJobs";

    String DSM_PROP_DISKVOLUMENAME = "DSM::diskVolumeName";

    String DSM_PROP_DISKGROUPNAME = "DSM::diskGroupName";

    String DSM_PROP_STU_DISKGROUPFLAGS = "DSM::stuDiskGroupFlags";

    String DSM_PROP_STU_DISKGROUPFLAGS_EXT = "DSM::stuDiskGroupFlagsExt";

    String DSM_PROP_STU_DG_STS_TYPE_NAME = "DSM::stuDGStsTypeName";

    String DSM_PROP_NEWDISKGROUPNAME = "DSM::newDiskGroupName";

    String DSM_PROP_TOTALCAPACITY = "DSM::totalCapacity";

    String DSM_PROP_TOTALPHYSICALCAPACITY = "DSM::totalPhysicalCapacity";

    String DSM_PROP_DISKMEDIAID = "DSM::diskMediaId";

    String DSM_PROP_ACTIVEREADSTREAMS = "DSM::activeReadStreams";

    String DSM_PROP_ACTIVEWRITESTREAMS = "DSM::activeWriteStreams";

    String DSM_PROP_COMMITTEDSPACE = "DSM::committedSpace";

    String DSM_PROP_PRECOMMITTEDSPACE = "DSM::preCommittedSpace";

    String DSM_PROP_IMPORTED = "DSM::imported";

    String DSM_PROP_LASTSELECTEDTIME = "DSM::lastSelectedTime";

    String DSM_PROP_CREATEDTIME = "DSM::createdTime";

    String DSM_PROP_LASTMODIFIEDTIME = "DSM::lastModifiedTime";

    String DSM_PROP_ADMIN_UP = "DSM::AdminUp";

    String DSM_PROP_INTERNAL_UP = "DSM::InternalUp";

    String DSM_PROP_STU_SUBTYPE = "DSM::StuSubType";

    String DSM_PROP_DBKEY = "DSM::DbKey";

    String DSM_PROP_PREDSM_DSU = "DSM::PreDSMDiskStorageUnit";

    String DSM_PROP_CONFIG_DESCRIPTION = "DSM::ConfigDescription";

    String DSM_PROP_CONFIG_FIXED = "DSM::ConfigFixed";

    String DSM_PROP_STS_MUST_EXIST = "DSM::StorageServerMustExist";

    String DSM_PROP_STS_MUST_NOT_EXIST = "DSM::StorageServerMustNotExist";

    String DSM_PROP_REPL_SOURCE_SPEC = "DSM::ReplicationSourceSpec";

    String DSM_PROP_REPL_TARGET_SPEC = "DSM::ReplicationTargetSpec";


    String DSM_PROP_AUDIT_SUCESS = "DSM::AuditSucess";

    String DSM_PROP_AUDIT_REASON = "DSM::AuditReason";

    String DSM_PROP_SNAPSHOT = "DSM::Snapshot";

    String DSM_PROP_PRIMARY = "DSM::Primary";

    String DSM_PROP_REPLICATION_SOURCE="DSM::ReplicationSource";

    String DSM_PROP_REPLICATION_TARGET="DSM::ReplicationTarget";

    String DSM_PROP_MIRROR = "DSM::Mirror";

    /**
     * WORM lock keys give a minimum and a maximum time under matching names.
     */
    String DSM_PROP_WORM_LOCK_MIN_TIME = "DSM::WormLockMinTime";

    String DSM_PROP_WORM_LOCK_MAX_TIME = "DSM::WormLockMaxTime";




    String DSM_PROP_CLOUD_ALIAS_NAME = "DSM::CloudAlias";

    String DSM_PROP_CLOUD_PROVIDER="DSM::CloudProvider";

    String DSM_PROP_CRED_USERNAME="DSM::UserName";

    /**
     * The constant holds only the key name, not a credential value.
     */
    String DSM_PROP_CRED_PASSWORD="DSM::Passwd";

    /**
     * Because this value lacks the DSM:: prefix, any lookup that selects keys by that prefix would
     * not match it.
     */
    String DSM_PROP_CLOUD_LSU_VOL_CONFIG = "CloudLSU";






    /**
     * The six inc-/dec- keys reuse the names committedSpace, preCommittedSpace and
     * potentialFreeSpace from the DSM:: keys above, with a direction prefix in place of DSM::.
     */
    String DSM_PROP_INC_COMMITTEDSPACE = "inc-committedSpace";

    String DSM_PROP_INC_PRECOMMITTEDSPACE = "inc-preCommittedSpace";

    String DSM_PROP_INC_POTENTIALFREESPACE = "inc-potentialFreeSpace";

    String DSM_PROP_DEC_COMMITTEDSPACE = "dec-committedSpace";

    String DSM_PROP_DEC_PRECOMMITTEDSPACE = "dec-preCommittedSpace";

    String DSM_PROP_DEC_POTENTIALFREESPACE = "dec-potentialFreeSpace";






    /**
     * Volume keys cover a count, a total, a name prefix and minimum and maximum sizes.
     */
    String DSM_PROP_NUMBERVOLUMES = "DSM::numVolumes";

    String DSM_PROP_TOTALVOLUMES = "DSM::totalVolumes";

    String DSM_PROP_VOLUMEPREFIX = "DSM::volumePrefix";

    String DSM_PROP_MINVOLUMESIZE = "DSM::minVolumeSize";

    String DSM_PROP_MAXVOLUMESIZE = "DSM::maxVolumeSize";


    String DSM_PROP_REMOVE_TARGETSLPREF = "DSM::deleteDvmpTarSLPRef";
}
