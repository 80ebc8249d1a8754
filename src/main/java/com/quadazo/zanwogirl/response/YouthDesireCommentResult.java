/*
 * Binds YouthResult's data to a list of DesirecommentListResponse objects.
 */
package com.quadazo.zanwogirl.response;

import java.util.List;

public class YouthDesireCommentResult extends YouthResult<List<DesirecommentListResponse>> {
}
