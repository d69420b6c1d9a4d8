/*
 * Builds a ClassAttributeRules table from an already parsed ClassRuleAttribute instead of raw
 * command text. It reads the global attributes first, then turns each class-rule parameter list
 * into a ClassAttributeRule and files it under the class type that rule reports. For
 * active-editable types, the option string goes into a sorted selection list and a name-to-index
 * hash, and a narrower subset also goes into the wizard list. Global flags decide whether types
 * 19, 20 and 21 are offered at all. Bad type indexes are logged and skipped, and the conversion
 * carries on.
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

public class ClassAttributeConverter extends AbstractCommandParser {
    public static String COMMAND = "bpplvalid";

    private static int REVISION = 3;

    /**
     * A null attribute object fails at once with PortalException code 1, and a missing globals
     * section goes to throwCommandOutputException. The three lists start empty and are filled only
     * from rules whose type index fits both the rules array and the option-string table.
     */
    public static ClassAttributeRules convertClassArrtibuteRules(
            ClassRuleAttribute classAttribute, String serverName)
            throws CommandOutputException, PortalException {
        ClassAttributeRules classAttributeRules = new ClassAttributeRules();

        if (classAttribute == null) {
            throw new PortalException(1, ""
                    + "No values retreived ");
        }

        // The array has at least 43 slots even when the class-type table is shorter. With a
        // 40-entry table, types 40 to 42 still get a slot, while a type of -1 or 43 and up falls
        // outside and is caught further down.
        classAttributeRules.setRules(new ClassAttributeRule[Math
                .max(
                        43,
                        ClassTypeStrings.classTypes.length)]);

        classAttributeRules.classTypeList = new Vector<>();
        classAttributeRules.wizardClassTypeList = new Vector<>();
        classAttributeRules.classTypeHash = new Hashtable<>();

        classAttributeRules.globals = classAttribute
                .getPolicyGlobalAttributes();
        if (classAttributeRules.globals == null) {
            classAttributeRules.throwCommandOutputException(
                    COMMAND, "bpplvalid did not contain GLOBALS data");
        }

        // The flags are read once before the loop, so every rule is filtered against the same
        // server capabilities.
        boolean ndmpSupported = classAttributeRules.globals.allowNDMP;
        if (Debug.doDebug(4096)) {
            Debug.println(classAttributeRules, 4096, "ndmp = "
                    + ndmpSupported + " for server " + serverName);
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
            int type = -1; // only if not found
            ClassAttributeRule rule;
            // Each rule is built with the shared globals and REVISION 3, and its getClassType
            // result picks both its slot and its list entry.
            rule = new ClassAttributeRule(parameterList[i],
                    classAttributeRules.globals, REVISION);
            type = rule.getClassType();
            try {
                // The rule is stored before the editable check, so non-editable types still keep a
                // rule. A later rule of the same type replaces an earlier one.
                classAttributeRules.getRules()[type] = rule;
                if (classAttributeRules.getRules()[type] != null
                        && classAttributeRules.getRules()[type].activeEditable) {
                    String listEntry = null;
                    try {
                        // hide types the server does not support
                        listEntry = ClassTypeStrings.classTypeOptionStrings[type];
                        // Type 19 is dropped when globals disallow NDMP, 20 when flash backup is
                        // off, and 21 when split mirror is off. Such a rule stays in the rules
                        // array but appears in no list.
                        if (type == 19
                                && !ndmpSupported)
                            listEntry = null;
                        else if (type == 20
                                && !flashBackupSupported)
                            listEntry = null;
                        else if (type == 21
                                && !splitMirrorSupported)
                            listEntry = null;

                    } catch (ArrayIndexOutOfBoundsException aioobe) {
                        // This is reached when the type fits the rules array but not
                        // classTypeOptionStrings. listEntry stays null, so the type is added to no
                        // list.
                        classAttributeRules.errorPrintln(
                                classAttributeRules,
                                "ClassAttributeRules(): unexpected class type index: "
                                        + type + ", ignored.");
                    }
                    if (listEntry != null
                            && !listEntry.equals(ClassTypeStrings.UNUSED)) {
                        // If two types share one option string, Hashtable.put replaces the stored
                        // index, so the hash keeps the last type seen for that name.
                        VectorSorter.addSortedElement(
                                classAttributeRules.classTypeList, listEntry,
                                true);
                        // Element names unique, index unique.
                        // but to save the index we have to use an object
                        classAttributeRules.classTypeHash.put(listEntry,
                                new Integer(type));
                        // Wizard-capable rules join the wizard list, except types 40, 41, 4 and
                        // 15, which stay in the main list only.
                        if (rule.wizardSupported
                                && type != 40
                                && type != 41
                                && type != 4
                                && type != 15)
                        {
                            VectorSorter
                            .addSortedElement(
                                    classAttributeRules.wizardClassTypeList,
                                    listEntry, true);
                        }
                    }
                } else {
                    if (Debug.doDebug(4096)) {
                        Debug.println(classAttributeRules, 4096,
                                "class type " + type + " cannot be made active.");
                    }
                    // This logs only types that fit the padded rules array but lie past
                    // classTypes, for example type 42 with a 40-entry table.
                    if (type >= ClassTypeStrings.classTypes.length) {
                        if (Debug.doDebug(4096)) {
                            Debug.println(classAttributeRules, 4096,
                                    "unexpected class type index: " + type
                                    + ", ignored");
                        }
                    }
                }
            } catch (ArrayIndexOutOfBoundsException aioobe) {
                // This catches a type outside the rules array, such as -1 or 43 and up. That rule
                // is neither stored nor listed, and the loop moves on to the next parameter list.
                classAttributeRules.errorPrintln(classAttributeRules,
                        "ClassAttributeRules(): unexpected class type index: "
                                + type + ", ignored.");
            }
        } // end for

        return classAttributeRules;
    }
}
