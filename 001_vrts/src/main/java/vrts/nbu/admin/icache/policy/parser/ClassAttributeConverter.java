/*
 * Turns an already-structured ClassRuleAttribute into a ClassAttributeRules table. Each class-type
 * parameter list becomes a ClassAttributeRule, stored at the index of its own class type.
 * Active-editable types also feed a sorted list of display names, a name-to-type map and a sorted
 * subset offered to the wizard. The server globals are read first because every rule is built with
 * them and they decide whether types 19, 20 and 21 may be listed. A bad type index is logged and
 * skipped, and the rest of the conversion goes on; ClassAttributeRulesParser follows the same
 * steps starting from raw command text.
 */
package vrts.nbu.admin.icache.policy.parser;

import java.util.Hashtable;
import java.util.Vector;

import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.policy.dto.ClassRuleAttribute;
import vrts.shared.ClassTypeStrings;
import vrts.shared.admin.ClassAttributeRule;
import vrts.shared.admin.ClassAttributeRules;
import vrts.shared.admin.CommandOutputException;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.ParameterList;
import vrts.shared.utilities.VectorSorter;

/**
 * Output of this command is a series of one-line parameter lists, each containing one class type.
 * There should be no more than a single line of output for each class type, and these lines of
 * output may be in any order.
 */
public class ClassAttributeConverter extends AbstractCommandParser {
    /** Command */
    public static String COMMAND = "bpplvalid";

    /**
     * Passed to every ClassAttributeRule constructor as the format revision.
     */
    private static int REVISION = 3;

    /**
     * A null input fails at once with PortalException; missing globals are reported through
     * throwCommandOutputException before any rule is built.
     */
    public static ClassAttributeRules convertClassArrtibuteRules(ClassRuleAttribute classAttribute,
            String serverName) throws CommandOutputException, PortalException {

        ClassAttributeRules classAttributeRules = new ClassAttributeRules();

        if (classAttribute == null) {
            throw new PortalException(1, "No values retreived ");
        }

        int hwmIndex;

        // Gives at least 45 slots, or more if there are more known types: 50 names in classTypes
        // would give 50 slots, so every known type index fits.
        hwmIndex = Math.max(45, ClassTypeStrings.classTypes.length);
        classAttributeRules.setRules(new ClassAttributeRule[hwmIndex]);

        // Any class types that exist should be represented by a line of
        // output. A class type for which rules do not exist is not valid
        // and thus may also be considered to be not active.

        classAttributeRules.classTypeList = new Vector();

        // note: classTypeList does not contain an index, whereas
        // classAttributeRules does
        classAttributeRules.wizardClassTypeList = new Vector();
        // Maps each listed display string back to its integer class type, so a name chosen from
        // classTypeList can be resolved to its index.
        classAttributeRules.classTypeHash = new Hashtable();

        classAttributeRules.globals = classAttribute.getPolicyGlobalAttributes();
        if (classAttributeRules.globals == null) {
            classAttributeRules.throwCommandOutputException(COMMAND,
                    "bpplvalid did not contain GLOBALS data");
        }

        // These three flags are read once from the globals and then applied to every rule in the
        // loop below.
        boolean ndmpSupported = classAttributeRules.globals.allowNDMP;
        if (Debug.doDebug(4096)) {
            Debug.println(classAttributeRules, 4096,
                    "ndmp = " + ndmpSupported + " for server " + serverName);
        }

        boolean flashBackupSupported = classAttributeRules.globals.allowFlashBackup;
        if (Debug.doDebug(4096)) {
            Debug.println(classAttributeRules, 4096, "flashbackup = "
                    + flashBackupSupported + " for server " + serverName);
        }

        boolean splitMirrorSupported = classAttributeRules.globals.allowSplitMirror;
        if (Debug.doDebug(4096)) {
            Debug.println(classAttributeRules, 4096, "splitmirror = "
                    + splitMirrorSupported + " for server " + serverName);
        }

        ParameterList[] parameterList = classAttribute.getClassRules();
        for (int i = 0; i < parameterList.length; i++) {
            int type = -1;
            String listEntry;
            // Each rule is built from its own parameter list plus the shared globals.
            ClassAttributeRule rule = new ClassAttributeRule(parameterList[i],
                    classAttributeRules.globals, REVISION);

            type = rule.getClassType();
            try {
                // The rule is stored before the activeEditable test, so inactive types still get a
                // rules entry while only active-editable ones reach the lists; a negative type or
                // one not below hwmIndex goes straight to the outer catch.
                classAttributeRules.getRules()[type] = rule;
                if (classAttributeRules.getRules()[type] != null
                        && classAttributeRules.getRules()[type].activeEditable) {
                    try {
                        // The option string array can be shorter than the rules array; that case
                        // is caught just below and the type is left out of the lists.
                        listEntry = ClassTypeStrings.classTypeOptionStrings[type];

                        // Types 19, 20 and 21 are kept out of the lists when the globals disallow
                        // NDMP, flash backup or split mirror; for example, type 20 with
                        // allowFlashBackup false still has a stored rule but gets no list entry.
                        if (type == 19) {
                            if (!ndmpSupported) {
                                listEntry = null;
                            }
                        } else if (type == 20) {
                            if (!flashBackupSupported) {
                                listEntry = null;
                            }
                        } else if (type == 21) {
                            if (!splitMirrorSupported) {
                                listEntry = null;
                            }
                        }
                    } catch (ArrayIndexOutOfBoundsException aioobe) {
                        listEntry = null;
                        classAttributeRules.errorPrintln(classAttributeRules,
                                "ClassAttributeRules(): unexpected class type index: " + type
                                        + ", ignored.");
                    }

                    // A name equal to ClassTypeStrings.UNUSED is also kept out of both lists and
                    // the map.
                    if (listEntry != null && !listEntry.equals(ClassTypeStrings.UNUSED)) {
                        VectorSorter.addSortedElement(classAttributeRules.classTypeList, listEntry,
                                true);
                        classAttributeRules.classTypeHash.put(listEntry, new Integer(type));
                        // The wizard list is a subset of classTypeList: the rule must be
                        // wizardSupported and the type must not be 40, 41, 4 or 15.
                        if (rule.wizardSupported) {
                            // exclude some types
                            switch (type) {
                                case 40:
                                case 41:
                                case 4:
                                case 15:

                                    break;
                                default:
                                    VectorSorter.addSortedElement(
                                            classAttributeRules.wizardClassTypeList, listEntry,
                                            true);
                                    break;
                            }
                        }
                    }
                } else {
                    if (Debug.doDebug(4096)) {
                        Debug.println(classAttributeRules, 4096,
                                "class type " + type + " cannot be made active.");
                    }
                    // An extra debug note only for types past the known class type names; the rule
                    // itself has already been stored above.
                    if (type >= ClassTypeStrings.classTypes.length) {
                        if (Debug.doDebug(4096)) {
                            Debug.println(classAttributeRules, 4096,
                                    "unexpected class type index: " + type + ", ignored");
                        }
                    }
                }
            } catch (ArrayIndexOutOfBoundsException aioobe) {
                classAttributeRules.errorPrintln(classAttributeRules,
                        "ClassAttributeRules(): unexpected class type index: " + type
                                + ", ignored.");
            }
        }

        return classAttributeRules;
    }

}
