/*
 * Text chat message: a FireMessage whose constructor sets its type to message and which carries
 * the sender UID, the body and the recipient.
 */
package com.galdeza.goldenline.openfire;

public class FireMessageMSG extends FireMessage
{
	
	private String from_uid;
	private String mbody;
	private String to;
	
	public FireMessageMSG(){
		// Gives each new instance the message type tag.
		this.setType("message");
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public String getFrom_uid() {
		return from_uid;
	}

	public void setFrom_uid(String from_uid) {
		this.from_uid = from_uid;
	}

	public String getMbody() {
		return mbody;
	}

	public void setMbody(String mbody) {
		this.mbody = mbody;
	}
}
