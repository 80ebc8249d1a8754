package com.quadazo.zanwogirl.jsonutil;

/**
 * Implementers produce their whole JSON text themselves; nothing here checks it.
 */
public interface JSONString {
	/**
	 * The <code>toJSONString</code> method allows a class to produce its own
	 * JSON serialization.
	 * 
	 * @return A strictly syntactically correct JSON text.
	 */
	public String toJSONString();
}
