/*
 * Binds YouthResult's data to a single releaseCountRequest object.
 */
package com.quadazo.zanwogirl.response;

public class YouthCountResult extends YouthResult<releaseCountRequest> {
}
