/*
 * Binds YouthResult's data to a list of HighForPraiseResponse objects.
 */
package com.quadazo.zanwogirl.response;

import java.util.List;

public class YouthZanListResult extends YouthResult<List<HighForPraiseResponse>> {
}
