/*
 * Binds YouthResult's data to a list of YouthDesireRecommendResponse objects.
 */
package com.quadazo.zanwogirl.response;

import java.util.List;

public class YouthListDesireRecommendResult extends YouthResult<List<YouthDesireRecommendResponse>> {
}
