/*
 * Write-only Gson body for signing in with a password grant. Fields without @SerializedName keep
 * their own names as JSON keys.
 */
package ilg.com.feedback.freedom.serverist.Domain.Json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Password grant: the terminal's client id and secret and the cashier's login and password.
 */
public class AutorizationRequest {

	@SerializedName("grant_type")
	@Expose
	private String grantType;

	@SerializedName("client_id")
	@Expose
	private String clientId;

	@SerializedName("client_secret")
	@Expose
	private String clientSecret;

	@Expose
	private String username;

	@Expose
	private String password;

	public void setGrantType(String grantType) {
		this.grantType = grantType;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public void setClientSecret(String clientSecret) {
		this.clientSecret = clientSecret;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
