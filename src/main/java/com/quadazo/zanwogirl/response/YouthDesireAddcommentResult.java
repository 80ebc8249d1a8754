/*
 * Binds YouthResult's data to a single DesirecommentListResponse object.
 */
package com.quadazo.zanwogirl.response;

public class YouthDesireAddcommentResult extends YouthResult<DesirecommentListResponse> {
}
