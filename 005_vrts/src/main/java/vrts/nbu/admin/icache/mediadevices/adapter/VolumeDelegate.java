package vrts.nbu.admin.icache.mediadevices.adapter;

import java.util.Vector;

import javax.security.auth.Subject;
import javax.swing.event.EventListenerList;

import vrts.common.utilities.CommonUtil;
import vrts.common.utilities.SwingWorker;
import vrts.nbu.admin.icache.AgentIntf;
import vrts.nbu.admin.icache.CommandOutputListener;
import vrts.nbu.admin.icache.LocalizedConstants;
import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.PortalExceptionListener;
import vrts.nbu.admin.icache.PortalImpl;
import vrts.nbu.admin.icache.ServerPacket;
import vrts.nbu.admin.icache.VolumePortalHelper;
import vrts.nbu.admin.icache.mediadevices.VolumePortal;
import vrts.nbu.admin.icache.mediadevices.dto.VolumeHostInfo;
import vrts.nbu.admin.icache.mediadevices.dto.VolumePortalInfo;
import vrts.nbu.admin.icache.mediadevices.dto.VolumeResultsInfo;
import vrts.nbu.admin.icache.misc.adapter.VolumeModelEvent;
import vrts.nbu.admin.icache.misc.adapter.VolumeModelListener;
import vrts.nbu.admin.icache.misc.dto.MediaInfo;
import vrts.nbu.admin.icache.misc.dto.MediaManagerInfo;
import vrts.nbu.admin.icache.misc.dto.RobotInfo;
import vrts.nbu.admin.icache.misc.dto.VolumeGroupInfo;
import vrts.nbu.admin.icache.misc.dto.VolumeInfo;
import vrts.nbu.admin.icache.misc.dto.VolumePoolInfo;
import vrts.shared.VMConstants;
import vrts.shared.admin.MediaManagerConstants;
import vrts.shared.utilities.HostnameValidator;
import vrts.shared.utilities.SharedUtil;
import vrts.shared.utilities.framework.FrameworkConstants;

/**
 * Runs VolumePortal calls for the console. Changes run on SwingWorker threads, report failures to
 * the given listener and then reload the cached lists. Calls marked blocking pass straight
 * through. Cached volumes, groups and pools are kept per host in a static list shared by every
 * instance.
 */
public class VolumeDelegate extends PortalImpl implements IVolumeDelegate, LocalizedConstants, VMConstants, MediaManagerConstants, FrameworkConstants, AgentIntf
{

	// volume portal
	private VolumePortal m_VolumePortal = null;

	// volume worker
	private PortalSwingWorker m_VolumeInfoWorker;
	private Object m_VolumeInfoWorkerLock = new Object();
	private boolean m_VolumeInfoWorking = false;

	// media manager worker
	private PortalSwingWorker m_MMInfoWorker;
	private Object m_MMInfoWorkerLock = new Object();
	private boolean m_MMInfoWorking = false;

	// volume pool worker
	private Object m_VPInfoWorkerLock = new Object();
	private boolean m_VPInfoWorking = false;
	private PortalSwingWorker m_VPInfoWorker;

	// volume group worker
	private Object m_VGInfoWorkerLock = new Object();
	private boolean m_VGInfoWorking = false;
	private PortalSwingWorker m_VGInfoWorker;

	// volume info model listeners
	private Object m_VolumeInfoListenersLock = new Object();
	private EventListenerList m_VolumeInfoListeners = new EventListenerList();

	// volume group model listeners
	private Object m_VolumeGroupListenersLock = new Object();
	private EventListenerList m_VolumeGroupListeners = new EventListenerList();

	// volume pool model listeners
	private Object m_VolumePoolListenersLock = new Object();
	private EventListenerList m_VolumePoolListeners = new EventListenerList();

	public Object mmInfoWorkerLock_ = new Object();

	public boolean mmInfoWorking_ = false;

	public Object volumeInfoWorkerLock_ = new Object();

	public boolean volumeInfoWorking_ = false;

	// cached info per volume database host
	private static Vector hostVector_ = new Vector();

	private static VolumePortalHelper m_PortalUtility;

	// ///////////////////////////////////////////////////////////////////////////////////////
	//Start of VolumePortal Methods which transfer calls from the Delegate to VolumePortal 
	// ///////////////////////////////////////////////////////////////////////////////////////

	// volume Delegate constructor
	public VolumeDelegate(Subject mSubj, String host)
	{
		super(mSubj,host);
		m_VolumePortal = new VolumePortal(mSubj, host);
		// m_PortalUtility is static, so each new delegate replaces the helper that every instance
		// uses.
		m_PortalUtility = new VolumePortalHelper();
		debugHeader_ = "ICACHE.volumes.NBSLVolumePortal-> ";
	}

	/**
	 * Calls reconnect on nbsl
	 */
	public void reconnect()
	{
		m_VolumePortal.reconnect();
	}

	/**
	 * Adds the volumes described by volumePortalInfo; optical volumes are also formatted.
	 *
	 * @param listener
	 * @param volumePortalInfo
	 * @param isOptical
	 * @throws IllegalArgumentException
	 */
	public void fetchVolumeInfo(final VolumeModelListener listener, final VolumePortalInfo volumePortalInfo, final boolean isOptical) throws IllegalArgumentException
	{
		SwingWorker addInfoWorker = new SwingWorker() {
			boolean success = true;

			@Override
			public Object construct()
			{
				try {
					// A failed add ends the worker with the exception, and nothing is formatted.
					m_VolumePortal.addVolumeInfo(volumePortalInfo);
				} catch (PortalException e) {
					success = false;
					return e;
				}
				if (isOptical) {
					String[] messages = null;
					try {
						messages = m_VolumePortal.formatVolumeList(volumePortalInfo);
						return messages;
					} catch (PortalException e) {
						// A format failure does not fail the whole operation. Its messages come
						// back as ordinary output, so success stays true.
						return e.getMessages();
					}
				}
				// An empty array means the volumes were added with nothing to report.
				return new String[0];
			}

			@Override
			public void finished()
			{
				if (success) {
					String[] messages = (String[]) getValue();
					// Any returned message is reported once as an exception, even when the add
					// itself succeeded.
					if (messages.length > 0) {
						PortalException pe = new PortalException(0, messages);
						listener.portalException(new PortalExceptionEvent(this, pe, 201));
						if (isOptical) {
							// Scan the messages for tpformat errors; if found, report them
							// to the admin together with a warning
							boolean tpformatError = false;
							Vector v = new Vector();
							if (messages != null) {
								for (int i = 0; i < messages.length; i++) {
									// Lines that start with "tpformat:" are reported a second
									// time, after the warning text. For example, messages {"x",
									// "tpformat: y"} give a second event holding
									// {ERRORMSG_TPFORMAT_WARNING, "tpformat: y"}.
									if (messages[i].startsWith("tpformat:")) {
										v.addElement(messages[i]);
										tpformatError = true;
									}
								}
							}
							if (tpformatError) {
								// One slot more than the matches, for the warning at index 0.
								String tpformatErrorMsgs[] = new String[v.size() + 1];
								tpformatErrorMsgs[0] = new String(ERRORMSG_TPFORMAT_WARNING);
								for (int i = 0; i < v.size(); i++) {
									tpformatErrorMsgs[i + 1] = (String) v.elementAt(i);
								}
								pe = new PortalException(0, tpformatErrorMsgs);
								listener.portalException(new PortalExceptionEvent(this, pe, 201));
							}
						}
					}
				} else {
					listener.portalException(new PortalExceptionEvent(this, (PortalException) getValue(), 201));
				}

				// refresh
				if (success || volumePortalInfo.getNumberOfVolumes() > 1) {
					// Reached on success, and also on failure when more than one volume was
					// requested, so a failed multi-volume add still reloads the lists.
					refreshVolumeInfo(listener);
					refreshMediaManagerInfo(listener);
				}
			}
		};
		addInfoWorker.start();
	}

	/**
	 * 	@param listener
	 *	@param volumePortalInfo - describes the volumes to change and their new values
	 */
	public void changeVolumes(final VolumeModelListener listener, final VolumePortalInfo volumePortalInfo)
	{
		SwingWorker changeVolumesWorker = new SwingWorker() {
			boolean success = true;

			@Override
			public Object construct()
			{
				String description = volumePortalInfo.getNewDescription();
				if (description != null) {

					// A blank description is replaced by a placeholder
					if (SharedUtil.isBlank(description)) {
						description = new String("-----");
					}
				} else {
					// A null description is sent as an empty string, while a blank one becomes
					// "-----". The two cases reach updateVolume differently.
					description = "";
				}

				// Set new variable
				long unixDate_volumeExpiration        = (volumePortalInfo.getNewExpirationDate() != null) ? (volumePortalInfo.getNewExpirationDate().longValue()) : -1L;
				// Each new value that is not supplied is sent as -1, like the expiration date
				// above.
				int intPool          = (volumePortalInfo.getNewVolumePoolNumber() != null) ? (volumePortalInfo.getNewVolumePoolNumber().intValue())     : -1;
				int cleaningCount    = (volumePortalInfo.getNewCleaningCount() != null)   ? (new Integer(volumePortalInfo.getNewCleaningCount()).intValue())  : -1;
				int maxMounts        = (volumePortalInfo.getNewMaximumMounts() != null)    ? (new Integer(volumePortalInfo.getNewMaximumMounts()).intValue())   : -1;
				VolumeInfo volumeInfoUpdateState = new VolumeInfo(description, unixDate_volumeExpiration, intPool, cleaningCount, maxMounts);

				// Look at VolumePortal
				try {
					String[] volumeIDs = m_PortalUtility.getVolumeIDs(volumePortalInfo.getVolumes());
					m_VolumePortal.updateVolume(volumeInfoUpdateState, volumeIDs);
					// If successful, set return value to empty string
					return "";
				} catch (PortalException e) {
					success = false;
					return e;
				}
			}

			@Override
			public void finished()
			{				
				
				// Check for error
				if (!success) {
					// Each operation reports failure with its own code, 206 here. The lists are
					// reloaded afterwards whether or not the update failed.
					listener.portalException(new PortalExceptionEvent(this, (PortalException) getValue(), 206));
				}

				// refresh info from database
				refreshVolumeInfo(listener);
				refreshMediaManagerInfo(listener);
			}
		};
		changeVolumesWorker.start();
	}

	/**
	 *	@param listener
	 *	@param volumes - the volumes to delete
	 *	Deletes volume information from the catalog of an NBSL host.
	 */
	public void deleteVolumeInfo(final VolumeModelListener listener, final VolumeInfo[] volumes)
	{
		SwingWorker deleteInfoWorker = new SwingWorker() {
			boolean success = true;

			@Override
			public Object construct()
			{

				// Look at VolumePortal
				try {
					String[] volumeIDs  = m_PortalUtility.getVolumeIDs(volumes);
					String[] originHosts = m_PortalUtility.getOriginHosts(volumes);
					m_VolumePortal.deleteVolumeInfo(volumeIDs, originHosts);
					// If successful, set return value to empty string
					return "";
				} catch (PortalException e) {
					success = false;
					return e;
				}
			}

			@Override
			public void finished()
			{
				// Check for error
				if (!success) {
					listener.portalException(new PortalExceptionEvent(this, (PortalException) getValue(), 209));
				}

				// refresh info from database
				refreshVolumeInfo(listener);
				refreshMediaManagerInfo(listener);
			}
		};
		deleteInfoWorker.start();
	}

	/**
	 *	@param listener
	 *	@param info - the volumes to move, the target volume group, robot and first slot
	 *
	 *	Changes the residence of the volumes. A blank volume group is replaced by "---".
	 */
	public void setVolumeResidence(final VolumeModelListener listener, final VolumePortalInfo info) throws IllegalArgumentException
	{
		SwingWorker moveVolumeWorker = new SwingWorker() {
			boolean success = true;

			@Override
			public Object construct()
			{
				// Create a name
				String volGrp = info.getVolumeGroup();
				// A null or blank group becomes "---", three dashes, while the description
				// placeholder in changeVolumes uses five.
				if (volGrp == null || SharedUtil.isBlank(volGrp.trim()))
					volGrp = new String("---");

				// Look at VolumePortal
				try {
					String[] volumeIDs      = m_PortalUtility.getVolumeIDs(info.getVolumes());
					// A missing first slot is sent as 0.
					int firstSlot = (info.getFirstSlotNumber() == null)?0:info.getFirstSlotNumber().intValue();
					RobotInfo robot = info.getRobot();

					m_VolumePortal.volumeResidence(volGrp, volumeIDs, firstSlot, robot);
					// If successful, set return value to empty string
					return "";
				} catch (PortalException e) {
					success = false;
					return e;
				}
			}

			@Override
			public void finished()
			{
				// Check for error
				if (!success) {
					listener.portalException(new PortalExceptionEvent(this, (PortalException) getValue(), 203));
				}

				// refresh info from database
				refreshVolumeInfo(listener);
				refreshMediaManagerInfo(listener);
			}
		};
		moveVolumeWorker.start();
	}


	/**
	 *	@param listener
	 *	@param volumePortalInfo
	 *	Adds a volume pool.
	 */
	public void fetchVolumePoolInfo(final VolumeModelListener listener, final VolumePortalInfo volumePortalInfo)
	{
		SwingWorker worker = new SwingWorker() {
			boolean success = true;

			@Override
			public Object construct()
			{

				// Look at VolumePortal
				try {
					VolumePoolInfo volumePoolInfo = m_PortalUtility.createVolumePoolInfo(volumePortalInfo);
					m_VolumePortal.addVolumePoolInfo(volumePoolInfo);
					return "";
				} catch (PortalException e) {
					success = false;
					return e;
				}
			}

			@Override
			public void finished()
			{
				// Check for error
				if (!success) {
					listener.portalException(new PortalExceptionEvent(this, (PortalException) getValue(), 202));
				}

				// Only the media manager info, groups and pools, is reloaded here. The volume list
				// is not refreshed after adding a pool.
				refreshMediaManagerInfo(listener);
			}
		};
		worker.start();
	}

	/**
	 *	@param listener
	 *	@param volumePortalInfo
	 *
	 *	Updates a volume pool.
	 */
	public void changeVolumePoolInfo(final VolumeModelListener listener, final VolumePortalInfo volumePortalInfo)
	{
		SwingWorker changeVolumePoolWorker = new SwingWorker() {
			boolean success = true;

			@Override
			public Object construct()
			{

				// Look at VolumePortal
				try {
					VolumePoolInfo volumePoolInfo = m_PortalUtility.createVolumePoolInfo(volumePortalInfo);
					m_VolumePortal.updateVolumePoolInfo(volumePoolInfo);
					return "";
				} catch (PortalException e) {
					success = false;
					return e;
				}
			}

			@Override
			public void finished()
			{
				// Check for error
				if (!success) {
					listener.portalException(new PortalExceptionEvent(this, (PortalException) getValue(), 208));
				}

				// refresh MM related info and volume info from database
				refreshVolumeInfo(listener);
				refreshMediaManagerInfo(listener);
			}
		};
		changeVolumePoolWorker.start();
	}

	/**
	 *	@param listener
	 *	@param volumePools
	 *
	 *	Deletes the given volume pools.
	 */
	public void deleteVolumePools(final VolumeModelListener listener, final VolumePoolInfo[] volumePools)
	{
		SwingWorker deletePoolInfoWorker = new SwingWorker() {
			boolean success = true;

			@Override
			public Object construct()
			{
				// Look at VolumePortal
				try {
					String[] volumePoolIDs = m_PortalUtility.getVolumePoolIDs(volumePools);
					m_VolumePortal.deleteVolumePoolInfo(volumePoolIDs);
					return "";
				} catch (PortalException e) {
					success = false;
					return e;
				}
			}

			@Override
			public void finished()
			{
				// Check for error
				if (!success) {
					listener.portalException(new PortalExceptionEvent(this, (PortalException) getValue(), 210));
				}

				// refresh MM related info and volume info from database
				refreshVolumeInfo(listener);
				refreshMediaManagerInfo(listener);
			}
		};
		deletePoolInfoWorker.start();
	}

	/**
	 *	@param listener
	 *	@param volumePortalInfo - the volumes to change and the new volume group name
	 *
	 *	Sets the volume group name of the given volumes.
	 */
	public void setVolumeGroupName(final VolumeModelListener listener, final VolumePortalInfo volumePortalInfo)
	{
		SwingWorker changeInfoWorker = new SwingWorker() {
			boolean success = true;

			@Override
			public Object construct()
			{

				// Look at VolumePortal
				try {
					String[] volumeIDs      = m_PortalUtility.getVolumeIDs(volumePortalInfo.getVolumes());
					String newVolumeGroup = volumePortalInfo.getNewVolumeGroup();

					m_VolumePortal.volumeGroupName(volumeIDs, newVolumeGroup);
					// If successful, set return value to empty string
					return "";
				} catch (PortalException e) {
					success = false;
					return e;
				}
			}

			@Override
			public void finished()
			{
				// Check for error
				if (!success) {
					listener.portalException(new PortalExceptionEvent(this, (PortalException) getValue(), 207));
				}

				// refresh info from database
				refreshVolumeInfo(listener);
				refreshMediaManagerInfo(listener);
			}
		};
		changeInfoWorker.start();
	}


	/**
	 * @param listener
	 * @param info
	 * @throws IllegalArgumentException
	 */
	public void moveVolumeGroup(final VolumeModelListener listener, final VolumePortalInfo info) throws IllegalArgumentException
	{
		SwingWorker moveGroupInfoWorker = new SwingWorker() {
			boolean success = true;

			@Override
			public Object construct()
			{
				try {
					// The target group comes from getNewVolumeGroup, not getVolumeGroup as in
					// setVolumeResidence.
					String volGroupname = info.getNewVolumeGroup();
					RobotInfo robot     = info.getRobot();

					m_VolumePortal.volumeGroupResidence(volGroupname, robot);

					// Set return string
					return "";
				} catch (PortalException e) {
					success = false;
					return e;
				}
			}

			@Override
			public void finished()
			{
				// Check for success
				if (!success) {
					listener.portalException(new PortalExceptionEvent(this, (PortalException) getValue(), 204));
				}

				// refresh info from database
				refreshVolumeInfo(listener);
				refreshMediaManagerInfo(listener);
			}
		};
		moveGroupInfoWorker.start();
	}

	/**
	 * @param listener
	 * @param volumeGroups
	 */
	public void deleteVolumeGroups(final VolumeModelListener listener, final VolumeGroupInfo[] volumeGroups)
	{
		SwingWorker deleteGroupInfoWorker = new SwingWorker() {
			boolean success = true;

			@Override
			public Object construct()
			{
				// Look at VolumePortal
				try {
					String[] volumeGroupNames = m_PortalUtility.getVolumeGroupNames(volumeGroups);
					m_VolumePortal.deleteVolumeGroupInfo(volumeGroupNames);
					return "";
				} catch (PortalException e) {
					success = false;
					return e;
				}

			}

			@Override
			public void finished()
			{
				// Check for error
				if (!success) {
					listener.portalException(new PortalExceptionEvent(this, (PortalException) getValue(), 211));
				}

				// refresh info from database
				refreshVolumeInfo(listener);
				refreshMediaManagerInfo(listener);
			}
		};
		deleteGroupInfoWorker.start();
	}

	/**
	 *  This is a blocking call
	 *  It checks whether eject operation completed or not
	 */
	public void queryACSEjectComplete() throws PortalException {
		m_VolumePortal.queryACSEjectComplete();
	}
	
	/**
	 *  This is a blocking call
	 *  Continues a pending eject
	 */
	public void continueEject() throws PortalException {
		m_VolumePortal.continueEject();
	}


	/**
	 *  This is a blocking call
	 *
	 *	@param newlyMappedEjectPort the newly mapped ie port
	 */
	public VolumePortalInfo ejectAction(String newlyMappedEjectPort) throws PortalException {
		return m_VolumePortal.ejectAction(newlyMappedEjectPort);		
	}
	
	/**
	 *  This is a blocking call
	 *  Prepares the eject of multiple volumes
	 *
	 *	@param volumes - the volumes to eject
	 *	@param acsname - the robot host
	 */
	public VolumePortalInfo initializeMultipleEject(VolumeInfo[] volumes, String acsname) throws PortalException {
		return m_VolumePortal.initializeMultipleEject(volumes, acsname);		
	}
	
	/**
	 *  This is a blocking call
	 *  Polls the status of a running eject
	 */
	public VolumePortalInfo pollVolumeEjectStatus() throws PortalException {
		return m_VolumePortal.pollVolumeEjectStatus();
		
	}
	
	/**
	 * @param host
	 * @param volumes
	 * @param outputListener
	 * @param listener
	 */
	public void rescanBarCodeInfo(final String host, final VolumeInfo[] volumes, final CommandOutputListener outputListener, final PortalExceptionListener listener)
	{
		SwingWorker scanWorker = new SwingWorker() {
			@Override
                        public Object construct()
			{
				// Look at VolumePortal
				for (int i = 0; i < volumes.length; i++) {
					try {
						final String[] messages = m_VolumePortal.rescanBarCodeList(host, volumes, i);
						// Each result goes to the output listener on the event thread as soon as
						// it arrives, not at the end of the loop.
						CommonUtil.invokeLater(new Runnable() {
							public void run()
							{
								outputListener.commandDone(messages);
							}
						});
					} catch (PortalException e) {
						// The first failure ends the loop, and the later volumes are not
						// rescanned.
						return e;
					}
				}
				// A plain Object marks success; finished() acts only on a PortalException.
				return new Object();
			}

			@Override
			public void finished()
			{
				Object returnObject = getValue();
				if (returnObject instanceof PortalException) {
					// This event uses the constructor without an operation code.
					listener.portalException(new PortalExceptionEvent(this, (PortalException) returnObject));
				}
			}
		};
		scanWorker.start();
	}
	
	
	public void abortEject() throws PortalException
	{
		m_VolumePortal.abortEject();
	}

	/**
	 * @param volumes
	 * @param host
	 * @param overwrite
	 */
	public void longEraseVolumeInfo(final VolumeInfo[] volumes, final String host, final boolean overwrite, final PortalExceptionListener listener)
	{
		SwingWorker eraseWorker = new SwingWorker() {
			@Override
                       public Object construct()
			{
				// Look at VolumePortal
				try {
					return m_VolumePortal.longEraseVolumeList(volumes, host, overwrite);
				} catch (PortalException e) {
					return e;
				}
			}

			@Override
			public void finished()
			{
				if (getValue() instanceof PortalException) {
					listener.portalException(new PortalExceptionEvent(this, (PortalException) getValue()));
				}
			}
		};
		eraseWorker.start();
	}

	/**
	 * @param volumes
	 * @param host
	 * @param overwrite
	 */
	public void quickEraseVolumeInfo(final VolumeInfo[] volumes, final String host, final boolean overwrite, final PortalExceptionListener listener)
	{
		SwingWorker eraseWorker = new SwingWorker() {
			@Override
                      public Object construct()
			{
				// Look at VolumePortal
				try {
					return m_VolumePortal.quickEraseVolumeList(volumes, host, overwrite);
				} catch (PortalException e) {
					return e;
				}
			}

			@Override
			public void finished()
			{
				if (getValue() instanceof PortalException) {
					listener.portalException(new PortalExceptionEvent(this, (PortalException) getValue()));
				}
			}
		};
		eraseWorker.start();
	}

	/**
	 *  This is a non-blocking call
	 *	@param volumes - the volumes to relabel
	 *	@param host
	 *	@param overwrite
	 */
	public void labelVolumeInfo(final VolumeInfo[] volumes, final String host, final boolean overwrite, final PortalExceptionListener listener)
	{
		SwingWorker relabelWorker = new SwingWorker() {
			@Override
                      public Object construct()
			{ 
				// Look at VolumePortal
				try {
					return m_VolumePortal.relabelVolumeList(volumes, host, overwrite);
				} catch (PortalException e) {
					return e;
				}
			}

			@Override
			public void finished()
			{
				if (getValue() instanceof PortalException) {
					listener.portalException(new PortalExceptionEvent(this, (PortalException) getValue()));
				}
			}
		};
		relabelWorker.start();
	}


	/**
	 *  This is a Synchronous blocking call
	 *	@param volumes - the volumes whose labels are verified
	 *	@param host
	 */
	public void verifyLabelVolumeInfo(final VolumeInfo[] volumes, final String host) throws PortalException
	{
		m_VolumePortal.verifyLabel(volumes, host);
	}

	/**
	 *	@param volumesIds
	 *	@param mediaOwner
	 *	@param listener
	 *
	 *	Changes the media owner of the given volumes
	 */
	public void changeMediaOwner(final String[] volumesIds, final String mediaOwner, final VolumeModelListener listener)
	{
		SwingWorker changeOwnerWorker = new SwingWorker() {
			boolean success = true;

			@Override
			public Object construct()
			{
				try {
					m_VolumePortal.mediaOwner(volumesIds, mediaOwner);
					// Set return string
					return "";
				} catch (PortalException e) {
					success = false;
					return e;
				}
			}

			@Override
			public void finished()
			{
				// Check for error
				if (!success) {
					listener.portalException(new PortalExceptionEvent(this, (PortalException) getValue(), 212));
				}

				refreshVolumeInfo(listener);
				refreshMediaManagerInfo(listener);
			}
		};
		changeOwnerWorker.start();
	}

	/**
	 *	@param volumesIds
	 *	@param listener
	 *
	 *	Freezes the given media
	 */
	public void freezeMedias(final String[] volumesIds, final VolumeModelListener listener)
	{
		SwingWorker freezeMedias = new SwingWorker() {
			boolean success = true;

			@Override
                      public Object construct()
			{
				try {
					// The boolean result is not examined. Only an exception changes what
					// finished() does.
					boolean result = m_VolumePortal.freezeMedias(volumesIds);
					return new Boolean(result);
				} catch (PortalException e) {
					success = false;
					return e;
				}
			}

			@Override
			public void finished()
			{
				// Check for error
				if (!success) {
					listener.portalException(new PortalExceptionEvent(this, (PortalException) getValue(), 213));
				}

				refreshVolumeInfo(listener);
				refreshMediaManagerInfo(listener);
			}
		};
		freezeMedias.start();
	}

	/**
	 *	@param volumesIds
	 *	@param listener
	 *
	 *	Unfreezes the given media
	 */
	public void unFreezeMedias(final String[] volumesIds, final VolumeModelListener listener)
	{
		SwingWorker unFreezeMedias = new SwingWorker() {
			boolean success = true;

			@Override
			public Object construct()
			{
				try {
					boolean result = m_VolumePortal.unfreezeMedias(volumesIds);
					return new Boolean(result);
				} catch (PortalException e) {
					success = false;
					return e;
				}
			}

			@Override
			public void finished()
			{
				// Check for error
				if (!success) {
					listener.portalException(new PortalExceptionEvent(this, (PortalException) getValue(), 214));
				}

				refreshVolumeInfo(listener);
				refreshMediaManagerInfo(listener);
			}
		};
		unFreezeMedias.start();
	}

	/**
	 *	@param volumesIds
	 *	@param listener
	 *
	 *	Suspends the given media
	 */
	public void suspendMedias(final String[] volumesIds, final VolumeModelListener listener)
	{
		SwingWorker suspendMedias = new SwingWorker() {
			boolean success = true;

			@Override
			public Object construct()
			{
				try {
					boolean result = m_VolumePortal.suspendMedias(volumesIds);
					return new Boolean(result);
				} catch (PortalException e) {
					success = false;
					return e;
				}
			}

			@Override
			public void finished()
			{
				// Check for error
				if (!success) {
					listener.portalException(new PortalExceptionEvent(this, (PortalException) getValue(), 215));
				}

				refreshVolumeInfo(listener);
				refreshMediaManagerInfo(listener);
			}
		};
		suspendMedias.start();
	}

	/**
	 *	@param volumesIds
	 *	@param listener
	 *
	 *	Unsuspends the given media
	 */
	public void unsuspendMedias(final String[] volumesIds, final VolumeModelListener listener)
	{
		SwingWorker unsuspendMedias = new SwingWorker() {
			boolean success = true;

			@Override
			public Object construct()
			{
				try {
					boolean result = m_VolumePortal.unsuspendMedias(volumesIds);
					return new Boolean(result);
				} catch (PortalException e) {
					success = false;
					return e;
				}
			}

			@Override
			public void finished()
			{
				// Check for error
				if (!success) {
					listener.portalException(new PortalExceptionEvent(this, (PortalException) getValue(), 216));
				}

				refreshVolumeInfo(listener);
				refreshMediaManagerInfo(listener);
			}
		};
		unsuspendMedias.start();
	}

	/**
	 *	@param listener	- A class to notify with any exceptions
	 *	Refreshes the media manager info in a background thread
	 */
	public void refreshMediaManagerInfo(PortalExceptionListener listener)
	{
		// Callers of this overload never receive the data, only failures.
		refreshMediaManagerInfo(listener, false);
	}

	/**
	 * used to retrieve MediaManager related info. If forceReload set to true
	 * then force to reload info from NBSL.
	 */
	public MediaManagerInfo getMediaManagerInfo(String volDBHost, boolean forceReload) throws PortalException
	{
		return getUpdatedMediaManagerInfo(volDBHost, forceReload);
	}

	public MediaManagerInfo getMediaManagerInfo(String volDBHost) throws PortalException
	{
		return getUpdatedMediaManagerInfo(volDBHost, false);
	}

	public MediaManagerInfo getMediaManagerInfo(boolean forceReload) throws PortalException
	{
		return getUpdatedMediaManagerInfo(getServerName(), forceReload);
	}

	/**
	 * @param listener	- A class to notify with any exceptions
	 * This method gets the latest info from the database
	 */
	public void refreshVolumeInfo(PortalExceptionListener listener)
	{
		// Callers of this overload never receive the data, only failures.
		refreshVolumeInfo(listener, false);
	}

	/**
	 *	@param volGroupListener
	 *
	 *	Adds a listener to notify
	 */
	public void addVolumeGroupInfoListener(VolumeModelListener volGroupListener)
	{
		synchronized (m_VolumeGroupListenersLock) {
			m_VolumeGroupListeners.add(VolumeModelListener.class, volGroupListener);
		}
	}

	/**
	 *	@param volumeInfoListener
	 *
	 *	Adds a listener to notify
	 */
	public void addVolumeInfoListener(VolumeModelListener volumeInfoListener)
	{
		synchronized (m_VolumeInfoListenersLock) {
			m_VolumeInfoListeners.add(VolumeModelListener.class, volumeInfoListener);
		}
	}

	/**
	 *	@param volPoolListener
	 *
	 *	Adds a listener to notify
	 */
	public void addVolumePoolInfoListener(VolumeModelListener volPoolListener)
	{
		synchronized (m_VolumePoolListenersLock) {
			m_VolumePoolListeners.add(VolumeModelListener.class, volPoolListener);
		}
	}

	/**
	 *	@param volGroupListener
	 *
	 *	Removes a listener to notify
	 */
	public void removeVolumeGroupInfoListener(VolumeModelListener volGroupListener)
	{
		synchronized (m_VolumeGroupListenersLock) {
			m_VolumeGroupListeners.remove(VolumeModelListener.class, volGroupListener);
		}
	}

	/**
	 *	@param volumeInfoListener
	 *
	 *	Removes a listener to notify
	 */
	public void removeVolumeInfoListener(VolumeModelListener volumeInfoListener)
	{
		synchronized (m_VolumeInfoListenersLock) {
			m_VolumeInfoListeners.remove(VolumeModelListener.class, volumeInfoListener);
		}
	}

	/**
	 *	@param volPoolListener
	 *
	 *	Removes a listener to notify
	 */
	public void removeVolumePoolInfoListener(VolumeModelListener volPoolListener)
	{
		synchronized (m_VolumePoolListenersLock) {
			m_VolumePoolListeners.remove(VolumeModelListener.class, volPoolListener);
		}
	}

	/**
	 * @param listener
	 * starts a thread to refresh volume info
	 * if the thread is already running, the exception listener listener is added to the list of those listening to the thread
	 */
	private void refreshVolumeInfo(final PortalExceptionListener listener, final boolean informListener)
	{
		// Only one volume refresh runs at a time. The flag is set, and the worker made and started,
		// under the lock. A caller that arrives while it is set attaches its listener to the running
		// worker and returns, so it gets that refresh's result instead of starting a second fetch.
		synchronized (m_VolumeInfoWorkerLock) {
			if (m_VolumeInfoWorking) {
				m_VolumeInfoWorker.addExceptionListener(listener);
				// Only callers that asked for data (informListener true) receive the volume list
				// from the worker. The others hear only about failures.
				if (informListener) {
					m_VolumeInfoWorker.addWorkerListener(listener);
				}
				return;
			} else {
				m_VolumeInfoWorking = true;
			}

		m_VolumeInfoWorker = new PortalSwingWorker() {
			boolean success = true;

			@Override
			public Object construct()
			{
				// The first caller's listener is attached here, on the background thread. Later
				// callers are attached through the lock in the enclosing method.
				addExceptionListener(listener);
				if (informListener) {
					addWorkerListener(listener);
				}

				try {
					// The fetched list goes into the shared per-host cache before any listener
					// sees it.
					return updateVolumeInfoCache(getServerName(),m_VolumePortal.changedVolumeInfo());
				} catch (PortalException e) {
					success = false;
					return e;
				}
			}

			@Override
			public void finished()
			{
				// The flag and worker are cleared before any listener runs. A listener that asks
				// for another refresh therefore starts a new worker instead of joining this
				// finished one.
				synchronized (m_VolumeInfoWorkerLock) {
					m_VolumeInfoWorking = false;
					m_VolumeInfoWorker = null;
				}
				if (success) {
					VolumeInfo[] volumeInfo = (VolumeInfo[]) getValue();
					notifyVolumeInfoWorkerListener(volumeInfo);
					notifyVolumeInfoModelListener(volumeInfo);
					VolumeHostInfo volumeHostInfo = getVolumeHostInfo(getServerName());
					if (volumeHostInfo != null) {
						volumeHostInfo.setVolumeInfo(volumeInfo);
					}
				} else {
					PortalExceptionEvent event = new PortalExceptionEvent(this, (PortalException) getValue(), 200);
					notifyExceptionListener(event);
				}
			}
		};
		m_VolumeInfoWorker.start();
		}
	}

	/**
	 * @param listener
	 * refreshes the volume groups information
	 */
	public void refreshVolumeGroupInfo(PortalExceptionListener listener, boolean informListener)
	{
		// The listener must be a VolumeModelListener; otherwise the cast throws
		// ClassCastException.
		getVolumeGroupInfo((VolumeModelListener) listener, informListener);
	}

	/**
	 * @param listener
	 * refreshes the volume pools information
	 */
	public void refreshVolumePoolInfo(PortalExceptionListener listener, boolean informListener)
	{
		// The listener must be a VolumeModelListener; otherwise the cast throws
		// ClassCastException.
		getVolumePoolInfo((VolumeModelListener) listener, informListener);
	}

	/**
	 * @param listener
	 * starts a thread to refresh media manager information
	 * if the thread is already running, the exception listener listener is
	 * added to the list of those listening to the thread
	 */
	private void refreshMediaManagerInfo(final PortalExceptionListener listener, final boolean informListener)
	{
		// Same single-worker rule as the volume refresh: a concurrent caller joins the running
		// media manager worker.
		synchronized (m_MMInfoWorkerLock) {
			if (m_MMInfoWorking) {
				m_MMInfoWorker.addExceptionListener(listener);
				if (informListener)
					m_MMInfoWorker.addWorkerListener(listener);
				return;
			} else {
				m_MMInfoWorking = true;
			}

		m_MMInfoWorker = new PortalSwingWorker() {
			boolean success = true;

			@Override
			public Object construct()
			{
				addExceptionListener(listener);
				if (informListener)
					addWorkerListener(listener);

				try {
					// Always forces a reload, so the cached groups and pools are replaced, not
					// reused.
					return getUpdatedMediaManagerInfo(getServerName(), true);
				} catch (PortalException e) {
					success = false;
					return e;
				}
			}

			@Override
			public void finished()
			{
				// Cleared before notifying, for the same reason as in the volume worker.
				synchronized (m_MMInfoWorkerLock) {
					m_MMInfoWorking = false;
					m_MMInfoWorker = null;
				}
				if (success) {
					// Media manager info fetched
					MediaManagerInfo mmInfo = (MediaManagerInfo) getValue();

					// notify listeners
					notifyVolumeGroupInfoWorkerListener(mmInfo.getVolumeGroups());
					notifyVolumePoolInfoWorkerListener(mmInfo.getVolumePools());
					notifyVolumeGroupInfoModelListener(mmInfo.getVolumeGroups());
					notifyVolumePoolInfoModelListener(mmInfo.getVolumePools());

					// Update volume host info
					VolumeHostInfo volumeHostInfo = getVolumeHostInfo(getServerName());
					if (volumeHostInfo != null) {
						volumeHostInfo.setVolumeGroupInfo(mmInfo.getVolumeGroups());
						volumeHostInfo.setVolumePoolInfo(mmInfo.getVolumePools());
					}
				} else {
					// Code 101 is also used by the pool and group workers, so the code alone does
					// not tell which of these refreshes failed.
					PortalExceptionEvent event = new PortalExceptionEvent(this, (PortalException) getValue(), 101);
					notifyExceptionListener(event);
				}
			}
		};
		m_MMInfoWorker.start();
		}
	}

	/**
	 * used to retrieve MediaManager related info. If forceRefresh set to true
	 * then force to reload info from NBSL.
	 */
	private synchronized MediaManagerInfo getUpdatedMediaManagerInfo(String volDBHost, boolean forceRefresh) throws PortalException
	{
		MediaManagerInfo mediaManagerInfo = null;

		// check if have valid record to restore date
		VolumeHostInfo volumeHostInfo = getVolumeHostInfo(volDBHost);

		// Reloads when forced, or when neither groups nor pools are cached. If only one of them is
		// cached, the cached pair is returned as it is, with the other still null.
		if (forceRefresh || (null == volumeHostInfo.getVolumeGroupInfo() && null == volumeHostInfo.getVolumePoolInfo())) {
			// load from nbsl
			VolumeGroupInfo[] groupInfos = m_VolumePortal.getAllVolumeGroupInfo();
			VolumePoolInfo[] poolInfos = m_VolumePortal.getAllVolumePoolInfo();

			// update record
			volumeHostInfo.setVolumeGroupInfo(groupInfos);
			volumeHostInfo.setVolumePoolInfo(poolInfos);

			mediaManagerInfo = new MediaManagerInfo(volDBHost, poolInfos, groupInfos, 0);
		} else {
			// retrieve from record
			mediaManagerInfo = new MediaManagerInfo(volDBHost, volumeHostInfo.getVolumePoolInfo(), volumeHostInfo.getVolumeGroupInfo(), 0);
		}

		return mediaManagerInfo;
	}


	/**
	 * @throws PortalException
	 */
	private synchronized VolumeInfo[] updateVolumeInfoCache(String volDBHost,VolumeInfo[] volumes) throws PortalException
	{
		VolumeHostInfo volumeHostInfo = getVolumeHostInfo(volDBHost);
		// Replaces the host's cached list and returns the same array, so the worker can pass it
		// straight to listeners.
		volumeHostInfo.setVolumeInfo(volumes);
		return volumes;
	}

	/**
	 * @param grps
	 */
	protected void notifyVolumeGroupInfoModelListener(VolumeGroupInfo[] grps)
	{
		Object[] listeners;
		synchronized (m_VolumeGroupListenersLock) {
			listeners = m_VolumeGroupListeners.getListenerList();
		}
		VolumeModelEvent volumeEvent = new VolumeModelEvent(this, grps);
		// EventListenerList keeps class and listener in alternating slots, so the walk steps by
		// two from the last pair. The array is taken under the lock. add and remove replace it
		// instead of changing it in place, so it can be walked outside the lock.
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == VolumeModelListener.class) {
				((VolumeModelListener) listeners[i + 1]).volumeGroupInfoUpdate(volumeEvent);
			}
		}
	}

	/**
	 * @param pools
	 */
	protected void notifyVolumePoolInfoModelListener(VolumePoolInfo[] pools)
	{
		Object[] listeners;
		synchronized (m_VolumePoolListenersLock) {
			listeners = m_VolumePoolListeners.getListenerList();
		}
		VolumeModelEvent volumeEvent = new VolumeModelEvent(this, pools);
		// Same snapshot walk as for volume groups.
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == VolumeModelListener.class) {
				((VolumeModelListener) listeners[i + 1]).volumePoolInfoUpdate(volumeEvent);
			}
		}
	}

	/**
	 * @param volumeInfo
	 */
	protected void notifyVolumeInfoModelListener(VolumeInfo[] volumeInfo)
	{
		Object[] listeners;
		synchronized (m_VolumeInfoListenersLock) {
			listeners = m_VolumeInfoListeners.getListenerList();
		}
		VolumeModelEvent volumeEvent = new VolumeModelEvent(this, volumeInfo);
		// Same snapshot walk as for volume groups.
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == VolumeModelListener.class) {
				((VolumeModelListener) listeners[i + 1]).volumeInfoUpdate(volumeEvent);
			}
		}
	}

	/**
	 * utility class for threads this class is meant solely for the purpose
	 * of notifying the listeners when the threaded methods create events
	 */
	private abstract class PortalSwingWorker extends SwingWorker
	{
		EventListenerList eListeners_;
		EventListenerList wListeners_;

		public PortalSwingWorker()
		{
			this.eListeners_ = new EventListenerList();
			this.wListeners_ = new EventListenerList();
		}

		/**
		 * @param listener
		 */
		public void addExceptionListener(PortalExceptionListener listener)
		{
			eListeners_.add(PortalExceptionListener.class, listener);
		}

		/**
		 * @param listener
		 */
		public void addWorkerListener(PortalExceptionListener listener)
		{
			// Worker listeners must be VolumeModelListeners; any other PortalExceptionListener
			// fails this cast.
			wListeners_.add(VolumeModelListener.class, (VolumeModelListener)listener);
		}

		/**
		 * @param event
		 */
		protected void notifyExceptionListener(PortalExceptionEvent event)
		{
			Object[] listeners = eListeners_.getListenerList();
			// Reaches only this worker's listeners: the starter's and those of callers that joined
			// while it ran.
			for (int i = listeners.length - 2; i >= 0; i -= 2) {
				if (listeners[i] == PortalExceptionListener.class) {
					((PortalExceptionListener) listeners[i + 1]).portalException(event);
				}
			}
		}

		/**
		 * @param volumeGroupInfo
		 */
		protected void notifyVolumeGroupInfoWorkerListener(VolumeGroupInfo[] volumeGroupInfo)
		{
			Object[] listeners = wListeners_.getListenerList();
			VolumeModelEvent volumeEvent = new VolumeModelEvent(this, volumeGroupInfo);
			for (int i = listeners.length - 2; i >= 0; i -= 2) {
				if (listeners[i] == VolumeModelListener.class) {
					((VolumeModelListener) listeners[i + 1]).volumeGroupInfoUpdate(volumeEvent);
				}
			}
		}

		/**
		 * @param volumeInfo
		 */
		protected void notifyVolumeInfoWorkerListener(VolumeInfo[] volumeInfo)
		{
			Object[] listeners = wListeners_.getListenerList();
			VolumeModelEvent volumeEvent = new VolumeModelEvent(this, volumeInfo);
			for (int i = listeners.length - 2; i >= 0; i -= 2) {
				if (listeners[i] == VolumeModelListener.class) {
					((VolumeModelListener) listeners[i + 1]).volumeInfoUpdate(volumeEvent);
				}
			}
		}

		/**
		 * @param volumePoolInfo
		 */
		protected void notifyVolumePoolInfoWorkerListener(VolumePoolInfo[] volumePoolInfo)
		{
			Object[] listeners = wListeners_.getListenerList();
			VolumeModelEvent volumeEvent = new VolumeModelEvent(this, volumePoolInfo);
			for (int i = listeners.length - 2; i >= 0; i -= 2) {
				if (listeners[i] == VolumeModelListener.class) {
					((VolumeModelListener) listeners[i + 1]).volumePoolInfoUpdate(volumeEvent);
				}
			}
		}
	}

	/**
	 * @param listener
	 * Retrieves and sends back
	 */
	public void getVolumeGroupInfo(VolumeModelListener listener)
	{
		VolumeHostInfo volumeHostInfo = getVolumeHostInfo(getServerName());
		VolumeGroupInfo[] volumeGroupInfo = volumeHostInfo.getVolumeGroupInfo();
		// Only null starts a fetch; an empty cached group array is delivered as it is.
		if (volumeGroupInfo == null) {
			refreshVolumeGroupInfo(listener, true);
		} else {
			VolumeModelEvent volumeEvent = new VolumeModelEvent(this, volumeGroupInfo);
			listener.volumeGroupInfoUpdate(volumeEvent);
		}
	}

	/**
	 * @param listener
	 * Retrieves and sends back
	 */
	public void getVolumeInfo(VolumeModelListener listener)
	{
		VolumeHostInfo volumeHostInfo = getVolumeHostInfo(getServerName());
		VolumeInfo[] volumeInfo = volumeHostInfo.getVolumeInfo();
		// An empty volume list counts as not loaded and starts a fetch. For groups and pools only
		// null does, so an empty cached array of those is delivered directly.
		if (volumeInfo == null || volumeInfo.length==0) {
			// informListener is true so this listener receives the fetched list, not only errors.
			refreshVolumeInfo(listener, true);
		} else {
			VolumeModelEvent volumeEvent = new VolumeModelEvent(this, volumeInfo);
			listener.volumeInfoUpdate(volumeEvent);
		}
	}

	/**
	 * @param listener
	 * Retrieves and sends back
	 */
	public void getVolumePoolInfo(VolumeModelListener listener)
	{
		VolumeHostInfo volumeHostInfo = getVolumeHostInfo(getServerName());
		VolumePoolInfo[] volumePoolInfo = volumeHostInfo.getVolumePoolInfo();
		if (volumePoolInfo == null) {
			refreshVolumePoolInfo(listener, true);
		} else {
			VolumeModelEvent volumeEvent = new VolumeModelEvent(this, volumePoolInfo);
			listener.volumePoolInfoUpdate(volumeEvent);
		}
	}

	/**
	 * @param listener
	 * Retrieves and sends back; if refresh is false, cached info is sent first, then re-fetched
	 */
	public void getVolumePoolInfo(VolumeModelListener listener, boolean refresh)
	{
		// With refresh false, the cached pools go to the listener first, or a fetch starts when
		// none are cached. A fresh fetch follows in either case.
		if (!refresh) {
			getVolumePoolInfo(listener);
		}
		// One pool fetch at a time. A concurrent caller is attached to the running worker as both
		// exception and data listener.
		synchronized (m_VPInfoWorkerLock) {
			if (m_VPInfoWorking) {
				m_VPInfoWorker.addExceptionListener(listener);
				m_VPInfoWorker.addWorkerListener(listener);
				return;
			} else {
				m_VPInfoWorking = true;
			}
		m_VPInfoWorker = new PortalSwingWorker() {
			boolean success = true;

			@Override
			public Object construct()
			{
				addExceptionListener(listener);
				addWorkerListener(listener);
				try {
					VolumePoolInfo[] poolInfos = m_VolumePortal.getAllVolumePoolInfo();
					return poolInfos;
				} catch (PortalException e) {
					success = false;
					return e;
				}
			}

			@Override
			public void finished()
			{
				synchronized (m_VPInfoWorkerLock) {
					m_VPInfoWorking = false;
					m_VPInfoWorker = null;
				}
				if (success) {
					// Only listeners attached to this worker are told. Pool listeners registered
					// with addVolumePoolInfoListener are not, unlike in the media manager refresh.
					notifyVolumePoolInfoWorkerListener((VolumePoolInfo[]) getValue());

					// Update volume host info
					VolumeHostInfo volumeHostInfo = getVolumeHostInfo(getServerName());
					if (volumeHostInfo != null) {
						volumeHostInfo.setVolumePoolInfo((VolumePoolInfo[]) getValue());
					}
				} else {
					PortalExceptionEvent event = new PortalExceptionEvent(this, (PortalException) getValue(), 101);
					notifyExceptionListener(event);
				}
			}
		};
		m_VPInfoWorker.start();
		}
	}

	/**
	 * @param listener
	 * Retrieves and sends back; if refresh is false, cached info is sent first, then re-fetched
	 */
	public void getVolumeGroupInfo(VolumeModelListener listener, boolean refresh)
	{
		if (!refresh) {
			getVolumeGroupInfo(listener);
		}
		// One group fetch at a time, with the same joining rule as the pool fetch.
		synchronized (m_VGInfoWorkerLock) {
			if (m_VGInfoWorking) {
				m_VGInfoWorker.addExceptionListener(listener);
				m_VGInfoWorker.addWorkerListener(listener);
				return;
			} else {
				m_VGInfoWorking = true;
			}
		m_VGInfoWorker = new PortalSwingWorker() {
			boolean success = true;

			@Override
			public Object construct()
			{
				addExceptionListener(listener);
				addWorkerListener(listener);
				try {
					return m_VolumePortal.getAllVolumeGroupInfo();
				} catch (PortalException e) {
					success = false;
					return e;
				}
			}

			@Override
			public void finished()
			{
				synchronized (m_VGInfoWorkerLock) {
					m_VGInfoWorking = false;
					m_VGInfoWorker = null;
				}
				if (success) {
					// Only listeners attached to this worker are told. Group listeners registered
					// with addVolumeGroupInfoListener are not.
					notifyVolumeGroupInfoWorkerListener((VolumeGroupInfo[]) getValue());

					// Update volume host info
					VolumeHostInfo volumeHostInfo = getVolumeHostInfo(getServerName());
					if (volumeHostInfo != null) {
						volumeHostInfo.setVolumeGroupInfo((VolumeGroupInfo[]) getValue());
					}
				} else {
					PortalExceptionEvent event = new PortalExceptionEvent(this, (PortalException) getValue(), 101);
					notifyExceptionListener(event);
				}
			}
		};
		m_VGInfoWorker.start();
		}
	}

	/**
	 * @return isVolumeInfoLoaded
	 */
	public boolean isVolumeInfoLoaded()
	{
		VolumeHostInfo volumeHostInfo = getVolumeHostInfo(getServerName());
		VolumeInfo[] volumeInfo = volumeHostInfo.getVolumeInfo();
		// Same rule as getVolumeInfo: null or empty means not loaded.
		if (volumeInfo == null || volumeInfo.length==0) {
			return false;
		}else{
			return true;
		}
	}

	/**
	 * @return isVolumeInfoThreadLive
	 */
	public boolean isVolumeInfoThreadLive()
	{
		// Reports busy while either the volume refresh or the media manager refresh is running.
		if (m_VolumeInfoWorking){
			return true;
		}else{
			return m_MMInfoWorking;
		}
	}

	/**
	 * @return isVolumePoolInfoThreadLive
	 */
	public boolean isVolumePoolInfoThreadLive()
	{
		return m_VPInfoWorking;
	}

	/**
	 * @return isVolumeGroupInfoThreadLive
	 */
	public boolean isVolumeGroupInfoThreadLive()
	{
		return m_VGInfoWorking;
	}

	/**
	 * @param hostname
	 */
	public synchronized VolumeHostInfo getVolumeHostInfo(String hostname)
	{
		// hostVector_ is static, so its entries are shared by all VolumeDelegate instances and are
		// never removed.
		int size = hostVector_.size();
		// A null or blank host name is rejected with IllegalArgumentException before the search.
		if (SharedUtil.isBlank(hostname))
			throw new IllegalArgumentException("Hostname is blank or null");
		for (int i = 0; i < size; i++) {
			VolumeHostInfo volumeHostInfo = (VolumeHostInfo)hostVector_.get(i);
			// Names that HostnameValidator.isSameHost matches share one entry, so different
			// spellings of one host reuse the same cache.
			if (HostnameValidator.isSameHost(hostname,volumeHostInfo.getHostname())) {
				return volumeHostInfo;
			}
		}
		// Never returns null. An unknown host gets a new empty entry, which later lookups then
		// find.
		VolumeHostInfo volumeHostInfo = new VolumeHostInfo(hostname);
		hostVector_.add(volumeHostInfo);
		return volumeHostInfo;
	}


	///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// Methods for move Media

	/**
	 * @param listener
	 */
	public void fetchAssignedMediaInfo(final VolumeModelListener listener)
	{
		SwingWorker getMediaInfoWorker = new SwingWorker() {
			MediaInfo[] mediaInfo = null;

			@Override
			public Object construct()
			{
				try {
					String serverName = getServerName();
					// Kept in a field so finished() can send it. On failure it stays null and only
					// the exception is reported.
					mediaInfo = m_VolumePortal.fetchAssignedMediaInfo(serverName);
				} catch (PortalException e) {
					//Error while fetching the media info, return with error
					return e;
				}

				return mediaInfo;
			}

			@Override
			public void finished()
			{
				Object returnValue = getValue();
				if (returnValue instanceof PortalException) {
					listener.portalException(new PortalExceptionEvent(this, (PortalException)returnValue));
				}
				else {
					VolumeModelEvent mediaEvent = new VolumeModelEvent(this, mediaInfo);
					listener.mediaInfoFetch(mediaEvent);
				}
			}
		};
		getMediaInfoWorker.start();
	}

	/**
	 * Deletes the given volumes
	 *
	 * @param volumeInfo the volumes to be deleted
	 */
	public String[] deleteVolumes(VolumeInfo[] volumeInfo) throws PortalException
	{
		VolumeResultsInfo volumeResultsInfo = m_VolumePortal.deleteVolumeList(volumeInfo);

		String[] messages = (String[]) volumeResultsInfo.getMessages();
		// Any message counts as failure and is thrown with the result's status code. A normal
		// return therefore yields a null or empty array.
		if (messages != null && messages.length > 0) {
			throw new PortalException(volumeResultsInfo.getStatusCode(), volumeResultsInfo.getMessages());
		}
		return messages;
	}

	/**
	 *	@param cmdlines
	 *
	 *	Adds volumes using the given command lines.
	 */
	public String[] addVolumes(String[] cmdlines) throws PortalException
	{
		String[] messages = null;
		messages = m_VolumePortal.addVolumeList(cmdlines);
		return messages;
	}

	///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// Methods to be supported by NBSL

	/**
	 * @param volDBHost
	 * @return
	 */
	public ServerPacket fetchVolumeList(String volDBHost)
	{
		return m_VolumePortal.fetchVolumeList(volDBHost);
	}

        /**
         * @param volDBHost
         * @return
         */
    public boolean isVolumeListCached(String volDBHost){
          return m_VolumePortal.isVolumeListCached(volDBHost);
    }

	/**
	 * @param robot
	 * @return
	 */
	public ServerPacket fetchVolumeList(RobotInfo robot)
	{
		return m_VolumePortal.fetchVolumeList(robot);
	}

	/**
	 * @param srvrName
	 * @return
	 */
	public ServerPacket fetchStandaloneVolumeList(String srvrName)
	{
		return m_VolumePortal.fetchStandaloneVolumeList(srvrName);
	}

	/**
	 * @return
	 */
	public ServerPacket fetchVolumeList()
	{
		return m_VolumePortal.fetchVolumeList();
	}

	/**
	 * @param maxRec
	 * @return
	 */
	public ServerPacket fetchVolumeList(long maxRec)
	{
		return m_VolumePortal.fetchVolumeList(maxRec);
	}

	/**
	 * @param cmdlines
	 * @return
	 * @throws PortalException
	 */
	public String[] moveVolumes(String[] cmdlines) throws PortalException
	{
		String[] messages = m_VolumePortal.moveVolumeList(cmdlines);

		// Same rule as deleteVolumes, but thrown with status 0.
		if (messages != null && messages.length > 0) {
			throw new PortalException(0, messages);
		}
		return messages;

	}

	/**
	 * @param cmdline
	 * @return
	 */
	public String moveVolumeGroup(String cmdline) throws PortalException
	{
		VolumeResultsInfo volumeResultsInfo = m_VolumePortal.moveVolumeGroup(cmdline);

		// report a failure as an exception
		if (volumeResultsInfo.getStatusCode() != 0) {
			// Here only a nonzero status code means failure; the messages alone are not checked.
			debugPrint("VolumePortalImplAgent - could not move volumes");
			throw new PortalException(volumeResultsInfo.getStatusCode(), volumeResultsInfo.getMessages());
		}

		return "";
	}

	/**
	 * @return MediaManagerInfo
	 */
	public MediaManagerInfo refreshMediaManagerInfo() throws PortalException
	{

		VolumeHostInfo volumeHostInfo = getVolumeHostInfo(getServerName());
		try {
			// Forces a reload. getUpdatedMediaManagerInfo also stores the result in this same host
			// entry.
			MediaManagerInfo mediaManagerInfo = getMediaManagerInfo(getServerName(), true);
			volumeHostInfo.setVolumeGroupInfo(mediaManagerInfo.getVolumeGroups());
			volumeHostInfo.setVolumePoolInfo(mediaManagerInfo.getVolumePools());
			return mediaManagerInfo;
		} catch (PortalException pe) {
			debugPrint("VolumePortalImplAgent - could not retrieve VolumePoolInfo or VolumeGroupInfo for " + getServerName());
			// Clearing both cached arrays makes the next getUpdatedMediaManagerInfo reload from
			// the portal instead of returning the old lists.
			volumeHostInfo.setVolumeGroupInfo(null);
			volumeHostInfo.setVolumePoolInfo(null);
			throw pe;
		}
	}

	/**
	 * @param volumeInfo
	 * @throws PortalException
	 */
	public void changeVolumes(VolumePortalInfo volumeInfo) throws PortalException
	{
		m_VolumePortal.updateVolumeList(volumeInfo);
	}

	/**
	 * @param commandType
	 * @param poolInfo
	 * @throws PortalException
	 */
	public void volumePool(String commandType, VolumePortalInfo poolInfo) throws PortalException
	{
		m_VolumePortal.updateVolumePool(commandType, poolInfo);
	}
}
