package vrts.nbu.admin.configure;

/**
 * Texts of the catalog backup configuration wizard: those of the catalog
 * screens (LocalizedStrings) plus the pages that help the user add media
 * (a volume or a storage unit) when none is available.
 */
public interface NBCatalogConfigStrings extends LocalizedStrings
{
    public static final String LB_No_Media = "No media is available for the catalog backup. ";

    public static final String LB_Still_No_Media = "There is still no media available for the catalog backup. ";

    /** {0}: the media server. */
    public static final String LB_Add_New_Volume_No_Media =
            "Add a new volume on media server {0} so that the catalog can be backed up to it.";

    public static final String LB_Add_New_Volume_No_Media_Clicknext = "To add a volume, click Next.";

    public static final String LB_Add_New_Volume_Click_Next = "After you have added the volume, click Next.";

    public static final String LB_Add_New_Storage_Unit_Instr = "Add a storage unit to back up the catalog to.";

    public static final String LB_Add_New_Storage_Unit_Click_Next =
            "After you have added the storage unit, click Next.";

    public static final String LB_Wizard_ConfirmCancelMsg = vrts.nbu.LocalizedConstants.LB_Wizard_ConfirmCancelMsg;

    public static final String LB_To_begin_click_Next = vrts.nbu.LocalizedConstants.LB_To_begin_click_Next;

    public static final String DG_Warning = vrts.nbu.admin.LocalizedConstants.DG_Warning;
}
