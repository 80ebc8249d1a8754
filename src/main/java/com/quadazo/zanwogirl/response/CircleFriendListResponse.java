/*
 * Types a YouthResult whose payload is a list of CircleFriendlist items.
 */
package com.quadazo.zanwogirl.response;

import java.util.List;

public class CircleFriendListResponse extends YouthResult<List<CircleFriendlist>> {
}
