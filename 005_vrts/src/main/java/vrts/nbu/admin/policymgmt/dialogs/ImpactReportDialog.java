/*
 * Shows a read-only table of how a change affects policies, one row for each attribute index of
 * each ImpactReportInfo. The table dialog is built with this object as its action listener, and
 * any action closes it. The help topic is set, and the dialog is placed relative to the parent, in
 * both constructors.
 */
package vrts.nbu.admin.policymgmt.dialogs;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import vrts.common.utilities.HelpTopicInfo;
import vrts.common.utilities.TableDialog;
import vrts.nbu.admin.icache.slp.dto.ImpactReportInfo;
import vrts.nbu.admin.sumgmt2.LocalizedConstants;

/**
 * This class is used to display an impact report as a table, one row per
 * changed attribute of each policy.
 */
public class ImpactReportDialog implements LocalizedConstants, ActionListener
{
	private TableDialog  m_Dialog;
	/**
	 * Instance field set before either constructor body runs, so the headers are ready when
	 * TableDialog is created.
	 */
	private String[] columnHeaders =
		{CH_Policy_Name,CH_Old_Attributes,CH_New_Attributes,CH_Conflict_Statement};
	
	public ImpactReportDialog(Dialog parent, String title, String text, ImpactReportInfo[] impactInfos)
	{
		m_Dialog = new TableDialog(parent, title, null,  text,columnHeaders, false, this, false, false);
		m_Dialog.setDropTarget(null);
		setHelpID();
		// Rows come from the length of the old attribute array. For example, two infos with 3 and
		// 1 old attributes give 4 rows. The new attribute and conflict arrays must be at least as
		// long, or indexing fails, and an empty impactInfos gives an empty table.
		for ( int i = 0; i < impactInfos.length; i++ ) {
			for ( int j = 0; j < impactInfos[i].getOldAttributes().length; j++ ) {
				String[] strErrorInfo = new String[4];
				strErrorInfo[0] = impactInfos[i].getPolicy();
				strErrorInfo[1] = impactInfos[i].getOldAttributes()[j];
				strErrorInfo[2] = impactInfos[i].getNewAttributes()[j];
				strErrorInfo[3] = impactInfos[i].getConflictStatement()[j];
				m_Dialog.addRow(strErrorInfo);
			}
		}
		m_Dialog.setLocationRelativeTo(parent);
	}
	
	public ImpactReportDialog(Frame parent, String title, String text, ImpactReportInfo[] impactInfos)
	{
		m_Dialog = new TableDialog(parent, title, null,  text, columnHeaders, false, this, false, false, false);
		m_Dialog.setDropTarget(null);
		setHelpID();
		for ( int i = 0; i < impactInfos.length; i++ ) {
			for ( int j = 0; j < impactInfos[i].getOldAttributes().length; j++ ) {
				String[] strErrorInfo = new String[4];
				strErrorInfo[0] = impactInfos[i].getPolicy();
				strErrorInfo[1] = impactInfos[i].getOldAttributes()[j];
				strErrorInfo[2] = impactInfos[i].getNewAttributes()[j];
				strErrorInfo[3] = impactInfos[i].getConflictStatement()[j];
				m_Dialog.addRow(strErrorInfo);
			}
		}
		m_Dialog.setLocationRelativeTo(parent);
	}
	
	private void setHelpID()
	{
		HelpTopicInfo helpTopicInfo = new HelpTopicInfo ("Main", "HAIDD_POLICYVALIDATIONREPORT_DIALOG");	
		m_Dialog.setHelpTopicInfo(helpTopicInfo);
	}

	/**
	 * Called when someone clicks a button
	 */
	@Override
	public void actionPerformed( ActionEvent e )
	{
		// Every action this dialog hears, from any button, disposes the table dialog; no button is
		// told apart.
		m_Dialog.dispose();
	}

	/**
	 * Show the report dialog
	 */
	public void show()
	{
		m_Dialog.show();
	}

}
