/*
 * Gson request body wrapping one identifier value in a nested q object, serialized as
 * {"q":{"identifiers_value_eq":value}}.
 */
package ilg.com.feedback.freedom.serverist.Domain.Json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerRequest {
	@Expose
	private Q q;

	public Q getQ() {
		return q;
	}

	public void setQ(Q q) {
		this.q = q;
	}

	/**
	 * Builds a fresh Q, so q is non-null unless setQ(null) is called later.
	 */
	public CustomerRequest(String identifiersValueEq) {
		this.q = new Q(identifiersValueEq);
	}

	public class Q {


		@SerializedName("identifiers_value_eq")
		@Expose
		private String identifiersValueEq;

		public String getIdentifiersValueEq() {
			return identifiersValueEq;
		}

		public void setIdentifiersValueEq(String identifiersValueEq) {
			this.identifiersValueEq = identifiersValueEq;
		}
		public Q(String identifiersValueEq) {
			this.identifiersValueEq = identifiersValueEq;
		}
	}
}
