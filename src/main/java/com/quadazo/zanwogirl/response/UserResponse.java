/*
 * Binds YouthResult's data to a list of User objects.
 */
package com.quadazo.zanwogirl.response;

import com.quadazo.zanwogirl.model.User;
import java.util.List;

public class UserResponse extends YouthResult<List<User>> {
}
