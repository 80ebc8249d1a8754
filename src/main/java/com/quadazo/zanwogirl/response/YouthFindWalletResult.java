/*
 * Binds YouthResult's data to a single YouthFindWalletResponse object.
 */
package com.quadazo.zanwogirl.response;

public class YouthFindWalletResult extends YouthResult<YouthFindWalletResponse> {
}
