/*
 * Gson reads a computed or stored purchase into its sum, currency and creation time, a Result
 * holding a list of Ingredient entries, and a list of MarkerValue entries. Each nested class is
 * Serializable so the whole response can be passed as the "Data" extra, as the error-screen test
 * does with PurchaseActivity.
 */
package ilg.com.feedback.freedom.serverist.Domain.Json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A purchase event as the server computed or stored it.
 */
public class PurchaseResponse implements Serializable {

	@Expose
	private Integer id;

	@Expose
	private Integer sum;

	@Expose
	private String currency;

	@SerializedName("created_at")
	@Expose
	private String createdAt;

	@Expose
	private Result result;

	@SerializedName("marker_values")
	@Expose
	private List<MarkerValue> markerValues;

	public Integer getId() {
		return id;
	}

	public Integer getSum() {
		return sum;
	}

	public String getCurrency() {
		return currency;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public Result getResult() {
		return result;
	}

	public List<MarkerValue> getMarkerValues() {
		return markerValues;
	}

	public static class Result implements Serializable {

		@Expose
		private List<Ingredient> ingredients;

		public List<Ingredient> getIngredients() {
			return ingredients;
		}
	}

	/**
	 * Each ingredient is a type string with an integer value; the type strings are not checked
	 * here.
	 */
	public static class Ingredient implements Serializable {

		@Expose
		private String type;

		@Expose
		private Integer value;

		public String getType() {
			return type;
		}

		public Integer getValue() {
			return value;
		}
	}

	/**
	 * Unlike the request's MarkerValue, the answer names the marker instead of giving its id.
	 */
	public static class MarkerValue implements Serializable {

		@SerializedName("marker_name")
		@Expose
		private String markerName;

		@Expose
		private Integer value;

		public String getMarkerName() {
			return markerName;
		}

		public Integer getValue() {
			return value;
		}
	}
}
