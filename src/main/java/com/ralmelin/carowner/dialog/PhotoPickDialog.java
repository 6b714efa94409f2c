/*
 * Offers album, camera and cancel choices in a bottom sheet and, for most document types, shows a
 * sample image with tips. Album and camera taps both go to the caller's click listener; the dialog
 * does not dismiss itself for them. Cancel only dismisses the dialog. Types 0 and 1 hide the
 * sample area; 3, 4 and 6–12 show a sample image and three tip lines; any other value leaves the
 * layout untouched.
 */
package com.ralmelin.carowner.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmelin.carowner.R;

public class PhotoPickDialog extends BottomSheetDialog {

    /**
     * Only stores the arguments; the views are bound in onCreate.
     */
    public PhotoPickDialog(Context context, View.OnClickListener clickListener, int type) {
        super(context);
        this.context = context;
        this.clickListener = clickListener;
        this.type = type;
    }

    private Context context;
    private TextView albumView, cameraView, cancelView, albumLabel;
    private LinearLayout contentLayout;
    private ImageView sampleImage;
    private TextView tipOne, tipTwo, tipThree, tipFour;
    /**
     * One listener serves both the album and the camera view, so the caller has to tell them apart
     * by the clicked view.
     */
    private View.OnClickListener clickListener;
    /**
     * Chooses the sample image and tips shown in onCreate.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_photo_pick);
        contentLayout = (LinearLayout) findViewById(R.id.issuephotopic_ll);
        sampleImage = (ImageView) findViewById(R.id.issuephotopic_iv);
        tipOne = (TextView) findViewById(R.id.issuephotopic_tv1);
        tipTwo = (TextView) findViewById(R.id.issuephotopic_tv2);
        tipThree = (TextView) findViewById(R.id.issuephotopic_tv3);
        tipFour = (TextView) findViewById(R.id.issuephotopic_tv4);
        albumLabel = (TextView) findViewById(R.id.textview_photo_album);
        albumView = (TextView) findViewById(R.id.textview_photo_album);
        cameraView = (TextView) findViewById(R.id.textview_photograph);
        cancelView = (TextView) findViewById(R.id.textview_cancle);


        albumView.setOnClickListener(clickListener);
        cameraView.setOnClickListener(clickListener);

        // Each case sets visibility itself, so a type without a case keeps the visibility set in
        // the layout XML.
        switch (type) {
            case 0:
                // INVISIBLE rather than GONE, so the tip area still takes up its space and the
                // sheet keeps the same height.
                contentLayout.setVisibility(View.INVISIBLE);
                break;
            case 1:
                contentLayout.setVisibility(View.INVISIBLE);
                break;
            case 3:      //身份证
                contentLayout.setVisibility(View.VISIBLE);
                // This case sets the picture as the image content, while every other case below
                // sets it as the view's background.
                sampleImage.setImageResource(R.mipmap.img_shenfenzheng);
                tipOne.setText("请按照示例图提交身份证照片");
                tipTwo.setText("照片要四角对齐，如有模糊、反光、太暗、有遮挡则不予认证");
                tipThree.setText("不可使用美图软件美化照片");
                break;
            case 4:     //手持身份证
                contentLayout.setVisibility(View.VISIBLE);
                sampleImage.setBackgroundResource(R.mipmap.img_shouchi);
                tipOne.setText("请按照示例图提交身份证照片");
                tipTwo.setText("照片要四角对齐，如有模糊、反光、太暗、有遮挡则不予认证");
                tipThree.setText("不可使用美图软件美化照片");
                break;
            case 6:   //道路运输经营许可证
                contentLayout.setVisibility(View.VISIBLE);
                sampleImage.setBackgroundResource(R.mipmap.road_run_operation_permit);
                tipOne.setText("请按照示例图提交道路运输经营许可证");
                tipTwo.setText("照片要四角对齐，如有模糊、反光、太暗、有遮挡，则不予认证");
                tipThree.setText("不可使用美图软件美化照片");
                break;
            case 7:    //营业执照
                contentLayout.setVisibility(View.VISIBLE);
                sampleImage.setBackgroundResource(R.mipmap.operation_permit);
                tipOne.setText("请按照提示图提交营业执照");
                tipTwo.setText("照片要四角对齐，如有模糊、反光、太暗、有遮挡，则不予认证");
                tipThree.setText("不可使用美图软件美化照片");
                break;
            case 8: //开户许可证
                contentLayout.setVisibility(View.VISIBLE);
                sampleImage.setBackgroundResource(R.mipmap.open_permit);
                tipOne.setText("请按照提示图提交开户许可证");
                tipTwo.setText("照片要四角对齐，如有模糊、反光、太暗、有遮挡，则不予认证");
                tipThree.setText("不可使用美图软件美化照片");
                break;
            case 9: //行驶证
                contentLayout.setVisibility(View.VISIBLE);
                sampleImage.setBackgroundResource(R.mipmap.xingshizheng);
                tipOne.setText("请按照示例图提交机动车行驶证");
                tipTwo.setText("照片要四角对齐，如有模糊、反光、太暗、有遮挡，则不予认证");
                tipThree.setText("不可使用美图软件美化照片");
                break;
            case 10:  //运输许可证
                contentLayout.setVisibility(View.VISIBLE);
                sampleImage.setBackgroundResource(R.mipmap.xukezheng);
                tipOne.setText("请按照示例图提交道路运输证");
                tipTwo.setText("照片要四角对齐，如有模糊、反光、太暗、有遮挡，则不予认证");
                tipThree.setText("不可使用美图软件美化照片");
                break;
            case 11:     //车辆图片
                contentLayout.setVisibility(View.VISIBLE);
                sampleImage.setBackgroundResource(R.mipmap.carimg);
                tipOne.setText("请按照示例图提车辆照片");
                tipTwo.setText("照片要四角对齐，如有模糊、反光、太暗、有遮挡，则不予认证");
                tipThree.setText("不可使用美图软件美化照片");
                break;
            case 12: //身份证反面
                contentLayout.setVisibility(View.VISIBLE);
                sampleImage.setBackgroundResource(R.mipmap.idcard_back);
                tipOne.setText("请按照提示图提交身份证反面照片");
                tipTwo.setText("照片要四角对齐，如有模糊、反光、太暗、有遮挡则不予认证");
                tipThree.setText("不可使用美图软件美化照片");
                break;

        }


        // Cancel only dismisses and does not notify clickListener.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
