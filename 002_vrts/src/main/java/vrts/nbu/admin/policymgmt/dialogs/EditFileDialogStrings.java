/*
 * Maps a string kind, a dialog class type and a dialog mode to a label for the edit-file dialog.
 * Constant tables hold the labels, and one static lookup method reads them. Hint and list labels
 * use two levels: a master array indexed by class type holds per-mode arrays. Combo-box labels use
 * one level, indexed by class type only. Each of the four master arrays has 50 entries, so one
 * bounds check covers every table.
 */
package vrts.nbu.admin.policymgmt.dialogs;

import vrts.nbu.admin.policymgmt.util.LocalizedString;

/**
 * The label constants in the tables are inherited from the implemented LocalizedString interface,
 * so they need no qualifier here.
 */
public class EditFileDialogStrings implements LocalizedString {

    /**
     * These values select the table read in getEditFileDialogStrings; any other value falls to the
     * default branch and yields an empty string.
     */
    public static final int HINT_STRING_TYPE = 0;
    public static final int DIRECTIVE_SET_LABEL_TYPE = 1;
    public static final int DIRECTIVE_LABEL_TYPE = 2;
    public static final int LIST_LABEL_TYPE = 3;

    /**
     * Each per-mode array is indexed by dialog mode. Entry 0 holds the add label and entry 2 the
     * insert label; entry 1 is null.
     */
    public static final String[] fileTemplateHintLabels = { ADD_FILES_DIRECTIVES_HINT_STRING, null, INSERT_FILES_DIRECTIVES_HINT_STRING };
    public static final String[] directivesHintLabels = { ADD_DIRECTIVES_HINT_STRING, null, INSERT_DIRECTIVES_HINT_STRING };
    public static final String[] scriptsHintLabels = { ADD_SCRIPTS_HINT_STRING, null, INSERT_SCRIPTS_HINT_STRING };
    public static final String[] scriptsTemplatesHintLabels = { ADD_SCRIPTS_TEMPLATES_HINT_STRING, null, INSERT_SCRIPTS_TEMPLATES_HINT_STRING };
    public static final String[] nasVolumeTemplateHintLabels = { ADD_NAS_VOLUMES_DIRECTIVES_HINT_STRING, null, INSERT_NAS_VOLUMES_DIRECTIVES_HINT_STRING };

    // The master arrays below are indexed by dialog class type; each non-null
    // entry is a label array indexed by the dialog mode.
    public static final String[][] fileHintLabels = {
	fileTemplateHintLabels,
	fileTemplateHintLabels,
	fileTemplateHintLabels,
	fileTemplateHintLabels,
	scriptsTemplatesHintLabels,
	fileTemplateHintLabels,
	scriptsHintLabels,
	scriptsHintLabels,
	fileTemplateHintLabels,
	fileTemplateHintLabels,
	fileTemplateHintLabels,
	fileTemplateHintLabels,
	fileTemplateHintLabels,
	fileTemplateHintLabels,
	fileTemplateHintLabels,
	scriptsHintLabels,
	fileTemplateHintLabels,
	scriptsHintLabels,
	scriptsTemplatesHintLabels,
	fileTemplateHintLabels,
	fileTemplateHintLabels,
	fileTemplateHintLabels,
	fileTemplateHintLabels,
	fileTemplateHintLabels,
	fileTemplateHintLabels,
	fileTemplateHintLabels,
	fileTemplateHintLabels,
	fileTemplateHintLabels,
	fileTemplateHintLabels,
	fileTemplateHintLabels,
	fileTemplateHintLabels,
	null,
	null,
	null,
	null,
	null,
	null,
	null,
	null,
	null,
	null,
	null,
	null,
	null,
	null,
	null,
	null,
	null,
	null,
	nasVolumeTemplateHintLabels
    };

    /**
     * Indexed directly by class type. For example, index 8 gives DIRECTIVE_SET_LABEL and index 4
     * gives TEMPLATE_SET_LABEL. Indices 31 to 48 are null, and index 49 holds the regex label.
     */
    public static final String[] directiveSetComboBoxLabels = { PATHNAME_OR_DIRECTIVE_SET_LABEL,
	    PATHNAME_OR_DIRECTIVE_SET_LABEL, PATHNAME_OR_DIRECTIVE_SET_LABEL, PATHNAME_OR_DIRECTIVE_SET_LABEL,
	    TEMPLATE_SET_LABEL, PATHNAME_OR_DIRECTIVE_SET_LABEL, SCRIPT_SET_LABEL, SCRIPT_SET_LABEL, DIRECTIVE_SET_LABEL,
	    PATHNAME_OR_DIRECTIVE_SET_LABEL, PATHNAME_OR_DIRECTIVE_SET_LABEL, PATHNAME_OR_DIRECTIVE_SET_LABEL,
	    PATHNAME_OR_DIRECTIVE_SET_LABEL, PATHNAME_OR_DIRECTIVE_SET_LABEL, PATHNAME_OR_DIRECTIVE_SET_LABEL,
	    SCRIPT_SET_LABEL, DIRECTIVE_SET_LABEL, SCRIPT_SET_LABEL, TEMPLATE_SET_LABEL,
	    PATHNAME_OR_DIRECTIVE_SET_LABEL, PATHNAME_OR_DIRECTIVE_SET_LABEL, PATHNAME_OR_DIRECTIVE_SET_LABEL,
	    PATHNAME_OR_DIRECTIVE_SET_LABEL, PATHNAME_OR_DIRECTIVE_SET_LABEL, PATHNAME_OR_DIRECTIVE_SET_LABEL,
	    DIRECTIVE_SET_LABEL, PATHNAME_OR_DIRECTIVE_SET_LABEL, PATHNAME_OR_DIRECTIVE_SET_LABEL,
	    PATHNAME_OR_DIRECTIVE_SET_LABEL, PATHNAME_OR_DIRECTIVE_SET_LABEL, PATHNAME_OR_DIRECTIVE_SET_LABEL,
	    null, null, null, null, null, null,
	    null, null, null, null, null, null, null, null, null, null, null, null,
	    PATHNAME_OR_DIRECTIVE_REGX_LABEL }; /* REGEX */

    /**
     * Indexed in step with directiveSetComboBoxLabels. Nulls run from index 31 to 48, and the
     * regex label sits at index 49.
     */
    public static final String[] directiveComboBoxLabels = { PATHNAME_OR_DIRECTIVE_LABEL,
	    PATHNAME_OR_DIRECTIVE_LABEL, PATHNAME_OR_DIRECTIVE_LABEL, PATHNAME_OR_DIRECTIVE_LABEL,
	    SCRIPT_TEMPLATE_LABEL, PATHNAME_OR_DIRECTIVE_LABEL, SCRIPT_LABEL, SCRIPT_LABEL, PATHNAME_OR_DIRECTIVE_LABEL,
	    PATHNAME_OR_DIRECTIVE_LABEL, PATHNAME_OR_DIRECTIVE_LABEL, PATHNAME_OR_DIRECTIVE_LABEL,
	    PATHNAME_OR_DIRECTIVE_LABEL, PATHNAME_OR_DIRECTIVE_LABEL, PATHNAME_OR_DIRECTIVE_LABEL, SCRIPT_LABEL,
	    PATHNAME_OR_DIRECTIVE_LABEL, SCRIPT_LABEL, SCRIPT_TEMPLATE_LABEL, PATHNAME_OR_DIRECTIVE_LABEL,
	    PATHNAME_OR_DIRECTIVE_LABEL, PATHNAME_OR_DIRECTIVE_LABEL, PATHNAME_OR_DIRECTIVE_LABEL,
	    PATHNAME_OR_DIRECTIVE_LABEL, PATHNAME_OR_DIRECTIVE_LABEL, PATHNAME_OR_DIRECTIVE_LABEL,
	    PATHNAME_OR_DIRECTIVE_LABEL, PATHNAME_OR_DIRECTIVE_LABEL, PATHNAME_OR_DIRECTIVE_LABEL,
	    PATHNAME_OR_DIRECTIVE_LABEL, PATHNAME_OR_DIRECTIVE_LABEL, null, null, null,
	    null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
	    PATHNAME_OR_DIRECTIVE_REGX_LABEL }; /* REGEX */

    /**
     * Like the hint arrays, these are per-mode arrays: entry 0 holds the add label, entry 2 the
     * insert label, and entry 1 is null.
     */
    public static final String[] fileTemplateListLabels = { LIST_OF_FILES_DIRECTIVES_TO_ADD_LABEL, null,
	    LIST_OF_FILES_DIRECTIVES_TO_INSERT_LABEL };
    public static final String[] scriptTemplateListLabels = { LIST_OF_SCRIPTS_TEMPLATES_TO_ADD_LABEL, null,
	    LIST_OF_SCRIPTS_TEMPLATES_TO_INSERT_LABEL };
    public static final String[] scriptListLabels = { LIST_OF_SCRIPTS_TO_ADD_LABEL, null,
	    LIST_OF_SCRIPTS_TO_INSERT_LABEL };
    public static final String[] nasVolumeListLabels = { LIST_OF_NAS_VOLUMES_TO_ADD_LABEL, null,
	    LIST_OF_NAS_VOLUMES_TO_INSERT_LABEL };

    /**
     * The row order matches fileHintLabels, so a class type picks the same kind of list label as
     * hint label. For example, rows 6, 7, 15 and 17 give scripts, and row 49 gives NAS volumes.
     */
    public static final String[][] fileListLabels = { fileTemplateListLabels,
	    fileTemplateListLabels,
	    fileTemplateListLabels,
	    fileTemplateListLabels,
	    scriptTemplateListLabels,
	    fileTemplateListLabels,
	    scriptListLabels,
	    scriptListLabels,
	    fileTemplateListLabels,
	    fileTemplateListLabels,
	    fileTemplateListLabels,
	    fileTemplateListLabels,
	    fileTemplateListLabels,
	    fileTemplateListLabels,
	    fileTemplateListLabels,
	    scriptListLabels,
	    fileTemplateListLabels,
	    scriptListLabels,
	    scriptTemplateListLabels,
	    fileTemplateListLabels,
	    fileTemplateListLabels,
	    fileTemplateListLabels,
	    fileTemplateListLabels,
	    fileTemplateListLabels,
	    fileTemplateListLabels,
	    fileTemplateListLabels,
	    fileTemplateListLabels,
	    fileTemplateListLabels,
	    fileTemplateListLabels,
	    fileTemplateListLabels,
	    fileTemplateListLabels,
	    null,
	    null,
	    null,
	    null,
	    null,
	    null,
	    null,
	    null,
	    null,
	    null,
	    null,
	    null,
	    null,
	    null,
	    null,
	    null,
	    null,
	    null,
	    nasVolumeListLabels
    };

    /**
     * Mode is used only for HINT_STRING_TYPE and LIST_LABEL_TYPE; the combo-box kinds ignore it.
     * For example, (HINT_STRING_TYPE, 4, 2) reads fileHintLabels[4], which is
     * scriptsTemplatesHintLabels, and then entry 2, giving INSERT_SCRIPTS_TEMPLATES_HINT_STRING.
     */
    public static String getEditFileDialogStrings(int stringType, int classType, int mode) {

	String labelString = "";
	// An out-of-range class type, such as 50 or -1, returns the empty string before any table is
	// read. Because all master arrays share length 50, this one check guards all four.
	if (classType < 0 || classType >= directiveSetComboBoxLabels.length) {
	    return labelString;
	}
	String[] list = null;
	switch (stringType) {
	case HINT_STRING_TYPE:
	    list = fileHintLabels[classType];
	    // A null row (class types 31 to 48) or a mode at or past the row length leaves the empty
	    // string in place.
	    if (list != null && mode < list.length) {
		labelString = list[mode];
	    }
	    break;

	case DIRECTIVE_SET_LABEL_TYPE:
	    // For example, class type 31 reads null here and is turned into an empty string below, so
	    // combo-box callers never get null.
	    labelString = directiveSetComboBoxLabels[classType];
	    if (labelString == null) {
		labelString = "";
	    }

	    break;

	case DIRECTIVE_LABEL_TYPE:
	    labelString = directiveComboBoxLabels[classType];
	    if (labelString == null) {
		labelString = "";
	    }

	    break;

	case LIST_LABEL_TYPE:
	    // The same row and mode rules as the hint case apply: a null row or a mode of 3 or more
	    // leaves the empty string.
	    list = fileListLabels[classType];
	    if (list != null && mode < list.length) {
		labelString = list[mode];
	    }
	    break;

	default:
	    break;

	}
	return labelString;
    }
}
