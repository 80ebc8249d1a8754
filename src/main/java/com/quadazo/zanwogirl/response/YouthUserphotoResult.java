/*
 * Binds YouthResult's data to a list of YouthUserphoto objects.
 */
package com.quadazo.zanwogirl.response;

import java.util.List;

public class YouthUserphotoResult extends YouthResult<List<YouthUserphoto>> {
}
