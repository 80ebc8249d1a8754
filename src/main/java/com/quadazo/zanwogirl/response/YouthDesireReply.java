/*
 * Binds YouthResult's data to a single DecireRepiyMap object.
 */
package com.quadazo.zanwogirl.response;

public class YouthDesireReply extends YouthResult<DecireRepiyMap> {
}
