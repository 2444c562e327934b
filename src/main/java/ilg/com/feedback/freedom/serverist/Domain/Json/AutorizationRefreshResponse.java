package ilg.com.feedback.freedom.serverist.Domain.Json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson reads the new token pair from a refresh answer. The token test expects both values to
 * replace what Preferences held under "Token" and "Refresh_Token".
 */
public class AutorizationRefreshResponse {

	@SerializedName("access_token")
	@Expose
	private String accessToken;

	@SerializedName("refresh_token")
	@Expose
	private String refreshToken;

	public String getAccessToken() {
		return accessToken;
	}

	public String getRefreshToken() {
		return refreshToken;
	}
}
