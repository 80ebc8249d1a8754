/*
 * Binds YouthResult's data to a list of MyDesirePublish entries.
 */
package com.quadazo.zanwogirl.response;

import java.util.List;

public class YouthReleaseDesireResult extends YouthResult<List<MyDesirePublish>> {
}
