/*
 * Binds YouthResult's data to a single HighcommentListResponse object.
 */
package com.quadazo.zanwogirl.response;

public class YouthHighcommentResult extends YouthResult<HighcommentListResponse> {
}
