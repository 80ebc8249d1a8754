/*
 * Types a YouthResult whose payload is a list of CircleFriend items.
 */
package com.quadazo.zanwogirl.response;

import java.util.List;

public class CircleFriendResponse extends YouthResult<List<CircleFriend>> {
}
