/* Stand-in for the UC game SDK: one order handed to pay. */
package cn.uc.gamesdk.open;

public class PaymentInfo {
	private String customInfo;
	private String transactionNumCP;
	private int serverId;
	private String roleId;
	private String roleName;
	private String grade;
	private String notifyUrl;
	private float amount;

	public void setCustomInfo(String customInfo) {
		this.customInfo = customInfo;
	}

	public String getTransactionNumCP() {
		return transactionNumCP;
	}

	public void setTransactionNumCP(String transactionNumCP) {
		this.transactionNumCP = transactionNumCP;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}

	/** What the stand-in logs of the order it is handed. */
	@Override
	public String toString() {
		return "orderId=" + transactionNumCP + " amount=" + amount + " notifyUrl=" + notifyUrl + " roleId=" + roleId
				+ " roleName=" + roleName + " grade=" + grade + " serverId=" + serverId + " customInfo=" + customInfo;
	}
}
