/*
 * Parses the raw text lines of bpplvalid into a ClassAttributeRules table, using two passes over
 * the same array. The first pass looks only for the GLOBALS line and builds the global attributes
 * from it, because every rule is built against them. The second pass turns each line starting with
 * "Type=" into a ClassAttributeRule and files it by class type. Active-editable types feed a
 * sorted option list, a name-to-index hash and, for a subset, the wizard list, with types 19, 20
 * and 21 hidden when the globals disallow them. Index problems are logged and skipped, while
 * unreadable or unknown lines are reported as command output errors.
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

public class ClassAttributeRulesParser extends AbstractCommandParser {
    public static String COMMAND = "bpplvalid";

    private static int REVISION = 3;

    /**
     * Every element of results is one output line and must be non-null, because startsWith is
     * called on each. serverName appears only in debug messages.
     */
    public static ClassAttributeRules parseClassArrtibuteRules(
            String[] results, String serverName)
            throws CommandOutputException {
        ClassAttributeRules classAttributeRules = new ClassAttributeRules();

        if (REVISION < 3) {
            throw new IllegalArgumentException("ClassAttributeRules no longer supports revision "
                    + REVISION);
        }

        char separator = '|';
        int lineCount = results.length;
        // The array has at least 43 slots even when classTypes is shorter. A type of -1 or 43 and
        // up lands outside it and is caught in the second pass.
        classAttributeRules.setRules(new ClassAttributeRule[Math
                .max(
                        43,
                        ClassTypeStrings.classTypes.length)]);

        classAttributeRules.classTypeList = new Vector<>();
        classAttributeRules.wizardClassTypeList = new Vector<>();
        classAttributeRules.classTypeHash = new Hashtable<>();

        String line;
        // The loop stops at the first GLOBALS line, so a later GLOBALS line is ignored here and
        // just skipped in the second pass. SEP= lines that come before it are still read.
        for (int i = 0; i < lineCount; i++) {
            line = results[i];
            if (line.startsWith("SEP=")) {
                // This takes the single character right after "SEP=", so "SEP=," gives ','. A line
                // that is exactly "SEP=" has no character there, and charAt throws
                // StringIndexOutOfBoundsException.
                separator = line.charAt("SEP=".length());
            } else if (line.startsWith("GLOBALS")) {
                try {
                    // The whole GLOBALS line goes to ParameterList. An IOException or
                    // NBUCommandOutputException from building the globals is passed to
                    // throwCommandOutputException under the bpplvalid command name.
                    classAttributeRules.globals = new GlobalAttrInfo("",
                            new ParameterList(line));
                    break;
                } catch (IOException iox) {
                    classAttributeRules.throwCommandOutputException(
                            COMMAND, "IOException: " + line);
                    break;
                } catch (NBUCommandOutputException ex) {
                    classAttributeRules.throwCommandOutputException(
                            COMMAND, ex.getMessage());
                    break;
                }
            }
        }
        // This is checked after the scan, so output without a GLOBALS line, including an empty
        // results array, is reported before any rule is built.
        if (classAttributeRules.globals == null) {
            classAttributeRules.throwCommandOutputException(
                    COMMAND, "bpplvalid did not contain GLOBALS data");
        }

        // The flags are read once, so each rule is filtered against the same server capabilities.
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

        // The second pass re-reads every line from the start. Each line must be a Type=, SEP= or
        // GLOBALS line; anything else, even a blank line, goes to throwCommandOutputException with
        // the line itself as the message.
        for (int i = 0; i < lineCount; i++) {
            int type = -1; // only if not found
            line = results[i];

            if (line.startsWith("Type=")) {
                try {

                    ClassAttributeRule rule;
                    // The rule is built from the full line with the shared globals and REVISION 3,
                    // and getClassType then picks both the rules slot and the list entry.
                    rule = new ClassAttributeRule(new ParameterList(line),
                            classAttributeRules.globals, REVISION);
                    type = rule.getClassType();
                    try {
                        // The rule is stored before the editable check, so non-editable types
                        // still keep their rule. A later Type= line of the same type replaces it.
                        classAttributeRules.getRules()[type] = rule;
                        if (classAttributeRules.getRules()[type] != null
                                && classAttributeRules.getRules()[type].activeEditable) {
                            String listEntry = null;
                            try {
                                // hide types the server does not support
                                listEntry = ClassTypeStrings.classTypeOptionStrings[type];
                                // Types 19, 20 and 21 stay stored but are left out of every list
                                // when the matching global flag is false.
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
                                // This is hit when the type fits the rules array but not
                                // classTypeOptionStrings. listEntry stays null, so nothing is
                                // listed for it.
                                classAttributeRules.errorPrintln(
                                        classAttributeRules,
                                        "ClassAttributeRules(): unexpected class type index: "
                                                + type + ", ignored.");
                            }
                            if (listEntry != null
                                    && !listEntry
                                    .equals(ClassTypeStrings.UNUSED)) {
                                // When two types map to the same option string, Hashtable.put
                                // keeps the later type index for that name.
                                VectorSorter.addSortedElement(
                                        classAttributeRules.classTypeList,
                                        listEntry, true);
                                // Element names unique, index unique.
                                // but to save the index we have to use an object
                                classAttributeRules.classTypeHash.put(
                                        listEntry, new Integer(type));
                                // Types 40, 41, 4 and 15 never enter the wizard list, even when
                                // the rule is wizard-capable.
                                if (rule.wizardSupported
                                        && type != 40
                                        && type != 41
                                        && type != 4
                                        && type != 15) {
                                    VectorSorter
                                    .addSortedElement(
                                            classAttributeRules.wizardClassTypeList,
                                            listEntry, true);
                                }
                            }
                        } else {
                            if (Debug.doDebug(4096)) {
                                Debug.println(classAttributeRules, 4096,
                                        "class type " + type
                                        + " cannot be made active.");
                            }
                            // This logs only types in the padding of the rules array, for example
                            // 42 when classTypes has 40 entries.
                            if (type >= ClassTypeStrings.classTypes.length) {
                                if (Debug.doDebug(4096)) {
                                    Debug
                                    .println(classAttributeRules,
                                            4096,
                                            "unexpected class type index: "
                                            + type
                                            + ", ignored");
                                }
                            }
                        }
                    } catch (ArrayIndexOutOfBoundsException aioobe) {
                        // A type outside the rules array, such as -1 or 43 and up, leaves the rule
                        // unstored, and the loop continues with the next line.
                        classAttributeRules.errorPrintln(
                                classAttributeRules,
                                "ClassAttributeRules(): unexpected class type index: "
                                        + type + ", ignored.");
                    }
                } catch (IOException iox) {
                    // A Type= line that ParameterList cannot read is reported with the raw line as
                    // its message.
                    classAttributeRules.throwCommandOutputException(
                            COMMAND, "IOException: " + line);
                }
            } else if (results[i].startsWith("SEP=")) {
                separator = line.charAt("SEP=".length());
            } else if (line.startsWith("GLOBALS")) {
                // GLOBALS was already consumed by the first pass, so it is not treated as unknown
                // output.
                continue;
            } else {
                classAttributeRules
                .throwCommandOutputException(COMMAND, line);
            }
        } // end for

        return classAttributeRules;
    }
}
