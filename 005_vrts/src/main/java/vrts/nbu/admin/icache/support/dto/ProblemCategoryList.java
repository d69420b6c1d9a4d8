/*
 * Jackson wrapper that binds the categories JSON array into a list of ProblemCategory, left null
 * when the key is absent.
 */
package vrts.nbu.admin.icache.support.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProblemCategoryList {
	@JsonProperty("categories")
	List<ProblemCategory> categories;

	public List<ProblemCategory> getCategories() {
		return categories;
	}

	public void setCategories(List<ProblemCategory> categories) {
		this.categories = categories;
	}
}
