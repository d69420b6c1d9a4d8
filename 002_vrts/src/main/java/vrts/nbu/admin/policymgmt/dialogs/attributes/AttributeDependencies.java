/*
 * Holds a fixed table that links policy attribute keys to lists of other attribute keys, and
 * builds it once when the class loads. Small private key lists are declared first and then placed
 * into the public dependencies table, some of them at several rows. The class has no methods, so
 * callers read the table directly.
 */
package vrts.nbu.admin.policymgmt.dialogs.attributes;

import static vrts.nbu.admin.policymgmt.dialogs.attributes.AttributeKey.*;

/**
  * This class represents the attribute dependencies for a policy.
  */

public class AttributeDependencies{
    /**
     * The table holds this array itself, not a copy, at rows 21, 22 and 35, so changing an element
     * here changes all three rows.
     */
    private static final AttributeKey[] fi_dependency = { FROZEN_IMAGE,
							  ENABLE_ACCELERATOR, USE_RD};

    private static final AttributeKey[] fi_obo_dm_dependency = {FROZEN_IMAGE, 
								OFFHOST_BACKUP_OPTION, DATA_MOVER};
    
    private static final AttributeKey[] pob_rs_dependency = { PERFORM_OFFHOST_BACKUP,
							      RETAIN_SNAPSHOTS, HYPER_V};
    
    private static final AttributeKey[] obo_dm_dependency = { OFFHOST_BACKUP_OPTION,
							      DATA_MOVER, BLI, FROZEN_IMAGE}; 
    
    private static final AttributeKey[] obo_dm_bmr_dependency = { OFFHOST_BACKUP_OPTION,
								  DATA_MOVER, BMR};
    
    private static final AttributeKey[] bli_obo_dm_rs_dependency = { BLI, 
								     OFFHOST_BACKUP_OPTION, DATA_MOVER, RETAIN_SNAPSHOTS};
    
    private static final AttributeKey[] ckp_fi_obo_dm_ms_bmr_dependency = {CHECKPOINT_RESTART,
									    FROZEN_IMAGE, OFFHOST_BACKUP_OPTION, 
									    DATA_MOVER, MULTISTREAM, BMR};
    
    private static final AttributeKey[] bli_dm_dependency = { BLI, DATA_MOVER};
    
    private static final AttributeKey[] act_dependency = {ACTIVE};

    /**
     * The table reuses this one-element list at rows 24, 25, 30 and 41.
     */
    private static final AttributeKey[] obo_dependency = { OFFHOST_BACKUP_OPTION };

    private static final AttributeKey[] hyper_dependency = { RETAIN_SNAPSHOTS, CHECKPOINT_RESTART};

    private static final AttributeKey[] tir_bmr_dependency = { TIR, BMR};

    private static final AttributeKey[] ckp_fi_dependency = {CHECKPOINT_RESTART,
							     FROZEN_IMAGE, GRANULAR_RESTORE};

    private static final AttributeKey[] bmr_dependency = {BMR, BLI, HYPER_V,
							  RETAIN_SNAPSHOTS,ENABLE_ACCELERATOR,USE_RD};
    
    private static final AttributeKey[] enc_fi_bli_dependency = {ENCRYPTION, FROZEN_IMAGE, BLI};

    private static final AttributeKey[] client_direct_dependency = {CLIENT_DIRECT};

    private static final AttributeKey[] exchange_src_dependency = {FROZEN_IMAGE};

    private static final AttributeKey[] useRD_dependency = {ENABLE_ACCELERATOR};
    
    /**
     * There are 43 rows, the same as MAX_ATTRIBUTES, so row i sits at the position of the key
     * whose value is i. For example, row 17, FROZEN_IMAGE's value, holds bmr_dependency, and row
     * 13, BLI's value, holds ckp_fi_obo_dm_ms_bmr_dependency. A null row has no list, so a reader
     * must check for null before it iterates. Keeping the row count equal to MAX_ATTRIBUTES keeps
     * every key value inside the table.
     */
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
	useRD_dependency,
	null,
	null,
	null,
	obo_dependency,
	null,
    };
}
