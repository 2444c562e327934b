/*
 * Gson body holding a customer id, sum, currency and a list of MarkerValue entries. It is
 * Serializable, so the nested MarkerValue must be Serializable too for a filled list to survive
 * Java serialization.
 */
package ilg.com.feedback.freedom.serverist.Domain.Json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A purchase event; with preview set the server only computes it and stores nothing.
 */
public class PurchaseRequest implements Serializable {

	@Expose
	private Boolean preview;

	@Expose
	private String currency;

	@SerializedName("customer_id")
	@Expose
	private Integer customerId;

	@Expose
	private Integer sum;

	@SerializedName("marker_values")
	@Expose
	private List<MarkerValue> markerValues;

	public void setPreview(Boolean preview) {
		this.preview = preview;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setCustomerId(Integer customerId) {
		this.customerId = customerId;
	}

	public void setSum(Integer sum) {
		this.sum = sum;
	}

	public void setMarkerValues(List<MarkerValue> markerValues) {
		this.markerValues = markerValues;
	}

	/**
	 * Returns a new, unattached MarkerValue; it does not add it to markerValues, so the caller
	 * must collect the entries and pass them to setMarkerValues.
	 */
	public MarkerValue createMarkValue() {
		return new MarkerValue();
	}

	public static class MarkerValue implements Serializable {

		@SerializedName("marker_id")
		@Expose
		private Integer markerId;

		/**
		 * This is an Integer, unlike MarkerItem's "1"/"0" string, so the caller must convert
		 * before sending.
		 */
		@Expose
		private Integer value;

		public void setMarkerId(Integer markerId) {
			this.markerId = markerId;
		}

		public void setValue(Integer value) {
			this.value = value;
		}
	}
}
