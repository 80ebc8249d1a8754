/*
 * Binds YouthResult's data to a single HighReplyResponse object.
 */
package com.quadazo.zanwogirl.response;

public class YouthAddHighReply extends YouthResult<HighReplyResponse> {
}
