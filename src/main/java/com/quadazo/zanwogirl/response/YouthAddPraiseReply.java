/*
 * Binds YouthResult's data to a single PraiseReplyResponse object.
 */
package com.quadazo.zanwogirl.response;

public class YouthAddPraiseReply extends YouthResult<PraiseReplyResponse> {
}
