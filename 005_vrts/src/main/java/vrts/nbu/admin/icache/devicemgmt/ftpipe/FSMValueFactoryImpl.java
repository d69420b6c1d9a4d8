/*
 * Rebuilds CORBA value-type objects from an input stream for the FAT client, FAT server and SAN
 * client service types. Each factory instance is tied to one repository ID when it is built.
 * read_value compares that ID against each type's helper ID and unmarshals the stream's state into
 * a fresh anonymous subclass of the type that matches.
 */
package vrts.nbu.admin.icache.devicemgmt.ftpipe;

import Symantec.NetBackup.DL.FATClient.ClientHBAPortInfo;
import Symantec.NetBackup.DL.FATClient.ClientHBAPortInfoHelper;
import Symantec.NetBackup.DL.FATClient.FATClientDeviceInfo;
import Symantec.NetBackup.DL.FATClient.FATClientDeviceInfoHelper;
import Symantec.NetBackup.DL.FATClient.FATClientInfo;
import Symantec.NetBackup.DL.FATClient.FATClientInfoHelper;
import Symantec.NetBackup.DL.FATClient.FATClientJobInfo;
import Symantec.NetBackup.DL.FATClient.FATClientJobInfoHelper;
import Symantec.NetBackup.DL.FATClient.FATClientPipeInfo;
import Symantec.NetBackup.DL.FATClient.FATClientPipeInfoHelper;
import Symantec.NetBackup.DL.FATClient.FATMachineInfo;
import Symantec.NetBackup.DL.FATClient.FATMachineInfoHelper;
import Symantec.NetBackup.DL.FATServer.FATPipeInfo;
import Symantec.NetBackup.DL.FATServer.FATPipeInfoHelper;
import Symantec.NetBackup.DL.FATServer.FATPortInfo;
import Symantec.NetBackup.DL.FATServer.FATPortInfoHelper;
import Symantec.NetBackup.DL.FATServer.FATPseudoDeviceInfo;
import Symantec.NetBackup.DL.FATServer.FATPseudoDeviceInfoHelper;
import Symantec.NetBackup.DL.FATServer.FATServerConfigurationInfo;
import Symantec.NetBackup.DL.FATServer.FATServerConfigurationInfoHelper;
import Symantec.NetBackup.DL.FATServer.FATServerInfo;
import Symantec.NetBackup.DL.FATServer.FATServerInfoHelper;
import Symantec.NetBackup.SL.FATServiceMgmt.SANClientInfo;
import Symantec.NetBackup.SL.FATServiceMgmt.SANClientInfoHelper;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

/**
 * Title:           FSMValueFactoryImpl
 * Description:     FSM Value Factory Implementation
 */

public class FSMValueFactoryImpl implements ValueFactory {

    /**
     * Repository ID fixed at construction; read_value uses it to choose which value type to
     * create.
     */
    private String interFaceID;

    public FSMValueFactoryImpl(String a_interFaceID) {
        interFaceID = a_interFaceID;
    }

    /**
     * Called by the ORB when it needs a value of this factory's type. The method passes an empty
     * instance to the CORBA 2.3 stream, which fills it in from the marshalled data.
     */
    public Serializable read_value (InputStream p_is) {

        // Checks run in order and the first equal ID wins. A null ID throws NullPointerException
        // here, because equals is called on the field.
        if (interFaceID.equals(FATClientInfoHelper.id()))
            return p_is.read_value(new FATClientInfo() {});

        else if (interFaceID.equals(FATClientDeviceInfoHelper.id()))
            return p_is.read_value(new FATClientDeviceInfo() {});

        else if (interFaceID.equals(FATClientJobInfoHelper.id()))
            return p_is.read_value(new FATClientJobInfo() {});

        else if (interFaceID.equals(FATClientPipeInfoHelper.id()))
            return p_is.read_value(new FATClientPipeInfo() {});

        else if (interFaceID.equals(SANClientInfoHelper.id()))
            return p_is.read_value(new SANClientInfo() {});

        else if (interFaceID.equals(FATPseudoDeviceInfoHelper.id()))
            return p_is.read_value(new FATPseudoDeviceInfo() {});

        else if (interFaceID.equals(ClientHBAPortInfoHelper.id()))
            return p_is.read_value(new ClientHBAPortInfo() {});

        else if (interFaceID.equals(FATPortInfoHelper.id()))
            return p_is.read_value(new FATPortInfo() {});

        else if (interFaceID.equals(FATServerInfoHelper.id()))
            return p_is.read_value(new FATServerInfo() {});

        else if (interFaceID.equals(FATPipeInfoHelper.id()))
            return p_is.read_value(new FATPipeInfo() {});

        else if (interFaceID.equals(FATMachineInfoHelper.id()))
            return p_is.read_value(new FATMachineInfo() {});

        else if (interFaceID.equals(FATServerConfigurationInfoHelper.id()))
            return p_is.read_value(new FATServerConfigurationInfo() {});

        // Reached only when the ID matches none of the twelve types, so the caller receives no
        // value.
        return null;
    }

}
