/*
 * Gson request body naming the purchase to refund and the sum, serialized under the keys
 * purchase_id and sum.
 */
package ilg.com.feedback.freedom.serverist.Domain.Json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RefundRequest {

	@SerializedName("purchase_id")
	@Expose
	private Integer purchaseId;
	/**
	 * Has no SerializedName, so its JSON key is the field name.
	 */
	@Expose
	private Integer sum;

	public Integer getPurchaseId() {
		return purchaseId;
	}

	public void setPurchaseId(Integer purchaseId) {
		this.purchaseId = purchaseId;
	}

	public Integer getSum() {
		return sum;
	}

	public void setSum(Integer sum) {
		this.sum = sum;
	}

}
