package vrts.common.swing;

import java.net.URL;

import vrts.shared.utilities.SharedUtil;

/**
 * Strings and images of the common Swing components. Labels use the product's "Text|M" form,
 * where M is the mnemonic.
 */
public interface LocalizedConstants {

    // buttons
    String BT_Yes = "Yes|Y";
    String BT_No = "No|N";

    // labels
    String LB_Yes = "Yes";
    String LB_No = "No";
    String LB_Pending = "Pending";
    String LBc_Filter = "Filter:";
    String LBc_Clear_Filter = "Clear Filter:";

    // menus
    String MNe_Columns = "Columns...|C";

    // titles and messages
    String TI_Delete_Confirm = "Confirm Delete";
    String ST_do_you_want_to_delete = "Do you want to delete the following objects?";

    // client browse
    String CH_BrowseClientButtonText = "Browse...|B";
    String TT_BrowseClientText = "Browse for a client name";

    // images
    String GF_warning = "vrts/common/images/warning.gif";
    URL URL_GF_warning = SharedUtil.getURL(GF_warning);

    String GF_large_info = "vrts/common/images/info_large.gif";
    URL URL_GF_large_info = SharedUtil.getURL(GF_large_info);
}
