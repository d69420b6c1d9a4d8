/*
 * Static helpers for the deployment policy editors: converting between dates and Unix-second
 * values, comparing and copying arrays with null handling, finding client-list differences between
 * a stored policy and the attributes editor, detecting schedule changes and computing schedule
 * windows, and mapping deployment package records to display labels and stored strings.
 * populatePolicyInfo ties several of these together. It copies editor fields into the node's model
 * objects, uses the client diff methods to queue added and deleted clients with the policy manager
 * helper, and only then overwrites the stored client list. Package strings are
 * underscore-separated: type_version for ordinary packages and type_SR_version for EEB ones.
 * getDBValueForPackage writes them, getPrettyPackageModelValue reads them back, and the nested
 * parser splits EEB file names into the same tokens.
 */
package vrts.nbu.admin.deploymentmgmt.util;

import java.awt.EventQueue;
import java.io.File;
import java.text.Collator;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.swing.event.EventListenerList;
import javax.swing.table.TableCellRenderer;

import org.springframework.util.StringUtils;

import vrts.nbu.LocalizedConstants;
import vrts.nbu.admin.deploymentmgmt.DeploymentConstants;
import vrts.nbu.admin.deploymentmgmt.DeploymentPolicyManagerHelper;
import vrts.nbu.admin.deploymentmgmt.common.AttributesEditor;
import vrts.nbu.admin.deploymentmgmt.common.ScheduleEditor;
import vrts.nbu.admin.deploymentmgmt.common.node.AttributesNode;
import vrts.nbu.admin.deploymentmgmt.common.node.ScheduleNode;
import vrts.nbu.admin.deploymentmgmt.common.node.model.ClassNodeInfoModel;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentPackageInfo;
import vrts.nbu.admin.icache.deploymentmgmt.dto.DeploymentPolicyInfo;
import vrts.nbu.admin.icache.deploymentmgmt.dto.PolicyAttrInfo;
import vrts.nbu.admin.icache.deploymentmgmt.dto.ScheduleInfo;
import vrts.nbu.admin.icache.misc.dto.ClientInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo.StartWindow;
import vrts.nbu.admin.policymgmt.util.AttributeChangeListener;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesMessageLogger;
import vrts.nbu.admin.policymgmt.util.table.PolicyTableCellRenderer;
import vrts.shared.utilities.Debug;
import vrts.shared.utilities.SharedUtil;

public class DeploymentPoliciesUtil {
	
    /**
     * One Collator for the default locale, created when the class loads and handed out by
     * getCollator so that all callers sort strings by the same rules.
     */
    private static final Collator collator = Collator.getInstance();
    /**
     * The private constructor keeps the class from being instantiated; every member is static.
     */
    private DeploymentPoliciesUtil() {}
    
    /**
     * Parses a count of seconds and scales it to milliseconds, so "1" becomes a Date 1000 ms after
     * the epoch. A null or non-numeric string throws the exception Long.parseLong throws.
     */
    public static Date getDateFromUnixTimeString(String unixTime) {

        return new Date((Long.parseLong(unixTime)) * 1000);
    }

    /**
     * Integer division truncates toward zero, so 1999 ms gives 1 second; the sub-second part is
     * lost.
     */
    public static long getUnixTimeFromDate(Date date) {
        return date.getTime() / 1000;
    }

    public static String getUnixTimeStringFromDate(Date date) {
        return String.valueOf(getUnixTimeFromDate(date));
    }

    /**
     * Two null arrays are equal, a null and a non-null array are not, and otherwise the lengths
     * and each element pair must match.
     */
    public static boolean equals(int[] array1, int[] array2) {
        if (array1 != null) {
            if (array2 != null) {
                int count = array1.length;
                if (count == array2.length) {
                    for (int i = 0; i < count; i++) {
                        int o1 = array1[i];
                        int o2 = array2[i];
                        if (o1 != o2) {
                            return false;
                        }
                    }
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return array2 == null;
        }
    }

    /**
     * Uses the same rules as the int overload: both null is equal, one null is unequal, and
     * otherwise lengths and elements must match.
     */
    public static boolean equals(boolean[] array1, boolean[] array2) {
        if (array1 != null) {
            if (array2 != null) {
                int count = array1.length;
                if (count == array2.length) {
                    for (int i = 0; i < count; i++) {
                        boolean o1 = array1[i];
                        boolean o2 = array2[i];
                        if (o1 != o2) {
                            return false;
                        }
                    }
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
        else {
            return array2 == null;
        }
    }


    /**
     * Elements are compared with equals when both are non-null. A null element matches only
     * another null, which the identity check in the else branch covers.
     */
    public static boolean equals(Object[] array1, Object[] array2) {
        if (array1 != null) {
            if (array2 != null) {
                int count = array1.length;
                if (count == array2.length) {
                    for (int i = 0; i < count; i++) {
                        Object o1 = array1[i];
                        Object o2 = array2[i];
                        if (o1 != null && o2 != null) {
                            if (!o1.equals(o2)) {
                                return false;
                            }
                        } else {
                            if (o1 != o2) {
                                return false;
                            }
                        }
                    }
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return array2 == null;
        }
    }

    public static Collator getCollator() {
        return collator;
    }

    /**
     * EventListenerList keeps a flat array of class/listener pairs. Stepping back two slots from
     * the last pair reaches each class entry, and its listener sits at i + 1, so
     * AttributeChangeListener instances are notified in reverse order of registration.
     */
    public static void fireAttributeChanged(EventListenerList eventListenerList) {
        Object[] listeners = eventListenerList.getListenerList();

        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == AttributeChangeListener.class) {
                ((AttributeChangeListener)listeners[i + 1]).attributeChanged();
            }
        }
    }

    /** Return an array copy */
    public static String[] cloneArray(String[] array) {
        // A null input gives null and an empty input gives a new empty array. The copy is shallow,
        // so the String references are shared.
        String[] newArray = null;

        if (array != null) {
            int count = array.length;
            newArray = new String[count];
            if (count > 0) {
                System.arraycopy(array, 0, newArray, 0, count);
            }
        }
        return newArray;
    }

    /** Return an array copy */
    public static int[] cloneArray(int[] array) {
        // Returns null for null input and a fresh copy otherwise, so changing the result never
        // changes the caller's array.
        int[] newArray = null;

        if (array != null) {
            int count = array.length;
            newArray = new int[count];
            if (count > 0)
                System.arraycopy(array, 0, newArray, 0, count);
        }
        return newArray;
    }

    /** Return an array copy */
    public static boolean[] cloneArray(boolean[] array) {
        // Returns null for null input and an independent copy otherwise.
        boolean[] newArray = null;

        if (array != null) {
            int count = array.length;
            newArray = new boolean[count];
            if (count > 0) {
                System.arraycopy(array, 0, newArray, 0, count);
            }
        }
        return newArray;
    }

    /** Return an inverted array copy */
    public static boolean[] invertArray(boolean[] arrayToInvert) {
        boolean[] values = null;

        // A null argument throws a NullPointerException on the length read. The catch logs it and
        // returns null, so callers get null back instead of an exception.
        try {
            int count = arrayToInvert.length;
            values = new boolean[count];
            for (int i=0;i<count;i++) {
                values[i] = !arrayToInvert[i];
            }
        } catch(NullPointerException ex) {
            Debug.println(ex.getLocalizedMessage());
        }

        return values;
    }

    public static void logPortalExceptionMessage(
        final BackupPoliciesMessageLogger logger,
        final PortalException ex)
    { // mask message logging to AWT thread

        // Logging has to happen on the AWT event thread. On any other thread the method queues a
        // call to itself, which then takes the else branch when it runs on that thread.
        if (! EventQueue.isDispatchThread()) {
            EventQueue.invokeLater(new Runnable() {
               public void run() {
                   logPortalExceptionMessage(logger, ex);
               }
            });
        } else {
            // Logs at level 0 with the exception message and its numeric status code filled into
            // the localized FMT_ErrStat pattern.
            logger.logMessage(0,
                SharedUtil.format(
                    LocalizedConstants.FMT_ErrStat,
                        new Object[] {ex.getMessage(),
                        Integer.valueOf(ex.getStatusCode())}));
        }
    }


    /**
     * Orders rows by the natural ordering of their string forms; both arguments must be non-null.
     */
    public static int compareTableRowObjects(Object o1, Object o2) {
        return o1.toString().compareTo(o2.toString());
    }

	/**
	 * Each Date becomes whole seconds since the epoch. A null array gives null, and a null element
	 * throws.
	 */
	public static long[] convertDateToLong(Date[] dates) {
		long[] longDate = null;
		if (dates != null) {
			longDate = new long[dates.length];
			for (int i = 0; i < dates.length; i++) {
				longDate[i] = dates[i].getTime() / 1000;
			}
		}
		return longDate;
	}

	/**
	 * The values are used directly as milliseconds for new Date. A null input gives an empty
	 * array, not null, so callers can iterate over the result without checking.
	 */
	public static Date[] longToDate(long[] datesInlong) {
		long[] datesMilliSecs = datesInlong;
		Date[] dates = null;
		if (datesMilliSecs == null) {
			dates = new Date[0];
		} else {
			dates = new Date[datesMilliSecs.length];
			for (int j = 0; j < datesMilliSecs.length; j++) {
				dates[j] = new Date(datesMilliSecs[j]);
			}
		}
		return dates;
	}

	/**
	 * Get the clients that are newly added in the attributesEditor
	 * @param oldPolicyInfo DeploymentPolicyInfo that has existing clients
	 * @param attributesEditor
	 * @return list of ClientInfo
	 */
	public static List<ClientInfo> getNewlyAddedClients(DeploymentPolicyInfo oldPolicyInfo,
			AttributesEditor attributesEditor) {
		// Membership uses ClientInfo equals and hashCode through a HashSet. When the policy has no
		// stored clients, every selected client counts as new and the editor's list is returned as
		// is.
		List<ClientInfo> selectedClientsList = attributesEditor.getClientList();		
		if (oldPolicyInfo != null && oldPolicyInfo.getClients() != null) {
			Set<ClientInfo> oldClientsSet = new HashSet<>(Arrays.asList(oldPolicyInfo.getClients()));
		   return	selectedClientsList.stream()
			  .filter(clientInfo -> !oldClientsSet.contains(clientInfo))
			  .collect(Collectors.toList());
	   } else {
		  return selectedClientsList;
	   }
    }
	
	/**
	 * Get the clients that are newly added in the attributesEditor
	 * @param node whose policyInfo has existing clients
	 * @param attributesEditor
	 * @return list of ClientInfo
	 */
	public static List<ClientInfo> getNewlyAddedClients(AttributesNode node,
			AttributesEditor attributesEditor) {
		// Reads the stored policy from the node's class-node model and then applies the same diff
		// as the DeploymentPolicyInfo overload: selected clients that are not in the stored client
		// array.
		DeploymentPolicyInfo policyInfo = ((ClassNodeInfoModel) node.getClassNode().getModel()).getInfo();
		List<ClientInfo> selectedClientsList = attributesEditor.getClientList();
		 
		if (policyInfo != null && policyInfo.getClients() != null) {
			Set<ClientInfo> oldClientsSet = new HashSet<>(Arrays.asList(policyInfo.getClients()));
		   return	selectedClientsList.stream()
			  .filter(clientInfo -> !oldClientsSet.contains(clientInfo))
			  .collect(Collectors.toList());
		} else {
		  return selectedClientsList;
	    }
	}

	/**
	 * @param attributesNode
	 * @param attributesEditor
	 * @return List of deleted clients
	 */
	public static List<ClientInfo> getDeletedClients(AttributesNode attributesNode,
			AttributesEditor attributesEditor) {
		// Returns stored clients that are missing from the editor's selection. When the policy or
		// its client array is null, it returns null rather than an empty list, and callers check
		// for that.
		DeploymentPolicyInfo policyInfo = ((ClassNodeInfoModel) attributesNode.getClassNode().getModel()).getInfo();
		Set<ClientInfo> selectedClientsSet = new HashSet<ClientInfo>(attributesEditor.getClientList());
		if (policyInfo != null && policyInfo.getClients() != null) {
			List<ClientInfo> oldClientsList = Arrays.asList(policyInfo.getClients());
			return oldClientsList.stream().filter(clientInfo -> 	!selectedClientsSet.contains(clientInfo)).collect(Collectors.toList());
		} else {
			return null;
		}
	}

	public static List<ClientInfo> getDeletedClients(DeploymentPolicyInfo oldPolicyInfo,
			AttributesEditor attributesEditor) {
		// Uses the same diff as the node overload: stored clients not in the editor's current
		// selection, or null when there is no stored client array.
		Set<ClientInfo> selectedClientsSet = new HashSet<ClientInfo>(attributesEditor.getClientList());
		if (oldPolicyInfo != null && oldPolicyInfo.getClients() != null) {
			List<ClientInfo> oldClientsList = Arrays.asList(oldPolicyInfo.getClients());
			return oldClientsList.stream().filter(clientInfo -> !selectedClientsSet.contains(clientInfo)).collect(Collectors.toList());
		} else {
			return null;
		}
	}

	/** 
	 * Lowercase the given hostname.
	 * @param hostName
	 * @return lowercase hostname.
	 */
	public static String convertHostNameCase(String hostName) {
	    if(null == hostName)
	        return null;
	    // toLowerCase without an argument uses the default locale's case rules.
	    return hostName.toLowerCase();
	}
	
	/**
	 * Get the DeploymentPolicyInfo from the attributesNode, updated with the
	 * values of the attributesEditor.
	 * @param node
	 * @param attributesEditor
	 * @return DeploymentPolicyInfo
	 */
	public static DeploymentPolicyInfo populatePolicyInfo(AttributesNode node, AttributesEditor attributesEditor) {
		// Both objects come from the node's models and are changed in place, so the returned
		// policyInfo is the same instance the class node holds.
		PolicyAttrInfo attributes = (PolicyAttrInfo) node.getModel().getInfo();
		DeploymentPolicyInfo policyInfo = ((ClassNodeInfoModel) node.getClassNode().getModel()).getInfo();
		
		policyInfo.setPolicyName(node.getClassName());
		attributes.setActive(attributesEditor.getActive());
		policyInfo.setSchedules(policyInfo.getSchedules());

		attributes.setPackageName(attributesEditor.getPackageName());
		attributes.setMediaServer(attributesEditor.getMediaServerName());
		
		attributes.setLimitNumberOfUpgrades(attributesEditor.getNumberOfSimultaneousUpgrades());
		attributes.setDeploymentOptions(attributesEditor.getDeploymentOptions());
		
		// Unix Certificate setting
		attributes.setUnixEcaCertPath(attributesEditor.getUnixEcaCertPath());
		attributes.setUnixEcaTrustStorePath(attributesEditor.getUnixEcaTrustStorePath());
		attributes.setUnixEcaPrivateKeyPath(attributesEditor.getUnixEcaPrivateKeyPath());
		attributes.setUnixEcaKeyPassphrasefile(attributesEditor.getUnixEcaKeyPassphrasefile());
		attributes.setUnixEcaCrlCheckLevel(attributesEditor.getUnixEcaCrlCheckLevel());
		attributes.setUnixEcaCrlPath(attributesEditor.getUnixEcaCrlPath());

		// Windows Certificate setting
		attributes.setWinEcaCertPath(attributesEditor.getWinEcaCertPath());
		attributes.setWinEcaTrustStorePath(attributesEditor.getWinEcaTrustStorePath());
		attributes.setWinEcaPrivateKeyPath(attributesEditor.getWinEcaPrivateKeyPath());
		attributes.setWinEcaKeyPassphrasefile(attributesEditor.getWinEcaKeyPassphrasefile());
		attributes.setWinEcaCrlCheckLevel(attributesEditor.getWinEcaCrlCheckLevel());
		attributes.setWinEcaCrlPath(attributesEditor.getWinEcaCrlPath());
		attributes.setWinEcaCertStore(attributesEditor.getWinEcaCertStore());
		
		attributes.setDeploymentCertSource(attributesEditor.getDeploymentCertSource());
		attributes.setDeploymentUseExistingCerts(attributesEditor.isDeploymentUseExistingCerts());
		policyInfo.setAttributes(attributes);
		
		// The diffs must run before setClients below, because both read the stored client array.
		// Running them after the overwrite would make the old and new lists identical and queue
		// nothing.
		List<ClientInfo> newlyAddedClients = getNewlyAddedClients(node, attributesEditor);
		List<ClientInfo> deletedClients = getDeletedClients(node, attributesEditor);
		// Each added or removed client is recorded with the singleton helper under the policy name
		// set above, so the name must be assigned before this point.
		if (newlyAddedClients != null) {
			newlyAddedClients
					.forEach(newClientInfo -> DeploymentPolicyManagerHelper.INSTANCE.addClientToNewList(policyInfo.getPolicyName(), newClientInfo));
		}
		if (deletedClients != null) {
			deletedClients.forEach(deletedClientInfo -> DeploymentPolicyManagerHelper.INSTANCE.addClientToDeleteList(policyInfo.getPolicyName(),
					deletedClientInfo));
		}
		List<ClientInfo> selectedClients = attributesEditor.getClientList();
		// Replaces the stored client array with the editor's full selection, which becomes the
		// baseline for the next diff.
		policyInfo.setClients(selectedClients.toArray(new ClientInfo[0]));

		return policyInfo;
	}

	/**
	 * Determine whether a schedule has changed.
	 * @param node schedule tree node
	 * @param scheduleEditor schedule editor window
	 * @return if any schedule parameter has changed.
	 */
	public static boolean haveScheduleParametersChanged(ScheduleNode node, ScheduleEditor scheduleEditor) {

		// The name is trimmed so that surrounding whitespace alone does not count as a rename.
		String newName = scheduleEditor.getScheduleName();

        if (newName != null) {
            newName = newName.trim();
        }

        // The name is compared only when the editor does not show the shared SS_Multiple constant.
        // The checks stop at the first difference, in this order: name, schedule type, then
        // include dates.
        if (!vrts.shared.LocalizedConstants.SS_Multiple.equals(newName)
	            && !node.toString().equals(newName)) {
	        Debug.println(8, "hasScheduleChanged(): new schedule name");
	        return true;
	    } else if (node.getScheduleType() !=
	            scheduleEditor.getScheduleType()) {
	        Debug.println(8, "hasScheduleChanged(): new schedule type");
	        return true;
	    } else if ((scheduleEditor.haveIncludeDatesChanged())) {
	        Debug.println(8, "hasScheduleChanged(): new Include Dates");
	        return true;
	    }

		return false;
	}
	
	/**
	 * Replace existing old schedule info with the new one.
	 *
	 * @param scheduleToBeReplaced
	 *			The schedule info object to be replaced by a new one.
	 */
	public static void updateSchedule(ScheduleNode updatedScheduleNode, ScheduleInfo scheduleToBeReplaced,
			List<ScheduleInfo> schedulesToBeUpdated) {
		// Any null argument makes this a no-op.
		if (updatedScheduleNode == null || scheduleToBeReplaced == null || schedulesToBeUpdated == null) {
			return;
		}

		int oldScheduleIndex = -1;

		// indexOf finds the first element equal to the old schedule, and set replaces it in the
		// same position so the list order is kept. If there is no match, nothing changes.
		if ((oldScheduleIndex = schedulesToBeUpdated.indexOf(scheduleToBeReplaced)) != -1) {
			schedulesToBeUpdated.set(oldScheduleIndex, updatedScheduleNode.getScheduleInfo());
		}
	}

	/**
	 * Determine whether a schedule's windows have changed.
	 * @param node schedule tree node
	 * @param scheduleEditor schedule editor window
	 * @return if any schedule start time or duration has changed.
	 */
	public static boolean haveScheduleWindowsChanged(ScheduleNode node, ScheduleEditor scheduleEditor) {

		// Start times and durations are compared as parallel arrays, where index i in each array
		// describes the same window.
		long[] newScheduleStartTimes = scheduleEditor.getScheduleStartTimes();
		long[] oldScheduleStartTimes = node.getStartTimes();

		long[] newDurations = scheduleEditor.getScheduleDurations();
		long[] oldDurations = node.getDurations();

		// A start-time array that went from present to null, or from null to present, counts as a
		// change before any durations are examined.
		if (newScheduleStartTimes == null && oldScheduleStartTimes != null) {
			return true;
		} else if (newScheduleStartTimes != null && oldScheduleStartTimes == null) {
			return true;
		}

		if (newDurations == null && oldDurations != null) {
			return true;
		} else if (newDurations != null && oldDurations == null) {
			return true;
		} else if (newScheduleStartTimes == null && oldScheduleStartTimes == null) {
			return false;
		} else if (newScheduleStartTimes != null && oldScheduleStartTimes != null && newDurations != null
				&& oldDurations != null) {
			// Walks the new start-time array and returns at the first index where the start time
			// or the duration differs. For example, starts {0, 3600} against {0, 7200} return true
			// at index 1.
			for (int i = 0; i < newScheduleStartTimes.length; i++) {
				if (newScheduleStartTimes[i] != oldScheduleStartTimes[i]) {
					return true;
				} else if (newDurations[i] != oldDurations[i]) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * This method compares two table row objects.
	 * @param o1 object to compare to
	 * @param o2 object to compare with
	 * @return a negative integer, zero, or a positive integer as this object is
	 * less than, equal to, or greater than the specified object.
	 */
	public static int compareTableRowObjects(TableCellRenderer tcr, Object o1, Object o2) {

		int returnValue;

		// PolicyTableCellRenderer supplies its own comparison. Any other renderer falls back to
		// comparing string forms, which requires non-null values.
		if (tcr instanceof PolicyTableCellRenderer) {
			returnValue = ((PolicyTableCellRenderer)tcr).compare(o1, o2);
		}
		else
			returnValue = o1.toString().compareTo(o2.toString());

		return returnValue;
	}
	
    public static String getPrettyPackageComboBoxValue(DeploymentPackageInfo packageInfo) {
        // A null package gives an empty label. A type that matches none of the cases also falls
        // through to the empty string at the end.
        if(null == packageInfo)
            return ""; //$NON-NLS-1$
        // Ordinary server, client and maintenance packages are labelled from the version in the
        // attributes. EEB packages also need the service request number, which only their file
        // name carries.
        switch(packageInfo.getAttributes().getPackageType()){
        case "nbserver": //$NON-NLS-1$
        	return "CyviRa "+packageInfo.getAttributes().getVersion()+" "+"Server"; //$NON-NLS-1$ //$NON-NLS-2$ 
        case "nbclient": //$NON-NLS-1$
        	return "CyviRa "+packageInfo.getAttributes().getVersion()+" "+"Client"; //$NON-NLS-1$ //$NON-NLS-2$
        case "maint.nbserver": //$NON-NLS-1$
        	return "CyviRa Maintenance "+packageInfo.getAttributes().getVersion()+" "+"Server"; //$NON-NLS-1$ //$NON-NLS-2$
        case "maint.nbclient": //$NON-NLS-1$
        	return "CyviRa Maintenance "+packageInfo.getAttributes().getVersion()+" "+"Client"; //$NON-NLS-1$ //$NON-NLS-2$
        case "nbeeb":
        case "nbeeb.client":
        case "nbeeb.server":{
        	// The parser reads only the last path component. For a file named
        	// nbeeb.client_SR1_9.1, the type is nbeeb.client, the SR is SR1 and the version is
        	// 9.1.
        	DeploymentPackageFileNameParser fileNameParser = new DeploymentPackageFileNameParser();
        	fileNameParser.parse(packageInfo.getAttributes().getPackageFileName());
        	String tempPrettyName = "CyviRa "+packageInfo.getAttributes().getVersion()+" "+"EEB"; //$NON-NLS-1$ //$NON-NLS-2$
            // The base label is already built. This inner switch adds Client or Server for the
            // typed EEB variants, followed by the request number; plain nbeeb gets only the
            // number.
            switch(packageInfo.getAttributes().getPackageType()) {
            case "nbeeb":
                tempPrettyName += " "+fileNameParser.getServiceRequestNumber(); //$NON-NLS-1$
                break;
            case "nbeeb.client":
                tempPrettyName = tempPrettyName + " "+"Client"+" "+fileNameParser.getServiceRequestNumber();    //$NON-NLS-1$ //$NON-NLS-2$
                break;
            case "nbeeb.server":
                tempPrettyName = tempPrettyName + " "+"Server"+" "+fileNameParser.getServiceRequestNumber();    //$NON-NLS-1$ //$NON-NLS-2$
                break;
            }
            return tempPrettyName;
        }
        }
        return ""; //$NON-NLS-1$
    }

    public static String getPrettyPackageModelValue(String dbValue) {
        if(null == dbValue)
            return null;

        // Stored values are underscore-separated: type_version, or type_SR_version for EEB
        // packages. For example, nbclient_8.1 splits into nbclient and 8.1, and
        // nbeeb.server_SR1_9.1 splits into three tokens.
        String []splits = dbValue.split("_"); //$NON-NLS-1$
        // A value that starts with nbeeb but has fewer than three tokens cannot supply both an SR
        // and a version, so it maps to null.
        if(packageNameStartsWithEEBType(dbValue) && splits.length<3)
            return null;

        String tempPrettyName = "";  //$NON-NLS-1$
        // For EEB values, the version is token 2 and the SR is token 1, the reverse of the order
        // in which they appear in the label. nbeeb.server_SR1_9.1 gives the prefix, then 9.1 EEB
        // Server SR1.
        if(isAnyEEBPackageType(splits[0])) {
            tempPrettyName = "CyviRa "+splits[2]+" "+"EEB"; //$NON-NLS-1$ //$NON-NLS-2$
            switch (splits[0]) {
                case "nbeeb.client": //$NON-NLS-1$
                    tempPrettyName = tempPrettyName + " "+"Client"+" "+splits[1]; //$NON-NLS-1$ //$NON-NLS-2$
                    break;
                case "nbeeb.server": //$NON-NLS-1$
                    tempPrettyName = tempPrettyName + " "+"Server"+" "+splits[1]; //$NON-NLS-1$ //$NON-NLS-2$
                    break;
                case "nbeeb": //$NON-NLS-1$
                    tempPrettyName = tempPrettyName + " "+splits[1]; //$NON-NLS-1$
                    break;
                // The first token passed the EEB_PACKAGE_TYPES check after lowercasing but equals
                // none of the three literals exactly, for example because it differs in case. Such
                // a value gets an empty label.
                default:
                    tempPrettyName = ""; //$NON-NLS-1$
                    break;
            }
        } else if(dbValue.startsWith("maint.nbclient")) { //$NON-NLS-1$
            // Each non-EEB branch needs a version token after the type. A bare type with no
            // underscore gives an empty string, and an unrecognised prefix gives the empty string
            // set above.
            if(splits.length<2)
                return "";   //$NON-NLS-1$
            tempPrettyName = "CyviRa Maintenance "+splits[1]+" "+"Client"; //$NON-NLS-1$ //$NON-NLS-2$
        } else if(dbValue.startsWith("nbclient")) {   //$NON-NLS-1$
            if(splits.length<2)
                return "";  //$NON-NLS-1$
            tempPrettyName = "CyviRa "+splits[1]+" "+"Client";  //$NON-NLS-1$ //$NON-NLS-2$
        } else if(dbValue.startsWith("maint.nbserver")) {   //$NON-NLS-1$
            if(splits.length<2)
                return "";   //$NON-NLS-1$
            tempPrettyName = "CyviRa Maintenance "+splits[1]+" "+"Server";  //$NON-NLS-1$ //$NON-NLS-2$
        } else if(dbValue.startsWith("nbserver")) {  //$NON-NLS-1$
            if(splits.length<2)
                return ""; //$NON-NLS-1$
            tempPrettyName = "CyviRa "+splits[1]+" "+"Server"; //$NON-NLS-1$ //$NON-NLS-2$
        }

        return tempPrettyName;
    }


    /**
     * Splits an EEB package file name into type, service request number and version. A single
     * instance is filled by parse and then read through the package-private getters, so parse must
     * be called first.
     */
    public static class DeploymentPackageFileNameParser{

        private String packageType;
        private String packageVersion;
        private String serviceRequestNumber;
        private boolean isEEB;

        void parse(String fileName) {

            // Wrapping the name in File removes any directory part, so underscores in parent
            // directories cannot shift the tokens.
            File file = new File(fileName);
            String justName = file.getName();
            String []splits = justName.split("_"); //$NON-NLS-1$
            // Names with fewer than three tokens are logged and treated as plain nbeeb with an
            // empty SR. packageVersion is left unset, so getPackageVersion returns null in that
            // case.
            if(splits.length<3) {
                Debug.println("invalid filename for eeb "+fileName); //$NON-NLS-1$
                packageType = "nbeeb"; //$NON-NLS-1$
                serviceRequestNumber = ""; //$NON-NLS-1$
                isEEB = true;
                return;
            }
            packageType = splits[0];
            // Names with enough tokens but a non-EEB first token throw, so callers must only pass
            // EEB package files.
            isEEB = isAnyEEBPackageType(packageType);
            if(isEEB) {
                serviceRequestNumber = splits[1];
                packageVersion = splits[2];
            } else throw new UnsupportedOperationException("DeploymentPackageFileNameParser used on a non eeb package"); //$NON-NLS-1$
        }


        String getPackageType() {
            return packageType;
        }
        String getPackageVersion() {
            return packageVersion;
        }
        String getServiceRequestNumber(){
            // isEEB is false only on a fresh parser before any parse call, because a successful
            // parse either sets it or throws.
            if(!isEEB)
                throw new UnsupportedOperationException("getServiceRequestNumber is called for a non eeb file"); //$NON-NLS-1$
            return serviceRequestNumber;
        }
    }

    /**
     * Builds the underscore-separated value that getPrettyPackageModelValue reads back. Ordinary
     * packages give type_version, for example nbserver_8.1. EEB packages rebuild type_SR_version
     * from the parsed file name, and unknown types give null.
     */
    public static String getDBValueForPackage(DeploymentPackageInfo packageInfo) {
        if(null == packageInfo)
            return null;
        switch(packageInfo.getAttributes().getPackageType()){
        case "nbserver": //$NON-NLS-1$
        	return "nbserver_"+packageInfo.getAttributes().getVersion(); //$NON-NLS-1$
        case "nbclient": //$NON-NLS-1$
        	return "nbclient_"+packageInfo.getAttributes().getVersion(); //$NON-NLS-1$
        case "maint.nbserver": //$NON-NLS-1$
        	return "maint.nbserver_"+packageInfo.getAttributes().getVersion(); //$NON-NLS-1$
        case "maint.nbclient": //$NON-NLS-1$
        	return "maint.nbclient_"+packageInfo.getAttributes().getVersion(); //$NON-NLS-1$
        case "nbeeb":
        case "nbeeb.client":
        case "nbeeb.server":{
        	DeploymentPackageFileNameParser fileNameParser = new DeploymentPackageFileNameParser();
        	fileNameParser.parse(packageInfo.getAttributes().getPackageFileName());
        	return fileNameParser.getPackageType()+"_"+fileNameParser.getServiceRequestNumber()+"_"+fileNameParser.getPackageVersion();
        }
        }
        return null;
    }

    /**
     * The method calculates the exact schedule start time by adding the first
     * positive start time offset (in seconds) to the start date.
     * @param startDate
     * @param startTimes
     * @return Exact Schedule Start Date and Time
     */
	public static Date getExactScheduleStartTime(Date startDate, long[] startTimes) {

        // A null start date gives null. A null offset array returns the same Date instance
        // unchanged, without going through the Calendar.
        if (startDate == null)
            return null;
        
        if (startTimes == null)
        	return startDate;

		Calendar cal = Calendar.getInstance();
		cal.setTime(startDate);

		long startDateInMilliSecs = 0;
		if (startTimes != null) {
			// Only the first positive offset is used, and zeros and negatives are skipped. For a
			// start at 00:00 with offsets {0, 7200}, the result is 02:00. If no offset is
			// positive, the start date is returned as a new, equal Date.
			for (long elem : startTimes) {
				if (elem > 0) {
					startDateInMilliSecs = elem;
					break;
				}
			}
				
		}
		// The seconds value is cast to int before being added, so it must fit in an int.
		cal.add(Calendar.SECOND, (int) startDateInMilliSecs);

        return cal.getTime();
    }
	
	/**
	 * The method calculates the exact schedule end time by adding the first
	 * positive start time offset and the first positive duration (in seconds)
	 * to the start date.
	 * @param startDate
	 * @param startTimes
	 * @param durations
	 * @return Exact Schedule End Date and Time
	 */
	public static Date getExactScheduleEndTime(Date startDate, long[] startTimes, long [] durations) {

		if (startDate == null)
			return null;

		Calendar cal = Calendar.getInstance();
		cal.setTime(startDate);

		long timeAddedToStartDate = 0;
		long durationFromStartTime = 0;

		// The first positive start offset and the first positive duration are chosen
		// independently, so they may come from different windows.
		if (startTimes != null) {
			for (long elem : startTimes) {
				if (elem > 0) {
					timeAddedToStartDate = elem;
					break;
				}
			}
				
		}
		if (durations != null) {
			for (long elem : durations) {
				if (elem > 0) {
					durationFromStartTime = elem;
					break;
				}
			}
				
		}
		// Starting at 00:00 with offsets {0, 7200} and durations {0, 3600}, the result is 00:00
		// plus 10800 seconds, which is 03:00.
		cal.add(Calendar.SECOND, (int) (timeAddedToStartDate + durationFromStartTime));

		return cal.getTime();
	}
	
	/**
	 * Updates the Include Dates with the Exact Schedule Start and End time. 
	 * @param includeDates include dates whose first and last entries are adjusted
	 * @param startWindow schedule start windows
	 * @return Exact Schedule Start Date and Time in Include Date
	 */
    public static long[] updateIncludeDates(long[] includeDates, StartWindow[] startWindow) {

        // A null or empty include-date array gives null. Without windows, the array is returned
        // unchanged.
        if (includeDates == null || includeDates.length == 0)
            return null;

        if (startWindow == null || startWindow.length == 0)
            return includeDates;

        long startTime = 0;
        long duration = 0;
        // The include dates are milliseconds. The first one supplies the base date, and the window
        // offsets are added to it as seconds.
        Date startDate = new Date(includeDates[0]);

        // Uses the first window with a non-zero duration. If none has one, both values stay 0 and
        // the first date is written back unchanged.
        for (StartWindow elem : startWindow) {
            if (elem.getDuration() != 0) {
                startTime = elem.getStartTime();
                duration = elem.getDuration();
                break;
            }
        }
        
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(startDate);
        calendar1.add(Calendar.SECOND, (int) startTime);
       
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(startDate);
        calendar2.add(Calendar.SECOND, (int) (startTime + duration));

        // An array with more than one entry is changed in place: the first entry gets the window
        // start and the last entry gets start plus duration. For a base D with start 3600 and
        // duration 1800, the entries become D + 1 h and D + 1.5 h.
        includeDates[0] = calendar1.getTimeInMillis();
        if (includeDates.length > 1) {
        	includeDates[includeDates.length-1] = calendar2.getTimeInMillis();
        	return includeDates;
        } else {
        	long[] onlyTwoIncludeDates = new long[2] ;
        	onlyTwoIncludeDates[0] = includeDates[0];
        	onlyTwoIncludeDates[1] = calendar2.getTimeInMillis();
        	return onlyTwoIncludeDates;
        }
    }
	
    public static boolean isAnyEEBPackageType(String packageType) {
    	if (null == packageType) {
    		return false;
    	}
    	// Matching is case-insensitive on the caller's value, because it is lowercased before the
    	// lookup in EEB_PACKAGE_TYPES.
    	return DeploymentConstants.EEB_PACKAGE_TYPES.contains(packageType.toLowerCase());
    }
    
    public static boolean isAnyMaintenancePackageType(String packageVersion) {
    	final int numOfDotInMaintenanceVersion = 3;
    	
    	if(null == packageVersion) {
    		return false;
    	}
    	
    	int numOfDotInPackageVersion = StringUtils.countOccurrencesOf(packageVersion, ".");
    	
    	return (numOfDotInMaintenanceVersion == numOfDotInPackageVersion);
    }
    
    public static boolean packageNameStartsWithEEBType(String packageName) {
        if (null == packageName) {
            return false;
        }
        // The prefix check is case-sensitive, unlike isAnyEEBPackageType.
        return packageName.startsWith("nbeeb");
    }
    
    /**
     * Check if Pre-check schedule is present or not
     */
	public static boolean isPrecheckSchedPresent(List<ScheduleInfo> scheduleList) {
		// A null list gives false. Otherwise the result is true as soon as any schedule has type
		// code 6.
		return (scheduleList != null
				&& scheduleList.stream().filter(schedule -> schedule.getScheduleType() == 6).findAny()
						.isPresent());
	}
}
