/*
 * Binds YouthResult's data to a list of YouthWalletDetailResponse objects.
 */
package com.quadazo.zanwogirl.response;

import java.util.List;

public class YouthRewardDetailResult extends YouthResult<List<YouthWalletDetailResponse>> {
}
