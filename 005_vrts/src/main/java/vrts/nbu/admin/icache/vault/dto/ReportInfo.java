/*
 * Wraps a Vault Report record made of a number, title, file, printer and email destinations, a
 * generate flag and optional start and end numbers. Constructors either wrap an existing Report or
 * build one, using empty strings for destinations not given. getStart and getEnd turn an unset
 * optional into an empty string.
 */
package vrts.nbu.admin.icache.vault.dto;

import Veritas.NetBackup.Vault.OptionalLong;
import Veritas.NetBackup.Vault.Report;

import org.omg.CORBA.Any;

public class ReportInfo {
	private Report	report_		= null;
	/**
	 * Passed as the extra data of every Report built here, so those Reports carry an empty array
	 * rather than null.
	 */
	private Any[]	extra_info	= new Any[0];

	public ReportInfo(final Report report) {
		report_ = report;
	}

	/**
	 * start and end stay in their default, unset state, so getStart and getEnd return empty
	 * strings.
	 */
	public ReportInfo(final int rptnum, final String title, final boolean generate) {
		final OptionalLong start = new OptionalLong();
		start.__default();
		final OptionalLong end = new OptionalLong();
		end.__default();

		report_ = new Report(rptnum, title, "", "", "", generate, start, end, extra_info);
	}

	public ReportInfo(final int rptnum, final String title, final boolean generate, final String start,
			final String end) {
		final OptionalLong st = new OptionalLong();
		final OptionalLong ed = new OptionalLong();
		st.__default();
		ed.__default();

		// Both parses share one try: a non-numeric start leaves both values unset, while a numeric
		// start with a non-numeric end sets only start. The failure is printed, not thrown.
		try {
			st.value(Integer.parseInt(start));
			ed.value(Integer.parseInt(end));
		} catch (final NumberFormatException nfe) {
			nfe.printStackTrace();
		}
		report_ = new Report(rptnum, title, "", "", "", generate, st, ed, extra_info);
	}

	public ReportInfo(final int rptnum, final String title, final String rptfile, final String rptprinter,
			final String rptemail, final boolean generate) {
		final OptionalLong start = new OptionalLong();
		start.__default();
		final OptionalLong end = new OptionalLong();
		end.__default();

		report_ = new Report(rptnum, title, rptfile, rptprinter, rptemail, generate, start, end, extra_info);
	}

	public ReportInfo(final int rptnum, final String title, final String rptfile, final String rptprinter,
			final String rptemail, final boolean generate, final String start, final String end) {

		final OptionalLong st = new OptionalLong();
		final OptionalLong ed = new OptionalLong();

		// Each value falls back to 0 on its own, so both optionals always end up set: a start of
		// "abc" makes getStart return "0", not an empty string.
		try {
			st.value(Integer.parseInt(start));
		} catch (final NumberFormatException nfe) {
			st.value(0);
		}

		try {
			ed.value(Integer.parseInt(end));
		} catch (final NumberFormatException nfe) {
			ed.value(0);
		}

		report_ = new Report(rptnum, title, rptfile, rptprinter, rptemail, generate, st, ed, extra_info);
	}

	public Report getReportElement() {
		return report_;
	}

	public int getNumber() {
		return report_.rpt_num;
	}

	public String getTitle() {
		return report_.rpt_title;
	}

	public void setTitle(final String title) {
		report_.rpt_title = title;
	}

	public boolean getOption() {
		return report_.generate;
	}

	public String getFile() {
		return report_.rpt_file;
	}

	public String getPrinter() {
		return report_.rpt_printer;
	}

	public String getEmail() {
		return report_.rpt_email;
	}

	/**
	 * discriminator() tells whether the optional holds a value, so a stored 30 gives "30" and an
	 * unset one gives an empty string.
	 */
	public String getStart() {
		if (report_.start.discriminator())
			return Integer.toString(report_.start.value());
		else
			return "";
	}

	public String getEnd() {
		if (report_.end.discriminator())
			return Integer.toString(report_.end.value());
		else
			return "";
	}
}
