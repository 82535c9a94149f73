/*
 * Carries the push fields as a Smack IQ and renders them as the IQ's child XML. Setters fill the
 * fields, and getChildElementXML writes them as child elements in the fixed order id, apiKey,
 * title, message, uri.
 */
package com.pingan.push.client;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.util.StringUtils;

/**
 * The notification IQ sent by the push server: id, apiKey, title, message and uri, inside a
 * {@code <notification xmlns="androidpn:iq:notification">} child element.
 */
public class PushPacket extends IQ {

	private String id;

	private String apiKey;

	private String title;

	private String message;

	private String uri;

	@Override
	public String getChildElementXML() {
		StringBuilder buf = new StringBuilder();
		buf.append("<notification xmlns=\"androidpn:iq:notification\">");
		// A null field is left out rather than written empty, so a packet with only a title yields
		// just the notification element around a single title element.
		if (id != null) {
			// Each value is XML-escaped, so a title such as a<b is written as a&lt;b and cannot
			// break the element.
			buf.append("<id>").append(StringUtils.escapeForXML(id)).append("</id>");
		}
		if (apiKey != null) {
			buf.append("<apiKey>").append(StringUtils.escapeForXML(apiKey)).append("</apiKey>");
		}
		if (title != null) {
			buf.append("<title>").append(StringUtils.escapeForXML(title)).append("</title>");
		}
		if (message != null) {
			buf.append("<message>").append(StringUtils.escapeForXML(message)).append("</message>");
		}
		if (uri != null) {
			buf.append("<uri>").append(StringUtils.escapeForXML(uri)).append("</uri>");
		}
		buf.append("</notification>");
		return buf.toString();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getApiKey() {
		return apiKey;
	}

	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

}
