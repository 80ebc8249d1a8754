package com.quadazo.zanwogirl.huanxinChat.applib.model;

import com.easemob.chat.EMGroupChangeListener;

/**
 * 群组被解散或者被移出群组时的监听：子类实现onUserRemoved和onGroupDestroy
 */
public abstract class GroupRemoveListener implements EMGroupChangeListener {
}
