/*
 * Binds YouthResult's data to a single YouthUpdateUserInfo object.
 */
package com.quadazo.zanwogirl.response;

public class YouthUserInfoResult extends YouthResult<YouthUpdateUserInfo> {
}
