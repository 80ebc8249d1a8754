/*
 * Shows one image, given as a remote URL or a local file path, in a zoomable PhotoView and lets
 * the user save a copy into Constant.SDPATH_BaoCun. onCreateView reads the address from the
 * arguments and loads it with Glide. It also derives fileName from the address and marks the
 * button as done when that file already exists. The save button starts a background thread running
 * mdownApkRunnable, which either streams the URL over HTTP or re-encodes the local file. The
 * thread reports through myHandler, which updates the button and passes the file to PictureUtil.
 * fileName must be set by onCreateView before any save starts, and apkFile is written by the
 * worker before it reports success.
 */
package com.quadazo.zanwogirl.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quadazo.zanwogirl.R;
import com.quadazo.zanwogirl.activity.PicFullScreenShowActivity;
import com.quadazo.zanwogirl.content.Constant;
import com.quadazo.zanwogirl.huanxinChat.realization.widget.photoview.PhotoView;
import com.quadazo.zanwogirl.huanxinChat.realization.widget.photoview.PhotoViewAttacher;
import com.quadazo.zanwogirl.util.PictureUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class Img_Frament extends Fragment implements View.OnClickListener {

    private PhotoView imageView;
    private String adImgUrl;
    private String apkFile;
    private RelativeLayout relatLayout;
    private TextView btXiaZai;
    private Thread downLoadThread;
    private String fileName;
    private WindowManager wm;
    private int number;

    public Img_Frament() {
    }

    /**
     * adImgUrl decides everything below: it picks the Glide loading mode, the saved file name, and
     * whether saving downloads or re-encodes. It is kept in the arguments, read back in
     * onCreateView, so a page that Android re-creates through the no-argument constructor has it too.
     */
    public Img_Frament(String ad_imgurl, int number) {
        // number lives only in this field, not in the arguments, so an instance built through the
        // no-argument constructor has 0.
        this.number = number;
        Bundle arguments = new Bundle();
        arguments.putString("adImgUrl", ad_imgurl);
        setArguments(arguments);
    }

    @SuppressLint("InflateParams") @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Without arguments from the two-argument constructor (or restored by the framework),
        // getArguments() is null and this line throws.
        adImgUrl = getArguments().getString("adImgUrl");
        View view = inflater.inflate(R.layout.img_viewpager_photoview, null);
        relatLayout = (RelativeLayout) view.findViewById(R.id.relat_layout);
        btXiaZai = (TextView) view.findViewById(R.id.bt_xia_zai);
        btXiaZai.setOnClickListener(this);
        relatLayout.setOnClickListener(this);
        imageView = (PhotoView) view.findViewById(R.id.lunbuo_img2);
        // The WindowManager is cached, so a re-created view in the same instance reuses it.
        if (wm == null) {
            wm = (WindowManager) getActivity().getSystemService(
                    Context.WINDOW_SERVICE);
        }
        ViewGroup.LayoutParams para = imageView.getLayoutParams();
        para.width = wm.getDefaultDisplay().getWidth();
        // The height is seven times the screen width, so a 720 px wide screen gives a 720 x 5040
        // layout for the image.
        para.height = wm.getDefaultDisplay().getWidth() * 7;
        imageView.setLayoutParams(para);
        // This is a substring test, so "x.gif?v=1" also takes the GIF path; SOURCE caching keeps
        // the original bytes on disk so the animation can be decoded again.
        if (adImgUrl.contains(".gif")) {
            Glide.with(getActivity()).load(adImgUrl).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.signin_local_gallry).into(imageView);

        } else {
            Glide.with(getActivity()).load(adImgUrl).placeholder(R.drawable.signin_local_gallry).into(imageView);
        }
        // lastIndexOf returns -1 when there is no slash, so substring(0) keeps the whole address
        // as the name.
        int lastSlash = adImgUrl.lastIndexOf("/");
        fileName = adImgUrl.substring(lastSlash + 1);
        if (!fileName.contains(".")) {
            fileName += ".jpg";
        }
        // The existence check runs only when the view is built; a file that is deleted later
        // leaves the label unchanged.
        File file = new File(Constant.SDPATH_BaoCun + "/" + fileName);
        if (file.exists()) {
            btXiaZai.setText(R.string.wancheng);
        }
        imageView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            public void onViewTap(View view, float x, float y) {
                PicFullScreenShowActivity picFullScreenShowActivity =
                        (PicFullScreenShowActivity) getActivity();
                if (picFullScreenShowActivity != null) {
                    picFullScreenShowActivity.finishDestory();
                }
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sleeps 300 ms on a background thread, then calls Huifu on the PhotoView back on the main
        // thread in onPostExecute.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {

                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                imageView.Huifu();
            }
        }.execute();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Created during construction on the main thread, so what=1 (saved) and what=2 (failed) update
     * the button there. Both re-enable the button that onClick disabled. The answer may come after
     * the user has left the screen, so it reaches the app through the button's context.
     */
    private final Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    btXiaZai.setText(R.string.wancheng);
                    btXiaZai.setEnabled(true);
                    // apkFile is already set here, because both branches of the runnable assign it
                    // before they send message 1.
                    PictureUtil.galleryAddPic(btXiaZai.getContext().getApplicationContext(), apkFile);
                    break;
                case 2:
                    btXiaZai.setText(R.string.baocun);
                    btXiaZai.setEnabled(true);
                    Toast.makeText(btXiaZai.getContext().getApplicationContext(), "保存失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    private Runnable mdownApkRunnable = new Runnable() {
        @Override
        public void run() {
            if (adImgUrl.contains(":")) {
                try {
                    URL url = new URL(adImgUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    int length = conn.getContentLength();
                    InputStream is = conn.getInputStream();
                    File file = new File(Constant.SDPATH_BaoCun);
                    // 判断文件目录是否存在
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    apkFile = Constant.SDPATH_BaoCun + "/" + fileName;

                    File apkfile = new File(apkFile);
                    // FileOutputStream truncates a file that already exists, so a repeated
                    // download overwrites the earlier copy.
                    FileOutputStream fos = new FileOutputStream(apkfile);
                    int count = 0;
                    byte buf[] = new byte[1024];
                    do {
                        int numread = is.read(buf);
                        count += numread;
                        // read returns -1 at the end of the stream, which ends the loop and
                        // reports success.
                        if (numread <= 0) {
                            // 下载完成
                            myHandler.sendEmptyMessage(1);
                            break;
                        }
                        fos.write(buf, 0, numread);
                    } while (true);

                    fos.close();
                    is.close();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    myHandler.sendEmptyMessage(2);
                } catch (Exception e) {
                    e.printStackTrace();
                    myHandler.sendEmptyMessage(2);
                }
            } else {
                apkFile = Constant.SDPATH_BaoCun + "/" + fileName;
                try {
                    // decodeFile returns null for a file it cannot decode; compress below then
                    // throws, and the general catch sends message 2.
                    Bitmap bitmap = BitmapFactory.decodeFile(adImgUrl);// 得到本地的图片
                    File file = new File(Constant.SDPATH_BaoCun);
                    // 判断文件目录是否存在
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    File file2 = new File(apkFile);
                    // When the target file already exists, nothing is written and the save is
                    // still reported as successful.
                    if (!file2.exists()) {
                        FileOutputStream out = new FileOutputStream(file2);
                        // The bitmap is always written as JPEG at quality 100, whatever extension
                        // fileName carries.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                        out.close();
                    }
                    myHandler.sendEmptyMessage(1);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    myHandler.sendEmptyMessage(2);
                } catch (Exception e) {
                    e.printStackTrace();
                    myHandler.sendEmptyMessage(2);
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_xia_zai:
                // The decision rests on the button's current text; any other label starts a new
                // save thread.
                if (btXiaZai.getText().toString().equals("已保存")) {
                    Toast.makeText(getActivity(), "图片已经保存完成了哦", Toast.LENGTH_SHORT).show();
                } else {
                    downLoadThread = new Thread(mdownApkRunnable);
                    downLoadThread.start();
                    btXiaZai.setText(R.string.baocunzhng);
                    // Disabling the button stops a second thread from starting until myHandler
                    // re-enables it with either result.
                    btXiaZai.setEnabled(false);
                }
                break;
            case R.id.relat_layout:
                Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();
                break;
        }

    }
}
