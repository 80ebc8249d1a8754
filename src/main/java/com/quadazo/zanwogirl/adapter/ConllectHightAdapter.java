/*
 * Shows a user's collected happy-event posts (MyHighPublish records) as rows that reuse the
 * activity_collection_item layout. getView fills in the text fields and maps the post's type code
 * to a tag label. It hides the reward icon and shows only like and comment counts. It loads the
 * avatar and up to two square images with Glide. A tap on the row body opens YuehaiXqActivity with
 * the post's high id under "highid". A tap on the collection icon goes, with its position, to the
 * callback set through setOnGroupClickListene1.
 */
package com.quadazo.zanwogirl.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.activity.YuehaiXqActivity;
import com.quadazo.zanwogirl.response.MyHighPublish;
import com.quadazo.zanwogirl.util.CircleImageView;
import com.quadazo.zanwogirl.util.TimeUtils;

import java.util.List;

/**
 * 我收藏的图文高兴适配器包含图片
 */
public class ConllectHightAdapter extends BaseAdapter {


    private Context context;
    /**
     * Kept by reference with no copy; every getter, getView and both click handlers read it live,
     * so it must not be null.
     */
    private List<MyHighPublish> list;


    public ConllectHightAdapter(Context mContext, List<MyHighPublish> listS) {
        context = mContext;
        list = listS;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an id names a slot rather than a post.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Each call inflates a new row and leaves the view argument unused, so no state carries
        // over between rows.
        View convertView = inflater.inflate(R.layout.activity_collection_item, null);
        if (convertView != null) {
            LinearLayout linerlaPraise =(LinearLayout) convertView.findViewById(R.id.linerla_praise);//线性布局
            ImageView userCollectionImg =(ImageView) convertView.findViewById(R.id.user_collection_img);//收藏功能
            ImageView imgDashang =(ImageView) convertView.findViewById(R.id.img_dashang);
            ImageView img = (ImageView) convertView.findViewById(R.id.user_main_img);
            ImageView img2 = (ImageView) convertView.findViewById(R.id.user_main_img2);
            CircleImageView imgtou = (CircleImageView) convertView.findViewById(R.id.tou_xiang);
            TextView userName=(TextView) convertView.findViewById(R.id.user_name);//用户名
            TextView userTime=(TextView) convertView.findViewById(R.id.user_time);//时间戳
            TextView userTitle=(TextView) convertView.findViewById(R.id.user_title);//标题
            TextView userMatter=(TextView) convertView.findViewById(R.id.user_matter);//内容
            TextView userBiaoqian=(TextView) convertView.findViewById(R.id.user_biaoqian);//标签
            TextView userLiulian=( TextView)convertView.findViewById(R.id.user_liulian);//流连
            TextView userDhuifu=( TextView)convertView.findViewById(R.id.user_dhuifu);//回复

            // The listener remembers this position and re-checks it against the list size when
            // tapped.
            userCollectionImg.setOnClickListener(new ToggleClickListener(position));

            if (list.get(position).getUserinfo_nickname() != null) {
                //昵称
                userName.setText(list.get(position).getUserinfo_nickname().toString());
            }

            if (list.get(position).getHigh_startdate() != null) {
                // TimeUtils.displaytime turns the start date into the shown text; without a date
                // the layout's time text remains.
                String time = TimeUtils.displaytime(list.get(position).getHigh_startdate());
                userTime.setText(time);
            }

            if (list.get(position).getHigh_title() != null) {
                userTitle.setText("" + list.get(position).getHigh_title().toString() + "");
            }

            if (list.get(position).getHigh_content() != null) {
                String matter = list.get(position).getHigh_content().toString();

                userMatter.setText(matter);
            }
            // getHigh_type() must be non-null. Codes "1" to "12" map to tag labels. Any other value
            // leaves the tag's layout text.
            String[] labels = {"旅游", "音乐", "聚餐", "游戏", "运动", "K歌", "逛街", "电影", "读书", "讲座", "公益", "其他"};
            String type=list.get(position).getHigh_type().toString();
            // Every label is tested in turn. For example, type "3" matches at i = 2 and shows 聚餐,
            // while "0" or "13" matches nothing.
            for (int i = 0; i < labels.length; i++) {
                if (type.equals(String.valueOf(i + 1))) {
                    userBiaoqian.setText(labels[i]);
                }
            }

            // These rows show no reward icon, and no reward count is written.
            imgDashang.setVisibility(View.GONE);
            // Appending "" turns each count into a String, so setText displays it rather than
            // treating a number as a resource id.
            userLiulian.setText(list.get(position).getPraisenum() + "");
            userDhuifu.setText(list.get(position).getCommentnum() + "");

            //设置显示头像
            if (list.get(position).getUserinfo_headimg() != null) {
                // The avatar is fetched as a bitmap scaled to 120 by 120 pixels, with default_img
                // shown while it loads.
                Glide.with(context)
                        .load(list.get(position).getUserinfo_headimg().toString())
                        .asBitmap()
                        .override(120, 120)
                        .placeholder(R.drawable.default_img)
                        .into(imgtou);
            }

            // getImglist() must not return null. Index 0 goes to img and index 1 to img2, and
            // later entries are ignored. If there is only one entry, img2 keeps its size but gets
            // no picture.
            if (list.get(position).getImglist().size() != 0) {
                for (int i = 0; i < list.get(position).getImglist().size(); i++) {
                    if (i == 0) {
                        //设置显示图片 第一张图
                        Glide.with(context)
                                .load(list.get(position).getImglist().get(i).toString())
                                .asBitmap()
                                .placeholder(R.drawable.signin_local_gallry)
                                .into(img);
                    } else if (i == 1) {
                        //设置显示图片 第二张图
                        Glide.with(context)
                                .load(list.get(position).getImglist().get(i).toString())
                                .asBitmap()
                                .placeholder(R.drawable.signin_local_gallry)
                                .into(img2);
                    }
                }

                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth();//得到屏幕的宽度

                // 3 + 15 + 5 = 23 dp is taken off the screen width before halving. For example, at
                // 720 px and density 2.0, w1 = 46 and width = 674, so each image is 337 by 337 px.
                int w1 = dp2Px(context, 3 + 15 + 5);
                width = width - w1;
                ViewGroup.LayoutParams para = img.getLayoutParams();
                // Both sides use the same half-width value, so the images are square, and the same
                // params object is applied to both.
                para.width = width / 2;
                para.height = width / 2;
                img.setLayoutParams(para);
                img2.setLayoutParams(para);
            } else {
                // With an empty image list, GONE removes both image slots from the layout, not
                // just their pictures.
                img.setVisibility(View.GONE);
                img2.setVisibility(View.GONE);
            }
            //为查看详情添加点击事件
            linerlaPraise.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    Intent intent = new Intent(context, YuehaiXqActivity.class);
                    // The new-task flag is needed for startActivity to succeed from a context that
                    // is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The post is fetched by position when tapped, so it is whatever sits at that
                    // index at that moment.
                    intent.putExtra("highid", list.get(position).getHigh_id());
                    context.startActivity(intent);
                }
            });

        }



        return convertView;

    }

    /**
     * Multiplies dp by screen density and adds 0.5 before the int cast to round; for example, 23
     * dp at density 1.5 gives 35.0, which becomes 35.
     */
    public int dp2Px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Holds the row position for a collection-icon tap, since the icon's click listener is set
     * separately from the row's.
     */
    private class ToggleClickListener implements View.OnClickListener {
        private int pos;

        public ToggleClickListener(int position) {
            pos = position;
        }

        @Override
        public void onClick(final View view) {
            if (view instanceof ImageView) {
                ImageView cb = (ImageView) view;
                //收藏图标的点击事件
                if (list != null && onGroupClickListener != null && pos < list.size()) {
                    // Does nothing unless a callback is set and pos still falls inside the list;
                    // the returned boolean is not used.
                    onGroupClickListener.onItemClick(cb, pos);
                }
            }
        }
    }

    /**
     * Stays null until setOnGroupClickListene1 is called, so earlier icon taps are dropped.
     */
    private setOnGroupClickListener1 onGroupClickListener;

    public boolean setOnGroupClickListene1(setOnGroupClickListener1 l) {
        onGroupClickListener = l;
        // The result is always false and reports nothing about the listener.
        return false;
    }


    /**
     * Gets the tapped icon and the row position; the adapter does not use the boolean it returns.
     */
    public interface setOnGroupClickListener1 {
        boolean onItemClick(ImageView view, int position);

    }
    }
