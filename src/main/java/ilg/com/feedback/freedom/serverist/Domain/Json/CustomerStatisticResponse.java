/*
 * Gson model of a customer statistics reply, mapping the snake_case keys customer_id, total_sum,
 * total_discount and total_account onto Integer fields with plain getters and setters.
 */
package ilg.com.feedback.freedom.serverist.Domain.Json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerStatisticResponse {

	/**
	 * Boxed Integers stay null when a key is absent from the JSON, so unboxing them without a
	 * check throws NullPointerException.
	 */
	@SerializedName("customer_id")
	@Expose
	private Integer customerId;
	@SerializedName("total_sum")
	@Expose
	private Integer totalSum;
	@SerializedName("total_discount")
	@Expose
	private Integer totalDiscount;
	@SerializedName("total_account")
	@Expose
	private Integer totalAccount;

	public Integer getCustomerId() {
		return customerId;
	}

	public void setCustomerId(Integer customerId) {
		this.customerId = customerId;
	}

	public Integer getTotalSum() {
		return totalSum;
	}

	public void setTotalSum(Integer totalSum) {
		this.totalSum = totalSum;
	}

	public Integer getTotalDiscount() {
		return totalDiscount;
	}

	public void setTotalDiscount(Integer totalDiscount) {
		this.totalDiscount = totalDiscount;
	}

	public Integer getTotalAccount() {
		return totalAccount;
	}

	public void setTotalAccount(Integer totalAccount) {
		this.totalAccount = totalAccount;
	}

}
