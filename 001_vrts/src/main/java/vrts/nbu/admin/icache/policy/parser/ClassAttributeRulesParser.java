/*
 * Builds a ClassAttributeRules table from the text lines of bpplvalid output. A first pass finds
 * the GLOBALS line and parses it into the server globals. A second pass turns each "Type=" line
 * into a ClassAttributeRule stored at its class type index, and fills a sorted name list, a
 * name-to-type map and a sorted wizard subset. SEP= and GLOBALS lines are accepted in the second
 * pass, and any other line is reported as bad command output. After parsing, the steps match
 * ClassAttributeConverter, which starts from already-structured data.
 */
package vrts.nbu.admin.icache.policy.parser;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.misc.dto.GlobalAttrInfo;
import vrts.shared.ClassTypeStrings;
import vrts.shared.admin.ClassAttributeRule;
import vrts.shared.admin.ClassAttributeRules;
import vrts.shared.admin.CommandOutputException;
import vrts.shared.admin.NBUCommandOutputException;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.ParameterList;
import vrts.shared.utilities.VectorSorter;

/**
 * Output of this command is a series of one-line parameter lists, each containing one class type.
 * There should be no more than a single line of output for each class type, and these lines of
 * output may be in any order.
 */
public class ClassAttributeRulesParser extends AbstractCommandParser {
    /** Command */
    public static String COMMAND = "bpplvalid";

    /**
     * Handed to every ClassAttributeRule; with the value 3, only the first branch of the method
     * below runs.
     */
    private static int REVISION = 3;

    public static ClassAttributeRules parseClassArrtibuteRules(String results[], String serverName)
            throws CommandOutputException {

        ClassAttributeRules classAttributeRules = new ClassAttributeRules();
        int i, hwmIndex, type = -1;
        String line;

        if (REVISION >= 3) {
            char sep = '|';
            // Each element is one output line, and startsWith is called on every one, so results
            // must be non-null and must hold no null lines.
            int nLines = results.length;

            // Gives at least 45 slots, or one per known class type if there are more, so every
            // known type index fits in the rules array.
            hwmIndex = Math.max(45, ClassTypeStrings.classTypes.length);
            classAttributeRules.setRules(new ClassAttributeRule[hwmIndex]);

            // Any class types that exist should be represented by a line of
            // output. A class type for which rules do not exist is not valid
            // and thus may also be considered to be not active.

            classAttributeRules.classTypeList = new Vector();

            // note: classTypeList does not contain an index, whereas
            // classAttributeRules does
            classAttributeRules.wizardClassTypeList = new Vector();
            // Maps each listed display string back to its integer class type.
            classAttributeRules.classTypeHash = new Hashtable();

            for (i = 0; i < nLines; i++) {
                line = results[i];
                // Takes the single character right after the prefix, so the line "SEP=;" sets sep
                // to ';'.
                if (line.startsWith("SEP=")) {
                    sep = line.charAt("SEP=".length());
                } else if (line.startsWith("GLOBALS")) {
                    // Only the first GLOBALS line counts: the loop breaks once it is parsed, or
                    // once its parsing has been reported as an error.
                    try {
                        classAttributeRules.globals = new GlobalAttrInfo("",
                                new ParameterList(line));
                        break;
                    } catch (IOException iox) {
                        // An IOException from ParameterList is reported as a command output error
                        // that carries the offending line.
                        classAttributeRules.throwCommandOutputException(COMMAND,
                                "IOException: " + line);
                        break;
                    } catch (NBUCommandOutputException ncox) {
                        classAttributeRules.throwCommandOutputException(COMMAND, ncox.getMessage());
                        break;
                    }
                }
            }

            // Every rule needs the globals when it is built, which is why they are found in a
            // separate pass before any Type line is read.
            if (classAttributeRules.globals == null) {
                classAttributeRules.throwCommandOutputException(COMMAND,
                        "bpplvalid did not contain GLOBALS data");
            }

            // These three flags are read once and then applied to every Type line below.
            boolean ndmpSupported = classAttributeRules.globals.allowNDMP;
            if (Debug.doDebug(4096))
                Debug.println(classAttributeRules, 4096,
                        "ndmp = " + ndmpSupported + " for server " + serverName);

            boolean flashBackupSupported = classAttributeRules.globals.allowFlashBackup;
            if (Debug.doDebug(4096))
                Debug.println(classAttributeRules, 4096, "flashbackup = "
                        + flashBackupSupported + " for server " + serverName);

            boolean splitMirrorSupported = classAttributeRules.globals.allowSplitMirror;
            if (Debug.doDebug(4096))
                Debug.println(classAttributeRules, 4096, "splitmirror = "
                        + splitMirrorSupported + " for server " + serverName);

            for (i = 0; i < nLines; i++) {
                // Reset so that each line starts without the type left over from the previous
                // line.
                type = -1;
                line = results[i];
                // Only lines starting with "Type=" become rules; parsing the line or building the
                // rule may throw IOException, which is handled at the end of this branch.
                if (line.startsWith("Type=")) {
                    try {
                        ClassAttributeRule rule = new ClassAttributeRule(new ParameterList(line),
                                classAttributeRules.globals, REVISION);
                        String listEntry;
                        type = rule.getClassType();
                        try {
                            // The rule is stored before the activeEditable test, so inactive types
                            // still get a rules entry; a negative type or one not below hwmIndex
                            // goes to the outer catch.
                            classAttributeRules.getRules()[type] = rule;
                            if (classAttributeRules.getRules()[type] != null
                                    && classAttributeRules.getRules()[type].activeEditable) {
                                try {
                                    // The option string array can be shorter than the rules array;
                                    // that case is caught below and the type is left out of the
                                    // lists.
                                    listEntry = ClassTypeStrings.classTypeOptionStrings[type];

                                    // Types 19, 20 and 21 are dropped from the lists when the
                                    // globals disallow NDMP, flash backup or split mirror; for
                                    // example, type 19 with allowNDMP false keeps its rule but
                                    // gets no list entry.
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

                                } catch (ArrayIndexOutOfBoundsException ai) {
                                    listEntry = null;
                                    classAttributeRules.errorPrintln(classAttributeRules,
                                            "ClassAttributeRules(): unexpected class type index: "
                                                    + type + ", ignored.");
                                }

                                // A name equal to ClassTypeStrings.UNUSED is also kept out of both
                                // lists and the map.
                                if (listEntry != null
                                        && !listEntry.equals(ClassTypeStrings.UNUSED)) {
                                    VectorSorter.addSortedElement(classAttributeRules.classTypeList,
                                            listEntry, true);
                                    classAttributeRules.classTypeHash.put(listEntry, new Integer(
                                            type));
                                    // Wizard entries must be wizardSupported and must not be type
                                    // 40, 41, 4 or 15, so the wizard list is always a subset of
                                    // classTypeList.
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
                                                        classAttributeRules.wizardClassTypeList,
                                                        listEntry, true);
                                                break;
                                        }
                                    }
                                }
                            } else {
                                if (Debug.doDebug(4096)) {
                                    Debug.println(classAttributeRules, 4096,
                                            "class type " + type + " cannot be made active.");
                                }
                                // An extra debug note only for types past the known class type
                                // names; the rule is already stored.
                                if (type >= ClassTypeStrings.classTypes.length) {
                                    if (Debug.doDebug(4096)) {
                                        Debug
                                                .println(classAttributeRules,
                                                        4096,
                                                        "unexpected class type index: " + type
                                                                + ", ignored");
                                    }
                                }
                            }
                        } catch (ArrayIndexOutOfBoundsException ai) {
                            classAttributeRules.errorPrintln(classAttributeRules,
                                    "ClassAttributeRules(): unexpected class type index: " + type
                                            + ", ignored.");
                        }
                    } catch (IOException iox) {
                        classAttributeRules.throwCommandOutputException(COMMAND,
                                "IOException: " + line);
                    }
                } else if (results[i].startsWith("SEP=")) {
                    sep = line.charAt("SEP=".length());
                } else if (!line.startsWith("GLOBALS")) {
                    classAttributeRules.throwCommandOutputException(COMMAND, line);
                }
            }
        } else {
            // Only reached if REVISION is below 3.
            throw new IllegalArgumentException("ClassAttributeRules no longer supports revision "
                    + REVISION);
        }

        return classAttributeRules;
    }

}
