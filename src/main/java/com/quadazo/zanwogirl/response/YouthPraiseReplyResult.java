/*
 * Binds YouthResult's data to a list of MyReplyResponse entries.
 */
package com.quadazo.zanwogirl.response;

import java.util.List;

public class YouthPraiseReplyResult extends YouthResult<List<MyReplyResponse>> {
}
