/*
 * Supplies the user-visible text of the virtual-disk restore wizard as interface constants, each
 * the result of ResourceTranslator.translateDefaultBundle called with a resource key and an
 * English default. The values are computed once, when the interface is first initialized, and stay
 * fixed after that. Because the interface extends the client-side LocalizedConstants, a class that
 * implements it, such as RestoreVmdkWizard, can use both sets of names unqualified.
 */
package vrts.nbu.common.RestoreVmdkWizard;

import vrts.shared.utilities.ResourceTranslator;

/**
 * A field declared here hides any same-named field of the parent interface for implementing
 * classes, so new names should be checked against it.
 */
public interface LocalizedConstants extends vrts.nbu.client.JBP.LocalizedConstants {

    /**
     * No two constants in this file share a resource key; reusing one would make two labels show
     * the same translated text.
     */
    public static final String VmdkRestore_VirtDisksOption = ResourceTranslator
            .translateDefaultBundle("JnBJVmdkvdisk",
                    "Select Virtual Disks.");

    public static final String VmdkRestore_VirtDisksOptionSub = ResourceTranslator
            .translateDefaultBundle("JnBJVmdkvdskr",
                    "Select the virtual disks to restore.");

    /**
     * The constant associated with the select all text.
     *
     */
    static final String VmdkRestore_SelectAll = ResourceTranslator
            .translateDefaultBundle("JnBJVmdkSelal",
                    "Select All|A");

    /**
     * The constant associated with the deselect all text.
     *
     */
    static final String VmdkRestore_DeselectAll = ResourceTranslator
            .translateDefaultBundle("JnBJVmdkDeSel",
                    "Deselect All|D");

    /**
     * Like all fields in an interface, these are implicitly public, static and final, which also
     * holds for the two select-all constants above that omit public.
     */
    public static final String VmdkRestore_FileSystem = ResourceTranslator
            .translateDefaultBundle("JnBJVmdkFiles",
                    "File System|F");

    public static final String VmdkRestore_VirtDisks = ResourceTranslator
            .translateDefaultBundle("JnBJVmdkVirtd",
                    "Virtual Disks|V");

    /**
     * Headings for the two selection views, file systems or disks.
     */
    public static final String VmdkRestore_SelVolumes = ResourceTranslator
            .translateDefaultBundle("JnBJVmdkSelvo",
                    "Select File Systems");

    public static final String VmdkRestore_SelDisks = ResourceTranslator
            .translateDefaultBundle("JnBJVmdkSeldi",
                    "Select Disks");

    public static final String VmdkRestore_Viewby = ResourceTranslator
            .translateDefaultBundle("JnBJVmdkViewb",
                    "View by");

    /**
     * Labels for the lists of what has already been selected, one per view.
     */
    public static final String VmdkRestore_SelectedDisks = ResourceTranslator
            .translateDefaultBundle("JnBJVmdkSeldk",
                    "Selected Disks");

    public static final String VmdkRestore_SelectedFS = ResourceTranslator
            .translateDefaultBundle("JnBJVmdkSelfs",
                    "Selected File Systems");

    /**
     * Column headings, from the selection column to the disk size column.
     */
    public static final String VmdkRestore_ColSelect = ResourceTranslator
            .translateDefaultBundle("JnBJVmdkCosel",
                    "Select");

    public static final String VmdkRestore_ColFilesystem = ResourceTranslator
            .translateDefaultBundle("JnBJVmdkCovol",
                    "File Systems");

    public static final String VmdkRestore_ColVirtname = ResourceTranslator
            .translateDefaultBundle("JnBJVmdkCovmn",
                    "Virtual Machine");

    public static final String VmdkRestore_ColVirtdisk = ResourceTranslator
            .translateDefaultBundle("JnBJVmdkCovir",
                    "Virtual Disk");

    public static final String VmdkRestore_ColController = ResourceTranslator
            .translateDefaultBundle("JnBJVmdkCocon",
                    "Controller");

    public static final String VmdkRestore_ColSize = ResourceTranslator
            .translateDefaultBundle("JnBJVmdkCosiz",
                    "Disk Size");
    /**
     * No virtual disks selected message
     *
     */
    public static final String VmdkRestore_NoDisksSelected = ResourceTranslator
            .translateDefaultBundle("JnBJVmdkNodsk", "No virtual disks selected for restore.");

    /**
     * Only part of a sentence. It ends with an opening quote, and VmdkRestore_FSAdditional starts
     * with the closing one, so a translation of either must keep its quote for the joined message
     * to read correctly.
     */
    public static final String VmdkRestore_FSSelected = ResourceTranslator
            .translateDefaultBundle("JnBJVmdkAddld",
                    "The selection '");

    public static final String VmdkRestore_FSAdditional = ResourceTranslator
            .translateDefaultBundle("JnBJVmdkAdsel",
                    "' would result into restore of following additional file systems since they reside on selected disks.");

    /**
     * RestoreVmdkWizard passes a null title to its base class and then sets this one. It also uses
     * it as the title of its cancel confirmation and help dialogs.
     */
    public static final String VmdkRestore_wizardTitle = ResourceTranslator
            .translateDefaultBundle("JnBjVmdkwizt",
                    "Restore Virtual Machine Disks.");

    /**
     * The three destination choices; each is matched by one of the explanations
     * VmdkRestore_OriginalVirtualText, VmdkRestore_AlternateVirtualText and
     * VmdkRestore_TempVirtualText below.
     */
    public static final String VmdkRestore_OriginalVirtualMachine = ResourceTranslator
            .translateDefaultBundle("JnBCVmdkovirt",
                    "Original Virtual Machine|O");

    public static final String VmdkRestore_AlternateVirtualMachine = ResourceTranslator
            .translateDefaultBundle("JnBCVmdkavirt",
                    "Alternate Virtual Machine|A");

    public static final String VmdkRestore_TempVirtualMachine = ResourceTranslator
            .translateDefaultBundle("JnBCVmdktvirt",
                    "New (Temporary) Virtual Machine|V");

    /**
     * Heading, title and subtitle of the destination step.
     */
    public static final String VmdkRestore_RecoverVirtualTo = ResourceTranslator
            .translateDefaultBundle("JnBJVmdkvtitl",
                    "Recover virtual disk(s) to");

    public static final String VmdkRestore_SelectVirtual = ResourceTranslator
            .translateDefaultBundle("JnBJVmdksvrtl",
                    "Recovery Destination.");

    public static final String VmdkRestore_SelectVirtualTo = ResourceTranslator
            .translateDefaultBundle("JnBJVmdksvori",
                    "Select the original, alternate or temporary destination for the virtual machine.");

    public static final String VmdkRestore_OriginalVirtualText = ResourceTranslator
            .translateDefaultBundle("JnBJVmdkvotxt",
                    "Select this option to restore the disk(s) to the original virtual machine.");

    public static final String VmdkRestore_AlternateVirtualText = ResourceTranslator
            .translateDefaultBundle("JnBJVmdkvatxt",
                    "Select this option to restore the disk(s) to a different virtual machine.");

    public static final String VmdkRestore_TempVirtualText = ResourceTranslator
            .translateDefaultBundle("JnBJVmdkvttxt",
                    "Select this option to create a temporary virtual machine and restore the disk(s) to it.");

    /**
     * Title and subtitle of the recovery options step.
     */
    public static final String VmdkRestore_RecoveryOptions = ResourceTranslator
            .translateDefaultBundle("JnBJVmdkrecop",
                    "Recovery Options.");

    public static final String VmdkRestore_RecoveryOptionsSub = ResourceTranslator
            .translateDefaultBundle("JnBJVmdksvtty",
                    "Select the recovery host, transfer type and other options.");

    /**
     * Headings of the parameter table: name, type and value.
     */
    public static final String VmdkRestore_Parameter = ResourceTranslator
            .translateDefaultBundle("JnBJVmdkparam",
                    "Parameter");

    public static final String VmdkRestore_ParamType = ResourceTranslator
            .translateDefaultBundle("JnBJVmdkparity",
                    "Type");

    public static final String VmdkRestore_ParamValue = ResourceTranslator
            .translateDefaultBundle("JnBJVmdkpvalu",
                    "Value");

    /**
     * Label for the option that removes the restored virtual machine if the restore fails.
     */
    public static final String VmdkRestore_DeleteVM = ResourceTranslator
            .translateDefaultBundle("JnBJVmdkdelvm",
                    "Delete restored VM on error");

    /**
     * The unit is stated in the text itself, so a translation must keep it.
     */
    public static final String VmdkRestore_ShutdownTimeout = ResourceTranslator
            .translateDefaultBundle("JnBJVmdkshutd",
                    "Wait time in seconds for VM shutdown");

    /**
     * Text for the control that opens the advanced options; VmdkRestore_AdvancedTitle below
     * carries the same words without the trailing dots and bar.
     */
    public static final String VmdkRestore_AdvancedOptions = ResourceTranslator
            .translateDefaultBundle("JnBTVmdkadvop",
                    "Advanced Restore Options...|A");

    public static final String VmdkRestore_AdvancedTitle = ResourceTranslator
            .translateDefaultBundle("JnBJVmdkadvti",
                    "Advanced Restore Options");

    /**
     * Type names for parameter values; only these two are defined here.
     */
    public static final String VmdkRestore_DataInteger = ResourceTranslator
            .translateDefaultBundle("JnBJVmdkInteg",
                    "Integer");

    public static final String VmdkRestore_DataBoolean = ResourceTranslator
            .translateDefaultBundle("JnBJVmdkBoole",
                    "Boolean");

    public static final String VmdkRestore_ConfigLabel = ResourceTranslator
            .translateDefaultBundle("JnBJVmdkConfi",
                    "Configuration Parameters");

    /**
     * Text for the case where there are no parameters to list.
     */
    public static final String VmdkRestore_NoParam = ResourceTranslator
            .translateDefaultBundle("JnBJVmdkNoprm",
                    "No parameters are required.");

    /**
     * Begins with two line breaks, so when appended after another message it starts a separate
     * paragraph.
     */
    public static final String VmdkRestore_InvalidParam = ResourceTranslator
            .translateDefaultBundle("JnBJVmdkInval",
                    "\n\nPlease correct the parameter value and try again.");

    public static final String VmdkRestore_DefaultString = ResourceTranslator
            .translateDefaultBundle("JnBJVmdkDefsr",
                    "(Default)");

    /**
     * Messages for a restore attempted without a transport mode or without a recovery host.
     */
    public static final String VmdkRestore_NoTransport = ResourceTranslator
            .translateDefaultBundle("JnBJVmdkNotrn",
                    "No transport mode is selected for restore.");

    public static final String VmdkRestore_NoRecoveryHost = ResourceTranslator
            .translateDefaultBundle("JnBJVmdkNorho",
                    "No recovery host is selected for restore.");
}
