/*
 * Binds YouthResult's data to a list of plain strings.
 */
package com.quadazo.zanwogirl.response;

import java.util.List;

public class YouthListResult extends YouthResult<List<String>> {
}
