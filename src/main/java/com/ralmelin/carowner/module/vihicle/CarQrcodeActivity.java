/*
 * Shows a QR code for one vehicle and lets the user save it to the photo album, share a link to
 * it, or open the vehicle's detail screen. The `start` helper puts the vehicle id and plate number
 * into the launch intent. `onCreate` then calls `initData`, which reads both values, encodes the
 * id into a 500×500 QR bitmap and fills the plate label, before `initViews` wires the buttons. The
 * fields `qrBitmap`, `carId` and `carPlateNumber` are therefore set before any click handler can
 * read them. Saving writes a JPEG under the camera folder and registers it with the media store;
 * sharing builds share parameters and sends them from a pool thread.
 */
package com.ralmelin.carowner.module.vihicle;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.ParseException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jiguang.share.android.api.ShareParams;

import com.google.gson.Gson;
import com.ralmelin.carowner.AppConfig;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;
import com.ralmelin.carowner.entity.QrCodeEntity;
import com.ralmelin.carowner.module.zxing.encode.QrCodeEncoder;
import com.ralmelin.carowner.route.ordermanager.CarDetailActivity;
import com.ralmelin.carowner.utils.PermissionUtil;
import com.ralmelin.carowner.utils.ThreadPoolProxyFactory;
import com.ralmelin.carowner.utils.ToastUtil;
import com.ralmelin.carowner.utils.WechatShareUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CarQrcodeActivity extends BaseActivity {
    @BindView(R.id.qr_code)
    ImageView qrCode;
    @BindView(R.id.no_verify_login)
    ImageView noVerifyLogin;
    @BindView(R.id.share)
    LinearLayout share;
    @BindView(R.id.save_img)
    LinearLayout saveImg;
    @BindView(R.id.car_no)
    TextView carNo;
    @BindView(R.id.look_detail)
    TextView lookDetail;
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.title_context)
    TextView titleContext;
    /**
     * Built once in initData and never replaced; the save button writes it only when it is
     * non-null.
     */
    private Bitmap qrBitmap;
    /**
     * Taken from the "car_id" extra; it is the second field of the QR payload and the last path
     * segment of the share URL.
     */
    private String carId;
    /**
     * Taken from the "car_plate_number" extra; it names the saved JPEG, appears in the share title
     * and is the key passed to the detail screen.
     */
    private String carPlateNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_qrcode);
        ButterKnife.bind(this);
        // Asks for external storage write access up front, because saveBitmapToAlbum writes
        // directly under the external storage root.
        PermissionUtil.initPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // initData must run before initViews so the QR bitmap and both ids exist by the time any
        // listener fires.
        initData();
        initViews();
    }

    private void initViews() {
        titleContext.setText(getString(R.string.car_qr_code));
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        saveImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (qrBitmap != null) {
                    saveBitmapToAlbum(qrBitmap);
                }
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUpdate();
            }
        });
        lookDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen is looked up by plate number rather than carId, with an empty
                // second argument and "1" as the third.
                CarDetailActivity.start(CarQrcodeActivity.this, carPlateNumber, "", "1");
            }
        });
    }


    /**
     * 保存bitmap到相册
     */
    public void saveBitmapFromView(View view) throws ParseException {
        // Renders the view at its current laid-out size; a view that has not been laid out has
        // width or height 0, and Bitmap.createBitmap rejects zero sizes.
        int w = view.getWidth();
        int h = view.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        view.layout(0, 0, w, h);
        view.draw(c);
        // Scales the capture to half size before saving, so a 600×400 view becomes a 300×200
        // image; the filter flag smooths the downscale.
        Matrix matrix = new Matrix();
        matrix.postScale(0.5f, 0.5f);
        bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        saveBitmapToAlbum(bmp);
    }

    /**
     * 保存bitmap到相册
     */

    public void saveBitmapToAlbum(Bitmap bitmap) {
        // Target directory is DCIM/Camera under the external storage root, the folder where
        // gallery apps list camera photos.
        File path = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator+"Camera"+File.separator);
        File file = null;
        String fileName = null;
        FileOutputStream fos = null;
        try {
            // The file is named after the plate, for example "ABC123.jpg", so saving again for the
            // same vehicle overwrites the earlier file.
            file =new File(path, carPlateNumber + ".jpg");
            fileName = file.toString();
            fos = new FileOutputStream(fileName);
            // JPEG quality 90 out of 100 keeps the QR edges sharp at a modest file size.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (Exception e) {
            e.getStackTrace();
        } finally {
            // The stream is closed in finally so the file handle is released whether or not
            // compression threw.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        //更新相册
        MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, fileName, null);
        // insertImage above stores a further copy in the media store, titled with the full path.
        // This broadcast then asks the media scanner to index the file written to DCIM/Camera so
        // it appears in the gallery.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        sendBroadcast(mediaScanIntent);
        ToastUtil.showShortCenter(this, getString(R.string.save_album_success));

    }

    private void initData() {
        carId = getIntent().getStringExtra("car_id");
        // The QR content is the Gson JSON of QrCodeEntity(1, carId), drawn at 500×500 pixels with
        // the launcher icon as the centre image.
        qrBitmap = QrCodeEncoder.encode(new Gson().toJson(new QrCodeEntity(1, carId)), 500, 500, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        qrCode.setImageBitmap(qrBitmap);
        carPlateNumber = getIntent().getStringExtra("car_plate_number");
        carNo.setText(getString(R.string.car_no_is, carPlateNumber));


    }

    /**
     * The extra keys written here must match the ones initData reads, or the id and plate arrive
     * as null.
     */
    public static void start(Context context, String carId, String carPlateNumber) {
        Intent intent = new Intent(context, CarQrcodeActivity.class);
        intent.putExtra("car_id", carId);
        intent.putExtra("car_plate_number", carPlateNumber);
        context.startActivity(intent);
    }

    /**
     * Measuring with UNSPECIFIED on both axes lets the view take its own preferred size, which the
     * layout call then applies before the drawing cache is built.
     */
    public static Bitmap convertViewToBitmap(View view) {
        //将需要转换的view方法bitmap中 参数设置
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        // The returned bitmap is the view's own drawing cache, so it belongs to that view rather
        // than being a separate copy.
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    public void checkUpdate() {
      final ShareParams params = new ShareParams();
        // Share type 3 is paired with a title, text, URL and thumbnail, which suggests a
        // link-style share.
        params.setShareType(3);// 设置分享类型
        params.setTitle("这里是车辆"+carPlateNumber+"的车辆参数和证件信息");
        params.setText("收藏一下，随时联系");
        // The shared link is the configured base URL plus the vehicle detail path, ending in
        // carId.
        params.setUrl(AppConfig.baseUrl + "member-service/detail/exclude/memberCarVehicle/" + carId);
        params.setImageData(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher, null));
        // params is final so the anonymous Runnable can capture it; the share call runs on a pool
        // thread instead of the UI thread.
        ThreadPoolProxyFactory.getNormalThreadPoolProxy().execute(new Runnable() {
            @Override
            public void run() {
                WechatShareUtil.shareWechat(params);
            }
        });

    }
}
