/*
 * Only the node's name is read from the answer; other keys are ignored.
 */
package ilg.com.feedback.freedom.serverist.Domain.Json;

import com.google.gson.annotations.Expose;

public class NodeResponse {

	@Expose
	private String name;

	public String getName() {
		return name;
	}
}
