/*
 * Represents one drive slot of a robot and supplies the label and icon shown for it. It holds the
 * robot, the drive in the slot (or none) and the slot address. An empty slot in a serialized robot
 * is flagged at construction as a remotely attached drive, and that flag chooses the wording used
 * for empty slots.
 */
package vrts.nbu.admin.devicemgmt.devwiz;

import javax.swing.Icon;

import vrts.common.swing.IconProvider;
import vrts.nbu.admin.devicemgmt.DeviceMgmtConstants;
import vrts.nbu.admin.devicemgmt.LocalizedConstants;
import vrts.nbu.admin.icache.misc.dto.DriveInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.shared.utilities.SharedUtil;

public class SlotObject implements DeviceMgmtConstants, LocalizedConstants, IconProvider
{

    private final int slotNumber_;
    private DriveInfo drive_ = null;
    private final RobotInfo robot_;
    private boolean remotelyAttachedDrive_ = false;

    public SlotObject(RobotInfo robot, DriveInfo drive, int address)
    {
        robot_ = robot;
        drive_ = drive;
        slotNumber_ = address;

        // The null check runs after the assignments but before robot_ is first dereferenced by
        // isSerialized below.
        if ( robot_ == null)
        {
            throw new IllegalArgumentException("<init>: ERROR - null RobotInfo arg not allowed");
        }
                    // an empty slot in a serialized robot is a remotely attached drive
        if (drive_ == null && robot_.isSerialized())
        {
            remotelyAttachedDrive_ = true;
        }
    }

    public void setDrive(DriveInfo drive)
    {
        // The remotely attached flag is not recomputed here; it keeps whatever the constructor or
        // setRemotelyAttachedDrive last set.
        drive_ = drive;
    }

    public int getAddress()
    {
        return slotNumber_;
    }

    public boolean isRemotelyAttachedDrive()
    {
        return remotelyAttachedDrive_;
    }


    public String getDisplayName()
    {
        StringBuffer buf = new StringBuffer(200);

        // Robots with slot numbers label a drive by formatting FMT_Drive_numArg with the slot
        // number, for example "3" for slot 3; otherwise the vendor drive name is used. Empty slots
        // pick one of four texts, chosen by hasSlotNumbers and the remotely attached flag.
        boolean usesSlotNumber = robot_.hasSlotNumbers();

        if ( drive_ != null)
        {
            if ( usesSlotNumber)
            {
                buf.append( SharedUtil.format(FMT_Drive_numArg, Integer.toString(slotNumber_)));
            }
            else if( drive_ != null)
            {
                buf.append(drive_.getVendorDriveName());
            }
            buf.append( " ");
            buf.append( ConfigTree.getDisplayName(drive_));

        }
        else if ( usesSlotNumber)
        {
                    // NOTE: may have remotely attached drive with slot number...
            String formatStr = (remotelyAttachedDrive_)?
                TR_remotely_attached_drive_with_slot_number:
                TR_unused_drive_slot;
            buf.append( SharedUtil.format(formatStr, new Integer(slotNumber_)));

        }
        else
        {
            buf.append( (remotelyAttachedDrive_)?
                        TR_remotely_attached_drive_no_slot_number:
                        TR_unused_drive_bay);
        }
        return buf.toString();
    }

    public DriveInfo getDrive()
    {
        return drive_;
    }

    public RobotInfo getRobot()
    {
        return robot_;
    }

    public String toString()
    {
        return getDisplayName();
    }

    public String toString(boolean long_version)
    {
        // For example, slot 3 with no drive gives "SLOT(3) <empty>".
        return "SLOT(" + slotNumber_ + ") "
            + (drive_ == null? "<empty>": drive_.toString(long_version));
    }

    public void setRemotelyAttachedDrive(boolean tf){   remotelyAttachedDrive_ = tf;   }

//>>>> IconProvider methods

    public Icon getSmallIcon()
    {
        Icon theIcon = null;
        if ( drive_ != null)
        {
            // Only a multihosted drive gets the multihosted icon; ordinary drives and empty slots
            // share the wizard's drive icon.
            theIcon = drive_.isMultihosted()?
                        TreePage.IMAGE_ICON_mhdrive:
                        DeviceWizardPanel.getDriveImageIcon();
        }
        else
        {
            theIcon = DeviceWizardPanel.getDriveImageIcon();
        }
        return theIcon;
    }

    public Icon getLargeIcon()
    {
        return getSmallIcon();
    }



}
