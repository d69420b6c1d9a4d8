/*
 * Turns the output lines of a category-listing command into an array of ProblemCategory objects.
 * The public method delegates to one private helper. The helper joins the lines, parses them with
 * JSONUtil into a ProblemCategoryList, and copies its categories into an array.
 */
package vrts.nbu.admin.icache.support.parser;

import java.util.List;

import vrts.nbu.admin.icache.AbstractCommandParser;
import vrts.nbu.admin.icache.support.dto.ProblemCategory;
import vrts.nbu.admin.icache.support.dto.ProblemCategoryList;
import vrts.shared.utilities.JSONException;
import vrts.shared.utilities.JSONUtil;

public class NblogadmListCategoriesCommandParser extends AbstractCommandParser {

	private static String logPrefix = "NblogadmListCategoriesCommandParser";

	public static ProblemCategory[] parseNblogadmListCategoriesCommandOutput(
			String[] dataFromServer) {
		
		ProblemCategory [] categoryList = null;

		categoryList = parseListCategoriesJSONOutput(dataFromServer);

		return categoryList;

	}

	/**
	 * Lines are joined with no separator, so a value split across lines is rejoined. A
	 * JSONException is printed and leaves categoryList null.
	 */
	private static ProblemCategory[] parseListCategoriesJSONOutput(
			String[] dataFromServer) {

		ProblemCategoryList categoryList = null;

		StringBuilder stb = new StringBuilder();

		for (int i = 0; i < dataFromServer.length; i++) {
			stb.append(dataFromServer[i]);
		}

		String jsonString = stb.toString();

		if (jsonString != null && !("".equals(jsonString))) {

			try {
				categoryList = (ProblemCategoryList) JSONUtil.getJSONObject(jsonString, ProblemCategoryList.class);
				debugPrint(logPrefix +"completed json output parsing successfully. ");
			} catch (JSONException e) {
				System.out.println(logPrefix + "JSONOutput ERROR while parsing JSON output for listcases");
				e.printStackTrace();
			}
		}

		ProblemCategory[] caseArray;

		// Empty or unparseable output gives a zero-length array rather than null; otherwise the
		// categories are copied in list order.
		if (categoryList == null) {
			debugPrint("parseListCategoriesJSONOutput - no cases found");
			caseArray = new ProblemCategory[0];
		} else {

			@SuppressWarnings("unchecked")
			List<ProblemCategory> lst = categoryList.getCategories();

			caseArray = new ProblemCategory[lst.size()];

			for (int i = 0; i < lst.size(); i++) {
				caseArray[i] = lst.get(i);

			}

		}
		return caseArray;

	}
}
