/*
 * Types a YouthResult whose payload is a single YouthTainfoResponse.
 */
package com.quadazo.zanwogirl.request;

import com.quadazo.zanwogirl.response.YouthResult;
import com.quadazo.zanwogirl.response.YouthTainfoResponse;

public class YouthTainfo extends YouthResult<YouthTainfoResponse> {
}
