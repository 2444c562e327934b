package ilg.com.feedback.freedom.serverist.Domain.Json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A refund as Gson reads it: its sum and its creation time as text, both null when the keys are
 * absent.
 */
public class RefundResponse {

	@Expose
	private Integer sum;

	@SerializedName("created_at")
	@Expose
	private String createdAt;

	public Integer getSum() {
		return sum;
	}

	public String getCreatedAt() {
		return createdAt;
	}
}
