/*
 * Binds YouthResult's data to a list of PraiseRewardListRequest objects.
 */
package com.quadazo.zanwogirl.response;

import com.quadazo.zanwogirl.request.PraiseRewardListRequest;
import java.util.List;

public class YouthRewardList extends YouthResult<List<PraiseRewardListRequest>> {
}
