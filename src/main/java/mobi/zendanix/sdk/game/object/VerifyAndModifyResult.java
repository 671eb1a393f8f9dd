package mobi.zendanix.sdk.game.object;

/**
 * Reply of the verify and modify requests (bind e-mail, bind phone, modify password).
 */
public class VerifyAndModifyResult {
	private int result;
	private String message;
	private String email;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
