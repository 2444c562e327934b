/*
 * Gson request body carrying a charity foundation id and a charity percent under their snake_case
 * keys.
 */
package ilg.com.feedback.freedom.serverist.Domain.Json;

import android.support.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FoundationRequest {
	/**
	 * Marked Nullable; with default Gson settings a null id is left out of the JSON rather than
	 * sent as null.
	 */
	@SerializedName("charity_foundation_id")
	@Expose
	@Nullable
	private Integer charityFoundationId;
	@SerializedName("charity_percent")
	@Expose
	private Integer charityPercent;

	public Integer getCharityFoundationId() {
		return charityFoundationId;
	}

	public void setCharityFoundationId(Integer charityFoundationId) {
		this.charityFoundationId = charityFoundationId;
	}

	public Integer getCharityPercent() {
		return charityPercent;
	}

	public void setCharityPercent(Integer charityPercent) {
		this.charityPercent = charityPercent;
	}

}
