/*
 * Gson request body for trading a stored refresh token for new tokens. It has only setters, and
 * each field is written under the snake_case name given in @SerializedName.
 */
package ilg.com.feedback.freedom.serverist.Domain.Json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Refresh grant: the stored refresh token and the terminal's client id and secret.
 */
public class AutorizationRefreshRequest {

	/**
	 * The caller chooses the grant type value; nothing in this class fixes it.
	 */
	@SerializedName("grant_type")
	@Expose
	private String grantType;

	@SerializedName("refresh_token")
	@Expose
	private String refreshToken;

	@SerializedName("client_id")
	@Expose
	private String clientId;

	@SerializedName("client_secret")
	@Expose
	private String clientSecret;

	public void setGrantType(String grantType) {
		this.grantType = grantType;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public void setClientSecret(String clientSecret) {
		this.clientSecret = clientSecret;
	}
}
