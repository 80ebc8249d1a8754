/*
 * Types a YouthResult whose payload is a list of CircleList items.
 */
package com.quadazo.zanwogirl.response;

import java.util.List;

public class CircleListResponse extends YouthResult<List<CircleList>> {
}
