/*
 * Types a YouthResult whose payload is a list of YouthAd items.
 */
package com.quadazo.zanwogirl.request;

import com.quadazo.zanwogirl.response.YouthResult;
import java.util.List;

public class YouthAdmodel extends YouthResult<List<YouthAd>> {
}
