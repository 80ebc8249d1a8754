/*
 * Binds YouthResult's data to a list of HighcommentListResponse objects.
 */
package com.quadazo.zanwogirl.response;

import java.util.List;

public class YouthHighcommentList extends YouthResult<List<HighcommentListResponse>> {
}
