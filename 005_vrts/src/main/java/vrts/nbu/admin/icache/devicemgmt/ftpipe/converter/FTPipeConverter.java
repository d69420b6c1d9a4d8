/*
 * Turns the FAT client, server and service-management structures returned by the backend into the
 * console's FT data objects, and turns one usage object back the other way. Every method is static
 * and keeps no state, so calls may come in any order. Array inputs become raw ArrayLists with one
 * entry per element, except the server-pipe conversion, which flattens pipes from many clients.
 * Client and server paths both build FTTargetDeviceInfo lists, but each fills a different subset
 * of fields. Nested fields are read without null checks except where a check is written.
 */
package vrts.nbu.admin.icache.devicemgmt.ftpipe.converter;

import Symantec.NetBackup.DL.FATClient.FATClientDeviceInfo;
import Symantec.NetBackup.DL.FATClient.FATClientInfo;
import Symantec.NetBackup.DL.FATClient.FATClientPipeInfo;
import Symantec.NetBackup.DL.FATServer.FATPseudoDeviceInfo;
import Symantec.NetBackup.DL.FATServer.FATServerConfigurationInfo;
import Symantec.NetBackup.DL.FATServer.FATServerInfo;
import Symantec.NetBackup.SL.FATServiceMgmt.FATUsageInfo;
import Symantec.NetBackup.SL.FATServiceMgmt.FATWaitPeriod;
import Symantec.NetBackup.SL.FATServiceMgmt.SANClientInfo;

import java.util.ArrayList;
import java.util.HashMap;

import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTClientInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTDataFlowDirection;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTDeviceState;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTPipeInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTServerConfigurationInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTServerInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTServiceState;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTTargetDeviceInfo;
import vrts.nbu.admin.icache.devicemgmt.ftpipe.dto.FTUsageInfo;

/**
 * A holder for static conversion methods; it has no fields, so there is no state to create or
 * share.
 */
public class FTPipeConverter
{

    /**
     * Builds one FTClientInfo per SAN client, holding its usage settings, its target devices and
     * its media-server count. The map must have an Integer entry under each client's host name. An
     * empty array returns an empty list, and a null array throws.
     */
    public static ArrayList convertToFTClientInfo(SANClientInfo[] sanClientInfo,
                                                        HashMap hmapNumMediaServers)
    {
        ArrayList sanClientList=new ArrayList(sanClientInfo.length);
        for(int i=0;i<sanClientInfo.length;i++)
        {
            FTClientInfo ftClientInfo=new FTClientInfo();
            FTUsageInfo ftUsageInfo=new FTUsageInfo();
            SANClientInfo sanClientCorbaInfo=sanClientInfo[i];
            FATClientInfo ftClientCorbaInfo=sanClientCorbaInfo.fatClientInfo;
            FATUsageInfo ftUsageCorbaInfo=sanClientCorbaInfo.afatUsageInfo;
            // Sized to the device count, so the devices added below fit without the list growing.
            ArrayList targetDevicesList=new ArrayList(ftClientCorbaInfo.hostDevices.length);

            ftClientInfo.setHostName(ftClientCorbaInfo.hostName);
            ftClientInfo.setFTServiceState(FTServiceState.from_FTServiceState(ftClientCorbaInfo.state));

            // The four usage fields are copied one by one, so waitPeriod must be non-null or this
            // step throws.
            ftUsageInfo.setClientUsageInfo(ftUsageCorbaInfo.isClientUsageInfo);
            ftUsageInfo.setFTUsagePreference(ftUsageCorbaInfo.usagePref);
            ftUsageInfo.setBackupWaitPeriod(ftUsageCorbaInfo.waitPeriod.backupWaitPeriod);
            ftUsageInfo.setRestoreWaitPeriod(ftUsageCorbaInfo.waitPeriod.restoreWaitPeriod);

            ftClientInfo.setFTUsageInfo(ftUsageInfo);

            // Each host device is reached through hbaPort, device and device.devicePort with no
            // null checks, so any of them being null aborts the whole conversion.
            for(int j=0;j<ftClientCorbaInfo.hostDevices.length;j++)
            {
                FATClientDeviceInfo clientDeviceCorbaInfo=ftClientCorbaInfo.hostDevices[j];

                FTTargetDeviceInfo targetDeviceInfo=new FTTargetDeviceInfo();
                targetDeviceInfo.setName(clientDeviceCorbaInfo.name);
                targetDeviceInfo.setDeviceServerName(clientDeviceCorbaInfo.deviceServerName);
                targetDeviceInfo.setDeviceStatus(FTDeviceState.from_FTDeviceState(clientDeviceCorbaInfo.status));
                targetDeviceInfo.setClientHBAPortNumber(clientDeviceCorbaInfo.hbaPort.portNumber);
                targetDeviceInfo.setServerHBAPortNumber(clientDeviceCorbaInfo.device.devicePort.portNumber);
                targetDeviceInfo.setServerLUNID(clientDeviceCorbaInfo.device.lun);

                targetDevicesList.add(targetDeviceInfo);
            }

            ftClientInfo.setFTTargetDeviceInfo(targetDevicesList);
            // A host name missing from the map gives null, and unboxing it throws
            // NullPointerException. A value that is not an Integer fails the cast instead.
            ftClientInfo.setNumFTMediaServers(((Integer)hmapNumMediaServers.get(ftClientCorbaInfo.hostName)).intValue());
            sanClientList.add(ftClientInfo);
        }

        return sanClientList;
    }

    /**
     * Builds one FTServerInfo per server from its host name, optional connection count, service
     * state and pseudo devices. Only status, server port and LUN are set on each device. Name,
     * device server name and client port keep whatever defaults FTTargetDeviceInfo gives.
     */
    public static ArrayList convertToFTServerInfo(FATServerInfo[] ftServerCorbaInfos)
    {
        ArrayList ftServerList=new ArrayList(ftServerCorbaInfos.length);
        for(int i=0;i<ftServerCorbaInfos.length;i++)
        {
            FATServerInfo ftServerCorbaInfo=ftServerCorbaInfos[i];
            FTServerInfo ftServerInfo=new FTServerInfo();
            ftServerInfo.setHostName(ftServerCorbaInfo.hostName);
            // With no config, setNumOfConnections is never called, so the count stays at the
            // FTServerInfo default rather than being read from config.
            if(ftServerCorbaInfo.config!=null)
            {
                ftServerInfo.setNumOfConnections(ftServerCorbaInfo.config.numberOfPipes);
            }
            ftServerInfo.setFTServiceState(FTServiceState.from_FTServiceState(ftServerCorbaInfo.state));

            // devices is read without a null check, unlike config above, so a server must carry an
            // array here, even an empty one.
            ArrayList targetDevicesList=new ArrayList(ftServerCorbaInfo.devices.length);

            for(int j=0;j<ftServerCorbaInfo.devices.length;j++)
            {
                FATPseudoDeviceInfo pseudoDeviceCorbaInfo=ftServerCorbaInfo.devices[j];

                FTTargetDeviceInfo targetDeviceInfo=new FTTargetDeviceInfo();
                targetDeviceInfo.setDeviceStatus(FTDeviceState.from_FTDeviceState(pseudoDeviceCorbaInfo.status));
                targetDeviceInfo.setServerHBAPortNumber(pseudoDeviceCorbaInfo.devicePort.portNumber);
                targetDeviceInfo.setServerLUNID(pseudoDeviceCorbaInfo.lun);

                targetDevicesList.add(targetDeviceInfo);
            }

            ftServerInfo.setFTTargetDeviceInfo(targetDevicesList);
            ftServerList.add(ftServerInfo);
        }

        return ftServerList;
    }

    /**
     * Single-client form of the array conversion above. It copies the host name, state and devices
     * the same way, but it sets no FTUsageInfo and takes the media-server count directly instead
     * of from a map.
     */
    public static FTClientInfo convertToFTClientInfo(FATClientInfo ftClientCorbaInfo,int numMediaServer)
    {
        FTClientInfo ftClientInfo=new FTClientInfo();

        ArrayList targetDevicesList=new ArrayList(ftClientCorbaInfo.hostDevices.length);

        ftClientInfo.setHostName(ftClientCorbaInfo.hostName);
        ftClientInfo.setFTServiceState(FTServiceState.from_FTServiceState(ftClientCorbaInfo.state));

        for(int j=0;j<ftClientCorbaInfo.hostDevices.length;j++)
        {
            FATClientDeviceInfo clientDeviceCorbaInfo=ftClientCorbaInfo.hostDevices[j];

            FTTargetDeviceInfo targetDeviceInfo=new FTTargetDeviceInfo();
            targetDeviceInfo.setName(clientDeviceCorbaInfo.name);
            targetDeviceInfo.setDeviceServerName(clientDeviceCorbaInfo.deviceServerName);
            targetDeviceInfo.setDeviceStatus(FTDeviceState.from_FTDeviceState(clientDeviceCorbaInfo.status));
            targetDeviceInfo.setClientHBAPortNumber(clientDeviceCorbaInfo.hbaPort.portNumber);
            targetDeviceInfo.setServerHBAPortNumber(clientDeviceCorbaInfo.device.devicePort.portNumber);
            targetDeviceInfo.setServerLUNID(clientDeviceCorbaInfo.device.lun);

            targetDevicesList.add(targetDeviceInfo);
        }
        ftClientInfo.setFTTargetDeviceInfo(targetDevicesList);
        ftClientInfo.setNumFTMediaServers(numMediaServer);

        return ftClientInfo;
    }

    /**
     * Reverse of the usage copy, for sending settings back. The preference is stored as its string
     * form, so getFTUsagePreference must be non-null. A fresh wait-period object is created before
     * its two fields are filled.
     */
    public static FATUsageInfo convertToFTUsageInfoCorba(FTUsageInfo ftUsageInfo)
    {
        FATUsageInfo ftUsageCorbaInfo=new FATUsageInfo(){};
        ftUsageCorbaInfo.usagePref=ftUsageInfo.getFTUsagePreference().getUsagePreferenceString();

        // waitPeriod has to be assigned before its fields are written; otherwise the next line
        // would dereference null.
        ftUsageCorbaInfo.waitPeriod=new FATWaitPeriod(){};
        ftUsageCorbaInfo.waitPeriod.backupWaitPeriod=ftUsageInfo.getBackupWaitPeriod();
        ftUsageCorbaInfo.waitPeriod.restoreWaitPeriod=ftUsageInfo.getRestoreWaitPeriod();

        ftUsageCorbaInfo.isClientUsageInfo=ftUsageInfo.isClientUsageInfo();

        return ftUsageCorbaInfo;
    }

    /**
     *  Converts the Corba object "FATUsageInfo" to a FTUsageInfo object
     *  @param hostName
     *         The name of the host
     *  @param usageInfo
     *         The actual corba object being converted
     *  @return FTUsageInfo
     *         The converted object
     */
    public static FTUsageInfo convertToFTUsageInfo(String hostName, FATUsageInfo usageInfo)
    {
        // Unlike the array client conversion, this form attaches the host name to the usage object
        // through the constructor. waitPeriod must still be non-null.
        FTUsageInfo ftUsageInfo =
            new FTUsageInfo(hostName,
                usageInfo.usagePref,
                usageInfo.waitPeriod.backupWaitPeriod,
                usageInfo.waitPeriod.restoreWaitPeriod,
                usageInfo.isClientUsageInfo);

        return ftUsageInfo;
    }

    /**
     * Converts a client's own pipes, one FTPipeInfo per element. The target host is the device
     * server the pipe goes to, so the list reads from the client's side. job, devicePath, hbaPort,
     * device and devicePort are all dereferenced unchecked.
     */
    public static ArrayList convertToFTClientPipeInfo(FATClientPipeInfo[] ftClientPipeCorbaInfos)
    {
        ArrayList ftClientPipeList=new ArrayList(ftClientPipeCorbaInfos.length);
        for(int i=0;i<ftClientPipeCorbaInfos.length;i++)
        {
            FATClientPipeInfo ftClientPipeCorbaInfo=ftClientPipeCorbaInfos[i];
            FTPipeInfo ftClientPipeInfo=new FTPipeInfo();

            ftClientPipeInfo.setPipeId(ftClientPipeCorbaInfo.pipeId);
            ftClientPipeInfo.setJobId(ftClientPipeCorbaInfo.job.jobId);
            ftClientPipeInfo.setClientHBA(ftClientPipeCorbaInfo.devicePath.hbaPort.portNumber);
            ftClientPipeInfo.setTargetHostName(ftClientPipeCorbaInfo.devicePath.deviceServerName);
            ftClientPipeInfo.setServerHBA(ftClientPipeCorbaInfo.devicePath.device.devicePort.portNumber);
            ftClientPipeInfo.setServerLUN(ftClientPipeCorbaInfo.devicePath.device.lun);
            ftClientPipeInfo.setDataFlowDirection(FTDataFlowDirection.from_FTDataFlowDirection(ftClientPipeCorbaInfo.direction));

            ftClientPipeList.add(ftClientPipeInfo);
        }

        return ftClientPipeList;
    }

    /**
     * Flattens the pipes of every SAN client into one server-side list. The capacity is the client
     * count, and the list grows as needed. For example, two clients with three pipes and no pipes
     * give a three-entry list. Clients whose pipes are null or empty add nothing.
     */
    public static ArrayList convertToFTServerPipeInfo(SANClientInfo[] sanClientCorbaInfos)
    {
        ArrayList ftServerPipeList=new ArrayList(sanClientCorbaInfos.length);
        for(int i=0;i<sanClientCorbaInfos.length;i++)
        {
            SANClientInfo sanClientCorbaInfo=sanClientCorbaInfos[i];
            FATClientPipeInfo[] ftClientPipes=sanClientCorbaInfo.fatClientInfo.pipes;

            if(ftClientPipes!=null&&ftClientPipes.length>0)
            {
                for(int j=0;j<ftClientPipes.length;j++)
                {
                    FATClientPipeInfo ftClientPipe=ftClientPipes[j];
                    FTPipeInfo ftServerPipeInfo=new FTPipeInfo();

                    ftServerPipeInfo.setPipeId(ftClientPipe.pipeId);
                    // job is dereferenced before the devicePath checks, so a pipe with a null job
                    // still throws even though path nulls are tolerated.
                    ftServerPipeInfo.setJobId(ftClientPipe.job.jobId);
                    ftServerPipeInfo.setDataFlowDirection(FTDataFlowDirection.from_FTDataFlowDirection(ftClientPipe.direction));
                    // Without a device path, only pipe id, job id and direction are filled, and
                    // the entry is still added.
                    if(ftClientPipe.devicePath!=null){
                        ftServerPipeInfo.setClientHBA(ftClientPipe.devicePath.hbaPort.portNumber);
                        // Here the target host is the client's host name, the reverse of the
                        // client view, where it is the device server name.
                        ftServerPipeInfo.setTargetHostName(sanClientCorbaInfo.fatClientInfo.hostName);
                        // A path without a device keeps the client HBA and host but leaves server
                        // HBA and LUN at their defaults.
                        if(ftClientPipe.devicePath.device!=null){
                            ftServerPipeInfo.setServerHBA(ftClientPipe.devicePath.device.devicePort.portNumber);
                            ftServerPipeInfo.setServerLUN(ftClientPipe.devicePath.device.lun);
                        }
                    }

                    ftServerPipeList.add(ftServerPipeInfo);
                }
            }
        }

        return ftServerPipeList;
    }

    /**
     * Converts the Corba object "FATServerConfigurationInfo" to a generic object
     * @param serverName
     *        The name of the server
     * @param info
     *        The actual corba object being converted
     * @return FTServerConfigurationInfo
     *        The converted object
     */
    public static FTServerConfigurationInfo convertToFTServerConfigurationInfo(
        String serverName,
        FATServerConfigurationInfo info)
    {
        // Copies five pipe, LUN and port limits in constructor order. The server name is not a
        // constructor argument, so it is set afterwards.
        FTServerConfigurationInfo confInfo =
            new FTServerConfigurationInfo(
                info.numberOfPipes,
                info.recommendedNumberOfPipes,
                info.maxNumberOfPipes,
                info.maxNumberOfLUNsPerPort,
                info.maxNumberOfPorts);

        confInfo.setServerName(serverName);

        return confInfo;
    }
}
