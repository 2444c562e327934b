package ilg.com.feedback.freedom.serverist.Domain.Json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NodeResponse {

	@Expose
	private String name;

	public String getName() {
		return name;
	}
}
