/*
 * Binds YouthResult's data to a list of MyHighPublish entries.
 */
package com.quadazo.zanwogirl.response;

import java.util.List;

public class YouthHighPublishResult extends YouthResult<List<MyHighPublish>> {
}
