/*
 * Empty Serializable supertype that most event classes here extend.
 */
package com.braravan.clinic.app.event;

import java.io.Serializable;

public class BaseEvent implements Serializable {
}
