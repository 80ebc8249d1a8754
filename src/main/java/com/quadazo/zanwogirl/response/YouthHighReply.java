/*
 * Binds YouthResult's data to a single HighRepiyMap object.
 */
package com.quadazo.zanwogirl.response;

public class YouthHighReply extends YouthResult<HighRepiyMap> {
}
