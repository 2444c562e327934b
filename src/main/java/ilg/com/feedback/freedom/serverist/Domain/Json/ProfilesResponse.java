/*
 * Gson reads the profile answer into two nested objects: User with the cashier's name, and
 * ClientApplication with its node id.
 */
package ilg.com.feedback.freedom.serverist.Domain.Json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in cashier and the node of the terminal's client application.
 */
public class ProfilesResponse {

	@Expose
	private User user;

	@SerializedName("client_application")
	@Expose
	private ClientApplication clientApplication;

	public User getUser() {
		return user;
	}

	public ClientApplication getClientApplication() {
		return clientApplication;
	}

	public static class User {

		@Expose
		private String name;

		public String getName() {
			return name;
		}
	}

	public static class ClientApplication {

		/**
		 * Boxed, so a missing "node_id" reads as null; a caller must check before unboxing.
		 */
		@SerializedName("node_id")
		@Expose
		private Integer nodeId;

		public Integer getNodeId() {
			return nodeId;
		}
	}
}
