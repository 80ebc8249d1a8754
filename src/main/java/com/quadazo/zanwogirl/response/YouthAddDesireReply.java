/*
 * Binds YouthResult's data to a single DesireReplyResponse object.
 */
package com.quadazo.zanwogirl.response;

public class YouthAddDesireReply extends YouthResult<DesireReplyResponse> {
}
