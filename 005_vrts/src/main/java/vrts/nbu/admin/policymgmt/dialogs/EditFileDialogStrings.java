/*
 * Maps a string kind, a class type index and a mode index to a label or hint taken from the
 * LocalizedString constants. Four tables are indexed by class type and run in parallel: two give
 * one label per class type, and two give a three-entry array per class type that mode then
 * indexes. getEditFileDialogStrings is the single lookup and returns the empty string when the
 * class type or string kind is not recognized.
 */
package vrts.nbu.admin.policymgmt.dialogs;

import vrts.nbu.admin.policymgmt.util.LocalizedString;

public class EditFileDialogStrings
	implements LocalizedString {

    /**
     * These four values select which table getEditFileDialogStrings reads, running 0 through 3 in
     * this order.
     */
    public static final int HINT_STRING_TYPE = 0;
    public static final int DIRECTIVE_SET_LABEL_TYPE = HINT_STRING_TYPE + 1;
    public static final int DIRECTIVE_LABEL_TYPE = DIRECTIVE_SET_LABEL_TYPE + 1;
    public static final int LIST_LABEL_TYPE = DIRECTIVE_LABEL_TYPE + 1;

    /**
     * Each three-entry array is indexed by mode: entry 0 is the add text, entry 2 the insert text,
     * and entry 1 is null, so mode 1 yields null rather than an empty string.
     */
    public static final String[] fileTemplateHintLabels = {
	ADD_FILES_DIRECTIVES_HINT_STRING,
	null,
	INSERT_FILES_DIRECTIVES_HINT_STRING,
    };

    public static final String[] directivesHintLabels = {
	ADD_DIRECTIVES_HINT_STRING,
	null,
	INSERT_DIRECTIVES_HINT_STRING,
    };

    public static final String[] scriptsHintLabels = {
	ADD_SCRIPTS_HINT_STRING,
	null,
	INSERT_SCRIPTS_HINT_STRING,
    };

    public static final String[] scriptsTemplatesHintLabels = {
	ADD_SCRIPTS_TEMPLATES_HINT_STRING,
	null,
	INSERT_SCRIPTS_TEMPLATES_HINT_STRING,
    };

    /**
     * Row i of this table, directiveSetComboBoxLabels, directiveComboBoxLabels and fileListLabels
     * all describe class type i; each has 31 rows, and adding a class type means adding a row to
     * all four at the same position.
     */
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
    };

    /**
     * This length is the bound getEditFileDialogStrings checks classType against, so it must not
     * exceed the other three tables. For example, class type 8 gets DIRECTIVE_SET_LABEL here but
     * PATHNAME_OR_DIRECTIVE_LABEL in the next table.
     */
    public static final String[] directiveSetComboBoxLabels = {
	PATHNAME_OR_DIRECTIVE_SET_LABEL,
	PATHNAME_OR_DIRECTIVE_SET_LABEL,
	PATHNAME_OR_DIRECTIVE_SET_LABEL,
	PATHNAME_OR_DIRECTIVE_SET_LABEL,
	TEMPLATE_SET_LABEL,
	PATHNAME_OR_DIRECTIVE_SET_LABEL,
	SCRIPT_SET_LABEL,
	SCRIPT_SET_LABEL,
	DIRECTIVE_SET_LABEL,
	PATHNAME_OR_DIRECTIVE_SET_LABEL,
	PATHNAME_OR_DIRECTIVE_SET_LABEL,
	PATHNAME_OR_DIRECTIVE_SET_LABEL,
	PATHNAME_OR_DIRECTIVE_SET_LABEL,
	PATHNAME_OR_DIRECTIVE_SET_LABEL,
	PATHNAME_OR_DIRECTIVE_SET_LABEL,
	SCRIPT_SET_LABEL,
	DIRECTIVE_SET_LABEL,
	SCRIPT_SET_LABEL,
	TEMPLATE_SET_LABEL,
	PATHNAME_OR_DIRECTIVE_SET_LABEL,
	PATHNAME_OR_DIRECTIVE_SET_LABEL,
	PATHNAME_OR_DIRECTIVE_SET_LABEL,
	PATHNAME_OR_DIRECTIVE_SET_LABEL,
	PATHNAME_OR_DIRECTIVE_SET_LABEL,
	PATHNAME_OR_DIRECTIVE_SET_LABEL,
	DIRECTIVE_SET_LABEL,
	PATHNAME_OR_DIRECTIVE_SET_LABEL,
	PATHNAME_OR_DIRECTIVE_SET_LABEL,
	PATHNAME_OR_DIRECTIVE_SET_LABEL,
	PATHNAME_OR_DIRECTIVE_SET_LABEL,
	PATHNAME_OR_DIRECTIVE_SET_LABEL,
    };

    public static final String[] directiveComboBoxLabels = {
	PATHNAME_OR_DIRECTIVE_LABEL,
	PATHNAME_OR_DIRECTIVE_LABEL,
	PATHNAME_OR_DIRECTIVE_LABEL,
	PATHNAME_OR_DIRECTIVE_LABEL,
	SCRIPT_TEMPLATE_LABEL,
	PATHNAME_OR_DIRECTIVE_LABEL,
	SCRIPT_LABEL,
	SCRIPT_LABEL,
	PATHNAME_OR_DIRECTIVE_LABEL,
	PATHNAME_OR_DIRECTIVE_LABEL,
	PATHNAME_OR_DIRECTIVE_LABEL,
	PATHNAME_OR_DIRECTIVE_LABEL,
	PATHNAME_OR_DIRECTIVE_LABEL,
	PATHNAME_OR_DIRECTIVE_LABEL,
	PATHNAME_OR_DIRECTIVE_LABEL,
	SCRIPT_LABEL,
	PATHNAME_OR_DIRECTIVE_LABEL,
	SCRIPT_LABEL,
	SCRIPT_TEMPLATE_LABEL,
	PATHNAME_OR_DIRECTIVE_LABEL,
	PATHNAME_OR_DIRECTIVE_LABEL,
	PATHNAME_OR_DIRECTIVE_LABEL,
	PATHNAME_OR_DIRECTIVE_LABEL,
	PATHNAME_OR_DIRECTIVE_LABEL,
	PATHNAME_OR_DIRECTIVE_LABEL,
	PATHNAME_OR_DIRECTIVE_LABEL,
	PATHNAME_OR_DIRECTIVE_LABEL,
	PATHNAME_OR_DIRECTIVE_LABEL,
	PATHNAME_OR_DIRECTIVE_LABEL,
	PATHNAME_OR_DIRECTIVE_LABEL,
	PATHNAME_OR_DIRECTIVE_LABEL,
    };

    public static final String[] fileTemplateListLabels = {
	LIST_OF_FILES_DIRECTIVES_TO_ADD_LABEL,
	null,
	LIST_OF_FILES_DIRECTIVES_TO_INSERT_LABEL,
    };

    public static final String[] scriptTemplateListLabels = {
	LIST_OF_SCRIPTS_TEMPLATES_TO_ADD_LABEL,
	null,
	LIST_OF_SCRIPTS_TEMPLATES_TO_INSERT_LABEL,
    };

    public static final String[] scriptListLabels = {
	LIST_OF_SCRIPTS_TO_ADD_LABEL,
	null,
	LIST_OF_SCRIPTS_TO_INSERT_LABEL,
    };

    public static final String[][] fileListLabels = {
	fileTemplateListLabels,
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
    };
	
    /**
     * Holds no state; every table and the lookup are static, so an instance is never needed to
     * read a string.
     */
    public EditFileDialogStrings() {
    }
    
    /**
     * Example: stringType HINT_STRING_TYPE, classType 4, mode 2 selects fileHintLabels[4], which
     * is scriptsTemplatesHintLabels, and returns its entry 2,
     * INSERT_SCRIPTS_TEMPLATES_HINT_STRING.
     */
    public static String getEditFileDialogStrings(int stringType, int classType, int mode) {
	String[] list = null;
	String labelString = "";
	
	// A classType outside 0 to 30 skips every lookup and leaves the empty string as the result.
	if (classType < 0) {
	    // do nothing
	}
	else if (classType >= directiveSetComboBoxLabels.length) {
	    // do nothing
	}
	else {
	    // A stringType other than the four constants matches no case, so the result stays the
	    // empty string.
	    switch (stringType) {
	    case HINT_STRING_TYPE:
		list = fileHintLabels[classType];
		// Mode is checked only against the upper end of the three-entry array, so any mode of 3 or
		// more returns the empty string; callers are expected to pass a mode of 0 or above.
		if ((list != null) && (mode < list.length)) {
		    labelString = list[mode];
		}
		break;
	    case DIRECTIVE_SET_LABEL_TYPE:
		labelString = directiveSetComboBoxLabels[classType];
		break;
	    case DIRECTIVE_LABEL_TYPE:
		labelString = directiveComboBoxLabels[classType];
		break;
	    case LIST_LABEL_TYPE:
		list = fileListLabels[classType];
		if ((list != null) && (mode < list.length)) {
		    labelString = list[mode];
		}
		break;
	    }
	}
	// The result is never null for bad class types or kinds, but can be null when mode selects the
	// null middle entry of a hint or list array.
	return labelString;
	
    }
    
}
