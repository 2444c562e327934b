package ilg.com.feedback.freedom.serverist.Domain.Json;

import com.google.gson.annotations.Expose;

/**
 * Gson fills these contact fields by reflection; no getters read them.
 */
public class ContactResponse {

	@Expose
	private Integer id;

	@Expose
	private String kind;

	@Expose
	private String value;
}
