package ilg.com.feedback.freedom.serverist.Domain.Json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContactResponse {

	@Expose
	private Integer id;

	@Expose
	private String kind;

	@Expose
	private String value;
}
