/*
 * Binds YouthResult's data to a list of PraiseDetails objects.
 */
package com.quadazo.zanwogirl.response;

import java.util.List;

public class YouthPraiseDetails extends YouthResult<List<PraiseDetails>> {
}
