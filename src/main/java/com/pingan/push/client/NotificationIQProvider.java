/*
 * Reads a notification IQ from a pull parser into a PushPacket, taking the text of id, apiKey,
 * title, message and uri child elements and ignoring other tags.
 */
package com.pingan.push.client;

import java.io.IOException;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parses a notification IQ into a push packet.
 */
public class NotificationIQProvider implements IQProvider {

	@Override
	public IQ parseIQ(XmlPullParser parser) throws IOException, XmlPullParserException {
		PushPacket packet = new PushPacket();

		boolean done = false;

		// Runs until the closing notification tag; a child that appears twice keeps its last
		// value.
		while (!done) {
			int eventType = parser.next();

			if (eventType == XmlPullParser.START_TAG) {
				// nextText returns the element's text and leaves the parser on its end tag.
				if ("id".equals(parser.getName()))
					packet.setId(parser.nextText());
				if ("apiKey".equals(parser.getName()))
					packet.setApiKey(parser.nextText());
				if ("title".equals(parser.getName()))
					packet.setTitle(parser.nextText());
				if ("message".equals(parser.getName()))
                    packet.setMessage(parser.nextText());
				if ("uri".equals(parser.getName()))
                    packet.setUri(parser.nextText());
			} else if (eventType == XmlPullParser.END_TAG) {
				if ("notification".equals(parser.getName())) {
					done = true;
				}
			}
		}

		return packet;
	}
}
