/*
 * Binds YouthResult's data to a single GetYouthInfo object.
 */
package com.quadazo.zanwogirl.response;

public class YouthResultInfo extends YouthResult<GetYouthInfo> {
}
