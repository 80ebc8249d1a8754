/*
 * Types a YouthResult whose payload is a list of RichListResponse entries.
 */
package com.quadazo.zanwogirl.request;

import com.quadazo.zanwogirl.response.RichListResponse;
import com.quadazo.zanwogirl.response.YouthResult;
import java.util.List;

public class YouthRichList extends YouthResult<List<RichListResponse>> {
}
