package ilg.com.feedback.freedom.serverist.Domain.Item;

/**
 * A marker shown as a switch on the order screen; value is "1" when it is on, "0" when off.
 */
public class MarkerItem {

	private int id;
	private int nodeId;
	private String name;
	private String value;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getNodeId() {
		return nodeId;
	}

	public void setNodeId(int nodeId) {
		this.nodeId = nodeId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
