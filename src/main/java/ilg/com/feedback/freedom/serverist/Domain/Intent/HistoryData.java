/*
 * Carries the history filters between screens as a Serializable extra. The sums are boxed, so null
 * can mean no bound, while customerId is a primitive and reads 0 when it was never set.
 */
package ilg.com.feedback.freedom.serverist.Domain.Intent;

import java.io.Serializable;

/**
 * The filters HistoryActivity asks purchases with. A null sum means no filter by sum.
 */
public class HistoryData implements Serializable {

	private int customerId;
	private Integer startSum;
	private Integer stopsSum;
	/**
	 * Kept as text, with no parsing or format check here, so whatever string the caller sets is
	 * passed on unchanged.
	 */
	private String startDate;
	private String stopDate;

	public int getCustomerId() {
		return customerId;
	}

	public void setCustomerId(int customerId) {
		this.customerId = customerId;
	}

	public Integer getStartSum() {
		return startSum;
	}

	public void setStartSum(Integer startSum) {
		this.startSum = startSum;
	}

	public Integer getStopsSum() {
		return stopsSum;
	}

	public void setStopsSum(Integer stopsSum) {
		this.stopsSum = stopsSum;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getStopDate() {
		return stopDate;
	}

	public void setStopDate(String stopDate) {
		this.stopDate = stopDate;
	}
}
