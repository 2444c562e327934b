package ilg.com.feedback.freedom.serverist.Domain.Json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson reads the sign-in answer into the two tokens and the user id. userId is boxed, so a missing
 * "user_id" key leaves it null rather than 0.
 */
public class AutorizationResponse {

	@SerializedName("access_token")
	@Expose
	private String accessToken;

	@SerializedName("refresh_token")
	@Expose
	private String refreshToken;

	@SerializedName("user_id")
	@Expose
	private Integer userId;

	public String getAccessToken() {
		return accessToken;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public Integer getUserId() {
		return userId;
	}
}
