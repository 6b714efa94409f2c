/*
 * Feedback screen where the user types text, attaches up to three images from the gallery or
 * camera, and submits both. Tapping the add tile or an image opens a pick dialog after setting
 * isReplacing and selectedPosition, which onActivityResult reads to append or overwrite an entry
 * in imageUris. Submitting walks imageUris one image at a time through a shared iterator: each Uri
 * becomes a file, is compressed if large, and is uploaded with an upload policy fetched from the
 * server, and the returned path goes into uploadedUrls. After the last upload, the text and the
 * collected paths are posted as feedback.
 */
package com.ralmelin.carowner.module.setting.question;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ralmelin.carowner.AppConfig;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.dialog.PhotoPickDialog;
import com.ralmelin.carowner.https.api.MemberApi;
import com.ralmelin.carowner.https.api.OssApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.response.ImageResult;
import com.ralmelin.carowner.utils.AliOssUtil;
import com.ralmelin.carowner.utils.CustomProgress;
import com.ralmelin.carowner.utils.FileUtils;
import com.ralmelin.carowner.utils.PhotoUtils;
import com.ralmelin.carowner.utils.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class QuestionActivity extends BaseActivity {

    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;

    /**
     * Holds whichever subscription was assigned last (permission request, policy request or
     * feedback post), and onDestroy disposes that one.
     */
    private Disposable disposable21;
    /**
     * Also reused during submission to hold the file of the image currently being uploaded.
     */
    private File photoFile;//拍摄的文件
    private PhotoPickDialog photoDialog;
    private final int albumRequestCode = 1;//相册获取
    private final int cameraRequestCode = 2;//相机获取
    @BindView(R.id.cancel_reason)
    EditText cancelReason;
    private AliOssUtil ossUtil;
    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Chosen images in display order; the add tile that appends to this list is offered only while
     * it has fewer than three entries.
     */
    private List<Uri> imageUris = new ArrayList<>();
    private ImageAdapter imageAdapter;
    private boolean isReplacing; // 用来区分是替换还是新增图片
    private int selectedPosition; // 记录被替换或新增图片的位置
    /**
     * Shared cursor for the sequential upload; uploadNextImage creates it and each successful
     * upload advances it.
     */
    private Iterator<Uri> imageIterator;
    /**
     * Cleared at the start of each submission, so a retry after a failure does not repeat paths
     * from the earlier attempt.
     */
    private List<String> uploadedUrls = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);

        // Views must be bound before checkUpdate, which reads titleContext, cancelReason, btNext
        // and recyclerView.
        ButterKnife.bind(this);
        checkUpdate();
    }

    /**
     * Sets up the screen once: asks for storage and camera permissions, creates the pick dialog,
     * and wires the text field, submit button, image row and keyboard listener.
     */
    public void checkUpdate() {
        requestPermissions();
        initPhotoDialog();
        titleContext.setText(getString(R.string.idea_feedback));
        cancelReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //根据字符串是否为空来设置按钮的背景
                if (TextUtils.isEmpty(cancelReason.getText().toString())) {
                    btNext.setBackgroundResource(R.drawable.btn_next_gray);
                    btNext.setEnabled(false);
                } else {
                    btNext.setBackgroundResource(R.drawable.btn_next_gray_enable);
                    btNext.setEnabled(true);
                }
            }
        });
        btNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog stays up through all uploads and is hidden by the feedback
                // result or by one of the upload error branches.
                CustomProgress.show(QuestionActivity.this);
                uploadNextImage();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        imageAdapter = new ImageAdapter();
        recyclerView.setAdapter(imageAdapter);
        KeyboardObserver.attach(this, new KeyboardObserver.KeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {

            }

            @Override
            public void onKeyboardHidden(int height) {
                // Rebinds every tile after the keyboard closes so the image row is redrawn.
                imageAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Joins the uploaded paths, each followed by a comma, and posts them with the text. For
     * example, paths a and b give "a,b,", and no images give an empty string.
     */
    private void submitFeedback() {

        StringBuilder imageUrlsBuilder = new StringBuilder();
        for (String url : uploadedUrls) {
            imageUrlsBuilder.append(url).append(",");
        }

        disposable21 = RxService.createApi(MemberApi.class)
                .addFeedback(cancelReason.getText().toString(), imageUrlsBuilder.toString())
                .compose(RxHelper.<String>handleResult2())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult baseResult) throws Exception {
                        CustomProgress.hideDialog();
                        // Only a result code of "0000" counts as success and closes the screen;
                        // any other code shows the server's message and leaves the text in place
                        // for another try.
                        if("0000".equals(baseResult.code)){
                            ToastUtil.showShortCenter(getApplicationContext(), getString(R.string.feedback_success));
                            finish();
                        }else{
                            ToastUtil.showShortCenter(getApplicationContext(), baseResult.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On a network error the progress dialog is hidden and a failure message
                        // is shown.
                        CustomProgress.hideDialog();
                        ToastUtil.showShortCenter(getApplicationContext(), "反馈提交失败");
                    }
                });
    }


    public static void start(Activity activity) {
        Intent intent = new Intent(activity, QuestionActivity.class);
        activity.startActivity(intent);
    }


    @OnClick(R.id.title_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    private void initPhotoDialog() {
        photoDialog = new PhotoPickDialog(this, dialogClickListener, 0);
    }

    /**
     * Both choices dismiss the dialog before leaving for the gallery or camera, whose result comes
     * back through onActivityResult.
     */
    private View.OnClickListener dialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.textview_photo_album:  // 相册
                    photoDialog.dismiss();
                    openAlbum();
                    break;
                case R.id.textview_photograph:   // 拍照
                    photoDialog.dismiss();
                    openCamera();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 申请存储、拍照权限
     */
    private void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEach emits one Permission for each requested permission, so refusing both storage
        // and camera shows two toasts.
        disposable21 = rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // 用户已经同意该权限
                            return;
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限
                            ToastUtil.showShortCenter(QuestionActivity.this, permission.name + "未获取权限");
                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』
                            ToastUtil.showShortCenter(QuestionActivity.this, permission.name + "未获取权限，不在询问");
                        }
                    }
                });
    }

    //跳转到相册获取，无裁剪
    private void openAlbum() {
        // The result arrives in onActivityResult under albumRequestCode, with the picked Uri in
        // the intent data.
        startActivityForResult(PhotoUtils.getIntentFromGallery(), albumRequestCode);
    }

    //跳转到拍照
    public void openCamera() {
        int check = android.os.Build.VERSION.SDK_INT;
        //打开相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //判断内存卡是否可用，可用的话就进行存储
        if (isSdCardMounted()) {
            // The capture file is named after the current time, to the second, on external
            // storage.
            SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
            String filename = timeStampFormat.format(new Date());

            photoFile = new File(Environment.getExternalStorageDirectory(), filename + ".jpg");

            // Before Android N a file Uri is handed to the camera app. From N on, passing file
            // Uris to other apps throws FileUriExposedException, so the path is registered with
            // MediaStore and the returned content Uri is passed instead.
            if (check < android.os.Build.VERSION_CODES.N) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            } else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                Uri uri = getApplicationContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
        }
        // If no card is mounted, the intent carries no output target and photoFile is not
        // reassigned before the result is read.
        startActivityForResult(intent, cameraRequestCode);
    }

    //判断内存卡是否可用
    public static boolean isSdCardMounted() {
        return android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A replacement takes the slot of the tapped image; otherwise the new image is
            // appended.
            case albumRequestCode:
                // Missing data, as when no image comes back from the gallery, shows the failure
                // toast and leaves the list unchanged.
                if (data != null && data.getData() != null) {
                    if (isReplacing) {
                        imageUris.set(selectedPosition, data.getData());
                    } else {
                        imageUris.add(data.getData());
                    }
                    imageAdapter.notifyDataSetChanged(); // 通知适配器更新数据
                } else {
                    ToastUtil.showShortCenter(getApplicationContext(), "照片选择失败");
                }
                break;

            //相机返回，把拍到的照片加入列表
            case cameraRequestCode:
                try {
                    FileInputStream fileInputStreams = new FileInputStream(photoFile);
                    // A file with fewer than 100 bytes available, such as an empty one the camera
                    // never wrote to, counts as a failed capture; a missing file throws and
                    // reaches the catch below.
                    if (fileInputStreams.available() < 100) {
                        ToastUtil.showShortCenter(QuestionActivity.this, "拍照失败");
                    } else {
                        // A file Uri built from photoFile is stored whatever Uri the camera was
                        // given, so later reads go straight to that path.
                        Uri photoUri = Uri.fromFile(photoFile);
                        if (isReplacing) {
                            imageUris.set(selectedPosition, photoUri);
                        } else {
                            imageUris.add(photoUri);
                        }
                        imageAdapter.notifyDataSetChanged(); // 通知适配器更新数据
                    }
                    fileInputStreams.close();
                } catch (Exception e) {
                    // Any error here, such as photoFile being null or missing, shows the failure
                    // toast.
                    e.getMessage();
                    e.getCause();
                    ToastUtil.showShortCenter(QuestionActivity.this, "拍照失败");
                }
                break;
        }
    }

    /**
     * Starts a fresh upload pass: clears earlier results, then uploads the first image or, with no
     * images, submits the text alone.
     */
    private void uploadNextImage() {
        uploadedUrls.clear();
        imageIterator = imageUris.iterator();
        if (imageIterator.hasNext()) {
            Uri imageUri = imageIterator.next();
            // photoFile is overwritten with the file behind each Uri in turn; compressAndUpload
            // and its callbacks read it from there.
            photoFile = uriToFile(imageUri);
            compressAndUpload();
        } else {
            submitFeedback();
        }
    }

    /**
     * Files whose FileUtils.getFileSize value is over 2 are compressed with Luban first; others
     * are uploaded as they are. An exception before compression starts shows an error, hides the
     * progress dialog, and the chain stops.
     */
    private void compressAndUpload() {
        try {
            final double mFileSize = FileUtils.getFileSize(photoFile);
            if (mFileSize > 2) {
                // Luban works asynchronously, so the chain continues from onSuccess or onError
                // rather than after this call returns.
                Luban.with(this).load(photoFile).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        try {
                            // A compressed file still over 2 stops the whole submission with the
                            // progress dialog hidden, and the user has to pick another image.
                            if (FileUtils.getFileSize(file) > 2) {
                                ToastUtil.showShortCenter(QuestionActivity.this, "图片太大，请重新选取");
                                CustomProgress.hideDialog();
                            } else {
                                uploadFile(file);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // If compression fails, the uncompressed file is uploaded instead.
                        uploadFile(photoFile);
                    }
                }).launch();
            } else {
                uploadFile(photoFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShortCenter(QuestionActivity.this, getString(R.string.upload_img_error));
            CustomProgress.hideDialog();
        }
    }

    /**
     * Fetches a new upload policy for AppConfig.ossImageUrl plus "feedback" for every image, then
     * passes it and the file path to AliOssUtil, which returns the stored path.
     */
    private void uploadFile(final File file) {
        // Created on first use and reused for later images.
        if (ossUtil == null) {
            ossUtil = new AliOssUtil();
        }
        disposable21 = RxService.createApi(OssApi.class)
                .getOssPolicy10(AppConfig.ossImageUrl + "feedback")
                .compose(RxHelper.<ImageResult>handleResult3())
                .subscribe(new Consumer<ImageResult>() {
                    @Override
                    public void accept(ImageResult imageResult) throws Exception {
                        String imagePath = ossUtil.getAliOssInfo2(QuestionActivity.this, imageResult, file.getPath());
                        // An empty path means the upload failed: the chain stops here and no
                        // feedback is posted.
                        if (!TextUtils.isEmpty(imagePath)) {
                            uploadedUrls.add(imagePath);
                            // Only a successful upload advances the shared iterator, so images go
                            // up strictly one after another and the feedback is posted only after
                            // the last one.
                            if (imageIterator.hasNext()) {
                                Uri nextImageUri = imageIterator.next();
                                photoFile = uriToFile(nextImageUri);
                                compressAndUpload();
                            } else {
                                submitFeedback();
                            }
                        } else {
                            // runOnUiThread puts the toast and dialog calls on the main thread,
                            // whichever thread delivers this callback.
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    ToastUtil.showShortCenter(QuestionActivity.this, getString(R.string.upload_img_error));
                                    CustomProgress.hideDialog();
                                }
                            });
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                ToastUtil.showShortCenter(QuestionActivity.this, getString(R.string.upload_img_error));
                                CustomProgress.hideDialog();
                            }
                        });
                    }
                });
    }

    /**
     * Queries the MediaStore DATA column for the Uri and lets PhotoUtils turn the Uri and cursor
     * into a File. managedQuery leaves closing the cursor to the activity.
     */
    private File uriToFile(Uri imageUri) {
        Cursor cursor = managedQuery(imageUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        return PhotoUtils.getFile(imageUri, cursor);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Disposes whatever subscription disposable21 currently holds, so its callbacks no longer
        // reach this finished activity.
        if (disposable21 != null) {
            disposable21.dispose();
        }
    }


    /**
     * Shows one tile per image plus a trailing add tile while fewer than three images are chosen;
     * view type 2 is the add tile and 1 is an image tile.
     */
    public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {


        @io.reactivex.annotations.NonNull
        @Override
        public ImageViewHolder onCreateViewHolder(@io.reactivex.annotations.NonNull ViewGroup parent, int viewType) {
            View view;
            if (viewType == 2) {
                // 加号项的布局
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_img, parent, false);

            } else {
                // 图片项的布局
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question, parent, false);



            }
            return new ImageViewHolder(view, viewType);
        }

        /**
         * The click listeners capture position, so a tap acts on the index this tile had when it
         * was last bound. Each list change here calls notifyDataSetChanged, which rebinds every
         * tile.
         */
        @Override
        public void onBindViewHolder(@io.reactivex.annotations.NonNull ImageViewHolder holder, final int position) {
            if (holder.getItemViewType() == 2) {
                // 加号项的点击事件
                holder.addImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // isReplacing false makes onActivityResult append; selectedPosition is
                        // recorded but is read only for replacements.
                        selectedPosition = position;
                        isReplacing = false;
                        photoDialog.show();
                    }
                });
            } else {
                // 图片项的点击事件
                Glide.with(QuestionActivity.this)
                        .load(imageUris.get(position))
                        .into(holder.questionImage);

                holder.deleteImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Removing an image shifts later ones left and brings the add tile back if
                        // the list had three.
                        imageUris.remove(position);
                        notifyDataSetChanged();
                    }
                });

                holder.questionImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // isReplacing true makes the next picked or captured image overwrite this
                        // index.
                        selectedPosition = position;
                        isReplacing = true;
                        photoDialog.show();
                    }
                });
            }
        }

        /**
         * With three images every position is an image tile and there is no add tile; otherwise
         * the position just past the last image is the add tile. Example: two images give types 1,
         * 1, 2.
         */
        @Override
        public int getItemViewType(int position) {
            if (imageUris.size() == 3) {
                return 1;
            } else if (position == imageUris.size()) {
                return 2; // 加号
            } else {
                return 1; // 图片
            }
        }

        @Override
        public int getItemCount() {
            // Example: zero images give a count of 1 (only the add tile), two images give 3, and
            // three images give 3 with no add tile.
            if (imageUris.size() == 3) {
                return 3;
            } else {
                return imageUris.size() + 1;
            }

        }


        class ImageViewHolder extends RecyclerView.ViewHolder{
            ImageView questionImage;

            ImageView deleteImage;
            ImageView addImage;


            /**
             * Only the views of the given type are looked up and the others stay null, so
             * onBindViewHolder must branch on the same view type.
             */
            public ImageViewHolder(View itemView, int viewType){
                super(itemView);

                if (viewType == 2) {
                    addImage = itemView.findViewById(R.id.img_add);

                } else {

                    deleteImage = itemView.findViewById(R.id.img_delete1);
                    questionImage = itemView.findViewById(R.id.img_question1);

                }
            }
        }
    }
}
