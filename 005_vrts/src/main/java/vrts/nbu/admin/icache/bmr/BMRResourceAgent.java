package vrts.nbu.admin.icache.bmr;

import java.util.Vector;

import javax.security.auth.Subject;

import vrts.nbu.admin.bmr.db.Bmr;
import vrts.nbu.admin.bmr.db.BootServer;
import vrts.nbu.admin.bmr.db.CustomFloppyFile;
import vrts.nbu.admin.bmr.db.EmbeddedSrtPackage;
import vrts.nbu.admin.bmr.db.Srt;
import vrts.nbu.admin.bmr.db.WindowsHotFix;
import vrts.nbu.admin.icache.ICache;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.bmr.dto.ArchBootFloppiesInfo;
import vrts.shared.HostGenderInfoProvider;
import vrts.shared.admin.SharedBMRUtil;
import vrts.shared.server.ServerRequestPacket;

/**
 * BMR resource agent and its implementation class.
 * The purpose of this agent is to
 * isolate operations being performed for BMR resources on a backupserver.
 *
 */
public final class BMRResourceAgent extends BMRBaseAgent
{
    private boolean isNBUVersion654OrHigher= false;

    protected BMRResourceAgent( Subject subject, String serverName)

    {
        // Initialize superclass.
        super( subject, serverName );
        //check if backup server is 6.5.4 or higher.
        isNBUVersion654OrHigher = HostGenderInfoProvider.isHostVersionCompatible( subject, serverName, "6.5.4" );
    }

    /**
     * gets list of Srt objects
     * @param refresh boolean. Forces fetch from the server.
     * @return ServerPacket containing an array of Srt objects
     */
    public ServerPacket getSRTs(boolean refresh) {

        Srt[] SRTs;
        ServerPacket sPacket = null;

        synchronized( serverRequestLock_ )
        {
            if( refresh == false ) {

                if((sPacket = (ServerPacket) ICache.getCachedData(
                            25, serverName_ )) != null) {
                        return sPacket;
                }
            }

            StringBuffer commandline = new StringBuffer(100);
            commandline.append("\"");
            commandline.append(getNbBinPath()).append("bmrs\" ");
            commandline.append("-gui");
            commandline.append(" -operation query");
            commandline.append(" -resource database");
            commandline.append(" -table "+"\"" + "BmrDba.BMR_Srt" + "\"");
            commandline.append(" -_version ").append(" 1 ");

            ServerRequestPacket packet=sendToServerNoCharTrans(commandline.toString());
            Bmr bmr   = null;

            try {
                bmr = parseXmlAuxData(packet);
            } catch ( Exception e ) {
                return (excepOccuredWhileParsing ( e ) );
            } // end try-catch block.

            // Create array of Srt's and initialize each object with
            // the attributes of the Srt.
            SRTs = new Srt[0];
            if(bmr != null  && bmr.m_vSrt != null)
            {
                SRTs = new Srt[bmr.m_vSrt.size()];
                bmr.m_vSrt.copyInto( SRTs);
            }

            sPacket = new ServerPacket( getStatusCode(), null, messages_, SRTs );

            if (getStatusCode() == 0)
                ICache.updateCache(25, serverName_, sPacket);

            return sPacket;
        } // end synch block
    } // end getSRTs()

    /**
     * delete a Srt.
     * @param  srts Array of Srt objects to be deleted.
     * @return error code and messages.
     */
    public ServerPacket deleteSRT(Srt[] srts) {

        ServerPacket packet = null;

        synchronized( serverRequestLock_ )
        {
            ServerRequestPacket p;
            Vector vec = new Vector(); // to store the strings.
            String start;

            // Construct the command line string.
            StringBuffer commandline = new StringBuffer(100);
            commandline.append("\"");
            commandline.append(getNbBinPath()).append("bmrs\" ");
            commandline.append("-gui");
            commandline.append(" -operation delete");
            commandline.append(" -resource srt ");
            start = commandline.toString();

            // iterate through the list of Srt objects to
            // be deleted and build the command string for each
            // Srt in the list.
            for ( int i = 0; i < srts.length; i++ ) {
                commandline = new StringBuffer(start);
                commandline.append("-name ").append("\"");
                commandline.append(srts[i].getName()+"\"");
                commandline.append(" -_version ").append(" 1 ");

                vec.addElement(commandline.toString());
            } // end for

            // copy the command strings to an array.
            String[] commands = new String[vec.size()];
            vec.copyInto( commands );
            // send the request and get the packet.
            p = sendToServer( commands );

            if ( p == null ) {
                setStatusCode( -1 );
                errorPrint("deleteSRT(): Null packet");
            } else {
                setStatusCode( p.statusCode );
                messages_ = p.dataFromServer;
            } // end if-else

            packet = new ServerPacket( getStatusCode(), null, messages_,
                                                                   null );
        } // end synchronized

        return packet;
    } // end deleteSRT()

    /**
     * Copy a Srt object.
     * @param sourceSRT Srt object to be copied.
     * @return error code and messages.
     */
    public ServerPacket copySRT(Srt sourceSRT,
                    String destinationSRTName, String bootServerName,
                    String destinationPath)
    {

        ServerPacket packet = null;

        synchronized( serverRequestLock_ )
        {
            ServerRequestPacket p;

            // Construct the command line string.
            StringBuffer commandline = new StringBuffer(100);
            commandline.append("\"");
            commandline.append(getNbBinPath()).append("bmrs\" ");
            commandline.append("-gui");
            commandline.append(" -operation copy");
            commandline.append(" -resource srt");
            commandline.append(" -bs "+"\"" + bootServerName+"\"");
            commandline.append(" -destination " +"\"" );
            commandline.append(destinationSRTName+"\"");
            commandline.append(" -path " +"\"" );
            commandline.append(destinationPath+"\"");
            commandline.append(" -source " +"\"" );
            commandline.append(sourceSRT.getName()+"\"");
            commandline.append(" -_version ").append(" 1 ");

            // send the request and get the packet.
            p = sendToServer( commandline.toString() );

            if ( p == null ) {
                setStatusCode( -1 );
                errorPrint("copySRT(): Null packet");
            } else {
                setStatusCode( p.statusCode );
                messages_ = p.dataFromServer;
            } // end if-else

            packet = new ServerPacket( getStatusCode(), null, messages_,
                                                                   null );
        } // end synchronized

        return packet;
    } // end copySRT()


    public ServerPacket getSRTDetails(String srtName) {

        Srt[] sRTs;
        ServerPacket packet = null;

        synchronized( serverRequestLock_ )
        {
            // Construct the command line string.
            StringBuffer commandline = new StringBuffer(100);
            commandline.append("\"");
            commandline.append(getNbBinPath()).append("bmrs\" ");
            commandline.append("-gui");
            commandline.append(" -operation query");
            commandline.append(" -resource database");
            commandline.append(" -table "+"\"" + "BmrDba.BMR_Srt" + "\"");
            commandline.append(" -where "+"\"" + "BmrDba.BMR_Srt.Name");
            commandline.append("="+toSqlStringLiteral(srtName)+"\"");
            commandline.append(" -_version ").append(" 1 ");

            ServerRequestPacket p=sendToServerNoCharTrans(commandline.toString());

            Bmr bmr   = null;

            try {
                bmr = parseXmlAuxData(p);
            } catch ( Exception e ) {
                return (excepOccuredWhileParsing ( e ) );
            } // end try-catch block.

            // Create array of Srt's and initialize each object with
            // the attributes of the SRT.
            sRTs  = new Srt[0];

            if (bmr != null && bmr.m_vSrt != null) {
                sRTs = new Srt[bmr.m_vSrt.size()];
                bmr.m_vSrt.copyInto( sRTs);
            }

            packet = new ServerPacket( getStatusCode(), null, messages_,
                                                                    sRTs );
        }

        return packet;
    }

    /**
     * retrieves the package Info for a srt object
     * @param srtId long
     * @return ServerPacket
     */
    public ServerPacket getSrtPackageInfo(long srtId) {
        EmbeddedSrtPackage[] srtPackages;
        ServerPacket packet = null;

        synchronized (serverRequestLock_) {

            StringBuffer commandline = new StringBuffer(100);
            commandline.append("\"");
            commandline.append(getNbBinPath()).append("bmrs\" ");
            commandline.append("-gui");
            commandline.append(" -operation query");
            commandline.append(" -resource database");
            commandline.append(" -table " + "\"" + "BmrDba.BMR_EmbeddedSrtPackage" + "\"");
            commandline.append(" -where " + "\"" + "BmrDba.BMR_EmbeddedSrtPackage.SrtId");
            commandline.append("=" + srtId + "\"");
            commandline.append(" -_version ").append(" 1 ");

            ServerRequestPacket p = sendToServerNoCharTrans(commandline.toString());

            Bmr bmr = null;

            try {
                bmr = parseXmlAuxData(p);
            } catch (Exception e) {
                return excepOccuredWhileParsing(e);
            } // end try-catch block.

            // Create array of the SRT's embedded packages.
            srtPackages = new EmbeddedSrtPackage[0];

            if (bmr != null && bmr.m_vEmbeddedSrtPackage != null) {
                srtPackages = new EmbeddedSrtPackage[bmr.m_vEmbeddedSrtPackage.size()];
                bmr.m_vEmbeddedSrtPackage.copyInto(srtPackages);
            }

            packet = new ServerPacket(getStatusCode(), null, messages_, srtPackages);
        }
        return packet;
    }

    public ServerPacket getWindowsHotFixes() {

            WindowsHotFix[] windowsHotFixes;
        ServerPacket packet = null;

        synchronized( serverRequestLock_ ) {

            // Construct the command line string.
            StringBuffer commandline = new StringBuffer(100);
            commandline.append("\"");
            commandline.append(getNbBinPath()).append("bmrs\" ");
            commandline.append("-gui");
            commandline.append(" -operation query");
            commandline.append(" -resource database");
            commandline.append(" -table " + "\"" + "BmrDba.BMR_WindowsHotFix" + "\"");
            commandline.append(" -_version ").append(" 1 ");

            ServerRequestPacket p = sendToServerNoCharTrans(commandline.toString());

            Bmr bmr = null;

            try {
                bmr = parseXmlAuxData(p);
            } catch (Exception e) {
                return excepOccuredWhileParsing(e);
            } // end try-catch block.

            // Create array of Windows hot fixes.
            windowsHotFixes = new WindowsHotFix[0];

            if (bmr != null && bmr.m_vWindowsHotFix != null) {
                windowsHotFixes = new WindowsHotFix[bmr.m_vWindowsHotFix.size()];
                bmr.m_vWindowsHotFix.copyInto( windowsHotFixes);
            }
            packet = new ServerPacket( getStatusCode(), null, messages_,
                                                                    windowsHotFixes );
        }

        return packet;
    }


    /**
     * gets list of Package objects registered with a master server
     * @param refresh boolean. Forces fetch from the server.
     * @return ServerPacket containing an array of Package objects
     */
    public ServerPacket getPackages(boolean refresh) {

        vrts.nbu.admin.bmr.db.Package[] pkgs;
        ServerPacket sPacket = null;

        synchronized( serverRequestLock_ ) {
            if( refresh == false ) {
                if ((sPacket = (ServerPacket)ICache.getCachedData(
                        24, serverName_)) != null)
                {
                    return sPacket;
                }
            }

            StringBuffer commandline = new StringBuffer(100);
            commandline.append("\"");
            commandline.append(getNbBinPath()).append("bmrs\" ");
            commandline.append("-gui");
            commandline.append(" -operation query");
            commandline.append(" -resource database");
            commandline.append(" -table " + "\"" + "BmrDba.BMR_Package" + "\"");
            commandline.append(" -_version ").append(" 1 ");

            ServerRequestPacket packet = sendToServerNoCharTrans(commandline.toString());
            Bmr bmr = null;

            try {
                bmr = parseXmlAuxData(packet);
            } catch (Exception e) {
                return (excepOccuredWhileParsing(e));
            }       // end try-catch block.

            // Create array of Package objects.
            pkgs = new vrts.nbu.admin.bmr.db.Package[0];

            if (bmr != null && bmr.m_vPackage != null) {
                pkgs = new vrts.nbu.admin.bmr.db.Package[bmr.m_vPackage.size()];
                bmr.m_vPackage.copyInto(pkgs);
            }
            sPacket = new ServerPacket(getStatusCode(), null, messages_, pkgs);

            if (getStatusCode() == 0) {
                ICache.updateCache(24, serverName_, sPacket);
            }
            return sPacket;
        }       // end synch block.
    }

    /**
     * delete a package registered with master server
     *
     * @param  packages Array of one or more Package objects to delete
     * @return error code and messages.
     */
    public ServerPacket deletePackages(vrts.nbu.admin.bmr.db.Package[] packages) {
        ServerPacket packet = null;

        synchronized( serverRequestLock_ ) {
            ServerRequestPacket p;
            Vector vec = new Vector();

            StringBuffer commandline = new StringBuffer(100);
            commandline.append("\"");
            commandline.append(getNbBinPath()).append("bmrs\" ");
            commandline.append("-gui");
            commandline.append(" -operation delete");
            commandline.append(" -resource package ");

            String start = commandline.toString();

            for ( int i = 0; i < packages.length; i++ ) {
                commandline = new StringBuffer(start);

                // 6.5.4 or higher servers delete by id, older ones by name
                if (isNBUVersion654OrHigher) {
                   commandline.append("-id \"").append(packages[i].getId()+"\"");
                } else {
                    commandline.append("-name \"").append(packages[i].getName()+"\"");
                }

                commandline.append(" -_version ").append(" 1 ");

                vec.addElement(commandline.toString());
            }       // end for

            // copy the command strings to an array.
            String[] commands = new String[vec.size()];
            vec.copyInto( commands );
            // send the request and get the packet.
            p = sendToServer( commands );

            if ( p == null ) {
                setStatusCode( -1 );
                errorPrint("deletePackage(): Null packet");
            } else {
                setStatusCode( p.statusCode );
                messages_ = p.dataFromServer;
            }       // end if-else

            packet = new ServerPacket( getStatusCode(), null, messages_, null );
        }
        return packet;
    }

    public ServerPacket getArchBootFloppies() {
        ArchBootFloppiesInfo[] floppies;
        ServerPacket packet = null;

        synchronized (serverRequestLock_) {

            StringBuffer commandline = new StringBuffer(100);
            commandline.append("\"");
            commandline.append(getNbBinPath()).append("bmrs\" ");
            commandline.append("-gui");
            commandline.append(" -operation query");
            commandline.append(" -resource database");
            commandline.append(" -table " + "\"" + "BmrDba.BMR_CustomFloppyFile" + ",");
            commandline.append("BmrDba.BMR_Srt" + ",");
            commandline.append("BmrDba.BMR_BootServer" + "\"");
            commandline.append(" -where " + "\"" + "BmrDba.BMR_CustomFloppyFile.SrtId");
            commandline.append("=" + "BmrDba.BMR_Srt.Id" + " AND ");
            commandline.append("BmrDba.BMR_Srt.BootServerId" + "=" + "BmrDba.BMR_BootServer.Id" + "\"");
            commandline.append(" -_version ").append(" 1 ");
            ServerRequestPacket p = sendToServerNoCharTrans(commandline.toString());

            Bmr bmr = null;

            try {
                bmr = parseXmlAuxData(p);
            } catch (Exception e) {
                return excepOccuredWhileParsing(e);
            } // end try-catch block.

            // Create array of Floppy objects.
            floppies = new ArchBootFloppiesInfo[0];
            if ((bmr != null) && (bmr.m_vCustomFloppyFile != null) && (bmr.m_vCustomFloppyFile.size() > 0)) {
                floppies = new ArchBootFloppiesInfo[bmr.m_vCustomFloppyFile.size()];

                for(int i=0; i < bmr.m_vCustomFloppyFile.size(); i++) {
                    floppies[i] = new ArchBootFloppiesInfo();
                    CustomFloppyFile cff = (CustomFloppyFile)bmr.m_vCustomFloppyFile.get(i);
                    floppies[i].setCustomFloppyFileObject(cff);
                    Object obj = SharedBMRUtil.getObjectById(bmr.m_vSrt, cff.getSrtId());
                    if (obj != null) {
                        Srt srt = (Srt)obj;
                        floppies[i].setSrtName(srt.getName());
                        Object objBS = SharedBMRUtil.getObjectById(bmr.m_vBootServer, srt.getBootServerId());
                        if (objBS != null) {
                            floppies[i].setBsName(((BootServer)objBS).getName());
                        }
                    }
                }
            }
            packet = new ServerPacket(getStatusCode(), null, messages_, floppies);
            return packet;

        }
    }

    /**
     * delete an archived floppy
     * @param  abfs Array of Floppies objects to be deleted.
     * @return error code and messages.
     */
    public ServerPacket deleteArchBootFloppies(ArchBootFloppiesInfo[] abfs) {

        ServerPacket packet = null;

        synchronized( serverRequestLock_ ) {

            ServerRequestPacket p;
            Vector vec = new Vector();

            StringBuffer commandline  = new StringBuffer(100);
            commandline.append("\"");
            commandline.append(getNbBinPath()).append("bmrs\" ");
            commandline.append("-gui");
            commandline.append(" -operation delete");
            commandline.append(" -resource database");
            commandline.append(" -table "+ "BmrDba.BMR_CustomFloppyFile");

            String start = commandline.toString();

            for ( int i = 0; i < abfs.length; i++ ) {
                commandline = new StringBuffer(start);
                commandline.append(" -id ").append(abfs[i].getCustomFloppyFileObject().getId());
                commandline.append(" -_version ").append(" 1 ");

                vec.addElement(commandline.toString());
            }       // end for

            // copy the command strings to an array.
            String[] commands = new String[vec.size()];
            vec.copyInto( commands );
            // send the request and get the packet.
            p = sendToServer( commands );

            if ( p == null ) {
                setStatusCode( -1 );
                errorPrint("deleteABF(): Null packet");
            } else {
                setStatusCode( p.statusCode );
                messages_ = p.dataFromServer;
            }       // end if-else

            packet = new ServerPacket( getStatusCode(), null, messages_, null );
        }
        return packet;
    }

    /**
     * Builds a single-quoted SQL string literal, doubling any embedded
     * single quotes so the value is always read as one literal.
     */
    private static String toSqlStringLiteral(String value) {
        return "\'" + String.valueOf(value).replace("\'", "\'\'") + "\'";
    }
} // end class BMRResourceAgent
