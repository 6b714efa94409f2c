/*
 * Full-screen viewer that loads the image at the URL in the "image_url" extra with Glide, closes
 * when the image is tapped, and turns it in 90-degree steps with the left and right rotate
 * buttons. The rotation field carries the current angle between clicks. Each button builds a new
 * RotateAnimation from that angle to the next one and then updates the field. Callers open the
 * screen through start(), which sets the same extra that onCreate reads.
 */
package com.ralmelin.carowner.module;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralmelin.carowner.R;
import com.ralmelin.carowner.base.BaseActivity;

/**
 * @Describe 图片查看与旋转
 */

public class ImageActivity extends BaseActivity{



    /**
     * Current angle in degrees, starting at 0. It is never wrapped, so five right taps give 450,
     * which draws the same as 90.
     */
    private float rotation=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_image );
        ImageView imageView=findViewById( R.id.image );
        String url= getIntent().getStringExtra( "image_url" );

        // With a null or empty URL nothing is loaded, and the view keeps whatever the layout gives
        // it.
        if (!TextUtils.isEmpty( url )){
            Glide.with( this).load( url ).into( imageView );
        }
        imageView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        } );
        findViewById( R.id.left_rotate).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //旋转动画
                Animation rotate = new RotateAnimation(rotation,rotation-90, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                //Animation.RELATIVE_TO_SELF 相对自身位置（0.5的位置）
                rotate.setFillAfter(true);//动画停留在结束的位置
                // Zero duration makes the turn instant, and setFillAfter keeps the view at the end
                // angle, so the next click starts from the stored rotation. For example, from 0 a
                // left tap goes 0 to -90, and a right tap then goes -90 to 0.
                rotate.setDuration(0);
                rotate.setRepeatCount(0);//动画的重复次数
                rotate.setInterpolator(new LinearInterpolator());//基本属性：匀速
                rotate.setDetachWallpaper(true);//动画时与壁纸分离
                //开始动画
                imageView.startAnimation(rotate);

                rotation+=-90;

            }
        } );

        findViewById( R.id.right_rotate).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //旋转动画
                Animation rotate = new RotateAnimation(rotation,rotation+90, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                //Animation.RELATIVE_TO_SELF 相对自身位置（0.5的位置）
                rotate.setFillAfter(true);//动画停留在结束的位置
                rotate.setDuration(0);
                rotate.setRepeatCount(0);//动画的重复次数
                rotate.setInterpolator(new LinearInterpolator());//基本属性：匀速
                rotate.setDetachWallpaper(true);//动画时与壁纸分离
                //开始动画
                imageView.startAnimation(rotate);

                // Keeps the field equal to the end angle just used, so the next click starts where
                // this one stopped.
                rotation+=90;
            }
        } );

    }

    public static void start(Context context,String url){
        Intent intent = new Intent(context,ImageActivity.class);
        intent.putExtra("image_url",url);
        context.startActivity(intent);
    }
}
