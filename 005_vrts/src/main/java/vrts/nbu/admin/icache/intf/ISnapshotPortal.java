/*
 * Snapshot method and snapshot configuration calls that all return a raw ServerPacket, so each
 * caller unpacks the reply itself; none of them declares a checked exception.
 */
package vrts.nbu.admin.icache.intf;

import vrts.nbu.admin.icache.ServerPacket;

public interface ISnapshotPortal {

    ServerPacket getAvailableSnapshotMethods();

    ServerPacket getAvailableClientSnapshotMethods(String clientName);

    ServerPacket getClientSnapconfigInfo(String client, String clientFiles, String [] retentionLabels);

    ServerPacket getServerSnapconfigInfo(String masterServer, String [] retentionLabels);

    ServerPacket validateSnapshotPolicy(String policyName);

    ServerPacket snapconfigCreateMirror(String client, String clientFiles, String backupType, String retentionArgs);

    /**
     * Both flags follow the policy, schedule, client and file list in one call, so swapping
     * removeOthers and initialBackup still compiles without warning.
     */
    ServerPacket selectMethod(String policyName, String schedule, String clientName, String clientFiles, boolean removeOthers, boolean initialBackup);

    ServerPacket getCacheDeviceList(String clientName);

    ServerPacket validateClientCacheDevice(String clientName, String cacheDevicePath);

}
