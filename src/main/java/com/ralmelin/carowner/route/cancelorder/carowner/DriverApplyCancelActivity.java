/*
 * Lets a car owner cancel a route order by giving a text reason and attaching up to three photos.
 * Photos picked from the album or the camera collect in imageUris, which ImageAdapter shows as a
 * horizontal strip with an add tile while fewer than three are held. Pressing next walks the
 * photos one at a time through pendingUris. Each photo is turned into a file, compressed by Luban
 * when over the size limit, uploaded with an OSS policy fetched from OssApi, and its URL is added
 * to uploadedUrls. Only after the last upload does submitCancel send the reason and the joined
 * URLs through RouteApi. A success code closes the activity stack and reopens the order detail.
 */
package com.ralmelin.carowner.route.cancelorder.carowner;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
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
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.AppConfig;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.dialog.PhotoPickDialog;
import com.ralmelin.carowner.https.api.OssApi;
import com.ralmelin.carowner.https.api.RouteApi;
import com.ralmelin.carowner.https.htttpUtils.BaseResult;
import com.ralmelin.carowner.https.htttpUtils.RxHelper;
import com.ralmelin.carowner.https.htttpUtils.RxService;
import com.ralmelin.carowner.https.model.request.CancelUseCarParams;
import com.ralmelin.carowner.https.model.response.ImageResult;
import com.ralmelin.carowner.https.model.response.RouteOrderEntity;
import com.ralmelin.carowner.module.setting.question.KeyboardObserver;
import com.ralmelin.carowner.route.ordermanager.RouteOrderDetailActivity;
import com.ralmelin.carowner.utils.AliOssUtil;
import com.ralmelin.carowner.utils.CustomProgress;
import com.ralmelin.carowner.utils.FileUtils;
import com.ralmelin.carowner.utils.PhotoUtils;
import com.ralmelin.carowner.utils.SPUtils;
import com.ralmelin.carowner.utils.ToastUtil;

import io.reactivex.annotations.NonNull;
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

/**
 * 车主-取消订单
 */

public class DriverApplyCancelActivity extends BaseActivity {

    /**
     * Bound views are assigned by the ButterKnife.bind call in onCreate, so they are null before
     * that call and after unbind.
     */
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.cancel_reason)
    EditText cancelReason;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.bt_next)
    Button btNext;

    /**
     * Holds the URLs returned by the uploads of the current submit run, in imageUris order.
     * uploadNextImage clears it at the start of each run, so pressing next again does not add the
     * URLs twice.
     */
    private List<String> uploadedUrls;

    /**
     * Holds only the subscription started most recently, whether permissions, policy fetch or
     * cancel request. Each new call overwrites it, and onDestroy disposes whichever one it holds
     * last.
     */
    private Disposable disposable33;
    private ImageAdapter imageAdapter;
    /**
     * Holds the selected photos. The adapter reads this list directly for its item count, view
     * types and Glide loads, so every change here is followed by notifyDataSetChanged.
     */
    private List<Uri> imageUris = new ArrayList<>();
    private AliOssUtil ossUtil;
    private RouteOrderEntity order;
    /**
     * Iterator over imageUris for the current submit run. uploadNextImage takes the first element,
     * and each successful upload in uploadImage takes the next, so the uploads run strictly one
     * after another.
     */
    private Iterator<Uri> pendingUris;
    private PhotoPickDialog photoDialog;

    /**
     * The two request codes tell album and camera results apart in onActivityResult.
     */
    private final int albumRequestCode = 1;
    private final int cameraRequestCode = 2;
    /**
     * Shared by two paths: takePhoto sets it as the camera's output file, and the upload chain
     * sets it to the file of the photo currently being uploaded.
     */
    private File photoFile;
    /**
     * Set by the adapter when a tile is tapped. When replacing is true, the next picked photo
     * first removes the entry at replaceIndex.
     */
    private int replaceIndex;
    private boolean replacing;

    public DriverApplyCancelActivity() {
        uploadedUrls = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_apply_cancel);
        ButterKnife.bind(this);
        // All remaining setup runs in checkUpdate, which must come after ButterKnife.bind so the
        // bound views are non-null.
        checkUpdate();
    }

    /**
     * Requests permissions, builds the photo dialog, reads the order from the intent, and wires
     * the reason watcher, the next button, the image strip and the keyboard listener.
     */
    public void checkUpdate() {
        requestPermissions();
        initPhotoDialog();
        titleContext.setText(getString(R.string.cancel_reason));
        // Read under the key that start writes. If the extra is missing, order is null and
        // submitCancel sends no request.
        order = getIntent().getParcelableExtra("order_detail");
        cancelReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluated after every edit, so deleting the whole reason greys out and
                // disables the next button again.
                if (TextUtils.isEmpty(cancelReason.getText().toString())) {
                    btNext.setBackgroundResource(R.drawable.btn_next_gray);
                    btNext.setEnabled(false);
                } else {
                    btNext.setBackgroundResource(R.drawable.btn_next_gray_enable);
                    btNext.setEnabled(true);
                }
            }
        });
        // Show progress before the upload chain starts. It is hidden when the cancel request
        // answers, when an upload fails or returns no URL, or when an image stays too large.
        btNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomProgress.show(DriverApplyCancelActivity.this);
                uploadNextImage();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        imageAdapter = new ImageAdapter();
        recyclerView.setAdapter(imageAdapter);
        // When the keyboard closes, the image strip is redrawn.
        KeyboardObserver.attach(this, new KeyboardObserver.KeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {
            }

            @Override
            public void onKeyboardHidden(int height) {
                imageAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Blocks further clicks, then joins the URLs with a comma after each one. For example, URLs a
     * and b give "a,b,", and no images give an empty string. The button becomes clickable again
     * when the request succeeds or fails.
     */
    private void submitCancel() {
        btNext.setClickable(false);
        StringBuilder imageUrls = new StringBuilder();
        for (String url : uploadedUrls) {
            imageUrls.append(url).append(",");
        }
        if (order != null) {
            disposable33 = RxService.createApi(RouteApi.class)
                    .cancelUseCar(new CancelUseCarParams(order.getId(), cancelReason.getText().toString(), imageUrls.toString()))
                    .compose(RxHelper.handleResult2())
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            handleResult((BaseResult) o);
                        }

                        public void handleResult(BaseResult baseResult) throws Exception {
                            btNext.setClickable(true);
                            CustomProgress.hideDialog();
                            // "0000" is the only code treated as success. Any other code shows the
                            // server's msg, and the user stays on this screen.
                            if ("0000".equals(baseResult.code)) {
                                ToastUtil.showShortCenter(getApplicationContext(), getString(R.string.cancel_success));
                                // Marks the local entity with status "10" and stores return_type
                                // 10 before closing every BaseActivity. The detail screen is then
                                // opened with the updated entity, and this activity finishes.
                                order.setStatus("10");
                                SPUtils.put(DriverApplyCancelActivity.this, "return_type", 10);
                                BaseActivity.finishAll();
                                RouteOrderDetailActivity.startByEntity(DriverApplyCancelActivity.this, order);
                                finish();
                            } else {
                                ToastUtil.showShortCenter(getApplicationContext(), baseResult.msg);
                            }
                        }
                    }, new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            handleError((Throwable) o);
                        }

                        public void handleError(Throwable throwable) throws Exception {
                            btNext.setClickable(true);
                            CustomProgress.hideDialog();
                        }
                    });
        }
    }

    /**
     * Entry point: the order is passed under "order_detail", the same key checkUpdate reads.
     */
    public static void start(Context context, RouteOrderEntity order) {
        Intent intent = new Intent(context, DriverApplyCancelActivity.class);
        intent.putExtra("order_detail", order);
        context.startActivity(intent);
    }

    /**
     * Called through the binding's debounced listener on title_back.
     */
    @OnClick(R.id.title_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void initPhotoDialog() {
        photoDialog = new PhotoPickDialog(this, dialogClickListener, 0);
    }

    /**
     * Both dialog choices dismiss the dialog before launching the camera or the gallery.
     */
    private View.OnClickListener dialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.textview_photograph:
                    photoDialog.dismiss();
                    takePhoto();
                    break;
                case R.id.textview_photo_album:
                    photoDialog.dismiss();
                    openGallery();
                    break;
            }
        }
    };

    /**
     * requestEach emits one Permission per name, so a toast can appear for storage and for camera
     * separately. Granted permissions show nothing. For a denial, the text depends on whether the
     * system would still show a rationale, that is, whether the user can be asked again.
     */
    private void requestPermissions() {
        disposable33 = new RxPermissions(this)
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handlePermission((Permission) o);
                    }

                    public void handlePermission(Permission permission) throws Exception {
                        if (permission.granted) {
                        } else if (permission.shouldShowRequestPermissionRationale)
                            ToastUtil.showShortCenter(DriverApplyCancelActivity.this, permission.name + "未获取权限");
                        else
                            ToastUtil.showShortCenter(DriverApplyCancelActivity.this, permission.name + "未获取权限，不在询问");
                    }
                });
    }

    private void openGallery() {
        Intent openAlbumIntent = PhotoUtils.getIntentFromGallery();
        startActivityForResult(openAlbumIntent, albumRequestCode);
    }

    /**
     * When external storage is mounted, the output file is named from the current time in the
     * pattern yyyy_MM_dd_HH_mm_ss plus .jpg. Below Android N the camera gets a file Uri; from N on
     * it gets a MediaStore content Uri registered with the file's path. Without mounted storage,
     * no output is set and photoFile keeps its earlier value.
     */
    public void takePhoto() {
        int apiLevel = Build.VERSION.SDK_INT;
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (isSdCardMounted()) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
            String filename = dateFormat.format(new Date());
            photoFile = new File(Environment.getExternalStorageDirectory(), filename + ".jpg");
            if (apiLevel < Build.VERSION_CODES.N) {
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            } else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, photoFile.getAbsolutePath());
                Uri uri = getApplicationContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
        }
        startActivityForResult(cameraIntent, cameraRequestCode);
    }

    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * A picked photo is always appended at the end of imageUris. When replacing, the tapped entry
     * is removed first, so a replacement moves to the end rather than staying at replaceIndex.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case albumRequestCode:
                if (intent != null && intent.getData() != null) {
                    if (replacing) {
                        imageUris.remove(replaceIndex);
                    }
                    imageUris.add(intent.getData());
                    imageAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showShortCenter(getApplicationContext(), "照片选择失败");
                }
                break;
            case cameraRequestCode:
                try {
                    FileInputStream fis = new FileInputStream(photoFile);
                    // A file with fewer than 100 readable bytes is treated as a failed capture and
                    // is not added.
                    if (fis.available() < 100) {
                        ToastUtil.showShortCenter(this, "拍照失败");
                    } else {
                        Uri uri = Uri.fromFile(photoFile);
                        if (replacing) {
                            imageUris.remove(replaceIndex);
                        }
                        imageUris.add(uri);
                        imageAdapter.notifyDataSetChanged();
                    }
                    fis.close();
                } catch (Exception e) {
                    e.getMessage();
                    e.getCause();
                }
                break;
        }
    }

    /**
     * Starts one submit run. With no photos, the cancel request is sent at once. Otherwise the
     * first photo is resolved to a file and sent into the compress-and-upload chain.
     */
    private void uploadNextImage() {
        uploadedUrls.clear();
        pendingUris = imageUris.iterator();
        if (pendingUris.hasNext()) {
            photoFile = uriToFile(pendingUris.next());
            compressAndUpload();
        } else {
            submitCancel();
        }
    }

    /**
     * The limit is 4 in the units FileUtils.getFileSize returns. A file above it goes through
     * Luban. If the compressed file is still above the limit, the run stops with a toast and the
     * progress dialog is hidden. If compression itself fails, the uncompressed file is uploaded
     * instead.
     */
    private void compressAndUpload() {
        try {
            if (FileUtils.getFileSize(photoFile) > 4) {
                Luban.with(this)
                        .load(photoFile)
                        .setCompressListener(new OnCompressListener() {

                            @Override
                            public void onSuccess(File file) {
                                try {
                                    if (FileUtils.getFileSize(file) > 4) {
                                        btNext.setClickable(true);
                                        CustomProgress.hideDialog();
                                        ToastUtil.showShortCenter(DriverApplyCancelActivity.this, "图片太大，请重新选取");
                                    } else {
                                        uploadImage(file);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onStart() {}


                            @Override
                            public void onError(Throwable e) {
                                uploadImage(photoFile);
                            }

                        }).launch();

            } else {
                uploadImage(photoFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches an upload policy for AppConfig.ossImageUrl + "order", then getAliOssInfo2 uploads
     * the file and returns its URL. A non-empty URL is stored, and the chain moves to the next
     * photo or to submitCancel. For example, three photos mean three policy fetches and uploads,
     * then one cancel request.
     */
    private void uploadImage(final File file) {
        btNext.setClickable(false);
        if (ossUtil == null) {
            ossUtil = new AliOssUtil();
        }
        disposable33 = RxService.createApi(OssApi.class).getOssPolicy10(AppConfig.ossImageUrl + "order")
                .compose(RxHelper.handleResult3())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleResult((ImageResult) o);
                    }
                    public void handleResult(ImageResult imageResult) throws Exception {
                        btNext.setClickable(true);
                        String uploadUrl = ossUtil.getAliOssInfo2(DriverApplyCancelActivity.this, imageResult, file.getPath());
                        if (!TextUtils.isEmpty(uploadUrl)) {
                            uploadedUrls.add(uploadUrl);
                            if (pendingUris.hasNext()) {
                                photoFile = uriToFile(pendingUris.next());
                                compressAndUpload();
                            } else {
                                submitCancel();
                            }
                        } else {
                            // The empty-URL branch posts its toast and dialog change to the UI
                            // thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showShortCenter(DriverApplyCancelActivity.this, getString(R.string.upload_img_error));
                                    CustomProgress.hideDialog();
                                }
                            });
                        }
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) throws Exception {
                        btNext.setClickable(true);
                        CustomProgress.hideDialog();
                    }
                });
    }

    /**
     * Queries the MediaStore DATA column for the Uri and lets PhotoUtils.getFile turn the Uri and
     * cursor into a File.
     */
    private File uriToFile(Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, proj, null, null, null);
        return PhotoUtils.getFile(uri, cursor);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable33 != null) {
            disposable33.dispose();
        }
    }

    /**
     * Positions 0 to size-1 show photos (view type 1). While fewer than three photos are held, one
     * extra position at index size shows the add tile (view type 2).
     */
    public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
            bindItemHolder((ImageViewHolder) holder, position);
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
            return createItemHolder(parent, viewType);
        }

        @NonNull
        public ImageViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            if (viewType == 2) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_img, parent, false);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question, parent, false);
            }
            return new ImageViewHolder(view, viewType);
        }

        public void bindItemHolder(@NonNull ImageViewHolder holder, final int position) {
            if (holder.getItemViewType() == 2) {
                holder.addButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The add tile clears replacing, so the picked photo is appended without
                        // removing anything.
                        replaceIndex = position;
                        replacing = false;
                        photoDialog.show();
                    }
                });
            } else {
                // position is the index captured when the item was bound. The delete and replace
                // listeners below use that same index.
                Glide.with(DriverApplyCancelActivity.this).load(imageUris.get(position)).into(holder.questionImage);
                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removes the photo at the bound position, then rebinds the whole strip so
                        // every tile gets its new index.
                        imageUris.remove(position);
                        ImageAdapter.this.notifyDataSetChanged();
                    }
                });
                holder.questionImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        replaceIndex = position;
                        replacing = true;
                        photoDialog.show();
                    }
                });
            }
        }

        /**
         * Example: with two photos there are 3 items, and position 2 is type 2, the add tile. With
         * three photos there are also 3 items, all type 1, so no add tile is shown.
         */
        @Override
        public int getItemViewType(int position) {
            if (imageUris.size() == 3) {
                return 1;
            } else {
                if (position == imageUris.size()) {
                    return 2;
                } else {
                    return 1;
                }
            }
        }

        @Override
        public int getItemCount() {
            if (imageUris.size() == 3) {
                return 3;
            } else {
                return imageUris.size() + 1;
            }
        }

        /**
         * Only the views for its own type are looked up: add tiles have addButton, and photo tiles
         * have questionImage and deleteButton. The others stay null.
         */
        class ImageViewHolder extends RecyclerView.ViewHolder {
            ImageView questionImage;
            ImageView deleteButton;
            ImageView addButton;

            public ImageViewHolder(View itemView, int viewType) {
                super(itemView);
                if (viewType == 2) {
                    addButton = (ImageView) itemView.findViewById(R.id.img_add);
                } else {
                    deleteButton = (ImageView) itemView.findViewById(R.id.img_delete1);
                    questionImage = (ImageView) itemView.findViewById(R.id.img_question1);
                }
            }
        }
    }

}
