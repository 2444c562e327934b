package ilg.com.feedback.freedom.serverist.Domain.Json;

import com.google.gson.annotations.Expose;

/**
 * A null id stands for the "none" row that FoundationDialogActivity puts first.
 */
public class FoundationResponse {

	@Expose
	private Integer id;

	@Expose
	private String name;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
