package vrts.nbu.admin.policymgmt.wizard.policywiz;

import java.util.ArrayList;

import vrts.nbu.admin.icache.PortalException;
import vrts.nbu.admin.icache.PortalExceptionEvent;
import vrts.nbu.admin.icache.policy.adapter.IPolicyDelegate;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelScheduleEvent;
import vrts.nbu.admin.icache.policy.adapter.PolicyModelScheduleListener;
import vrts.nbu.admin.icache.policy.dto.PolicyInfo;
import vrts.nbu.admin.icache.policy.dto.ScheduleInfo;
import vrts.nbu.admin.policymgmt.common.DefaultPolicyResources;
import vrts.nbu.admin.policymgmt.util.BackupPoliciesView;
import vrts.nbu.admin.policymgmt.util.ErrorDisplayUtil;
import vrts.nbu.admin.policymgmt.util.LocalizedString;
import vrts.shared.admin.ClassAttributeRule;
import vrts.shared.utilities.SharedUtil;

/**
 * State for configuring schedules and their schedule windows.<br>
 */
public class AddingSchedulesState
	implements WizardHelperState
{
	private PolicyInfo policy_;
	private IPolicyDelegate policyPortal_;
	private WizardHelper wizardHelper_;
	private BackupPoliciesView view_;

	public AddingSchedulesState(
		PolicyInfo policy,
		IPolicyDelegate policyPortal,
		WizardHelper wizardHelper,
		BackupPoliciesView view)
	{
		policy_ = policy;
		policyPortal_ = policyPortal;
		wizardHelper_ = wizardHelper;
		view_ = view;
	}


	/**
	 * Begins this state of the state machine.<br>
	 *   <br>
	 * If backups are selected to be scheduled, calls a method in the portal class to
	 * create a schedule for each of them. This happens asynchronously and a listener
	 * is used as callback. Otherwise transitions to the DR methods state.<br>
	 */
	public void beginState(
		BackupPoliciesWizard wizard,
		DefaultPolicyResources resources)
	{
		// Schedules are collected in a fixed order: full, differential, cumulative, user, archive,
		// transaction log. The final count decides the status text and how many changes the
		// listener waits for.
		ArrayList schedulesToAdd = new ArrayList();

		if(wizard.isFullBackupSelected())
		{
			// The type number also indexes rule.schedMaxMPXDefaults and is passed to
			// getRetentionLevel, so it must stay within those arrays.
			schedulesToAdd.add(buildSchedule(
				LocalizedString.WIZ_FULL_SCHEDULE_NAME,
				0,
				wizard.getFullFrequency(),
				wizard.getScheduledBackupStartTimes(),
				wizard.getScheduledBackupDurations(),
				wizard));
		}

		if(wizard.isDifferentialBackupSelected())
		{
			schedulesToAdd.add(buildSchedule(
				LocalizedString.WIZ_DIFFERENTIAL_SCHEDULE_NAME,
				1,
				wizard.getIncrementalFrequency(),
				wizard.getScheduledBackupStartTimes(),
				wizard.getScheduledBackupDurations(),
				wizard));
		}

		if(wizard.isCumulativeBackupSelected())
		{
			schedulesToAdd.add(buildSchedule(
				LocalizedString.WIZ_CUMULATIVE_SCHEDULE_NAME,
				4,
				wizard.getIncrementalFrequency(),
				wizard.getScheduledBackupStartTimes(),
				wizard.getScheduledBackupDurations(),
				wizard));
		}

		if(wizard.isUserBackupSelected())
		{
			// User schedules take their frequency from the rule defaults at index 2. They use the
			// user start times and durations rather than the scheduled ones.
			schedulesToAdd.add(buildSchedule(
				LocalizedString.WIZ_USER_SCHEDULE_NAME,
				2,
				wizard.getClassAttributeRule().frequencyDefaults[2],
				wizard.getUserBackupStartTimes(),
				wizard.getUserBackupDurations(),
				wizard));
		}

		if(wizard.isArchiveBackupSelected())
		{
			schedulesToAdd.add(buildSchedule(
				LocalizedString.WIZ_ARCHIVE_REDO_SCHEDULE_NAME,
				5,
				wizard.getArchiveFrequency(),
				wizard.getScheduledBackupStartTimes(),
				wizard.getScheduledBackupDurations(),
				wizard));
		}


		if(wizard.isTxnLogBackupSelected())
		{
			// Archive and transaction log schedules share type 5. The listener matches replies by
			// schedule name, so each selected schedule needs a name of its own.
			schedulesToAdd.add(buildSchedule(
				LocalizedString.WIZ_TXN_LOG_SCHEDULE_NAME,
				5,
				wizard.getTxnLogFrequency(),
				wizard.getScheduledBackupStartTimes(),
				wizard.getScheduledBackupDurations(),
				wizard));
		}

		// With nothing selected, no listener is registered and the wizard moves on to the DR
		// state.
		if(schedulesToAdd.size() == 0)
		{
			// No scheduled backups, so we are finished. Transition to DR methods state
			AddingDisasterRecoveryMethodsState nextState =
				new AddingDisasterRecoveryMethodsState(
					policy_, policyPortal_, wizardHelper_, view_);

			wizardHelper_.runStateLater(nextState);
		}
		else
		{
			// Otherwise, create the proper schedules for the policy
			String status = SharedUtil.format(LocalizedString.WIZ_FINALE_SAVING_SCHEDULES,
				new Integer(schedulesToAdd.size()));
			wizardHelper_.setStatus(status);

			// Get the schedules into an array
			ScheduleInfo[] schedules = new ScheduleInfo[schedulesToAdd.size()];
			schedulesToAdd.toArray(schedules);

			// Create a listener for these schedules
			SchedulesAddedListener listener = new SchedulesAddedListener(schedules);
			// One listener is registered for all the schedules and counts their replies. It must
			// be in place before the first createSchedule call.
			policyPortal_.addPolicyModelScheduleListener(listener);

			// Add schedules to the policy
			for(int i = 0; i < schedules.length; i++)
			{
				// Only the name is sent here. The full settings are applied later through
				// changeSchedule in scheduleAdded.
				policyPortal_.createSchedule(policy_, schedules[i].getScheduleName(), listener);
			}
		}
	}

	/**
	 * Build a schedule and return it.<br>
	 */
	private ScheduleInfo buildSchedule(
		String scheduleName,
		int scheduleType,
		long frequency,
		long[] startTimes,
		long[] durations,
		BackupPoliciesWizard wizard)
	{
		// Setup max multiplex for this schedule type

		ClassAttributeRule rule = wizard.getClassAttributeRule();

		// An index outside the defaults array throws ArrayIndexOutOfBoundsException.
		int maxMediaMultiplexing = rule.schedMaxMPXDefaults[scheduleType];

		// Setup retention levels for this schedule type
		int[] retentionLevels = new int[]
		{
			wizard.getRetentionLevel(scheduleType)
		};
		ScheduleInfo schedule = new ScheduleInfo(scheduleName);
		schedule.setScheduleType(scheduleType);
		schedule.setFrequency(frequency);
		schedule.setMaxMediaMultiplexing(maxMediaMultiplexing);
		schedule.setRetentionLevels(retentionLevels);

		// Build schedule windows for this schedule type
		ScheduleInfo.StartWindow[] startWindows =
			buildStartWindow(startTimes, durations);
		schedule.setStartWindows(startWindows);
		return schedule;
	}

	/**
	 * Build an array of schedule windows from the arrays of start times and durations.<br>
	 */
	private ScheduleInfo.StartWindow[]	buildStartWindow(
										long[] startTimes,
										long[] durations)

	{
		// The window count follows startTimes, and durations must have at least as many entries.
		// For example, 7 start times pair with durations[0] to durations[6]. Empty startTimes
		// gives no windows.
		ScheduleInfo.StartWindow[] startWindows = new ScheduleInfo.StartWindow[startTimes.length];
		for(int i = 0; i < startWindows.length; i++)
		{
			startWindows[i] = new ScheduleInfo.StartWindow(startTimes[i], durations[i]);
		}

		return startWindows;
	}

	/**
	 * Listener for responses from portal methods
	 */
	private class SchedulesAddedListener
		implements PolicyModelScheduleListener
	{
		private ScheduleInfo[] schedules_;
		private int scheduleTotal_;
		private int scheduleCounter_ = 0;
		private boolean errorOccured_ = false;

		public SchedulesAddedListener(ScheduleInfo[] schedules)
		{
			schedules_ = schedules;
			// The total is fixed here, and scheduleChanged compares its counter against it.
			scheduleTotal_ = schedules_.length;
		}

		/**
		 * A schedule was added to the policy. Find the desired schedule with the
		 * same name and change the added schedule to it. No change in state.<br>
		 */
		public void scheduleAdded(PolicyModelScheduleEvent event)
		{
			ScheduleInfo newSchedule;
			ScheduleInfo oldSchedule;
			// Events for other policies are ignored, matched by policy name.
			if(!event.getAffectedPolicy().getPolicyName().equals(policy_.getPolicyName()))
				return;

			boolean flag = false;
			int scheduleLength = schedules_.length;
			// The first affected schedule of the event is compared against each wanted schedule,
			// stopping at the first name match. With no match nothing is sent, and the counter can
			// never reach the total for it.
			for(int i = 0; i < scheduleLength && flag == false; i++)
			{
				oldSchedule = event.getAffectedSchedules()[0];
				newSchedule = schedules_[i];
				if(oldSchedule.getScheduleName().equals(newSchedule.getScheduleName()))
				{
					wizardHelper_.setStatus(LocalizedString.WIZ_FINALE_SETTING_SCHEDULE_WINDOWS);
					flag = true;
					// This replaces the schedule the portal created with the fully built one. The
					// reply arrives in scheduleChanged on this same listener.
					policyPortal_.changeSchedule(policy_, oldSchedule, newSchedule, this);
				}
			}
		}

		/**
		 * A schedule was changed. If all schedules are saved, then transition
		 * to DR methods state. Otherwise just return.<br>
		 */
		public void scheduleChanged(PolicyModelScheduleEvent event)
		{
			if(!event.getAffectedPolicy().getPolicyName().equals(policy_.getPolicyName()))
				return;

			// The transition fires only when the count equals the total exactly. For example, with
			// 3 schedules the third change moves on.
			scheduleCounter_++;
			if(scheduleCounter_ == scheduleTotal_)
			{
				wizardHelper_.setStatus(LocalizedString.WIZ_FINALE_SCHEDULES_SAVED);
				AddingDisasterRecoveryMethodsState nextState =
					new AddingDisasterRecoveryMethodsState(
						policy_, policyPortal_, wizardHelper_, view_);
				finish(nextState);
			}
		}

		/**
		 * A schedule was deleted. Ignore this.<br>
		 */
		public void scheduleDeleted(PolicyModelScheduleEvent event)
		{
			// Don't need to implement this
		}

		/**
		 * An exception occured in the portal classes. Display a message and transition to the
		 * failed state if an error had not already occured.<br>
		 */
		public void portalException(PortalExceptionEvent e)
		{
			// Several createSchedule calls may each fail. Only the first failure shows a message
			// and moves to the failure state.
			if(errorOccured_ != true)
			{
				errorOccured_ = true;
				PortalException pe = e.getPortalException();
				String[] args = new String[2];
				args[0]= String.valueOf(pe.getStatusCode());
				args[1]= pe.getMessage();
				ErrorDisplayUtil.showErrorMessage(view_,LocalizedString.ADD_SCHEDULES_FAILED_MSG,
					args,LocalizedString.BPM_WIZARD_TITLE);
				FailureState failureState = new FailureState(wizardHelper_);
				finish(failureState);
			}
		}

		/**
		 * Cleanup method used by other methods of the class.<br>
		 */
		private void finish(WizardHelperState state)
		{
			policyPortal_.removePolicyModelScheduleListener(this);
			wizardHelper_.runStateLater(state);
		}
	}

}
