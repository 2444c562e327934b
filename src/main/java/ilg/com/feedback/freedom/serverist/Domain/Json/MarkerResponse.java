/*
 * A marker as the server lists it, with its id, its name and the node it belongs to; MarkerItem
 * holds the same three plus a value.
 */
package ilg.com.feedback.freedom.serverist.Domain.Json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MarkerResponse {

	@Expose
	private Integer id;

	@SerializedName("node_id")
	@Expose
	private Integer nodeId;

	@Expose
	private String name;

	public Integer getId() {
		return id;
	}

	public Integer getNodeId() {
		return nodeId;
	}

	public String getName() {
		return name;
	}
}
