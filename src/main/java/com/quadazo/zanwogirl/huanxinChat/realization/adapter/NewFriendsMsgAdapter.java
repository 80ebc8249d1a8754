/*
 * Lists friend invitations, pairing each with the display info at the same index in userList.
 * Tapping agree or refuse calls the chat contact manager, then updates the in-memory message, its
 * database row and the buttons. If that call throws, all three stay unchanged and a toast is
 * shown.
 */
package com.quadazo.zanwogirl.huanxinChat.realization.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.easemob.chat.EMContactManager;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.huanxinChat.realization.db.InviteMessgeDao;
import com.quadazo.zanwogirl.huanxinChat.realization.domain.InviteMessage;
import com.quadazo.zanwogirl.response.UserNameImg;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友申请通知的适配器：申请人（userList与通知按位置对应）、申请理由、同意和拒绝
 */
public class NewFriendsMsgAdapter extends ArrayAdapter<InviteMessage> {
	private Context context;
	private ArrayList<UserNameImg> userList;
	private InviteMessgeDao messgeDao;

	public NewFriendsMsgAdapter(Context context, int textViewResourceId, List<InviteMessage> objects,
			ArrayList<UserNameImg> userList) {
		super(context, textViewResourceId, objects);
		this.context = context;
		this.userList = userList;
		messgeDao = new InviteMessgeDao(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.row_invite_msg, null);
		}
		ImageView avatar = (ImageView) convertView.findViewById(R.id.avatar);
		TextView name = (TextView) convertView.findViewById(R.id.name);
		TextView reason = (TextView) convertView.findViewById(R.id.message);
		final Button agree = (Button) convertView.findViewById(R.id.agree);
		final Button refuse = (Button) convertView.findViewById(R.id.refuse);
		final InviteMessage msg = getItem(position);
		// When userList is shorter than the message list, the row falls back to the sender's
		// username and the default image.
		if (position < userList.size()) {
			UserNameImg user = userList.get(position);
			name.setText(user.getUserinfo_nickname());
			Glide.with(context).load(user.getUserinfo_headimg()).placeholder(R.drawable.default_img).into(avatar);
		} else {
			name.setText(msg.getFrom());
			Glide.with(context).load(R.drawable.default_img).into(avatar);
		}
		reason.setText(msg.getReason());
		showStatus(msg, agree, refuse);
		// Listeners are set again on every call so a recycled row acts on the message it now
		// shows, not the one it held before.
		agree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					EMContactManager.getInstance().acceptInvitation(msg.getFrom());
					setStatus(msg, InviteMessage.InviteMesageStatus.AGREED, agree, refuse);
				} catch (Exception e) {
					Toast.makeText(context, "同意失败", Toast.LENGTH_SHORT).show();
				}
			}
		});
		refuse.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					EMContactManager.getInstance().refuseInvitation(msg.getFrom());
					setStatus(msg, InviteMessage.InviteMesageStatus.REFUSED, agree, refuse);
				} catch (Exception e) {
					Toast.makeText(context, "拒绝失败", Toast.LENGTH_SHORT).show();
				}
			}
		});
		return convertView;
	}

	/**
	 * The click handlers make the server call first, so this runs only after that call returned
	 * without an exception.
	 */
	private void setStatus(InviteMessage msg, InviteMessage.InviteMesageStatus status, Button agree, Button refuse) {
		msg.setStatus(status);
		messgeDao.updateStatus(msg.getId(), status);
		showStatus(msg, agree, refuse);
	}

	/**
	 * 待处理的显示"同意""拒绝"，处理过的显示结果
	 */
	private void showStatus(InviteMessage msg, Button agree, Button refuse) {
		// Only BEINVITED counts as pending. REFUSED shows as refused and any other status shows as
		// agreed, with the agree button disabled and refuse hidden.
		boolean waiting = msg.getStatus() == InviteMessage.InviteMesageStatus.BEINVITED;
		agree.setEnabled(waiting);
		refuse.setVisibility(waiting ? View.VISIBLE : View.GONE);
		if (waiting) {
			agree.setText("同意");
		} else if (msg.getStatus() == InviteMessage.InviteMesageStatus.REFUSED) {
			agree.setText("已拒绝");
		} else {
			agree.setText("已同意");
		}
	}
}
