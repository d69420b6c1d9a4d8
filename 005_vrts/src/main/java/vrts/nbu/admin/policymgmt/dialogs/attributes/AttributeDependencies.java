/*
 * Maps each policy attribute to the group of attribute keys tied to it for enabling and disabling
 * dialog controls. The small private arrays each hold one such group, and the public dependencies
 * table picks a group by slot. Its slot number is the attribute's AttributeKey.key value, so the
 * table has 38 entries, matching MAX_ATTRIBUTES. A null slot means that attribute has no group,
 * and callers must check for null before reading it. Several slots share one array, so a change to
 * an array changes every attribute that points at it.
 */
package vrts.nbu.admin.policymgmt.dialogs.attributes;

/*
 * business rules, in arrays of KEYs, for when a particular ui element affects
 * the enabled state of another ui element (checkbox,spinner,etc) element.
 */
public class AttributeDependencies {
	
	// business rules for when a particular ui element affects
	// the enabled state of another ui element (checkbox,spinner,etc) element.
	private static final AttributeKey[] fi_dependency = { 
		AttributeKey.FROZEN_IMAGE,
		AttributeKey.ENABLE_ACCELERATOR,
		AttributeKey.USE_RD };

	/**
	 * Shared by slot 7 (FOLLOW_NFS) and slot 8 (CROSS_MT_PTS).
	 */
	private static final AttributeKey[] fi_obo_dm_dependency = { 
		AttributeKey.FROZEN_IMAGE,
		AttributeKey.OFFHOST_BACKUP_OPTION, AttributeKey.DATA_MOVER };

	private static final AttributeKey[] pob_rs_dependency = { 
		AttributeKey.PERFORM_OFFHOST_BACKUP,  
		AttributeKey.RETAIN_SNAPSHOTS, AttributeKey.HYPER_V };

	/**
	 * Used only by slot 11 (COMPRESSION), and its contents differ from obo_dm_bmr_dependency,
	 * which slots 9 and 12 use.
	 */
	private static final AttributeKey[] obo_dm_dependency = { 
		AttributeKey.OFFHOST_BACKUP_OPTION,
		AttributeKey.DATA_MOVER, AttributeKey.BLI, AttributeKey.FROZEN_IMAGE };

	private static final AttributeKey[] obo_dm_bmr_dependency = { 
		AttributeKey.OFFHOST_BACKUP_OPTION,
		AttributeKey.DATA_MOVER, AttributeKey.BMR };

	private static final AttributeKey[] bli_obo_dm_rs_dependency = { 
		AttributeKey.BLI,
		AttributeKey.OFFHOST_BACKUP_OPTION, AttributeKey.DATA_MOVER,
		AttributeKey.RETAIN_SNAPSHOTS };

	/**
	 * Used by slot 13 (BLI), and it is the largest group, with six keys.
	 */
	private static final AttributeKey[] ckp_fi_obo_dm_ms_bmr_dependency = { 
		AttributeKey.CHECKPOINT_RESTART, AttributeKey.FROZEN_IMAGE,
		AttributeKey.OFFHOST_BACKUP_OPTION, AttributeKey.DATA_MOVER,
		AttributeKey.MULTISTREAM, AttributeKey.BMR };

	private static final AttributeKey[] bli_dm_dependency = { 
		AttributeKey.BLI,
		AttributeKey.DATA_MOVER };

	private static final AttributeKey[] act_dependency = { 
		AttributeKey.ACTIVE
		};

	/**
	 * The trailing comma adds no element, so this array has one key; slots 24, 25 and 30 all point
	 * to it.
	 */
	private static final AttributeKey[] obo_dependency = { 
		AttributeKey.OFFHOST_BACKUP_OPTION,
		};

	private static final AttributeKey[] hyper_dependency = { 
		AttributeKey.RETAIN_SNAPSHOTS, 
		AttributeKey.CHECKPOINT_RESTART, 
	};
	
	private static final AttributeKey[] tir_bmr_dependency = { 
		AttributeKey.TIR, 
		AttributeKey.BMR, 
	};
	
	private static final AttributeKey[] ckp_fi_dependency = { 
		AttributeKey.CHECKPOINT_RESTART, 
		AttributeKey.FROZEN_IMAGE, 
		AttributeKey.GRANULAR_RESTORE
	};
	
	/**
	 * Used by slot 17, so a lookup with FROZEN_IMAGE.key (17) returns these six keys.
	 */
	private static final AttributeKey[] bmr_dependency = { 
		AttributeKey.BMR, 
		AttributeKey.BLI, 
		AttributeKey.HYPER_V, 
		AttributeKey.RETAIN_SNAPSHOTS, 
		AttributeKey.ENABLE_ACCELERATOR, 
		AttributeKey.USE_RD, 
	};

	private static final AttributeKey[] enc_fi_bli_dependency = { 
		AttributeKey.ENCRYPTION, 
		AttributeKey.FROZEN_IMAGE, 
		AttributeKey.BLI, 
	};
	
	private static final AttributeKey[] client_direct_dependency = {
		AttributeKey.CLIENT_DIRECT,
	};
	
	  private static final AttributeKey[] exchange_src_dependency = {
		    AttributeKey.FROZEN_IMAGE,
		  };
	  
	/**
	 * Slot 37 (USE_RD) points here, and slot 35 (ENABLE_ACCELERATOR) uses fi_dependency, which in
	 * turn lists USE_RD.
	 */
	private static final AttributeKey[] useRD_dependency = {
		AttributeKey.ENABLE_ACCELERATOR,
	};

	// indexed by AttributeKey.key, one entry per attribute
	public static final AttributeKey[][] dependencies = { 
		null, 
		null,
		null, 
		null, 
		null,
		null,
		null,
		fi_obo_dm_dependency,
		fi_obo_dm_dependency,
		obo_dm_bmr_dependency,
		tir_bmr_dependency,
		obo_dm_dependency,
		obo_dm_bmr_dependency,
		ckp_fi_obo_dm_ms_bmr_dependency,
		null,
		bli_dm_dependency,
		null, 
		bmr_dependency,
		bli_obo_dm_rs_dependency,
		act_dependency,
		ckp_fi_dependency,
		fi_dependency,
		fi_dependency,
		pob_rs_dependency,
		obo_dependency,
		obo_dependency,
		enc_fi_bli_dependency,
		null,
		null,
		null,
		obo_dependency,
		hyper_dependency,
		null,
		exchange_src_dependency,
		client_direct_dependency,
		fi_dependency,
		null,
		useRD_dependency
	};
}
