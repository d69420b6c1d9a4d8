/*
 * Builds a Swing page of media settings and moves values between its controls and per-host
 * property keys read and written through pm. getMyDisplayComponent must run first, because it
 * creates every control and panel that refreshPanel, updateChangedProperties, resetToDefaults and
 * the listener touch. refreshPanel calls enableSpecificFeatures to show or hide the controls that
 * depend on release numbers. It then loads each control from the selected hosts and puts a control
 * into mixed state 1 when the hosts disagree; when refreshAll is false, only the control matching
 * lastFocus is reloaded. updateChangedProperties writes back only controls not left mixed, and the
 * medArr table built during refresh lets mixed overwrite boxes keep each host's own choice.
 */
package vrts.nbu.admin.config;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.StringTokenizer;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import vrts.common.swing.JVRadioButton;
import vrts.common.swing.TriStateSpinner;
import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.GUIHelper;
import vrts.common.utilities.MultilineLabel;
import vrts.common.utilities.TriStateCheckBox;
import vrts.common.utilities.TriStateTextField;
import vrts.shared.utilities.SharedUtil;

class Media extends ConfigObject implements LocalizedConstants
{

    Media(HPD hpd) {
        super(hpd);
    }

    String getDisplayName ()
    {
        return title;
    }

    ImageIcon getImageIcon()
    {
        ImageIcon ii = new ImageIcon(URL_GF_Media);
        return ii;
    }

    /**
     * Creates every control, wires the SCSI reserve listener and nests three GridBag panels inside
     * the returned one: the overwrite box panel, the SCSI reserve panel and the prefix and delay
     * panel. The fields are only assigned here, so calling any other method of this class first
     * finds them still null.
     */
    protected JPanel getMyDisplayComponent()
    {
        tcbANSI  = new TriStateCheckBox(LOCSTR_ANSI);
        tcbCPIO  = new TriStateCheckBox(LOCSTR_CPIO);
        tcbTAR   = new TriStateCheckBox(LOCSTR_TAR);
        tcbAOSVS = new TriStateCheckBox(LOCSTR_AOSVS);
        tcbDBR   = new TriStateCheckBox(LOCSTR_DBR);
        tcbMTF1  = new TriStateCheckBox( LOCSTR_MTF1 );
        tcbBEMTF1  = new TriStateCheckBox( LOCSTR_BEMTF1 );
        tcbRSMTF1 = new TriStateCheckBox( LOCSTR_RSMTF1 );

        tcbAllowMultipleRetn =
                        new TriStateCheckBox( BT_Allow_multiple_retentions_permedia );
        tcbAllowSpanMedia    =
                        new TriStateCheckBox( BT_Allow_backups_spanning_media );
        tcbAllowSpanDiskMedia =
                        new TriStateCheckBox( BT_Allow_backups_spanning_disk_media );
        tcbEnableSCSIReserveRelease = new TriStateCheckBox( BT_Enable_SCSI_Reserve_Release );
        tcbEnableSCSIReserve =
                        new TriStateCheckBox( BT_Enable_SCSI_Reserve );
        // Only tcbEnableSCSIReserve gets an item listener; it enables or disables the two
        // protection radios as the box changes.
        tcbEnableSCSIReserve.addItemListener  ( new SCSIReserveCheckBoxListener() );
        tcbEnableStandaloneExt =
                        new TriStateCheckBox( BT_Enable_standalone_drive_extension );
        tcbEnableJobLog =
                        new TriStateCheckBox( BT_Enable_job_logging );
        tcbUnrestrictedMediaSharing =
                        new TriStateCheckBox( BT_Unrestricted_Media_Sharing );

        ctfHostFrom = new TriStateTextField( "", 10 );
        ctfHostTo   = new TriStateTextField( "", 10 );
        ctfMediaPrefix = new TriStateTextField( "", 15 );
        // The prefix starts limited to three characters; refreshPanel lifts the limit when hosts
        // disagree and focusGained puts it back.
        ctfMediaPrefix.setMaximumLength(3);

        tsUmountDelay =
                    new TriStateSpinner(0,0,1800,1);
        tsRequestDelay =
                    new TriStateSpinner(0,0,Integer.MAX_VALUE,1);

        // The hidden third radio is created with the same group, so selecting it clears both
        // visible radios; refreshSCSIReservePanel uses it to show no protection choice when hosts
        // differ, and saveSCSIReserveSettings writes nothing while it stays selected.
        ButtonGroup buttonGroup = new ButtonGroup();
        m_scsiPersistentRadio = new JVRadioButton(BT_SCSI_Persistent,buttonGroup);
        m_scsiSPCRadio = new JVRadioButton(BT_SCSI_SPC2,buttonGroup);
        m_hiddenRadio = new JVRadioButton("",buttonGroup);
        m_hiddenRadio.setVisible(false);

        clFrom = new CommonLabel(LB_From);
        clTo   = new CommonLabel(LB_To);
        clMediaPrefix = new MultilineLabel(LB_MediaIDprefix,2,15);
        clUmountDelay = new CommonLabel(LB_Mediaunmount_delay);
        clRequestDelay = new CommonLabel(LB_Mediarequest_delay);
        clSeconds = new CommonLabel(LB_seconds);
        clSeconds1 = new CommonLabel(LB_seconds);

        clUmountDelay.setLabelFor( tsUmountDelay );
        clRequestDelay.setLabelFor( tsRequestDelay );

        Insets medIS =  new Insets( 1,
                8,
                1,
                8 );
        Insets inset1 =  new Insets( 1,
                20,
                5,
                5 );

        Insets inset2 =  new Insets( 1,
                10,
                5,
                5 );

        //Media Overwrite Panel Elements
        JPanel jpMediaOverWrite = new JPanel(new GridBagLayout());
        jpMediaOverWrite.setBorder(new TitledBorder(SS_Allowmedia_overwrite));

        // The eight overwrite boxes share the medIS insets; placement here only sets where each
        // box appears, while the medArr column each box reads and writes comes from the IDX_
        // constants.
        GUIHelper.addTo( jpMediaOverWrite,tcbANSI,   0,0,1,1,0,0,
                                    GridBagConstraints.WEST,
                                    GridBagConstraints.NONE,
                                    medIS,
                                    0,0 );
        GUIHelper.addTo( jpMediaOverWrite,tcbCPIO,   0,1,1,1,0,0,
                                    GridBagConstraints.WEST,
                                    GridBagConstraints.NONE,
                                    medIS,
                                    0,0 );
        GUIHelper.addTo( jpMediaOverWrite,tcbTAR,    1,0,1,1,0,0,
                                    GridBagConstraints.WEST,
                                    GridBagConstraints.NONE,
                                    medIS,
                                    0,0 );
        GUIHelper.addTo( jpMediaOverWrite,tcbAOSVS,  1,1,1,1,0,0,
                                    GridBagConstraints.WEST,
                                    GridBagConstraints.NONE,
                                    medIS,
                                    0,0 );
        GUIHelper.addTo( jpMediaOverWrite,tcbDBR,    2,0,1,1,0,0,
                                    GridBagConstraints.WEST,
                                    GridBagConstraints.NONE,
                                    medIS,
                                    0,0 );
        GUIHelper.addTo( jpMediaOverWrite,tcbMTF1,   2,1,1,1,0,0,
                                    GridBagConstraints.WEST,
                                    GridBagConstraints.NONE,
                                    medIS,
                                    0,0 );
        GUIHelper.addTo( jpMediaOverWrite,tcbRSMTF1, 3,0,1,1,0,0,
                                    GridBagConstraints.WEST,
                                    GridBagConstraints.NONE,
                                    medIS,
                                    0,0 );
        GUIHelper.addTo( jpMediaOverWrite,tcbBEMTF1, 3,1,1,1,0,0,
                                    GridBagConstraints.WEST,
                                    GridBagConstraints.NONE,
                                    medIS,
                                    0,0 );

        // Built after the checkbox and radios it holds and kept in a field, because
        // enableSpecificFeatures, resetToDefaults and the refresh and save code all test its
        // visibility.
        m_SCSIReservePanel = getSCSIReservePanel();

        //Media ID prefix and delay elements
        JPanel jpMedia = new JPanel( new GridBagLayout() );
        GUIHelper.addTo( jpMedia, clMediaPrefix,
                                            0, 0, 1, 1, 0, 0,
                                            GridBagConstraints.WEST,
                                            GridBagConstraints.NONE,
                                            new Insets(1,1,0,5), 0, 0);

        GUIHelper.addTo( jpMedia, clUmountDelay,
                                            1, 0, 2, 1, 0, 0,
                                            GridBagConstraints.WEST,
                                            GridBagConstraints.NONE,
                                            new Insets(1,15,0,5), 0, 0);

        GUIHelper.addTo( jpMedia, clRequestDelay,
                                            3, 0, 2, 1, 0, 0,
                                            GridBagConstraints.WEST,
                                            GridBagConstraints.NONE,
                                            new Insets(1,15,0,5), 0, 0);

        GUIHelper.addTo( jpMedia, ctfMediaPrefix,
                                            0, 1, 1, 1, 0, 0,
                                            GridBagConstraints.WEST,
                                            GridBagConstraints.VERTICAL,
                                            new Insets(1,1,1,5), 0, 0);

        GUIHelper.addTo( jpMedia, tsUmountDelay,
                                            1, 1, 1, 1, 0, 0,
                                            GridBagConstraints.WEST,
                                            GridBagConstraints.VERTICAL,
                                            new Insets(1,15,1,5), 0, 0);

        GUIHelper.addTo( jpMedia, clSeconds,
                                            2, 1, 1, 1, 0, 0,
                                            GridBagConstraints.WEST,
                                            GridBagConstraints.NONE,
                                            new Insets(1,1,1,1), 0, 0);

        GUIHelper.addTo( jpMedia, tsRequestDelay,
                                            3, 1, 1, 1, 0, 0,
                                            GridBagConstraints.WEST,
                                            GridBagConstraints.VERTICAL,
                                            new Insets(1,15,1,5), 0, 0);

        GUIHelper.addTo( jpMedia, clSeconds1,
                                            4, 1, 1, 1, 0, 0,
                                            GridBagConstraints.WEST,
                                            GridBagConstraints.NONE,
                                            new Insets(1,1,1,1), 0, 0);

        //Center Panel Elements
        JPanel jp = new JPanel(new GridBagLayout());
        Insets inset = new Insets(1,5,0,5 );

        GUIHelper.addTo( jp, jpMediaOverWrite,
                                            0, 1, 1, 1, 0, 0,
                                            GridBagConstraints.WEST,
                                            GridBagConstraints.BOTH,
                                            inset, 0, 0 );
        GUIHelper.addTo(
                jp,
                m_SCSIReservePanel,
                0, 2, 1, 1, 0, 0,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE,
                new Insets( 10, 3, 5, 5 ), 0, 0 );
        GUIHelper.addTo( jp, tcbAllowMultipleRetn,
                                            0, 3, 1, 1, 0, 0,
                                            GridBagConstraints.WEST,
                                            GridBagConstraints.NONE,
                                            inset, 0, 0 );
        GUIHelper.addTo( jp, tcbAllowSpanMedia,
                                            0, 4, 1, 1, 0, 0,
                                            GridBagConstraints.WEST,
                                            GridBagConstraints.NONE,
                                            inset, 0, 0 );
        GUIHelper.addTo( jp, tcbAllowSpanDiskMedia,
                                            0, 5, 1, 1, 0, 0,
                                            GridBagConstraints.WEST,
                                            GridBagConstraints.NONE,
                                            inset, 0, 0 );
        GUIHelper.addTo( jp, tcbEnableSCSIReserveRelease,
                0, 6, 1, 1, 0, 0,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE,
                inset, 0, 0 );
        GUIHelper.addTo( jp, tcbEnableStandaloneExt,
                                            0, 7, 1, 1, 0, 0,
                                            GridBagConstraints.WEST,
                                            GridBagConstraints.NONE,
                                            inset, 0, 0 );
        GUIHelper.addTo( jp, tcbEnableJobLog,
                                            0, 8, 1, 1, 0, 0,
                                            GridBagConstraints.WEST,
                                            GridBagConstraints.NONE,
                                            new Insets(1,5,8,5 ), 0, 0 );
        GUIHelper.addTo( jp, tcbUnrestrictedMediaSharing,
                    0, 9, 1, 1, 0, 0,
                    GridBagConstraints.WEST,
                    GridBagConstraints.NONE,
                            new Insets(1,5,8,5 ), 0, 0 );
        GUIHelper.addTo( jp, jpMedia,
                                            0, 10, 1, 1, 0, 0,
                                            GridBagConstraints.WEST,
                                            GridBagConstraints.BOTH,
                                            inset, 0, 0 );

        return jp;
    }

    /**
     * Stacks the enable checkbox above the SPC-2 and persistent radios, giving the radios a left
     * inset of 15 against the checkbox's 5.
     */
    private JPanel getSCSIReservePanel()
    {
        JPanel scsiReservePanel = new JPanel( new GridBagLayout() );

        GUIHelper.addTo(
                scsiReservePanel,
                tcbEnableSCSIReserve,
                0, 0,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE,
                new Insets( 1, 5, 1, 8 ), 0.0, 0.0 );
        GUIHelper.addTo(
                scsiReservePanel,
                m_scsiSPCRadio,
                0, 1,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE,
                new Insets( 1, 15, 1, 8 ), 0.0, 0.0 );
        GUIHelper.addTo(
                scsiReservePanel,
                m_scsiPersistentRadio,
                0, 2,
                GridBagConstraints.WEST,
                GridBagConstraints.NONE,
                new Insets( 1, 15, 1, 8 ), 0.0, 0.0 );

        return scsiReservePanel;
    }

    /**
     * Compares each host's flag in column idx of medArr with host 0's flag and returns false at
     * the first difference. For example, ANSI flags true, true, false across three hosts give
     * false, so the ANSI box goes mixed. The loop starts at 0 and compares host 0 with itself,
     * which is harmless, and it relies on medArr having been rebuilt for the current host count.
     */
    private boolean isPropertySame(int idx)
    {
        boolean val = medArr[0][idx];
        int numHosts = pm.getHostCount();
        for (int ii = 0; ii < numHosts; ii++)
        {
            if (val != medArr[ii][idx])
                return false;
        }

        return true;
    }

    /**
     * With refreshAll true, every block runs in order. With refreshAll false, the block whose
     * control equals lastFocus reloads that control and returns, so later blocks are skipped.
     * Hosts that agree show the first host's value with tri-state behavior off; hosts that
     * disagree switch the control to tri-state with state 1.
     */
    protected void refreshPanel(boolean refreshAll)
    {
        // Visibility must be settled first, because several later blocks skip hidden controls
        // through isVisible.
        enableSpecificFeatures();

        boolean val;
        String hName   = pm.getFirstHostName();
        // Once the hosts agree on a key, the first host's value stands for all of them, so the
        // single reads below use this prefix.
        String hNameDot= hName+".";
        int    idx     = 0;


        if ( refreshAll
        || lastFocus == ctfHostFrom
        || lastFocus == ctfHostTo )
        {
            // The value holds two host names split at the first space; for example, "srvA srvB"
            // gives hostFrom "srvA" and hostTo "srvB". An empty value just clears whichever field
            // is being refreshed.
            String str = pm.getProperty(
                    hNameDot+"FORCE_RESTORE_MEDIA_SERVER");

            if (str.length() == 0)
            {
                if ( refreshAll || lastFocus == ctfHostFrom )
                    ctfHostFrom.setText("");
                if ( refreshAll || lastFocus == ctfHostTo )
                    ctfHostTo.setText("");
            }
            else
            {
                int    spacepos =  str.indexOf(" ");
                String hostFrom  = str.substring(0,spacepos);
                String hostTo    = str.substring(spacepos+1);

                if ( refreshAll || lastFocus == ctfHostFrom)
                {
                    // Each field shows its token only when pm.isSubPropertySame passes for that
                    // token position (0 for the from field, 1 for the to field) with a space
                    // separator; otherwise the field is left empty.
                    if (pm.isSubPropertySame(
                            "FORCE_RESTORE_MEDIA_SERVER", 0," "))
                        ctfHostFrom.setText(hostFrom);
                    else
                        ctfHostFrom.setText("");
                }

                if ( refreshAll || lastFocus == ctfHostTo)
                {
                    if (pm.isSubPropertySame(
                            "FORCE_RESTORE_MEDIA_SERVER", 1," "))
                        ctfHostTo.setText(hostTo);
                    else
                        ctfHostTo.setText("");
                }
            }

            // When only a host field was being refreshed, the rest of the page stays untouched,
            // including medArr.
            if (!refreshAll) return;
        }

        //getting values for mediaOverWrite Options

        idx = 0;
        // Rebuilt on each pass that reaches this point, with one row per host in the order
        // pm.getHostNamesEnum yields and one column per overwrite option. updateChangedProperties
        // walks the same enumeration, so row idx must mean the same host at refresh and at save.
        medArr = new boolean[pm.getHostCount()][MED_OPTIONS];
        Enumeration e = pm.getHostNamesEnum();

        while ( e.hasMoreElements() )
        {
            String entry =  pm.getProperty(
                    ((String)e.nextElement())+"."
                    +"ALLOW_MEDIA_OVERWRITE");

            // The stored value is a tab-separated list of format tokens. Each recognized token
            // sets its column and unknown tokens are ignored, so a host with "ANSI\tTAR" gets true
            // at IDX_tsI and IDX_TAR and false in the other six columns.
            StringTokenizer st =
                    new StringTokenizer( entry,"\t");

            while ( st.hasMoreTokens() )
            {
                String s= st.nextToken();
                if (s.equals("ANSI"))
                    medArr[idx][IDX_tsI] = true;
                else if (s.equals("CPIO"))
                    medArr[idx][IDX_CPIO] = true;
                else if (s.equals("TAR"))
                    medArr[idx][IDX_TAR] = true;
                else if (s.equals("AOS/VS"))
                    medArr[idx][IDX_AOSVS] = true;
                else if (s.equals("DBR"))
                    medArr[idx][IDX_DBR] = true;
                else if (s.equals("MTF1"))
                    medArr[idx][IDX_MTF1] = true;
                else if (s.equals("BE-MTF1"))
                    medArr[idx][IDX_BEMTF1] = true;
                else if (s.equals("RS-MTF1"))
                    medArr[idx][IDX_RSMTF1] = true;
            }
            idx++;
        }

        if ( refreshAll || lastFocus == tcbANSI )
        {
            // The same pattern repeats for every overwrite box: if all rows agree, the box is
            // selected or cleared from host 0's row; otherwise it goes tri-state with state 1.
            if (isPropertySame(IDX_tsI))
            {
                tcbANSI.setTriStateBehavior(false);
                tcbANSI.setSelected(medArr[0][IDX_tsI]);
            }
            else
            {
                tcbANSI.setTriStateBehavior(true);
                tcbANSI.setState(1);
            }
            if (!refreshAll) return;
        }
        if ( refreshAll || lastFocus == tcbCPIO )
        {
            if (isPropertySame(IDX_CPIO))
            {
                tcbCPIO.setTriStateBehavior(false);
                tcbCPIO.setSelected(medArr[0][IDX_CPIO]);
            }
            else
            {
                tcbCPIO.setTriStateBehavior(true);
                tcbCPIO.setState(1);
            }
            if (!refreshAll) return;
        }
        if ( refreshAll || lastFocus == tcbTAR )
        {
            if (isPropertySame(IDX_TAR))
            {
                tcbTAR.setTriStateBehavior(false);
                tcbTAR.setSelected(medArr[0][IDX_TAR]);
            }
            else
            {
                tcbTAR.setTriStateBehavior(true);
                tcbTAR.setState(1);
            }
            if (!refreshAll) return;
        }
        if ( refreshAll || lastFocus == tcbAOSVS )
        {
            if (isPropertySame(IDX_AOSVS))
            {
                tcbAOSVS.setTriStateBehavior(false);
                tcbAOSVS.setSelected(medArr[0][IDX_AOSVS]);
            }
            else
            {
                tcbAOSVS.setTriStateBehavior(true);
                tcbAOSVS.setState(1);
            }

            if (!refreshAll) return;
        }
        if ( refreshAll || lastFocus == tcbDBR )
        {
            if (isPropertySame(IDX_DBR))
            {
                tcbDBR.setTriStateBehavior(false);
                tcbDBR.setSelected(medArr[0][IDX_DBR]);
            }
            else
            {
                tcbDBR.setTriStateBehavior(true);
                tcbDBR.setState(1);
            }

            if (!refreshAll) return;
        }
        if ( refreshAll || lastFocus == tcbMTF1 )
        {
            if (isPropertySame(IDX_MTF1))
            {
                tcbMTF1.setTriStateBehavior(false);
                tcbMTF1.setSelected(medArr[0][IDX_MTF1]);
            }
            else
            {
                tcbMTF1.setTriStateBehavior(true);
                tcbMTF1.setState(1);
            }

            if (!refreshAll) return;
        }
        if ( refreshAll || lastFocus == tcbBEMTF1 )
        {
            if (isPropertySame(IDX_BEMTF1))
            {
                tcbBEMTF1.setTriStateBehavior(false);
                tcbBEMTF1.setSelected(medArr[0][IDX_BEMTF1]);
            }
            else
            {
                tcbBEMTF1.setTriStateBehavior(true);
                tcbBEMTF1.setState(1);
            }

            if (!refreshAll) return;
        }
        if ( refreshAll || lastFocus == tcbRSMTF1 )
        {
            if (isPropertySame(IDX_RSMTF1))
            {
                tcbRSMTF1.setTriStateBehavior(false);
                tcbRSMTF1.setSelected(medArr[0][IDX_RSMTF1]);
            }
            else
            {
                tcbRSMTF1.setTriStateBehavior(true);
                tcbRSMTF1.setState(1);
            }

            if (!refreshAll) return;
        }

        // Refreshed only while visible. The flag is derived per host by
        // getEnableSCSIReserveRelease because each host keeps it under a key chosen by its own
        // release number, so a single-key comparison could not tell whether the hosts agree.
        if ( tcbEnableSCSIReserveRelease.isVisible() &&
             (refreshAll || lastFocus == tcbEnableSCSIReserveRelease))
        {
            ConfigArgsSupplier[] selectedHosts = pm.getHosts();
            val = getEnableSCSIReserveRelease(selectedHosts[0]);

            if ( isSCSIReserveSame(selectedHosts, val) ) {
                tcbEnableSCSIReserveRelease.setTriStateBehavior( false );
                tcbEnableSCSIReserveRelease.setSelected(val);
            } else {
                tcbEnableSCSIReserveRelease.setTriStateBehavior( true );
                tcbEnableSCSIReserveRelease.setState(1);
            }

            if ( !refreshAll ) return;
        }

        // MULTIPLE RETENTIONS

        if ( refreshAll || lastFocus == tcbAllowMultipleRetn)
        {
            // Checked only for an exact "YES"; any other stored text, including empty, shows the
            // box cleared.
            if ( pm.isPropertySame( "ALLOW_MULTIPLE_RETENTIONS_PER_MEDIA" ) )
            {
                tcbAllowMultipleRetn.setTriStateBehavior( false );
                tcbAllowMultipleRetn.setSelected(
                        pm.getProperty( hNameDot+"ALLOW_MULTIPLE_RETENTIONS_PER_MEDIA" ).
                        equals( "YES" ) );
            }
            else
            {
                tcbAllowMultipleRetn.setTriStateBehavior( true );
                tcbAllowMultipleRetn.setState(1);
            }

            if ( !refreshAll ) return;
        }

        // ALLOW SPANNING MEDIA
        if ( refreshAll || lastFocus == tcbAllowSpanMedia)
        {
            // The key is phrased as a prohibition, so the box is checked for any value except
            // "YES"; for example, "NO" and an empty value both show it checked.
            if ( pm.isPropertySame( "DISALLOW_BACKUPS_SPANNING_MEDIA" ) )
            {
                tcbAllowSpanMedia.setTriStateBehavior( false );
                tcbAllowSpanMedia.setSelected(
                        !pm.getProperty( hNameDot+"DISALLOW_BACKUPS_SPANNING_MEDIA" ).
                        equals( "YES" ) );
            }
            else
            {
                tcbAllowSpanMedia.setTriStateBehavior( true );
                tcbAllowSpanMedia.setState(1);
            }

            if ( !refreshAll ) return;
        }

        // ALLOW SPANNING DISK MEDIA
        if ( tcbAllowSpanDiskMedia.isVisible() &&
            ( refreshAll || lastFocus == tcbAllowSpanDiskMedia ) )
        {
            // Refreshed only while visible, which enableSpecificFeatures allows only when every
            // host's release number is at least 650000; it uses the same inverted "YES" rule as
            // the media spanning box.
            if ( pm.isPropertySame( "DISABLE_BACKUPS_SPANNING_DISK" ) )
            {
                tcbAllowSpanDiskMedia.setTriStateBehavior( false );
                tcbAllowSpanDiskMedia.setSelected(
                        !pm.getProperty( hNameDot+"DISABLE_BACKUPS_SPANNING_DISK" ).
                        equals( "YES" ) );
            }
            else
            {
                tcbAllowSpanDiskMedia.setTriStateBehavior( true );
                tcbAllowSpanDiskMedia.setState(1);
            }

            if ( !refreshAll ) return;
        }

        // ENABLE STANDALONE DRIVE EXTENSION
        if ( refreshAll || lastFocus == tcbEnableStandaloneExt)
        {
            // Inverted like the spanning boxes: a stored "YES" clears the enable box.
            if ( pm.isPropertySame( "DISABLE_STANDALONE_DRIVE_EXTENSIONS" ) )
            {
                tcbEnableStandaloneExt.setTriStateBehavior( false );
                tcbEnableStandaloneExt.setSelected(
                        !pm.getProperty(hNameDot+"DISABLE_STANDALONE_DRIVE_EXTENSIONS" ).equals( "YES" ) );
            }
            else
            {
                tcbEnableStandaloneExt.setTriStateBehavior( true );
                tcbEnableStandaloneExt.setState(1);
            }

            if ( !refreshAll ) return;
        }

        // ENABLE JOB LOG

        if ( refreshAll || lastFocus == tcbEnableJobLog)
        {
            // A DISABLE_JOB_LOGGING value of "YES" leaves the job logging box cleared; anything
            // else checks it.
            if ( pm.isPropertySame( "DISABLE_JOB_LOGGING" ) )
            {
                tcbEnableJobLog.setTriStateBehavior( false );
                tcbEnableJobLog.setSelected(
                        !pm.getProperty( hNameDot+"DISABLE_JOB_LOGGING" ).
                        equals( "YES" ) );
            }
            else
            {
                tcbEnableJobLog.setTriStateBehavior( true );
                tcbEnableJobLog.setState(1);
            }

            if ( !refreshAll ) return;
        }

        // ENABLE UNRESTRICTED MEDIA SHARING
        if ( tcbUnrestrictedMediaSharing.isVisible() &&
             ( refreshAll || lastFocus == tcbUnrestrictedMediaSharing ) )
        {
            // Visible under the same release rule as the disk spanning box, and checked only for
            // "YES".
            if ( pm.isPropertySame( "UNRESTRICTED_SHARING" ) )
            {
                tcbUnrestrictedMediaSharing.setTriStateBehavior( false );
                tcbUnrestrictedMediaSharing.setSelected(
                        pm.getProperty( hNameDot+"UNRESTRICTED_SHARING" ).
                        equals( "YES" ) );
            }
            else
            {
                tcbUnrestrictedMediaSharing.setTriStateBehavior( true );
                tcbUnrestrictedMediaSharing.setState(1);
            }

            if ( !refreshAll ) return;
        }

        //MEDIA ID PREFIX

        if ( refreshAll || lastFocus == ctfMediaPrefix )
        {
            // When all hosts agree, the field receives the shared prefix with label-only
            // characters and the three-character limit. When they differ, both restrictions are
            // lifted and the field goes tri-state without setText being called.
            if ( pm.isPropertySame( "MEDIA_ID_PREFIX" ))
            {
                ctfMediaPrefix.allowLabelCharsOnly(true);
                ctfMediaPrefix.setMaximumLength(3);
                ctfMediaPrefix.setText(
                        pm.getProperty( hNameDot+"MEDIA_ID_PREFIX" ));
                ctfMediaPrefix.setTriStateBehavior(false);
            }
            else
            {
                ctfMediaPrefix.allowLabelCharsOnly(false);
                ctfMediaPrefix.setMaximumLength(-1);
                ctfMediaPrefix.setTriStateBehavior(true);
            }
            if (!refreshAll) return;
        }

        //MEDIA UNMOUNT DELAY

        if ( refreshAll || lastFocus == tsUmountDelay )
        {
            // A stored delay that is not an integer, such as "abc", makes Integer.parseInt throw,
            // and the spinner is set to 180 instead.
            try
            {
                if ( pm.isPropertySame( "MEDIA_UNMOUNT_DELAY" ))
                {
                    tsUmountDelay.setTriStateBehaviour(false);
                    tsUmountDelay.setCurrentValue(
                            Integer.parseInt(pm.getProperty
                                             ( hNameDot+"MEDIA_UNMOUNT_DELAY" ))
                    );
                }
                else
                {
                    tsUmountDelay.setTriStateBehaviour(true);
                }
            }
            catch (NumberFormatException e1 )
            {
                tsUmountDelay.setCurrentValue(180);
            }
            if (!refreshAll) return;
        }
        // Same handling as the unmount delay, including the fallback to 180 when parsing fails.
        if ( refreshAll || lastFocus == tsRequestDelay )
        {
            try
            {
                if ( pm.isPropertySame( "MEDIA_REQUEST_DELAY" ))
                {
                    tsRequestDelay.setTriStateBehaviour(false);
                    tsRequestDelay.setCurrentValue(
                            Integer.parseInt(pm.getProperty
                                             ( hNameDot+"MEDIA_REQUEST_DELAY" ))
                    );
                }
                else
                {
                    tsRequestDelay.setTriStateBehaviour(true);
                }
            }
            catch (NumberFormatException e1 )
            {
                tsRequestDelay.setCurrentValue(180);
            }

            if (!refreshAll) return;
        }

        // Reached only with refreshAll true, or when lastFocus matched none of the earlier
        // controls, since each matching block above returns first.
        refreshSCSIReservePanel( refreshAll, hNameDot );
    }

    /**
     * Hosts below release 650000 keep the setting as DISABLE_SCSI_RESERVE, where it counts as
     * enabled unless the value is "YES". Newer hosts keep it as SCSI_PROTECTION, where it counts
     * as enabled unless the value is "NONE" in any letter case; for example, "sr" reads as enabled
     * and "none" as disabled.
     */
    private boolean getEnableSCSIReserveRelease(ConfigArgsSupplier _cas) {
        if (_cas.getReleaseNumber() < 650000) {
            return !pm.getProperty( _cas.getHostName() + "." + "DISABLE_SCSI_RESERVE" ).equals( "YES" );
        } else {
            return !pm.getProperty( _cas.getHostName() + "." + "SCSI_PROTECTION" ).equalsIgnoreCase( "NONE" );
        }
    }

    /**
     * Starts at index 1 because the caller already derived val from host 0; returns false at the
     * first host whose derived flag differs.
     */
    private boolean isSCSIReserveSame(ConfigArgsSupplier[] _selectedHosts, boolean val) {
        for ( int i = 1; i < _selectedHosts.length; i++ ) {
            if ( val != getEnableSCSIReserveRelease( _selectedHosts[i] )) {
                return false;
            }
        }
        return true;
    }

    /**
     * Acts only while the reserve panel is visible, and only when refreshing all or when lastFocus
     * is the checkbox or one of its radios. With agreeing hosts, "SPR" checks the box (state 2)
     * and picks the persistent radio, "SR" checks it and picks the SPC-2 radio, and any other
     * value clears it (state 0) without touching the radios. Mixed values show state 1 and select
     * the hidden radio, so no visible choice appears.
     */
    private void refreshSCSIReservePanel( boolean refreshAll, String hNameDot ) {
        if ( m_SCSIReservePanel.isVisible() &&
                ( refreshAll || lastFocus == tcbEnableSCSIReserve ||
                        lastFocus == m_scsiPersistentRadio ||
                        lastFocus == m_scsiSPCRadio ) ) {
            if ( pm.isPropertySame( "SCSI_PROTECTION" ) ) {
                String propValue = pm.getProperty(
                        hNameDot + "SCSI_PROTECTION" );
                tcbEnableSCSIReserve.setTriStateBehavior( false );
                if ( propValue.equals( SPR )) {
                    tcbEnableSCSIReserve.setState( 2 );
                    m_scsiPersistentRadio.setSelected( true );
                } else if ( propValue.equals( SR )) {
                    tcbEnableSCSIReserve.setState( 2 );
                    m_scsiSPCRadio.setSelected( true );
                } else {
                    tcbEnableSCSIReserve.setState( 0 );
                }
            } else {
                tcbEnableSCSIReserve.setTriStateBehavior(true);
                tcbEnableSCSIReserve.setState(1);
                m_hiddenRadio.setSelected(true);
            }

            if (!refreshAll) return;
        }
    }

    /**
     * Rebuilds the overwrite list for every host. Every other setting is written to all hosts only
     * when its control is not in mixed state 1, not blank, or not tri-state, so a mixed setting
     * the user leaves alone keeps each host's own value. Returns null after all writes.
     */
    String updateChangedProperties()
    {
        int intVal  = 0;
        int intVal1 = 0;
        int numHosts = pm.getHostCount();
        StringBuffer sb = new StringBuffer();
        Enumeration enumHosts = pm.getHostNamesEnum();

        // Assumes the enumeration yields exactly getHostCount names, in the same order
        // refreshPanel used to fill medArr.
        for (int idx = 0; idx < numHosts; idx++)
        {
            //Saving media overwrite values dont
            //check for options whose values
            //are same for all initially
            String hName = (String) enumHosts.nextElement();
            // The buffer is shared across hosts, so it is emptied before each one.
            sb.delete(0,sb.length());
            // A token is written when the box is selected, or when the box reports tri-state and
            // this host had the token at refresh; a mixed box therefore keeps each host's own
            // choice.
            if ((tcbANSI.isTriState() && medArr[idx][IDX_tsI]) ||
                        tcbANSI.isSelected() )
            {
                sb.append("ANSI").append("\t");
            }
            if ((tcbCPIO.isTriState() && medArr[idx][IDX_CPIO])||
                         tcbCPIO.isSelected() )
            {
                sb.append("CPIO").append("\t");
            }
            if ((tcbTAR.isTriState() && medArr[idx][IDX_TAR]) ||
                        tcbTAR.isSelected() )
            {
                sb.append("TAR").append("\t");
            }
            if ((tcbAOSVS.isTriState() && medArr[idx][IDX_AOSVS]) ||
                        tcbAOSVS.isSelected() )
            {
                sb.append("AOS/VS").append("\t");
            }
            if ((tcbDBR.isTriState() && medArr[idx][IDX_DBR]) ||
                        tcbDBR.isSelected() )
            {
                sb.append("DBR").append("\t");
            }
            if ((tcbMTF1.isTriState() && medArr[idx][IDX_MTF1]) ||
                        tcbMTF1.isSelected() )
            {
                sb.append("MTF1").append("\t");
            }
            if ((tcbBEMTF1.isTriState() && medArr[idx][IDX_BEMTF1]) ||
                        tcbBEMTF1.isSelected() )
            {
                sb.append("BE-MTF1").append("\t");
            }
            if ((tcbRSMTF1.isTriState() && medArr[idx][IDX_RSMTF1]) ||
                        tcbRSMTF1.isSelected() )
            {
                sb.append("RS-MTF1").append("\t");
            }
            // Drops the trailing tab, so ANSI plus TAR become "ANSI\tTAR"; with no tokens the
            // stored value is the empty string.
            if (sb.length() > 0) sb.deleteCharAt(sb.length()-1);

            pm.setProperty(hName+"."+"ALLOW_MEDIA_OVERWRITE",sb.toString() );
        }

        // Saved per host, because saveSCSIReserveReleaseSettings picks the key from each host's
        // release number; the value passed is the disable flag, the inverse of the box.
        if ( tcbEnableSCSIReserveRelease.isVisible() &&
                tcbEnableSCSIReserveRelease.getState() != 1 ) {
            String val = getYesNo( !tcbEnableSCSIReserveRelease.isSelected() );
            saveSCSIReserveReleaseSettings( val, pm.getHosts() );
        }

        // State 1 is the mixed state set by refreshPanel, and skipping it leaves each host's
        // existing value.
        if (tcbAllowMultipleRetn.getState() != 1)
        {
            pm.setPropertyForAllHosts(
                    "ALLOW_MULTIPLE_RETENTIONS_PER_MEDIA",
                    getYesNo(tcbAllowMultipleRetn.isSelected()));
        }

        if (tcbAllowSpanMedia.getState() != 1)
        {
            // Saved inverted, mirroring the refresh: a checked box passes false to getYesNo for
            // the disallow key.
            pm.setPropertyForAllHosts(
                    "DISALLOW_BACKUPS_SPANNING_MEDIA",
                    getYesNo(!tcbAllowSpanMedia.isSelected()));
        }

        // Only written while visible, so a selection that includes an older host never gets this
        // key from the page.
        if ( tcbAllowSpanDiskMedia.isVisible() && tcbAllowSpanDiskMedia.getState() != 1)
        {
            pm.setPropertyForAllHosts(
                    "DISABLE_BACKUPS_SPANNING_DISK",
                    getYesNo(!tcbAllowSpanDiskMedia.isSelected()));
        }

        if (tcbEnableStandaloneExt.getState() != 1)
        {
            pm.setPropertyForAllHosts(
                    "DISABLE_STANDALONE_DRIVE_EXTENSIONS",
                    getYesNo(!tcbEnableStandaloneExt.isSelected()));
        }

        if (tcbEnableJobLog.getState() != 1)
        {
            pm.setPropertyForAllHosts("DISABLE_JOB_LOGGING",
                        getYesNo(!tcbEnableJobLog.isSelected()));
        }

        if ( tcbUnrestrictedMediaSharing.isVisible() && tcbUnrestrictedMediaSharing.getState() != 1) {
            pm.setPropertyForAllHosts("UNRESTRICTED_SHARING",
                    getYesNo( tcbUnrestrictedMediaSharing.isSelected() ) );
        }

        // The trimmed text is written only when the field is not tri-state. onValidatePage
        // separately rejects a blank prefix when any host is at release 600000 or above.
        String strVal = ctfMediaPrefix.getText().trim();
        if (!ctfMediaPrefix.isTriState())
        {
            pm.setPropertyForAllHosts("MEDIA_ID_PREFIX",strVal);
        }

        // A blank spinner writes nothing, so the per-host delays stay as they were.
        if (!tsUmountDelay.isBlank())
        {
            intVal = tsUmountDelay.getCurrentValue();
            pm.setPropertyForAllHosts("MEDIA_UNMOUNT_DELAY",
                                        intVal+"");
        }
        if (!tsRequestDelay.isBlank())
        {
            intVal = tsRequestDelay.getCurrentValue();
            pm.setPropertyForAllHosts("MEDIA_REQUEST_DELAY",
                                        intVal+"");
        }
        // SCSI_PROTECTION from the newer panel is written last and only under its own conditions.
        saveSCSIReserveSettings();

        return null;
    }

    /**
     * Hosts below release 650000 store _val unchanged under DISABLE_SCSI_RESERVE. Newer hosts
     * translate it into SCSI_PROTECTION: "YES" becomes "NONE" and any other value becomes "SR". A
     * selection that mixes releases therefore gets each host's own key.
     */
    private void saveSCSIReserveReleaseSettings(String _val, ConfigArgsSupplier[] _selectedHosts)
    {
        for (int i = 0; i < _selectedHosts.length; i++) {
            if (_selectedHosts[i].getReleaseNumber() < 650000) {
                pm.setProperty(_selectedHosts[i].getHostName() + "." + "DISABLE_SCSI_RESERVE", _val);
            } else {
                if (_val.equals("YES")) {
                    pm.setProperty(_selectedHosts[i].getHostName() + "." + "SCSI_PROTECTION", "NONE");
                } else {
                    pm.setProperty(_selectedHosts[i].getHostName() + "." + "SCSI_PROTECTION", SR);
                }
            }
        }
    }

     /**
      * Writes nothing while the panel is hidden, the box is mixed (state 1), or the hidden radio
      * still holds the selection. State 0 stores "NONE"; otherwise a selected persistent radio
      * stores "SPR" and anything else stores "SR", the same values refreshSCSIReservePanel
      * recognizes.
      */
     private void saveSCSIReserveSettings() {
         if ( m_SCSIReservePanel.isVisible() &&
                 tcbEnableSCSIReserve.getState() != 1 &&
                 !m_hiddenRadio.isSelected() ) {
             if ( tcbEnableSCSIReserve.getState() == 0 ) {
                 pm.setPropertyForAllHosts( "SCSI_PROTECTION", "NONE" );
             } else {
                 if ( m_scsiPersistentRadio.isSelected() ) {
                     pm.setPropertyForAllHosts( "SCSI_PROTECTION", SPR );
                 } else {
                     pm.setPropertyForAllHosts( "SCSI_PROTECTION", SR );
                 }
             }
         }
     }

    /**
     * Resets only the SCSI key that matches the visible control, and the disk spanning key only
     * while its box is visible. The host-pair, overwrite, unrestricted sharing and remaining keys
     * are reset for all hosts regardless of visibility.
     */
    protected void resetToDefaults()
    {
        pm.resetToDefaultForAllHosts("FORCE_RESTORE_MEDIA_SERVER");

        pm.resetToDefaultForAllHosts("ALLOW_MEDIA_OVERWRITE");

        if ( m_SCSIReservePanel.isVisible() ) {
            pm.resetToDefaultForAllHosts( "SCSI_PROTECTION" );
        } else {
            pm.resetToDefaultForAllHosts( "DISABLE_SCSI_RESERVE" );
        }

        pm.resetToDefaultForAllHosts("ALLOW_MULTIPLE_RETENTIONS_PER_MEDIA");
        pm.resetToDefaultForAllHosts("DISALLOW_BACKUPS_SPANNING_MEDIA");
        pm.resetToDefaultForAllHosts("DISABLE_STANDALONE_DRIVE_EXTENSIONS");
        pm.resetToDefaultForAllHosts("DISABLE_JOB_LOGGING");
        pm.resetToDefaultForAllHosts("MEDIA_ID_PREFIX");
        pm.resetToDefaultForAllHosts("MEDIA_UNMOUNT_DELAY");
        pm.resetToDefaultForAllHosts("MEDIA_REQUEST_DELAY");
        if ( tcbAllowSpanDiskMedia.isVisible() ) {
            pm.resetToDefaultForAllHosts( "DISABLE_BACKUPS_SPANNING_DISK" );
        }
        pm.resetToDefaultForAllHosts( "UNRESTRICTED_SHARING" );
    }

    protected int getNodeID()
    {
        return 9;
    }

    /**
     * After the inherited handling, focusing the prefix field while the hosts still disagree
     * restores the three-character limit that refreshPanel lifted, so new typing obeys it.
     */
    public void focusGained( FocusEvent fe )
    {
        super.focusGained(fe);
        Object  obj  = fe.getSource();
        if (obj instanceof TriStateTextField )
        {
            if (obj == ctfMediaPrefix)
            {
                if (!pm.isPropertySame("MEDIA_ID_PREFIX"))
                {
                    ctfMediaPrefix.setMaximumLength(3);
                }
            }
        }
    }

    /**
     * A blank trimmed prefix fails only when the highest release number among the hosts is 600000
     * or more; the dialog is then shown and disposed, focus returns to the field and false is
     * returned. Any non-blank text passes, and so does a blank one when every host is older.
     */
    protected boolean onValidatePage()
    {
        String  str   = ctfMediaPrefix.getText().trim();

        if (SharedUtil.isBlank(str))
        {
            boolean doValidate = pm.getMaxReleaseNumberOfAllHosts() >=
            600000;

            if (doValidate)
            {
                 AttentionDialog dlg =
                        new AttentionDialog(
                                hpd,
                                ERROR_RequiredEntryAbsent,
                                ERROR_Invalid_Input);

                 AttentionDialog.resizeDialog(dlg);

                 dlg.setVisible( true );
                 dlg.dispose();
                 ctfMediaPrefix.requestFocus();
                 return false;
            }
        }

        return true;
    }

    /**
     * Keeps the two protection radios in step with tcbEnableSCSIReserve and ignores events from
     * any other source.
     */
    class SCSIReserveCheckBoxListener implements ItemListener
    {
        public void itemStateChanged ( ItemEvent _event )
        {
            if ( _event.getSource() == tcbEnableSCSIReserve ) {
                // A state change other than 0 enables both radios and selects the SPC-2 radio
                // unless the persistent one is already chosen, so an enabled box always has a
                // choice; a change of 0 disables both radios.
                if ( _event.getStateChange() != 0 ) {
                    m_scsiPersistentRadio.setEnabled( true );
                    m_scsiSPCRadio.setEnabled( true );
                    if ( !m_scsiPersistentRadio.isSelected() ) {
                        m_scsiSPCRadio.setSelected( true );
                    }
                } else {
                    m_scsiPersistentRadio.setEnabled( false );
                    m_scsiSPCRadio.setEnabled( false );
                }
            }
        }
    }

    /**
     * Compares the lowest release number among the hosts with 650000, so a single older host hides
     * the disk spanning box, the reserve panel and the unrestricted sharing box, and shows the
     * older reserve/release box instead. Exactly one of the two SCSI controls is visible at any
     * time.
     */
    protected void enableSpecificFeatures()
    {
        boolean bShowFor65 = pm.getMinReleaseNumberOfAllHosts()
                >= 650000;
        tcbAllowSpanDiskMedia.setVisible( bShowFor65 );
        m_SCSIReservePanel.setVisible( bShowFor65 );
        tcbEnableSCSIReserveRelease.setVisible( !bShowFor65 );
        tcbUnrestrictedMediaSharing.setVisible( bShowFor65 );
    }

    JPanel          displayComponent;
    /**
     * In this class, state 1 marks hosts that disagree and is skipped on save;
     * refreshSCSIReservePanel uses 2 for checked and 0 for cleared.
     */
    TriStateCheckBox tcbANSI,
                    tcbCPIO,
                    tcbTAR,
                    tcbAOSVS,
                    tcbDBR,
                    tcbMTF1,
                    tcbBEMTF1,
                    tcbRSMTF1,
                    tcbEnableSCSIReserve,
                    tcbAllowMultipleRetn,
                    tcbAllowSpanMedia,
                    tcbEnableStandaloneExt,
                    tcbEnableJobLog,
                    tcbAllowSpanDiskMedia,
                    tcbEnableSCSIReserveRelease,
                    tcbUnrestrictedMediaSharing;


    TriStateTextField ctfHostFrom,
                    ctfHostTo,
                    ctfMediaPrefix;

    TriStateSpinner  tsUmountDelay,
                    tsRequestDelay;

    CommonLabel     clFrom,
                    clTo,
                    clUmountDelay,
                    clRequestDelay,
                    clSeconds,
                    clSeconds1;

    MultilineLabel  clMediaPrefix;

    JVRadioButton m_scsiPersistentRadio;
    JVRadioButton m_scsiSPCRadio;
    JVRadioButton m_hiddenRadio;

    JPanel m_SCSIReservePanel;

    // Constants for media.
    private final static int    MED_OPTIONS = 8;//tcbANSI, tcbCPIO, tcbTAR, tcbAOSVS, tcbDBR, tcbMTF1, tcbBEMTF1, tcbRSMTF1;

    /**
     * Column indexes into each medArr row, covering 0 to MED_OPTIONS - 1. refreshPanel,
     * isPropertySame and updateChangedProperties all use the same index for each format token.
     */
    private final static int    IDX_tsI    = 0;
    private final static int    IDX_CPIO   = 1;
    private final static int    IDX_TAR    = 2;
    private final static int    IDX_AOSVS  = 3;
    private final static int    IDX_DBR    = 4;
    private final static int    IDX_MTF1   = 5;
    private final static int    IDX_BEMTF1 = 6;
    private final static int    IDX_RSMTF1 = 7;

    // Locale strings for the media overwrite options.
    private static final String LOCSTR_ANSI   = SS_ANSI,
                                LOCSTR_CPIO   = SS_CPIO,
                                LOCSTR_TAR    = SS_TAR,
                                LOCSTR_AOSVS  = SS_AOSVS,
                                LOCSTR_DBR    = SS_DBR,
                                LOCSTR_MTF1   = SS_MTF,
                                LOCSTR_BEMTF1 = SS_BEMTF1,
                                LOCSTR_RSMTF1 = SS_RSMTF1;

    private static final String ACTION_CHECKED      = "CHECKED";
    private static final String ACTION_UNCHECKED    = "UNCHECKED";
    /**
     * Stored SCSI_PROTECTION values: SPR pairs with the persistent radio and SR with the SPC-2
     * radio, both on load and on save.
     */
    private static final String SPR = "SPR";
    private static final String SR = "SR";
    private static final String NONE = "NONE";

    /**
     * Indexed by host row, then option column. It is filled by refreshPanel and read by
     * isPropertySame and updateChangedProperties, and stays null until the first refresh reaches
     * the overwrite section.
     */
    private boolean[][] medArr;

    /**
     * Returned by getDisplayName as the page's label.
     */
    String title = SS_Media;
}
