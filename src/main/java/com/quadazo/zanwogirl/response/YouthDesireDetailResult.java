/*
 * Binds YouthResult's data to a single YouthFindDesireDetailResponse object.
 */
package com.quadazo.zanwogirl.response;

public class YouthDesireDetailResult extends YouthResult<YouthFindDesireDetailResponse> {
}
