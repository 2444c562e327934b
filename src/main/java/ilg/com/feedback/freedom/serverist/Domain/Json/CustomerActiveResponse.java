package ilg.com.feedback.freedom.serverist.Domain.Json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of a customer's activity as Gson reads it: an id, the creation time as text, and a
 * nested Trackable with the sum and currency. Trackable is null when the answer has no "trackable"
 * object.
 */
public class CustomerActiveResponse {

	@Expose
	private Integer id;

	@SerializedName("created_at")
	@Expose
	private String createdAt;

	@Expose
	private Trackable trackable;

	public Integer getId() {
		return id;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public Trackable getTrackable() {
		return trackable;
	}

	public static class Trackable {

		@Expose
		private Integer sum;

		@Expose
		private String currency;

		public Integer getSum() {
			return sum;
		}

		public String getCurrency() {
			return currency;
		}
	}
}
