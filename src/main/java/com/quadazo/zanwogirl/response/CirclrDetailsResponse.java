/*
 * Types a YouthResult whose payload is a single CircleList rather than a list.
 */
package com.quadazo.zanwogirl.response;

public class CirclrDetailsResponse extends YouthResult<CircleList> {
}
