/*
 * Translates between the NCF management structures and the console's DTOs: field definitions
 * become a map of RuleFieldDTO to operator DTOs whose flags are decoded from attributeFlag bits, a
 * query URI plus a PolicyInfo become a DiscoveryInput, and discovered data becomes
 * DiscoveryQueryTestResult rows. All methods are static and share no state besides constants.
 * NULL_POINTER is the placeholder written into DiscoveryInput in place of missing or empty
 * strings.
 */
package vrts.nbu.admin.icache.ncf;

import Symantec.NetBackup.SL.NCFMgmt.DiscoveredData;
import Symantec.NetBackup.SL.NCFMgmt.DiscoveryInput;
import Symantec.NetBackup.SL.NCFMgmt.Field;
import Symantec.NetBackup.SL.NCFMgmt.Operator;
import Symantec.NetBackup.SL.NCFMgmt.VMState;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;

import vrts.nbu.admin.icache.ncf.dto.DiscoveryQueryTestResult;
import vrts.nbu.admin.icache.ncf.dto.RuleFieldDTO;
import vrts.nbu.admin.icache.ncf.dto.RuleOperatorDTO;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;

public class NCFConverter {

    /**
     * Placeholder sent instead of a missing value: convertDiscoveryInput uses it (or the identical
     * literal) for a null or empty snapshot method and a null proxy name, and
     * getSnapshotMethodArgsOption uses it for an empty Properties.
     */
    public static final String NULL_POINTER = "*NULL*";

    /**
     * Bit constants for the NCF Operator.attributeFlag variable.
     */
    private static final int OPA_COMMA_LIST = 0x1;
    /**
     * Each constant is a single bit, so one attributeFlag can carry any mix; for example 0x5 sets
     * comma-list and rvalue but not lvalue.
     */
    private static final int OPA_LVALUE = 0x2;
    private static final int OPA_RVALUE = 0x4;

    /**
     * Builds a map keyed by a new RuleFieldDTO per field, whose value is the same operator array
     * set on that DTO. A null input gives an empty map, and a field with no operator array maps to
     * null.
     */
    public static HashMap convertFieldGUIDTO(Field[] fieldSeq) {

        HashMap fieldMap = new HashMap();
        if (fieldSeq != null) {
            for (int i = 0; i < fieldSeq.length; i++) {

                Field field = fieldSeq[i];

                // Create Field DTO element
                RuleFieldDTO fieldDTOElement = new RuleFieldDTO();
                fieldDTOElement.setFieldName(field.name);
                fieldDTOElement.setFieldType(field.type);

                // Create Operator DTO element
                RuleOperatorDTO[] uriOperators = null;
                // Without operators the DTO's supported operators are never set, and the map value
                // stays null.
                if (field.operators != null) {
                    uriOperators = new RuleOperatorDTO[field.operators.length];

                    for (int j = 0; j < field.operators.length; j++) {
                        Operator operator = field.operators[j];
                        RuleOperatorDTO uriRuleOperatorDTOElement = new RuleOperatorDTO();
                        uriRuleOperatorDTOElement.setOperatorName(operator.name);

                        // Each flag is decoded on its own; attributeFlag 0x6 gives multiple-values
                        // false, left true and right true.
                        uriRuleOperatorDTOElement.setMultipleValueAllowed(getBoolean(operator.attributeFlag, OPA_COMMA_LIST));
                        uriRuleOperatorDTOElement.setLeftValueAllowed(getBoolean(operator.attributeFlag, OPA_LVALUE));
                        uriRuleOperatorDTOElement.setRightValueAllowed(getBoolean(operator.attributeFlag, OPA_RVALUE));

                        uriOperators[j] = uriRuleOperatorDTOElement;
                    }

                    fieldDTOElement.setSupportedOperators(uriOperators);
                }

                fieldMap.put(fieldDTOElement, uriOperators);
            }
        }

        return fieldMap;
    }

    /**
     * True only when every bit of the mask is set in the flag; the int mask is widened to long
     * before the AND.
     */
    private static boolean getBoolean(long flag, int bit) {
        return (flag & bit) == bit;
    }

    /**
     * Dereferences policyInfo and its attributes without null checks, so both must be non-null.
     */
    public static DiscoveryInput convertDiscoveryInput(String queryURI, PolicyInfo policyInfo) {

        // Create the DiscoveryInput structure.
        DiscoveryInput discoveryInput = new Symantec.NetBackup.SL.NCFMgmt.DiscoveryInput() {

        };

        discoveryInput.uri = queryURI;

        // The first client, if any, is the discovery host; otherwise the VM proxy server name is
        // used, which may itself be null here.
        if ((policyInfo.getClients() != null) && (policyInfo.getClients().length > 0)) {
            discoveryInput.discoveryHost = policyInfo.getClients()[0].getClientName();
        } else {
            discoveryInput.discoveryHost = policyInfo.getAttributes().getVMProxyServerName();
        }

        discoveryInput.policyType = policyInfo.getAttributes().getPolicyType();
        // The boolean is sent as 1 when multiple data streams are enabled, else 0.
        discoveryInput.streamingAttribute = policyInfo.getAttributes().isMultipleDataStreamsEnabled() ? 1 : 0;
        discoveryInput.alternateClientName =
                policyInfo.getAttributes().getVMProxyServerName() == null ? "*NULL*" : policyInfo.getAttributes().getVMProxyServerName();

        String snapMethod = policyInfo.getAttributes().getSnapshotMethod();
        // Null and empty both become NULL_POINTER, so the field never carries an empty string.
        if ((snapMethod != null && snapMethod.equals("")) || (snapMethod == null)) {
            snapMethod = NULL_POINTER;
        }
        discoveryInput.snapshotMethod = snapMethod;

        // Yields an empty string when the args Properties is null, and NULL_POINTER when it has no
        // entries.
        discoveryInput.snapshotArgs = getSnapshotMethodArgsOption(policyInfo.getAttributes().getSnapshotMethodArgs());

        return discoveryInput;
    }

    /**
     * Never returns null or an empty array: each discovered item gives one result in input order,
     * marked discovery-done with its state, and null or empty input gives one placeholder marked
     * done with VM_UNKNOWN, so callers always get a row carrying the testID.
     */
    public static DiscoveryQueryTestResult[] convertDiscoveryResult(int testID, DiscoveredData[] discoveredData) {
        DiscoveryQueryTestResult[] hostNames = null;
        Symantec.NetBackup.SL.NCFMgmt.NBU_7_6_0.DiscoveredData newDiscoverObj = null;

        if ((discoveredData != null) && (discoveredData.length > 0)) {
            hostNames = new DiscoveryQueryTestResult[discoveredData.length];

            for (int i = 0; i < discoveredData.length; i++) {
                // The cast through Object lets the compiler accept it; at run time each element
                // must really be the nested-package DiscoveredData, or a ClassCastException is
                // thrown.
                newDiscoverObj = (Symantec.NetBackup.SL.NCFMgmt.NBU_7_6_0.DiscoveredData)(Object) discoveredData[i];
                DiscoveryQueryTestResult testResult = new DiscoveryQueryTestResult(newDiscoverObj.snapshotHost,
                        newDiscoverObj.errorMsg, true, testID, newDiscoverObj.isExcluded);
                testResult.setState(newDiscoverObj.state);
                hostNames[i] = testResult;
            }
        }

        if (hostNames == null) {
            // Add dummy
            hostNames = new DiscoveryQueryTestResult[1];
            hostNames[0] = new DiscoveryQueryTestResult();
            hostNames[0].setDiscoveryDone(true);
            hostNames[0].setTestID(testID);
            hostNames[0].setState(VMState.VM_UNKNOWN);
        }

        return hostNames;
    }

    /**
     * Null gives "", an empty Properties gives NULL_POINTER, otherwise kept pairs are joined as
     * key=value with commas in the Properties' key enumeration order, which need not match
     * insertion order. For {a=1, b="", c=2} the result is "a=1,c=2" or "c=2,a=1"; if every value
     * is empty the result is "", not NULL_POINTER.
     */
    private static String getSnapshotMethodArgsOption(
            Properties snapshotMethodArgs) {

        String argString = "";

        if (snapshotMethodArgs != null) {
            StringBuffer args = new StringBuffer();

            if (snapshotMethodArgs.size() == 0) {
                args.append(NULL_POINTER);
            } else {
                Enumeration keys = snapshotMethodArgs.keys();
                boolean firstArg = true;
                while (keys.hasMoreElements()) {

                    // Keys must be Strings or the cast throws; getProperty returns null for a
                    // non-String value, so such an entry is skipped.
                    String key = (String) keys.nextElement();
                    String value = snapshotMethodArgs.getProperty(key);

                    if (value != null && value.length()>0) {
                        // The flag flips only on a kept entry, so skipped entries never cause a
                        // leading comma.
                        if (firstArg) {
                            // don't put a comma before the first arg
                            firstArg = false;
                        } else {
                            args.append(",");
                        }

                        args.append(key);
                        args.append("=");
                        args.append(value);
                    }
                }
            }

            argString = args.toString();
        }

        return argString;
    }

}
