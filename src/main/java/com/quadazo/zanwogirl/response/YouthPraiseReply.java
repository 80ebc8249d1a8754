/*
 * Binds YouthResult's data to a single PraiseRepiyMap object.
 */
package com.quadazo.zanwogirl.response;

public class YouthPraiseReply extends YouthResult<PraiseRepiyMap> {
}
